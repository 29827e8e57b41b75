/*
 * Runs the password-reset screen as three server steps that must happen in order. On start it
 * fetches an image captcha and draws it in the CheckView. The send-SMS button then checks the
 * login, mobile and typed captcha locally and asks the server to text a code. Submit rechecks all
 * of that plus the SMS code and the new password, then calls the reset endpoint. Values returned
 * by one step (verifyId, verifyCode, smsVerifyCode) and values read by the form checks are kept in
 * fields for the next step to use. Each request runs on an IO thread, delivers on the main thread
 * and shows a progress dialog, and its subscription is added to disposables so onDestroy can
 * cancel it.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapSmsCode;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.data.model.WrapVCode;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.widget.CheckView;
import com.welsalin.chezhan.view.widget.CountDownButton;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.tencent.android.tpush.XGPushConfig;

import github.nisrulz.easydeviceinfo.base.EasyAppMod;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @Inject
    CzbApi userApi;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager sessionManager;
    @BindView(R.id.et_validate_code)
    EditText etValidateCode;
    @BindView(R.id.checkView)
    CheckView checkView;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_send_sms)
    CountDownButton mCountDownButton;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_login)
    EditText etLogin;
    @BindView(R.id.et_smscode)
    EditText etSmscode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_cpassword)
    EditText etCpassword;
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * Holds every request subscription made by this screen, so onDestroy can cancel whichever
     * requests are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * verifyCode and smsVerifyCode come from the server; the other five are copied from the form
     * by checkLoginForm and checkResetForm and then sent by the request methods.
     */
    private String verifyCode, smsVerifyCode, login, mobile, validateCode, smsCode, newPassword;
    /**
     * Id of the current image captcha; it is sent with both the SMS request and the reset request
     * so the server can match the typed captcha.
     */
    private int verifyId;
    /**
     * Replaced by a new dialog on every request, so only the most recent dialog is reachable
     * through this field.
     */
    private MProgressDialog loadingDialog;
    private User user;
    private EasyAppMod deviceInfo;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.text2)
    TextView text2;

    /**
     * Fetches a fresh image captcha. On success it overwrites verifyCode and verifyId and redraws
     * the CheckView, so a code typed for the previous image no longer passes checkLoginForm.
     */
    private void loadImageCode() {
        // Touching outside the dialog closes it but does not cancel the request; the callbacks
        // still run.
        loadingDialog = new MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("正在获取图形验证码...");
        userApi.getImageVerifyCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapVCode>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stores the latest subscription in the inherited field and also in the
                        // composite; onDestroy disposes both.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WrapVCode value) {
                        handleImageCode(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under RxJava's contract onComplete does not follow onError, so the
                        // dialog has to be closed here as well.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleImageCode(WrapVCode data) {
                        if (data != null) {
                            // "000" marks success; any other result code shows the server's
                            // message and leaves the previous captcha values in place.
                            if (data.resultcode.equals("000")) {
                                verifyCode = data.verify_code;
                                verifyId = data.verify_id;
                                // The CheckView only displays the code; the comparison with what
                                // the user typed happens in checkLoginForm against verifyCode.
                                checkView.setCheckCode(verifyCode);
                                checkView.refresh();
                            } else {
                                ToastUtils.showShortToast("图形验证码获取失败，" + data.message);
                            }
                        } else {
                            ToastUtils.showShortToast("图形验证码获取失败，请点击重试刷新");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        user = sessionManager.getUser();
        toolbar.setTitle("重置密码");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        loadImageCode();
    }

    /**
     * Copies login, mobile and the typed captcha into fields and stops at the first failing check
     * with a toast. The captcha check ignores case: a typed "ab3K" against a served "AB3k" becomes
     * "ab3k" on both sides and passes.
     */
    private boolean checkLoginForm() {
        login = etLogin.getText().toString();
        mobile = etMobile.getText().toString();
        validateCode = etValidateCode.getText().toString();

        if (TextUtils.isEmpty(login)) {
            ToastUtils.showShortToast("请输入登录帐号");
            return false;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast("请输入手机号");
            return false;
        }

        if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.showShortToast("请输入图形验证码");
            return false;
        }

        // No image code has been loaded yet when verifyCode is null
        if (verifyCode == null || !validateCode.toLowerCase().equals(verifyCode.toLowerCase())) {
            ToastUtils.showShortToast("图形验证码输入错误");
            return false;
        }

        return true;
    }

    /**
     * Runs checkLoginForm first so the shared fields hold the current form values, then checks the
     * SMS code (ignoring case), a non-empty password and an exact match with the confirmation
     * field.
     */
    private boolean checkResetForm() {
        if (!checkLoginForm()) {
            return false;
        }
        newPassword = etPassword.getText().toString();
        smsCode = etSmscode.getText().toString();

        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShortToast("请输入收到的短信校验码");
            return false;
        }

        // No SMS code has been received yet when smsVerifyCode is null
        if (smsVerifyCode == null || !smsCode.toLowerCase().equals(smsVerifyCode.toLowerCase())) {
            ToastUtils.showShortToast("短信校验码输入错误");
            return false;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShortToast("请输入新密码");
            return false;
        }

        // Unlike the codes, the two passwords are compared case-sensitively.
        if (!newPassword.equals(etCpassword.getText().toString())) {
            ToastUtils.showShortToast("两次密码输入不一致");
            return false;
        }

        return true;
    }

    /**
     * Requests an SMS code. It must run only after checkLoginForm succeeds, because it sends the
     * login, mobile, validateCode and verifyId fields that the check just filled.
     */
    private void sendSmsCode() {
        loadingDialog = new MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("正在发送短信验证码...");
        userApi.getSmsVerifyCode(login, mobile, validateCode, verifyId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapSmsCode>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WrapSmsCode value) {
                        handleSmsCode(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleSmsCode(WrapSmsCode data) {
                        if (data != null) {
                            if (data.resultcode.equals("000")) {
                                // Kept for the local check in checkResetForm; until this line
                                // runs, smsVerifyCode is null and submit always fails.
                                smsVerifyCode = data.sms_verify_code;
                                ToastUtils.showShortToast("图形验证码已发送，请注意查收手机短信");
                                // The countdown starts only on success, so after a failure the
                                // user can retry at once.
                                mCountDownButton.startCountDown();
                            } else {
                                ToastUtils.showShortToast("图形验证码获取失败，" + data.message);
                            }
                        } else {
                            ToastUtils.showShortToast("图形验证码获取失败，请点击重新发送");
                        }
                    }
                });
    }

    /**
     * Routes the three bound click targets. Tapping the CheckView reloads the captcha, and each
     * button only sends its request when its form check passes.
     */
    @OnClick({R.id.checkView, R.id.btn_send_sms, R.id.btn_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.checkView:
                loadImageCode();
                break;
            case R.id.btn_send_sms:
                if (checkLoginForm()) {
                    sendSmsCode();
                }
                break;
            case R.id.btn_submit:
                if (checkResetForm()) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Sends the reset request with every value gathered by checkResetForm and the device push
     * token. On success it stores the returned session and opens the login screen.
     */
    private void resetPassword() {
        loadingDialog = new MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("重置密码，请稍候...");
        userApi.resetUserPassword(login, newPassword, XGPushConfig.getToken(this), mobile, validateCode, verifyId, smsCode, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapUser>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WrapUser value) {
                        handleResetResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleResetResult(WrapUser data) {
                        if (data != null) {
                            if (data.resultcode.equals("000")) {
                                // The user object is saved only when present, but the access token
                                // and muid are always saved. If any save throws
                                // AuthenticatorException, an error is shown and the screen stays
                                // open.
                                try {
                                    if (data.user != null)
                                        sessionManager.saveUser(data.user);
                                    sessionManager.saveAccessToken(data.access_token, false);
                                    sessionManager.saveMuid(data.muid, false);
                                    ToastUtils.showShortToast("密码已重置");
                                    // Reaching this line means all saves succeeded, so the login
                                    // screen is opened and this screen is removed from the back
                                    // stack.
                                    startActivity(new Intent(context, LoginActivity.class));
                                    finish();
                                } catch (AuthenticatorException ex) {
                                    ex.printStackTrace();
                                    ToastUtils.showShortToast("登录失败，保存用户信息出错");
                                }
                            } else {
                                ToastUtils.showShortToast("登录失败，" + data.message);
                            }
                        } else {
                            ToastUtils.showShortToast("登录失败，系统异常");
                        }
                    }
                });
    }

    /**
     * Unbinds views and cancels pending requests, so their callbacks do not run against a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (disposable != null)
            disposable.dispose();
        disposables.dispose();
    }
}
