/*
 * Runs a sign-up screen in three steps: it fetches an image captcha, asks the server to send an
 * SMS code once the form passes local checks, then submits the registration and stores the
 * returned user and tokens. Each network call goes through the injected CzbApi on an IO thread and
 * delivers its results on the main thread. Each call also registers its Disposable so that
 * onDestroy can cancel it. The captcha text and its id, the SMS code returned by the server and a
 * snapshot of the form fields live in instance fields shared between these steps. Both the SMS
 * request and the final submit re-run validation first, so they send freshly read field values.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapSmsCode;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.data.model.WrapVCode;
import com.welsalin.chezhan.util.RegexUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.widget.CheckView;
import com.welsalin.chezhan.view.widget.CountDownButton;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.tencent.android.tpush.XGPushConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterAccountActivity extends BaseActivity {
    /**
     * Captcha text from the last successful image-code response. It is null until one arrives, and
     * it is compared with the user's input ignoring case.
     */
    private String checkCode;
    /**
     * Server id paired with checkCode. It is sent alongside the typed captcha in both the SMS
     * request and the registration call.
     */
    private int checkVerifyId;
    /**
     * SMS code returned by the server in the send-SMS response. It stays null until a send
     * succeeds, and validateSmsCode rejects every input while it is null.
     */
    private String smsVerifyCode;
    private String smsCodeInput;
    /**
     * The fields from here to checkCodeInput hold the form values read by the latest
     * validateRegisterInput call. sendSmsCode and submitRegistration send these values, not the
     * live text.
     */
    private String loginName;
    private String mobile;
    private String password;
    private String confirmPassword;
    private String checkCodeInput;
    @Inject
    CzbApi accountApi;
    @Inject
    Gson gson;
    @Inject
    UserManager userSession;
    @Inject
    EncryptedPreferences preferences;
    @BindView(R.id.btn_send_sms)
    CountDownButton mCountDownButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.img_check_code)
    ImageView imgCheckCode;
    @BindView(R.id.et_login)
    EditText etLogin;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_cpassword)
    EditText etCPassword;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_validate_code)
    EditText etCode;
    @BindView(R.id.checkView)
    CheckView checkView;
    @BindView(R.id.et_smscode)
    EditText etSMSCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Progress dialog for the current request. Each request builds and shows a fresh one, and that
     * request's onComplete or onError dismisses it.
     */
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;

    private Unbinder unbinder;

    /**
     * Collects the Disposable of every request so that onDestroy can cancel them all at once. This
     * keeps callbacks from touching views after they are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the toolbar and the other view fields are used below, because
        // they are null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        //bind context
        this.context = this;
        toolbar.setTitle("");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The captcha request starts as soon as the screen opens. The watcher attached next only
        // reacts once that request has set checkCode.
        loadCheckCode();
        watchCheckCodeInput();
    }

    private void watchCheckCodeInput() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is shown or hidden until a captcha has loaded, so typing before then
                // leaves the tick image as it was.
                if (!RegexUtils.isEmpty(checkCode)) {
                    if (s.length() > 0) {
                        // The match ignores case: typing "AbC1" against a loaded "abc1" shows the
                        // tick image. Any other text, or clearing the field, hides it.
                        boolean codeInputRight = s.toString().toLowerCase().equals(checkCode.toLowerCase());
                        if (codeInputRight) {
                            imgCheckCode.setVisibility(View.VISIBLE);
                        } else {
                            imgCheckCode.setVisibility(View.GONE);
                        }
                    } else {
                        imgCheckCode.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadCheckCode() {
        // Tapping outside dismisses this dialog, but the request itself keeps running.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("正在获取图形验证码...");
        accountApi
                .getImageVerifyCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapVCode>() {
                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stores the latest subscription in the inherited disposable field as well
                        // as in disposables, so onDestroy disposes it either way.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WrapVCode wrapVCode) {
                        handleVCode(wrapVCode);
                    }

                    public void handleVCode(WrapVCode vCode) {
                        if (vCode != null) {
                            // Only a resultcode of "000" is handled as success. Any other code
                            // shows the server's message, and a null response shows a retry hint.
                            if (vCode.resultcode.equals("000")) {
                                checkCode = vCode.verify_code;
                                checkVerifyId = vCode.verify_id;
                                // Hands the new text to the CheckView and redraws it. Tapping the
                                // view calls loadCheckCode again through click.
                                checkView.setCheckCode(checkCode);
                                checkView.refresh();
                                // Re-checks whatever is already typed against the new code,
                                // because a refresh can turn an input that matched before into a
                                // wrong one.
                                String codeInput = etCode.getText().toString();
                                if (!RegexUtils.isEmpty(codeInput)) {
                                    boolean codeInputRight = codeInput.toLowerCase().equals(checkCode.toLowerCase());
                                    if (codeInputRight) {
                                        imgCheckCode.setVisibility(View.VISIBLE);
                                    } else {
                                        imgCheckCode.setVisibility(View.GONE);
                                    }
                                } else {
                                    imgCheckCode.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.show("图形验证码获取失败，" + vCode.message);
                            }
                        } else {
                            ToastUtils.show("图形验证码获取失败，请点击重试刷新");
                        }
                    }
                });

    }

    /**
     * Reads every form field into the snapshot fields, then checks them in a fixed order. It stops
     * with a toast at the first failure, so the user sees one message per tap.
     */
    private boolean validateRegisterInput() {
        loginName = etLogin.getText().toString();
        mobile = etMobile.getText().toString();
        checkCodeInput = etCode.getText().toString();
        password = etPassword.getText().toString();
        confirmPassword = etCPassword.getText().toString();
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.show("请设置登录帐号");
            return false;
        } else {
            // The bounds are inclusive: a name of 6 or 16 characters passes, while 5 or 17 fails.
            // The password below follows the same rule.
            if (loginName.length() < 6 || loginName.length() > 16) {
                ToastUtils.show("账号长度为6-16位字符");
                return false;
            }
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请设置密码");
            return false;
        } else {
            if (password.length() < 6 || password.length() > 16) {
                ToastUtils.show("密码长度为6-16位字符");
                return false;
            }
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show("请输入确认密码");
            return false;
        } else {
            // This is an exact, case-sensitive comparison, unlike the captcha and SMS checks.
            if (!password.equals(confirmPassword)) {
                ToastUtils.show("两次密码输入不一致");
                return false;
            }
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return false;
        } else {
            // Only numbers that are too short are rejected: a 10-digit entry fails, while 11 or
            // more digits pass this check.
            if (mobile.length() < 11) {
                ToastUtils.show("手机号为11位，请重新输入");
                return false;
            }
        }
        if (TextUtils.isEmpty(checkCodeInput)) {
            ToastUtils.show("请输入图形验证码");
            return false;
        } else {
            // a wrong captcha (or none loaded yet) fetches a new one
            if (checkCode == null || !checkCodeInput.toLowerCase().equals(checkCode.toLowerCase())) {
                ToastUtils.show("图形验证码输入错误");
                // The new fetch replaces checkCode and checkVerifyId, so the user must type the
                // newly drawn captcha.
                loadCheckCode();
                return false;
            }
        }
        return true;
    }

    private void sendSmsCode() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("正在发送短信验证码...");
        // Uses the values that validateRegisterInput has just read, together with the captcha id
        // from the last image-code response.
        accountApi
                .getSmsVerifyCode(loginName, mobile, checkCodeInput, checkVerifyId, 2, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapSmsCode>() {
                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WrapSmsCode wrapSmsCode) {
                        handleSmsCode(wrapSmsCode);
                    }

                    public void handleSmsCode(WrapSmsCode smsCode) {

                        if (smsCode != null) {
                            if (smsCode.resultcode.equals("000")) {
                                // Keeps the code the server returned so that validateSmsCode can
                                // compare the user's entry locally before submitting.
                                smsVerifyCode = smsCode.sms_verify_code;
                                ToastUtils.show("短信验证码已发送，请注意查收手机短信");
                                // The countdown starts only on a successful send. It does not
                                // start on errors or on codes other than "000".
                                mCountDownButton.startCountDown();
                            } else {
                                ToastUtils.show("短信验证码获取失败，" + smsCode.message);
                            }
                        } else {
                            ToastUtils.show("短信验证码获取失败，请点击重新发送");
                        }
                    }
                });

    }

    /**
     * Re-runs the full form validation first, which also refreshes the snapshot fields. Edits made
     * after the SMS was sent are therefore checked, and they are what gets submitted.
     */
    private boolean validateSmsCode() {
        if (!validateRegisterInput()) {
            return false;
        }
        smsCodeInput = etSMSCode.getText().toString();
        if (TextUtils.isEmpty(smsCodeInput)) {
            ToastUtils.show("请输入收到的短信校验码");
            return false;
        } else if (smsVerifyCode == null || !smsCodeInput.toLowerCase().equals(smsVerifyCode.toLowerCase())) {
            ToastUtils.show("短信校验码输入错误");
            return false;
        }

        return true;
    }

    /**
     * Single handler for the three clickable views. The generated binding routes each view's
     * clicks here through a debouncing listener.
     */
    @OnClick({R.id.btn_send_sms, R.id.btn_submit, R.id.checkView})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_send_sms:
                if (validateRegisterInput())
                    sendSmsCode();
                break;
            case R.id.btn_submit:
                // Submitting needs both valid form input and a matching SMS code, while sending an
                // SMS needs only the form.
                if (validateSmsCode())
                    submitRegistration();
                break;
            case R.id.checkView:
                loadCheckCode();
                break;
        }
    }

    /**
     * Posts the registration with the snapshot values, this device's push token from XGPushConfig
     * and the typed SMS code. On success it saves the session and moves to
     * SubmitNormalDataActivity.
     */
    private void submitRegistration() {
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("账号注册中，请稍候...");
        accountApi
                .register(
                        loginName,
                        password,
                        XGPushConfig.getToken(RegisterAccountActivity.this),
                        mobile, checkCodeInput, checkVerifyId, smsCodeInput, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapUser>() {
                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WrapUser user) {
                        handleRegistration(user);
                    }

                    public void handleRegistration(WrapUser wrapUser) {

                        if (wrapUser != null) {
                            if (wrapUser.resultcode.equals("000")) {
                                try {
                                    // The user object may be absent from the response. Deposit and
                                    // permission sit at the top level of the response and are
                                    // copied onto the user before it is saved.
                                    if (wrapUser.user != null) {
                                        User user = wrapUser.user;
                                        user.deposit = wrapUser.deposit;
                                        user.permission = wrapUser.permission;
                                        userSession.saveUser(user);
                                    }
                                    // The token and muid are saved even when no user object came
                                    // back.
                                    userSession.saveAccessToken(wrapUser.access_token, false);
                                    userSession.saveMuid(wrapUser.muid, false);
                                    ToastUtils.show("账户注册成功");
                                    // Finishing removes this screen, so going back from the next
                                    // screen does not return to the sign-up form.
                                    startActivity(new Intent(context, SubmitNormalDataActivity.class));
                                    finish();
                                } catch (AuthenticatorException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("账户注册失败，保存用户信息出错");
                                }
                            } else {
                                ToastUtils.show("账户注册失败，" + wrapUser.message);
                            }
                        } else {
                            ToastUtils.show("账户注册失败，系统异常");
                        }
                    }
                });

    }

    /**
     * Inject components
     */
    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and the disposals that follow cancel any pending
        // request so its callbacks do not run against those cleared views.
        unbinder.unbind();
        // The inherited disposable holds only the latest subscription, which disposables also
        // contains. Disposing it twice has no further effect.
        if (disposable != null)
            disposable.dispose();
        disposables.dispose();
    }
}
