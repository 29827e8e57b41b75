/*
 * Lists estimated cars from getEstimateCarList page by page, with optional brand/series and region
 * filters. Tapping the model or city bar opens a picker for a result. onActivityResult turns the
 * returned value into filter fields and bar styling, then onRefresh clears the list and starts
 * again at page 1. loadCars sends the filters and currentPage to the API, and handleCars appends
 * each non-empty page, advances currentPage and saves the deposit onto the user. The adapter's
 * load-more callback re-enters loadCars, so currentPage, the four filter fields and the inherited
 * disposable are the state these paths share.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.model.WrapHallCar;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.HallCarListAdapter;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Its onRefresh serves pull-to-refresh as well as filter changes, always reloading from the first
 * page.
 */
public class CarsHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    CzbApi apiService;
    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.layout_model)
    LinearLayout layoutModel;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.iv_mark1)
    ImageView ivMark1;
    @BindView(R.id.iv_mark2)
    ImageView ivMark2;


    private Unbinder unbinder;

    private HallCarListAdapter adapter;

    /**
     * The four filters start as null or 0 until a picker result sets them; choosing an all entry
     * resets them to empty strings or 0.
     */
    private String brandName;   //搜索条件: 品牌名称
    private String familyName;  //搜索条件: 车系名称
    private int provinceId;     //搜索条件: 省份ID
    private int cityId;         //搜索条件: 城市ID

    /**
     * Captured from the views before any styling change, so choosing an all entry can put the bars
     * back to their initial look.
     */
    private ColorStateList defaultCityColors;
    private ColorStateList defaultModelColors;
    private Drawable defaultMark1;
    private Drawable defaultMark2;

    @Inject
    UserManager userManager;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // mContext and user are inherited fields; both must be set before initViews, which builds
        // the adapter from user and starts the first load.
        mContext = this;
        user = userManager.getUser();
        initViews();

    }

    /**
     * Both pickers are opened for a result: 210 for the model picker and 211 for the region
     * picker, matched again in onActivityResult; only the model picker also gets select_level 1.
     */
    @OnClick({R.id.layout_city, R.id.layout_model})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_model:
                Intent intentModel = new Intent(mContext, CarModelSelectActivity.class);
                intentModel.putExtra("select_mode", 2);
                intentModel.putExtra("select_level", 1);
                startActivityForResult(intentModel, 210);
                break;
            case R.id.layout_city:

                Intent intentCity = new Intent(mContext, RegionSelectActivity.class);
                intentCity.putExtra("select_mode", 2);
                startActivityForResult(intentCity, 211);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A region is applied only for an OK result that carries data; the all-provinces label
        // resets both ids to 0 and restores the default bar look.
        if (resultCode == Activity.RESULT_OK && requestCode == 211 && data != null) {
            Region region = data.getParcelableExtra("region_all");
            if (region.province_name.equals("所有省")) {
                tvCity.setText(String.format("%s", "城市"));
                tvCity.setTextColor(defaultCityColors);
                ivMark2.setBackground(defaultMark2);
                provinceId = 0;
                cityId = 0;
            } else {
                // For these four province ids only the city is shown, but the "%s %s" format with
                // an empty first value still leaves a leading space before the city name.
                if (region.province_id == 11 || region.province_id == 12 || region.province_id == 31 || region.province_id == 50) {
                    tvCity.setText(String.format("%s %s", "", region.city_name));
                } else {
                    tvCity.setText(String.format("%s %s", region.province_name, region.city_name));
                }
                tvCity.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
                ivMark2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.xia_hover));
                provinceId = region.province_id;
                cityId = region.city_id;
            }
        }

        // An all-brands result clears both names; otherwise the bar shows the series name, or the
        // brand name when the series is empty or the all-series label, and the all-series label is
        // stored as an empty series.
        if (resultCode == Activity.RESULT_OK && requestCode == 210 && data != null) {
            CarName carName = data.getParcelableExtra("carmodel_all");
            if (carName.brand_name.equals("所有品牌")) {
                tvModel.setText(String.format("%s", "品牌"));
                tvModel.setTextColor(defaultModelColors);
                ivMark1.setBackground(defaultMark1);
                brandName = "";
                familyName = "";
            } else {
                tvModel.setText(String.format("%s", (carName.family_name.equals("") || carName.family_name.equals("所有车系")) ? carName.brand_name : carName.family_name));
                tvModel.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
                ivMark1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.xia_hover));
                brandName = carName.brand_name;
                familyName = carName.family_name.equals("所有车系") ? "" : carName.family_name;
            }
        }

        // Runs for every result, including cancelled pickers and unmatched request codes, so the
        // list always reloads from page 1.
        onRefresh();
    }

    private void loadCars() {
        // The filters and currentPage are read at call time, so the page requested is whatever
        // handleCars last advanced it to.
        apiService.getEstimateCarList(brandName, familyName, provinceId, cityId, currentPage, 10, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapHallCar>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so onRefresh can dispose an in-flight request before clearing the
                        // list.
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapHallCar car) {
                        handleCars(car);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, on the first page or a later one, switches the list to its
                        // error view.
                        mRecyclerView.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null response or an item_count of 0 shows the empty view; otherwise the page is appended
     * and currentPage moves on, for example from 1 to 2 after the first page.
     */
    public void handleCars(WrapHallCar car) {
        if (car == null) {
            mRecyclerView.showEmpty();
        } else if (car.item_count == 0) {
            mRecyclerView.showEmpty();
        } else {
            ArrayList<Car> cars = car.cars;
            adapter.addAll(cars);
            currentPage++;
            if (user != null) {
                // The response's deposit is copied onto the current user and saved; a failed save
                // is only printed.
                user.deposit = car.deposit;
                try {
                    userManager.saveUser(user);
                } catch (AuthenticatorException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initViews() {
        defaultCityColors = tvCity.getTextColors();
        defaultModelColors = tvModel.getTextColors();
        defaultMark1 = ivMark1.getBackground();
        defaultMark2 = ivMark2.getBackground();
        toolbar.setTitle("历史评估车辆");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // Without a user the adapter gets id 0.
        int userId = user == null ? 0 : user.id;
        adapter = new HallCarListAdapter(mContext, userId, 1);
        // setAdapterWithProgress shows the progress view until data arrives.
        mRecyclerView.setAdapterWithProgress(adapter);
        // This activity is the load-more listener, and onLoadMore() fetches the next page.
        adapter.setMore(R.layout.view_more, this);
        // Showing or tapping the no-more footer calls resumeMore on the adapter, and the error
        // footer below does the same.
        adapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details screen for the tapped car, passing history_flag 1 and
                // user_offer_status 1 along with its id.
                Car car = adapter.getItem(position);
                Intent intent = new Intent(mContext, CarDetailsActivity.class);
                intent.putExtra("car_id", car.id);
                intent.putExtra("user_offer_status", 1);
                intent.putExtra("history_flag", 1);
                mContext.startActivity(intent);
            }
        });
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
        mRecyclerView.setRefreshListener(this);
        onRefresh();
    }

    /**
     * The retry view only calls resumeMore on the adapter; it does not call onRefresh.
     */
    @OnClick({R.id.retry})
    void retry(View v) {
        switch (v.getId()) {
            case R.id.retry:
                adapter.resumeMore();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadCars();
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // Disposing first stops a response from the previous request from being appended after the
        // clear below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        // Page numbering starts at 1; handleCars increments it after each non-empty page.
        currentPage = 1;
        loadCars();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class teardown.
        unbinder.unbind();
    }

}
