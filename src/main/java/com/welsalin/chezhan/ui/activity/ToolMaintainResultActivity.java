/*
 * Shows one maintenance-query order passed in by the caller and offers one next step based on its
 * status. onCreate binds the views, reads the order from the intent and fills the labels. The same
 * order then drives the button, which either starts payment and closes this screen or opens the
 * report in WebActivity.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.VininforOrder;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

/**
 * 维保查询结果: 查询订单待支付时去付款, 报告就绪时查看报告
 */
public class ToolMaintainResultActivity extends BaseActivity {

    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;

    /**
     * Set once in onCreate from the "vorder" extra. click reads it again, so the caller must
     * always supply it.
     */
    private VininforOrder order;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_maintain_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields, so it must happen before the toolbar and labels
        // below are used.
        unbinder = ButterKnife.bind(this);
        context = this;

        toolbar.setTitle("维保查询");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        order = getIntent().getParcelableExtra("vorder");
        tvVin.setText(order.vin);
        tvBrand.setText(order.brand_family);
        // An amount of 88 is shown as "88元"; %s accepts whatever type amount has.
        tvAmount.setText(String.format("%s元", order.amount));
        tvStatus.setText(order.order_statustxt);
        tvDate.setText(order.created_at);
        // Status 0 waits for payment and status 4 has a report; other states only show the order.
        if (order.order_status == 0) {
            btnPay.setText("付款");
        } else if (order.order_status == 4) {
            btnPay.setText("查看报告");
        } else {
            btnPay.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_pay)
    void click(View view) {
        // The button is hidden unless the status is 0 or 4, so the else branch only serves status
        // 4.
        if (order.order_status == 0) {
            // "from" 1 makes ToolMaintainMoneyActivity open the report list after paying.
            Intent intent = new Intent(context, ToolMaintainMoneyActivity.class);
            intent.putExtra("amount", order.amount);
            intent.putExtra("order_id", order.id);
            intent.putExtra("from", 1);
            startActivity(intent);
            // Closing this screen means that going back from the payment screen does not return to
            // the unpaid order.
            finish();
        } else {
            Intent intent = new Intent(context, WebActivity.class);
            // The report opens in WebActivity with the brand family as its title.
            intent.putExtra("url", order.report_url);
            intent.putExtra("title", order.brand_family);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound views, so they are not used after the
        // activity is gone.
        unbinder.unbind();
    }
}
