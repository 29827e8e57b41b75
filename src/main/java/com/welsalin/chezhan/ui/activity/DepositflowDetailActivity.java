/*
 * Shows one deposit transaction. It reads a flow id from the launching intent and fetches the
 * detail on an IO thread while a progress dialog shows, then fills the text views on the main
 * thread. Amounts of zero or more are shown green and negative amounts red. When the record is
 * tied to an order, a view link opens the order detail screen. The subscription is stored in the
 * activity's disposable field, and the dialog is dismissed on completion or on error.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.welsalin.chezhan.data.bean.Depositflow;
import com.welsalin.chezhan.data.model.WrapDepositflowDetail;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * 交易记录详情
 */

public class DepositflowDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_flow_type) TextView tvFlowType;
    @BindView(R.id.tv_amount) TextView tvAmount;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_no) TextView tvNo;
    @BindView(R.id.tv_view) TextView tvView;

    @Inject
    CzbApi api;
    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;
    @Inject Gson gson;
    @Inject UserManager depositHelper;

    private Unbinder unbinder;

    private com.maning.mndialoglibrary.MProgressDialog progressDialog;
    /**
     * 0 when the extra is missing, and it is still sent to the API as is.
     */
    private int flowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        user = depositHelper.getUser();

        if(getIntent()!=null)
            flowId = getIntent().getIntExtra("flow_id", 0);

        toolbar.setTitle("交易详情");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadDetail();
    }


    private void loadDetail() {

        // Touching outside the dialog dismisses it but does not stop the request.
        progressDialog = new com.maning.mndialoglibrary.MProgressDialog.Builder(this)
                .isCanceledOnTouchOutside(true)
                .build();
        progressDialog.show();

        // The request runs on the IO scheduler and results arrive on the main thread, so every
        // view update below happens on the UI thread.
        api.getDepositTradeDetail(flowId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the API emits a WrapDepositflowDetail; any other type
                        // throws a ClassCastException here.
                        showDetail((WrapDepositflowDetail) o);
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        progressDialog.dismiss();
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        ToastUtils.showShortToast(String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        // Stored on the activity so the request can be reached outside this
                        // observer.
                        DepositflowDetailActivity.this.disposable = disposable;
                    }

                    public void showDetail(WrapDepositflowDetail o) {
                        // Only the wrapper is checked for null; a null depositflow inside it would
                        // throw on the next line.
                        if(o!=null){
                            final Depositflow flow = o.depositflow;

                            tvFlowType.setText(flow.flow_typetxt);

                            // Parses the amount string only to pick a colour. For example,
                            // "-20.00" gives red and "0" gives green; a non-numeric or null value
                            // throws.
                            if(Double.parseDouble(flow.calculate_amount)>=0)
                                tvAmount.setTextColor(ContextCompat.getColor(context, R.color.btn_green_n));
                            else
                                tvAmount.setTextColor(ContextCompat.getColor(context, R.color.md_red_500));
                            // The amount is shown as the raw string, so its sign and decimals are
                            // exactly as received.
                            tvAmount.setText(String.format("%s", flow.calculate_amount));

                            tvDate.setText(flow.created_at);
                            tvType.setText(flow.payment_method);
                            tvNo.setText(flow.trade_no);
                            // An order_id of 0 means no linked order, and the view link is hidden.
                            if(flow.order_id!=0){//订单id有值
                                tvView.setVisibility(View.VISIBLE);

                                tvView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, OrderDetailActivity.class);
                                        // flow is final so this listener can read its order_id
                                        // when clicked.
                                        intent.putExtra("order_id", flow.order_id);
                                        startActivity(intent);
                                    }
                                });

                            }

                            else
                                tvView.setVisibility(View.GONE);

                        }else{
                            ToastUtils.showShortToast("交易详情获取失败，系统异常");
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views once the base class has torn down.
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_detail;
    }

}
