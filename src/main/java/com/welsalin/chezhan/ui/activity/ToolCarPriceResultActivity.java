/*
 * Displays the price result passed by ToolCarPriceActivity in the "car_price" extra. It shows the
 * model name and a summary line of model year, mileage and province. It also shows the dealer,
 * guide and dealer-buy prices, each formatted with StringUtils.formatToWan. Nothing is fetched
 * here; everything comes from the parcelable, and the injected services are not used in this file.
 */
package com.welsalin.chezhan.ui.activity;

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
import com.welsalin.chezhan.data.bean.CarPrice;
import com.welsalin.chezhan.util.StringUtils;
import com.google.gson.Gson;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

public class ToolCarPriceResultActivity extends BaseActivity {
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_infors)
    TextView tvCarInfors;
    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;
    @BindView(R.id.tv_purchasing_price)
    TextView tvPurchasingPrice;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    CzbApi apiService;
    @Inject
    Gson gson;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_carprice_result;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        toolbar.setTitle("销售价详情");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The CarPrice comes from the "car_price" extra that ToolCarPriceActivity sets before
        // starting this screen.
        if (getIntent() != null) {
            CarPrice carPrice = getIntent().getParcelableExtra("car_price");
            tvCarModel.setText(carPrice.model_name);
            // For example, a model year of 2015, mileage 3 and province name P would read "2015款 /
            // 3公里 / P".
            tvCarInfors.setText(String.format("%s款 / %s公里 / %s", carPrice.model_year, carPrice.mileage, carPrice.province_name));
            // All three prices use formatToWan with the flag true, and the views map to
            // dealer_price, guide_price and dealer_buy_price in that order.
            tvRetailPrice.setText(StringUtils.formatToWan(carPrice.dealer_price, true));
            tvGuidePrice.setText(StringUtils.formatToWan(carPrice.guide_price, true));
            tvPurchasingPrice.setText(StringUtils.formatToWan(carPrice.dealer_buy_price, true));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate, after the base class's own teardown.
        unbinder.unbind();
    }
}
