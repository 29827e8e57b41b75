/*
 * Runs the "mine" tab: account details, balance, and a grid of entries that open other screens.
 * onAttach stores the host activity, and onCreate injects the dependencies. onCreateView inflates
 * and binds the layout. On every resume, checkLogin re-reads the user. It either sends the user to
 * the login screen or calls loadUserInfo, which shows a progress dialog, fetches the account and
 * fills the name, mobile, type and balance views. The click handler reads the user field set by
 * those calls.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observer;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MyBalancesActivity;
import com.welsalin.chezhan.ui.activity.MyOffersActivity;
import com.welsalin.chezhan.ui.activity.OrdersActivity;
import com.welsalin.chezhan.ui.activity.PersonalInfoActivity;
import com.welsalin.chezhan.ui.activity.SettingActivity;
import com.welsalin.chezhan.ui.activity.UserGroupsActivity;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

public class MineFragment extends BaseFragment {


  /**
   * Bound in onCreateView and cleared by the unbinder in onDestroyView. The four text views are
   * written only by loadUserInfo's onNext.
   */
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_mobile)
  TextView tvMobile;
  @BindView(R.id.tv_user_type)
  TextView tvUserType;
  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.layout_mine_accounts)
  LinearLayout layoutMineAccounts;
  @BindView(R.id.layout_mine_orders)
  LinearLayout layoutMineOrders;
  @BindView(R.id.layout_mine_groups)
  LinearLayout layoutMineGroups;
  @BindView(R.id.tv_balances)
  TextView tvBalances;
  @BindView(R.id.layout_mine_balances)
  LinearLayout layoutMineBalances;
  @BindView(R.id.layout_mine_offers)
  LinearLayout layoutMineOffers;
  @BindView(R.id.layout_mine_helps)
  LinearLayout layoutMineHelps;
  @BindView(R.id.layout_mine_ratings)
  LinearLayout layoutMineRatings;
  @BindView(R.id.layout_mine_settings)
  LinearLayout layoutMineSettings;
  @BindView(R.id.layout_mine_about)
  LinearLayout layoutMineAbout;

  @Inject
  CzbApi api;
  @Inject
  Gson gson;
  @Inject
  EncryptedPreferences preferences;
  @Inject
  UserManager session;

  /**
   * The latest user read from session, used by click for the user_id extras.
   */
  private User user;
  /**
   * Holds the dialog from the most recent loadUserInfo call. Each callback dismisses its own
   * captured dialog, not this field.
   */
  private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
  private Unbinder unbinder;
  private View rootView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Dependencies must be injected before onCreateView and onResume use session and api.
    getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_mine, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // user is read here and again in checkLogin on each resume. The click handlers use the latest
    // value.
    user = session.getUser();
    return rootView;
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Re-reads the user, then takes one of two paths: no user or no active session opens
   * LoginActivity, otherwise the account info is fetched. Nothing is loaded on the login path.
   */
  private void checkLogin() {
    user = session.getUser();
    if (user == null || !session.isLogin()) {
      startActivity(new Intent(activity, LoginActivity.class));
    } else {
      loadUserInfo();
    }
  }

  @OnClick({R.id.layout_mine_accounts, R.id.layout_mine_groups, R.id.layout_mine_orders, R.id.layout_mine_balances, R.id.layout_mine_offers, R.id.layout_mine_helps, R.id.layout_mine_ratings, R.id.layout_mine_settings, R.id.layout_mine_about})
  void click(View view) {
    switch (view.getId()) {
      case R.id.layout_mine_accounts:
        startActivity(new Intent(activity, PersonalInfoActivity.class));
        break;
      case R.id.layout_mine_orders:
        startActivity(new Intent(activity, OrdersActivity.class));
        break;
      case R.id.layout_mine_groups:
        Intent intent1 = new Intent(activity, UserGroupsActivity.class);
        // The user_id extra comes from the user read most recently.
        intent1.putExtra("user_id", user.id);
        startActivity(intent1);
        break;
      case R.id.layout_mine_balances:
        startActivity(new Intent(activity, MyBalancesActivity.class));
        break;
      case R.id.layout_mine_offers:
        startActivity(new Intent(activity, MyOffersActivity.class));
        break;
      case R.id.layout_mine_ratings:
        Intent intent2 = new Intent(activity, UserRatingDetailActivity.class);
        intent2.putExtra("user_id", user.id);
        startActivity(intent2);
        break;
      case R.id.layout_mine_helps:
        Intent intent3 = new Intent(activity, WebActivity.class);
        intent3.putExtra("url", "http://app.example/api/h5_help_home");
        intent3.putExtra("title", "帮助中心");
        startActivity(intent3);
        break;
      case R.id.layout_mine_about:
        Intent intent4 = new Intent(activity, WebActivity.class);
        intent4.putExtra("url", "http://app.example/api/h5_about_us");
        intent4.putExtra("title", "关于车栈");
        startActivity(intent4);
        break;
      case R.id.layout_mine_settings:
        startActivity(new Intent(activity, SettingActivity.class));
        break;
    }
  }

  /**
   * Builds a new loadingDialog on every call. That call's dialog has dismiss() called from both onError
   * and onComplete, so it runs on either terminal outcome.
   */
  private void loadUserInfo() {
    // The dialog can be dismissed by touching outside it, independently of the request, which
    // keeps running.
    final com.maning.mndialoglibrary.MProgressDialog dialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(activity)
            .isCanceledOnTouchOutside(true)
            .build();
    loadingDialog = dialog;
    loadingDialog.show("更新信息...");
    // The request runs on an IO thread and its callbacks run on the main thread, so they can write
    // to the text views.
    api.getMyAccountInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<WrapUser>() {
              @Override
              public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // The subscription handle is stored in the shared disposable field, overwriting
                // any earlier one.
                disposable = d;
              }

              @Override
              public void onNext(WrapUser wrapUser) {
                if (wrapUser != null) {
                  tvName.setText(wrapUser.user.name);
                  tvMobile.setText(wrapUser.user.mobile);
                  tvUserType.setText(wrapUser.user.user_type);
                  // The balance is the available amount followed by 元. For example, an amount of
                  // 12.5 shows as "12.5元".
                  tvBalances.setText(String.format("%s元", wrapUser.deposit.available_amount));
                } else {
                  // A null payload only shows a toast. The dialog is still closed later by
                  // onComplete.
                  ToastUtils.showShortToast("用户信息获取失败，系统异常");
                }
              }

              @Override
              public void onError(Throwable e) {
                // A failed request ends in onError rather than onComplete, so the dialog is
                // dismissed here as well.
                dialog.dismiss();
                ToastUtils.showShortToast(String.valueOf(e.getMessage()));
              }

              @Override
              public void onComplete() {
                dialog.dismiss();
              }
            });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // checkLogin runs before super.onResume on every resume, including the first one after
    // onCreateView. Returning from the login screen therefore triggers a fresh account load.
    checkLogin();
    super.onResume();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // activity is assigned only when the context is an Activity, and it is used as the Intent
    // context in click and checkLogin.
    if (context instanceof Activity) {
      this.activity = (Activity) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}
