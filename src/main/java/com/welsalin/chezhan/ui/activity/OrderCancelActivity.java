/*
 * Lets the user cancel an order: the typed reason is posted to the injected API together with the
 * order and car ids taken from the launching intent. Views are bound in onCreate and released in
 * onDestroy, and the session manager read in onCreate must already be filled by inject. A submit
 * click checks the reason and shows a progress dialog. It then sends the request on an IO thread
 * and handles the reply on the main thread, where success broadcasts an event and closes the
 * screen.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.ui.option.CodeLabelFilter;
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

public class OrderCancelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @Inject
    CzbApi orderApi;
    @Inject
    Gson gson;
    @Inject
    EncryptedPreferences encryptedPrefs;
    @Inject
    UserManager sessionManager;
    private MProgressDialog loadingDialog;
    private Unbinder unbinder;
    /**
     * Both ids stay 0 when the intent lacks the matching extra, and 0 is then sent to the API as
     * is.
     */
    private int carId;
    private int orderId;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view and treats every view as required, so the
        // layout must already be set at this point; the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        context = this;
        // context, currentUser and disposable are inherited fields; sessionManager comes from
        // injection, so inject must have run before this line.
        currentUser = sessionManager.getCurrentUser();
        if (getIntent() != null) {

            carId = getIntent().getIntExtra("car_id", 0);
            orderId = getIntent().getIntExtra("order_id", 0);
        }
        toolbar.setTitle("取消订单");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.btn_submit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Appending an empty string turns the Editable into a String; only zero-length
                // text is refused, so a reason made only of spaces is still sent.
                reason = etReason.getText() + "";
                if (TextUtils.isEmpty(reason))
                    ToastUtils.showShortToast("请输入取消订单具体原因");
                else
                    submitCancel();
                break;
        }

    }

    private void submitCancel() {
        // A new dialog is built on each submit and can be closed by touching outside it.
        loadingDialog = new MProgressDialog.Builder(OrderCancelActivity.this).isCanceledOnTouchOutside(true).build();
        loadingDialog.show();
        // subscribeOn moves the network call to the IO scheduler, and observeOn brings every
        // callback back to the main thread, where toasts, dialog dismissal and finish must run.
        orderApi.applyOrderCancel(orderId, carId, reason, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Object response) {
                // The raw Observer delivers Object, so the reply is cast; a reply of another type
                // throws ClassCastException here.
                WrapReturn ret = (WrapReturn) response;
                if (ret != null) {
                    // "000" is the success result code
                    if (ret.resultcode.equals("000")) {
                        // On success, a CodeLabelFilter with code 1 goes to com.michaelflisar.rxbus2.RxBus.get().send
                        // before the screen finishes.
                        com.michaelflisar.rxbus2.RxBus.get().send(new CodeLabelFilter().setCode(1));
                        ToastUtils.showShortToast("订单已取消");
                        finish();
                    } else {
                        // For any code other than "000", the screen stays open and the server's
                        // message is appended to the failure toast.
                        ToastUtils.showShortToast("订单取消失败，" + ret.message);
                    }
                } else
                    ToastUtils.showShortToast("订单取消失败，系统异常");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingDialog.dismiss();
                // String.valueOf turns a null message into the text "null" instead of failing.
                ToastUtils.showShortToast(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                // After onNext handles the reply, the stream completes here, so the dialog is
                // dismissed in either this method or onError.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; a second unbind call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Fills the @Inject fields: API, Gson, encrypted preferences and session manager.
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cancel;
    }
}
