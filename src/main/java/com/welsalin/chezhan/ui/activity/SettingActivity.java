/*
 * Shows the settings screen: a toolbar with a back arrow, the installed app version, a row that
 * checks for updates and a logout button. Tapping the update row shows a loading dialog and asks
 * CzbApi for the latest version, passing the installed version code. The reply arrives on the main
 * thread. When it carries a version code, a dialog opens whose download button hands the release
 * record and the dialog's progress views to UpdateUtils. Logout signs out through UserManager and
 * replaces the task with the login screen. Views are bound in onCreate and unbound in onDestroy.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.AppHistory;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapAppVersion;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UpdateUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity {

    private Unbinder unbinder;
    private User user;
    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;
    private github.nisrulz.easydeviceinfo.base.EasyAppMod deviceInfo;
    private MaterialDialog updateDialog;
    private View updateDialogView;
    public static final String TAG = "SettingActivity";
    /**
     * This and the next two view fields are filled from the update dialog's custom view right
     * after it is shown, and read by its download button when clicked. They are null before the
     * first dialog opens.
     */
    private ProgressBar updateProgressBar;
    private TextView updateProgressText;
    private LinearLayout updateLoadingLayout;
    /**
     * Sent to the server as the installed build; the "0" default is replaced by the device's
     * version code each time checkUpdate runs.
     */
    private String versionCode = "0";

    @Inject
    CzbApi apiService;

    @Inject
    UserManager userManager;

    @Inject
    Gson gson;

    @Inject
    EncryptedPreferences preferences;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.layout_mine_update)
    LinearLayout layoutMineUpdate;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void inject(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // context is the field from BaseActivity used by the listeners and dialogs below, so it
        // must be set before the toolbar icon is loaded on the next lines.
        context = this;
        user = userManager.getUser();
        toolbar.setTitle("设置");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The text is "Ver" followed by the app's version name; the same EasyAppMod later supplies
        // the version code for the update check.
        deviceInfo = new github.nisrulz.easydeviceinfo.base.EasyAppMod(context);
        tvVersion.setText(String.format("当前版本 Ver%s", deviceInfo.getAppVersion()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and their click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_mine_update, R.id.btn_exit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_mine_update:
                checkUpdate();
                break;
            case R.id.btn_exit:
                // A logout failure is only logged. The login screen still opens and the screens
                // beneath close with this one, so no screen keeps the user who left.
                try {
                    userManager.logout();
                } catch (AuthenticatorException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    private void checkUpdate() {
        // The loading dialog can be closed by tapping outside it; that only hides it, and the
        // request keeps running and can still open the update dialog.
        loadingDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show("获取新版本...");
        // Read again on each check, so the value sent matches the build that is installed now.
        versionCode = deviceInfo.getAppVersionCode();
        apiService.getLatestAppVersion(versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapAppVersion>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored in the disposable field from BaseActivity, which holds this
                        // screen's latest subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapAppVersion wrapAppVersion) {
                        // onNext only opens the update dialog; the loading dialog is closed later
                        // by onComplete.
                        showUpdateDialog(wrapAppVersion);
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
                        loadingDialog.dismiss();
                    }

                    // An empty version code means there is no newer version
                    void showUpdateDialog(@NonNull WrapAppVersion wrapAppVersion) {
                        // A null reply shows nothing, neither a dialog nor a toast.
                        if (wrapAppVersion != null) {
                            AppHistory appHistory = wrapAppVersion.app_history;
                            if (!TextUtils.isEmpty(appHistory.version_code)) {
                                // autoDismiss(false) keeps the dialog open when a button is
                                // pressed, so download progress can be shown inside it; that is
                                // why the cancel button calls dismiss itself.
                                // canceledOnTouchOutside(false) stops an outside tap from closing
                                // it.
                                updateDialog = new MaterialDialog.Builder(context)
                                        .title("发现新版本")
                                        .autoDismiss(false)
                                        .canceledOnTouchOutside(false)
                                        .customView(R.layout.view_update_dialog, true)
                                        .positiveText("立即更新")
                                        .negativeText("下次再说")
                                        .positiveColor(ContextCompat.getColor(context, R.color.primary))
                                        .negativeColor(ContextCompat.getColor(context, R.color.grey8))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // The progress views passed here are the fields set
                                                // just after show(). They are read when the button
                                                // is clicked, by which time they are assigned.
                                                UpdateUtils.downloadUpdate(context, appHistory, dialog, updateProgressBar, updateProgressText, updateLoadingLayout);
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                // The custom view exists only once the dialog is built and shown,
                                // so the lookups come after show().
                                updateDialogView = updateDialog.getCustomView();
                                TextView versionNumText = updateDialogView.findViewById(R.id.tv_version);
                                TextView remarkText = updateDialogView.findViewById(R.id.tv_remark);
                                updateProgressBar = updateDialogView.findViewById(R.id.loading);
                                updateProgressText = updateDialogView.findViewById(R.id.tv_progress);
                                updateLoadingLayout = updateDialogView.findViewById(R.id.layout_loading);
                                // Sets the bar's range to 0–100 for the progress shown during the
                                // download.
                                updateProgressBar.setMax(100);
                                // version_no is shown as the version text, while version_code only
                                // decides whether this dialog appears at all.
                                versionNumText.setText(appHistory.version_no);
                                remarkText.setText(appHistory.remark);
                            } else {
                                ToastUtils.showShortToast("当前已是最新版本");
                            }
                        }
                    }
                });
    }
}
