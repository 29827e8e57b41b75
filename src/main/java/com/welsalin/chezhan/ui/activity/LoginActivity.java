/*
 * Login screen: it checks the network and the two input fields, calls userLogin through the
 * injected API on an IO thread, and handles the reply on the main thread. Launch extras read in
 * onCreate decide whether a "logged in on another device" notice appears and where to go after
 * success: CarDetailsActivity with the saved car id, or MainActivity. On success the user, access
 * token and muid are stored through UserManager, a CodeLabelOption event goes out on RxBus and the
 * screen finishes. Each failure path leaves it open with a toast.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapUser;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.option.CodeLabelOption;
import com.welsalin.chezhan.util.PermissionUtils;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.tencent.android.tpush.XGPushConfig;

import javax.inject.Inject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.sv)
    ScrollView sv;
    private String TAG = "LoginActivity";

    @Inject
    UserManager userSession;
    @Inject
    CzbApi userService;
    @Inject
    EncryptedPreferences encryptedPrefs;
    @Inject
    github.nisrulz.easydeviceinfo.base.EasyNetworkMod deviceInfo;
    @Inject
    github.nisrulz.easydeviceinfo.base.EasyAppMod deviceInfoHelper;

    Intent nextIntent;
    private Unbinder unbinder;
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private boolean forgetLockFlag = false;
    private String from = "";
    // 如果是车辆详情页面跳转到登录，需要先记录车辆id，以便登录成功后根据车辆id跳转回车辆详情页
    private int carId;
    private int userOfferStatus;
    // 为1时提示该账号已在其它设备登录
    private int singleLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks the views up in the window's decor view, so the layout must be in
        // place before this line and before any field below is touched.
        unbinder = ButterKnife.bind(this);

        // context is a field this class does not declare; the dialog builders and intents below
        // use it.
        context = this;

        if (getIntent() != null) {
            forgetLockFlag = getIntent().getBooleanExtra("forget_lock", false);
            // getStringExtra returns null when no "from" extra was sent, replacing the empty
            // default; handleLoginResult then takes its null branch and opens MainActivity.
            from = getIntent().getStringExtra("from");
            // Defaults to 0 when the caller sent no car id; that 0 is passed on to
            // CarDetailsActivity unchanged.
            carId = getIntent().getIntExtra("car_id", 0);
            userOfferStatus = getIntent().getIntExtra("user_offer_status", 0);
            singleLogin = getIntent().getIntExtra("single_login", 0);
        }
        // Must run after ButterKnife.bind, because the listeners are attached to the bound edtName
        // and edtPassword.
        bindEditorListeners();

        // 提示该账号已在其它设备登录
        if (singleLogin == 1) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .content("该账号已在其它设备登录")
                    .positiveText("我知道了")
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.grey8)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_help, R.id.tv_forget_pwd})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_help:
                // The number is wrapped in a red font tag and the text goes through
                // StringUtils.fromHtml, so the dialog renders the markup instead of showing the
                // tags.
                String message = String.format("若想加盟示例平台或登录有问题，可马上拨打客服电话：<font color='red'>%s</font>", "0000-00000000");
                new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                        .content(StringUtils.fromHtml(message))
                        .positiveText("立即拨打")
                        .negativeText("下次再说")
                        .positiveColorRes(R.color.primary)
                        .negativeColorRes(R.color.grey8)
                        .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                                PermissionUtils.requestPermission(LoginActivity.this, "CALL_PHONE");
                                // callPhone runs only if CALL_PHONE is already granted when this
                                // check runs; otherwise this tap ends after the permission
                                // request.
                                if (LoginActivity.this.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
                                        == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                                    callPhone("0000-00000000");
                                }
                            }
                        }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@io.reactivex.annotations.NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @io.reactivex.annotations.NonNull com.afollestad.materialdialogs.DialogAction action) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        // ACTION_CALL places the call directly instead of opening the dialer, and needs the
        // CALL_PHONE permission, which the help dialog checks first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void login() {
        // The network check comes first, so with no connection the user gets this toast even when
        // the fields are empty.
        if (!deviceInfo.isNetworkAvailable()) {
            ToastUtils.showShortToast("当前网络连接不可用，请检查后重试");
            return;
        }
        String name = edtName.getText().toString();
        String pwd = edtPassword.getText().toString();
        if (!validateInput()) {
            return;
        }
        // Touching outside only hides the dialog; the login request and its subscription keep
        // running.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show("正在登录，请稍候...");
        //设备类
        new github.nisrulz.easydeviceinfo.base.EasyDeviceMod(context);
        // 信鸽推送要注册的token
        String token = XGPushConfig.getToken(this);
        // subscribeOn moves the request to the IO scheduler, and observeOn delivers every callback
        // on the main thread, so handleLoginResult can safely show toasts and start activities.
        userService.userLogin(name, pwd, token).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<WrapUser>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable c) {
                        // Keeps the subscription in the inherited disposable field so it can be
                        // disposed outside this method.
                        disposable = c;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WrapUser wrapUser) {
                        handleLoginResult(wrapUser);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The toast shows e.toString(), that is, the exception class name followed
                        // by its message.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Handles one login reply. It stores the session only for result code "000", then chooses the
     * next screen from the from, carId and userOfferStatus fields read in onCreate. Example: from
     * "CarDetailsActivity" and car_id 42 open CarDetailsActivity with car_id 42 and the saved
     * user_offer_status.
     */
    public void handleLoginResult(@io.reactivex.annotations.NonNull WrapUser wrapUser) {
        if (wrapUser != null) {
            // 返回码为成功
            if (wrapUser.resultcode.equals("000")) {
                try {
                    // A successful reply without a user object still saves the token and muid
                    // below.
                    if (wrapUser.user != null) {
                        User user = wrapUser.user;
                        /* 取用户保证金余额 */
                        user.deposit = wrapUser.deposit;
                        this.userSession.saveUser(user);
                    }
                    // 保存用户access_token
                    this.userSession.saveAccessToken(wrapUser.access_token, false);

                    // 存用户muid
                    this.userSession.saveMuid(wrapUser.muid, false);
                    // Notifies RxBus subscribers elsewhere in the app that a login has completed.
                    com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelOption());
                    // 手势密码状态为2时重置为0
                    if (encryptedPrefs.getInt("gesture_lock", 0) == 2) {
                        encryptedPrefs.edit().putInt("gesture_lock", 0).commit();
                    }
                    // 登录成功后跳转页面
                    if (from == null) {
                        nextIntent = new Intent(LoginActivity.this, MainActivity.class);
                        nextIntent.putExtra("page_index", 0);
                        startActivity(nextIntent);
                    } else if (from.equals("CarDetailsActivity")) {
                        nextIntent = new Intent(LoginActivity.this, CarDetailsActivity.class);
                        nextIntent.putExtra("car_id", carId);
                        nextIntent.putExtra("user_offer_status", userOfferStatus);
                        startActivity(nextIntent);
                    } else {            // 其它来源跳转到首页
                        nextIntent = new Intent(LoginActivity.this, MainActivity.class);
                        nextIntent.putExtra("page_index", 0);
                        startActivity(nextIntent);
                    }
                    // This screen closes only after a successful save. An AuthenticatorException
                    // leaves it open with a failure message shown.
                    finish();
                } catch (AuthenticatorException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("登录失败，保存用户信息出错");
                }
            } else {        // 若返回码为失败
                String message = wrapUser.message;
                ToastUtils.showShortToast("登录失败，" + message);
            }
        } else {
            ToastUtils.showShortToast("登录失败，系统异常");
        }
        // Runs on every path through this method, failures included, so the loading dialog never
        // stays up after a reply.
        loadingDialog.dismiss();
    }

    /**
     * Checks only that each field is non-empty, stopping at the first empty one. The phone
     * number's format is not checked here.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(String.valueOf(edtName.getText()))) {
            ToastUtils.showShortToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(String.valueOf(edtPassword.getText()))) {
            ToastUtils.showShortToast("请输入密码");
            return false;
        }
        return true;
    }

    private void bindEditorListeners() {
        // && binds tighter than ||, so the condition is IME_ACTION_NEXT, or a non-null event whose
        // key is Enter.
        edtName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                edtPassword.requestFocus();
                return true;
            }
            return false;
        });
        edtPassword.setOnEditorActionListener((v, actionId1, event) -> {
            if (actionId1 == EditorInfo.IME_ACTION_SEND
                    || event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // A hardware Enter delivers both a down and an up event. Only the down event
                // starts login, but both are consumed, so one press sends one request.
                // IME_ACTION_SEND arrives with a null event and logs in directly.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    login();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; calling unbind a second time would throw
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Fills the five @Inject fields; login() relies on deviceInfo and userService being set
        // before any click.
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // 禁用回退
    }
}
