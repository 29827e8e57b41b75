/*
 * Shows the car models matched by a VIN lookup, with a header giving the VIN, brand and series,
 * and query time. The data comes from one of two sources. Either the launching intent carries a
 * ready list of cars plus its flow record, or it carries only a flow id and the detail is fetched
 * from the API. onCreate reads the extras into the fields cars, flow and flowId. initViews then
 * picks a source: the passed list is used when present, otherwise a non-zero flowId leads to
 * refresh and then fetchCarModel. The network callback overwrites flow and cars, then fills the
 * adapter and header views on the main thread.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.VininforCar;
import com.welsalin.chezhan.data.bean.VininforCarflow;
import com.welsalin.chezhan.data.model.WrapVininforCar;
import com.welsalin.chezhan.ui.adapter.ToolCarModelResultAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

public class ToolCarModelResultActivity extends BaseActivity {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    CzbApi apiService;
    @Inject
    Gson gson;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    /**
     * Supplies the header texts; it is set from the "vininfor_flow" extra or from the fetched
     * response.
     */
    private VininforCarflow flow;
    private ToolCarModelResultAdapter adapter;
    private ArrayList<VininforCar> cars;
    private Unbinder unbinder;
    private String vin;
    /**
     * Defaults to 0 when the "flow_id" extra is absent, and 0 means there is no id to fetch.
     */
    private int flowId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_carmodel_result;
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
        // Extras must be read before initViews runs, because initViews decides from cars and
        // flowId whether to fill the list directly or start a request.
        if (getIntent() != null) {
            cars = getIntent().getParcelableArrayListExtra("vininfor_cars");
            flow = getIntent().getParcelableExtra("vininfor_flow");
            flowId = getIntent().getIntExtra("flow_id", 0);
        }
        // The "vininfor_flow" extra is optional: vin stays null when only "flow_id" is meant to
        // drive loading.
        vin = flow != null ? flow.vin : null;
        toolbar.setTitle("车型查询详情");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A tap on the toolbar body, as opposed to the navigation icon handled above, opens the
        // lookup history screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ToolCarModelResultActivity.this, ToolCarModelHistoryActivity.class));
            }
        });

        initViews();
    }

    private void initViews() {
        adapter = new ToolCarModelResultAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // The adapter is attached with the progress variant so the view can move between progress,
        // content and empty states as refresh and the request callbacks ask for them.
        mRecyclerView.setAdapterWithProgress(adapter);
        // Both the appearance of the error view and a tap on it call resumeMore on the adapter.
        adapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // A passed list takes precedence, and flowId is only consulted when no list was given.
        // When neither is present, no request is made and the list stays empty.
        if (cars != null) {
            adapter.clear();
            adapter.addAll(cars);
            tvVin.setText(String.format("VIN     码：%s", flow.vin));
            tvBrand.setText(String.format("品牌车系：%s", flow.brand_family));
            tvDate.setText(String.format("查询时间：%s", flow.created_at));
        } else if (flowId != 0) {
            refresh();
        }
    }

    /**
     * Bound through the generated binding to the view with id retry; the id check repeats that
     * binding's guarantee.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks are delivered on the Android main
     * thread, so the adapter and TextViews can be touched directly inside them.
     */
    private void fetchCarModel() {
        apiService.getVinInforFlowDetail(flowId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapVininforCar>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        // The subscription handle is stored in mDisposable, a field inherited from
                        // BaseActivity.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WrapVininforCar vininforCar) {
                        handleResponse(vininforCar);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull WrapVininforCar vininforCar) {
                        if (vininforCar != null) {
                            // A non-null response with item_count 0 is treated as a failure: only
                            // a toast is shown, and the adapter stays empty because refresh
                            // cleared it.
                            if (vininforCar.item_count != 0) {
                                // flow and cars are replaced so the fields match what is now
                                // displayed.
                                flow = vininforCar.vininfor_flow;
                                cars = vininforCar.vininfor_models;
                                adapter.addAll(cars);
                                tvVin.setText(String.format("VIN   码：%s", flow.vin));
                                tvBrand.setText(String.format("品牌车系：%s", flow.brand_family));
                                tvDate.setText(String.format("查询时间：%s", flow.created_at));
                            } else {
                                ToastUtils.showShortToast("车型查询详细信息获取失败");
                            }
                        } else {
                            ToastUtils.showShortToast("车型查询详细信息获取失败,系统异常");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On a failed request the list switches to its empty state, and the
                        // exception text is shown as a toast.
                        mRecyclerView.showEmpty();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Clearing first keeps addAll in handleResponse from appending to rows from an earlier load,
     * and the progress view covers the time until the request answers.
     */
    public void refresh() {
        adapter.clear();
        mRecyclerView.showProgress();
        fetchCarModel();
    }
}
