/*
 * Runs the home tab: a banner carousel loaded from the API and four entry icons. onAttach stores
 * the host activity, and onCreate injects the API, session and other dependencies. onCreateView
 * inflates and binds the layout, reads the current user and installs the banner click handler.
 * Every onResume calls refresh, which re-reads the user and reloads the banners. The loader fills
 * the two banner lists, and the click handler reads them by the same index. onDestroyView releases
 * the view binding.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observer;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.AppBanner;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapAppBanner;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.ToolsActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.welsalin.chezhan.util.GlideImageLoader;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.youth.banner.Banner;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment {


  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.iv_hall)
  ImageView ivHall;
  @BindView(R.id.iv_evaluation)
  ImageView ivEvaluation;
  @BindView(R.id.iv_tools)
  ImageView ivTools;
  @BindView(R.id.iv_other)
  ImageView ivOther;

  @Inject
  CzbApi api;
  @Inject
  Gson gson;
  @Inject
  EncryptedPreferences preferences;
  @Inject
  UserManager session;

  /**
   * A snapshot of the session user, re-read in onCreateView and on each refresh. The icon handlers
   * test it together with session.isLogin().
   */
  private User user;
  private Unbinder unbinder;
  private View rootView;
  /**
   * banners and bannerPictures are kept parallel: entry i of bannerPictures is
   * banners.get(i).picture. A carousel click position therefore picks the matching AppBanner.
   */
  private ArrayList<AppBanner> banners = new ArrayList<>();
  private ArrayList<String> bannerPictures = new ArrayList<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Injection happens here, before onCreateView reads session. Until then api, gson, preferences
    // and session are null.
    getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_home, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    user = session.getUser();
    banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // position is used directly as an index into banners, which relies on the lists being
        // refilled together in loadBanners.
        AppBanner appBanner = banners.get(position);
        String link = appBanner.link;
        // "#" marks a banner without a target page
        if (!TextUtils.isEmpty(link) && !link.equals("#")) {
          Intent intent = new Intent(activity, WebActivity.class);
          intent.putExtra("url", appBanner.link);
          intent.putExtra("title", appBanner.title);
          activity.startActivity(intent);
        }
      }
    });
    return rootView;
  }

  /**
   * Returns the bound evaluation icon. It is null before onCreateView binds the views and after
   * onDestroyView unbinds them.
   */
  public View getIvEvaluation() {
    return ivEvaluation;
  }

  private void loadBanners() {
    // The request runs on an IO thread and its callbacks run on the main thread, which is why
    // onNext can update the carousel view.
    api.getHomeBanners().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<WrapAppBanner>() {
              @Override
              public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // The subscription handle goes into the shared disposable field, replacing
                // whatever an earlier load stored there.
                disposable = d;
              }

              @Override
              public void onNext(WrapAppBanner wrapAppBanner) {
                if (wrapAppBanner != null) {
                  ArrayList<AppBanner> bannerList = wrapAppBanner.banners;
                  // Both lists are cleared and refilled from the same response. For example, 3 old
                  // banners followed by a reply with 2 leaves both lists at 2 entries, still
                  // aligned.
                  banners.clear();
                  bannerPictures.clear();
                  banners.addAll(bannerList);
                  for (AppBanner item : bannerList) {
                    bannerPictures.add(item.picture);
                  }
                  // Any exception from configuring or starting the carousel is only logged, so
                  // onNext returns normally and the lists stay filled.
                  try {
                    banner.setImages(bannerPictures)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                  } catch (Exception e) {
                    Log.e("HomeFragment", "" + e.getMessage());
                  }
                }
              }

              @Override
              public void onError(Throwable e) {
                // String.valueOf turns a null error message into the text "null" instead of
                // passing null to the toast.
                ToastUtils.showShortToast(String.valueOf(e.getMessage()));
              }

              @Override
              public void onComplete() {

              }
            });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @OnClick({R.id.iv_hall, R.id.iv_evaluation, R.id.iv_tools, R.id.iv_other})
  void click(View view) {
    switch (view.getId()) {
      case R.id.iv_hall:
        // The hall, tools and evaluation icons share one rule: with no user snapshot or no active
        // session, they open LoginActivity instead. The hall and evaluation branches cast the host
        // to MainActivity and switch its page, to 1 and 2 respectively.
        if (user == null || !session.isLogin()) {
          startActivity(new Intent(activity, LoginActivity.class));
        } else {
          ((MainActivity) activity).selectPage(1);
        }
        break;
      case R.id.iv_tools:
        if (user == null || !session.isLogin()) {
          startActivity(new Intent(activity, LoginActivity.class));
        } else {
          startActivity(new Intent(activity, ToolsActivity.class));
        }
        break;
      case R.id.iv_evaluation:
        if (user == null || !session.isLogin()) {
          startActivity(new Intent(activity, LoginActivity.class));
        } else {
          ((MainActivity) activity).selectPage(2);
        }
        break;
      case R.id.iv_other:
        // The other-services icon needs no login. It opens WebActivity with a fixed URL and title.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "http://app.example/api/h5_other_service");
        intent.putExtra("title", "其它服务");
        startActivity(intent);
        break;
    }
  }

  /**
   * Called on every resume, so coming back from the login screen picks up the new user and reloads
   * the banners.
   */
  private void refresh() {
    user = session.getUser();
    loadBanners();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound views and removes their click listeners. The next onCreateView
    // binds a fresh set.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    refresh();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // activity is set only when the context is an Activity. Otherwise it keeps its previous value.
    if (context instanceof Activity) {
      this.activity = (Activity) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }
}
