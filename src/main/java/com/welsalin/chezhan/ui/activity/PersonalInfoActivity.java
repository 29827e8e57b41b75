/*
 * Shows the signed-in user's account details and available deposit balance. onCreate binds the
 * views, sets up the toolbar and starts loadAccountInfo, which shows a progress dialog, fetches a
 * WrapUser on an IO thread and fills the TextViews on the main thread. The dialog is closed by
 * onComplete or onError, the two ways the request can end.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 账户信息
 */
public class PersonalInfoActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_main_brand)
    TextView tvMainBrand;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager userManager;

    /**
     * Replaced by a new dialog on every loadAccountInfo call.
     */
    private MProgressDialog loadingDialog;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the toolbar calls below and before loadAccountInfo, whose
        // callbacks write into them.
        unbinder = ButterKnife.bind(this);
        context = this;

        toolbar.setTitle("账户信息");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        // Touching outside hides the dialog without affecting the request, whose callbacks still
        // run and call dismiss.
        loadingDialog = new MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("加载中...");
        // subscribeOn moves the request onto the IO scheduler and observeOn returns every callback
        // to the Android main thread, where the TextViews may be changed.
        apiService.getMyAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapUser>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in the disposable field inherited from
                        // BaseActivity.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapUser wrapUser) {
                        // A missing user shows a toast built from the server's message instead;
                        // the deposit check below runs either way, so the balance can appear
                        // without any user fields.
                        if (wrapUser.user != null) {
                            tvName.setText(wrapUser.user.name);
                            tvLogin.setText(wrapUser.user.login);
                            tvMobile.setText(wrapUser.user.mobile);
                            tvUserType.setText(wrapUser.user.user_type);
                            tvContact.setText(wrapUser.user.contact);
                            tvMainBrand.setText(wrapUser.user.main_brand);
                        } else {
                            ToastUtils.showShortToast("用户信息获取失败，" + wrapUser.message);
                        }
                        if (wrapUser.deposit != null) {
                            // For an available_amount of 1200.5 the label reads 1200.5元; %s uses
                            // the value's string form, so its own formatting carries through
                            // unchanged.
                            tvBalance.setText(String.format("%s元", wrapUser.deposit.available_amount));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadingDialog.dismiss();
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Dismissing here and in onError covers both ends of the stream.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }
}
