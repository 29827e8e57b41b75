/*
 * Shows a paged, pull-to-refresh list of cars that can be filtered by brand and series and by
 * province and city. Clicking the model or city bar opens a selection screen for a result.
 * onActivityResult turns the returned choice into filter fields and bar styling, then calls
 * onRefresh, which clears the list, resets pageIndex to 1 and calls loadCars. Further pages come
 * through onLoadMore, and each non-empty page also copies a deposit value into the stored user. A
 * CodeLabelOption bus event or reload also restarts the list.
 */
package com.welsalin.chezhan.ui.fragment;

import android.accounts.AuthenticatorException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observer;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapHallCar;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.CarModelSelectActivity;
import com.welsalin.chezhan.ui.activity.CarsHistoryActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectActivity;
import com.welsalin.chezhan.ui.adapter.HallCarListAdapter;
import com.welsalin.chezhan.ui.option.CodeLabelOption;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

public class HallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Filled by inject in onCreate, before onCreateView uses userStore.
     */
    @Inject
    CzbApi api;

    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager userStore;

    @BindView(R.id.layout_city)
    LinearLayout layoutCity;
    @BindView(R.id.layout_model)
    LinearLayout layoutModel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.iv_mark1)
    ImageView ivMark1;
    @BindView(R.id.iv_mark2)
    ImageView ivMark2;
    @BindView(R.id.fab)
    ImageView fab;

    private User user;
    private Unbinder mUnbinder;
    private View mRootView;
    private HallCarListAdapter adapter;

    /**
     * Filters sent with every request. brand and family start as null and become empty strings
     * when the all-brands entry is chosen; province and city are 0 while no region is chosen.
     */
    private String brand;
    private String family;
    private int province;
    private int city;
    /**
     * Original text colors and mark backgrounds, kept so that choosing an all entry can restore
     * the unselected look.
     */
    private ColorStateList defaultCityColors;
    private ColorStateList defaultModelColors;
    private Drawable defaultMark1;
    private Drawable defaultMark2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @LayoutRes final int layout = R.layout.fragment_hall;
        mRootView = inflater.inflate(layout, container, false);

        mUnbinder = ButterKnife.bind(this, mRootView);
        // Captured right after binding, before any selection changes the styling.
        defaultCityColors = tvCity.getTextColors();
        defaultModelColors = tvModel.getTextColors();
        defaultMark1 = ivMark1.getBackground();
        defaultMark2 = ivMark2.getBackground();

        // Must be read before setupRecyclerView, which passes the user's id to the adapter.
        user = userStore.getCurrentUser();

        setupRecyclerView();

        subscribeEvents();
        return mRootView;
    }

    /**
     * Any CodeLabelOption event restarts the list; the subscription is bound to this fragment and
     * removed in onDestroyView.
     */
    private void subscribeEvents() {
        com.michaelflisar.rxbus2.RxBusBuilder.create(CodeLabelOption.class).withBound(this).withMode(com.michaelflisar.rxbus2.rx.RxBusMode.Main).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object event) throws Exception {
                onRefresh();
            }
        });
    }

    /**
     * 多个按钮点击事件
     */
    @OnClick({R.id.layout_model, R.id.layout_city, R.id.fab})
    void click(final View view) {
        // The model and city pickers open with select_mode 2 under request codes 210 and 211,
        // which onActivityResult matches; the fab opens the history screen without expecting a
        // result.
        switch (view.getId()) {
            case R.id.layout_model:
                Intent intent = new Intent(activity, CarModelSelectActivity.class);
                intent.putExtra("select_mode", 2);
                intent.putExtra("select_level", 1);
                startActivityForResult(intent, 210);
                break;
            case R.id.layout_city:
                Intent intent1 = new Intent(activity, RegionSelectActivity.class);
                intent1.putExtra("select_mode", 2);
                startActivityForResult(intent1, 211);
                break;
            case R.id.fab:
                startActivity(new Intent(activity, CarsHistoryActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each branch needs RESULT_OK and a non-null intent; the region comes back under
        // region_all.
        if (resultCode == Activity.RESULT_OK && requestCode == 211 && intent != null) {
            Region region = intent.getParcelableExtra("region_all");
            // The all-provinces entry resets province and city to 0 and restores the default text,
            // color and mark.
            if (region.province_name.equals("所有省")) {
                tvCity.setText(String.format("%s", "城市"));
                tvCity.setTextColor(defaultCityColors);
                ivMark2.setBackground(defaultMark2);
                province = 0;
                city = 0;
            } else {
                //四个直辖市
                if (region.province_id == 11 || region.province_id == 12 || region.province_id == 31 || region.province_id == 50) {
                    // For these ids only the city is shown, after a leading space from the empty
                    // first argument: a city_name of X gives " X". Other regions show "province
                    // city".
                    tvCity.setText(String.format("%s %s", "", region.city_name));
                } else {
                    tvCity.setText(String.format("%s %s", region.province_name, region.city_name));
                }
                // A chosen region turns the text the primary color and swaps the mark to
                // xia_hover.
                tvCity.setTextColor(ContextCompat.getColor(activity, R.color.primary));
                Drawable iconDrawrable2 = ContextCompat.getDrawable(activity, R.drawable.xia_hover);
                ivMark2.setBackground(iconDrawrable2);

                // Both ids come from the result, so the next request filters by this city.
                province = region.province_id;
                city = region.city_id;
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 210 && intent != null) {
            CarName carName = intent.getParcelableExtra("carmodel_all");
            if (carName.brand_name.equals("所有品牌")) {
                tvModel.setText(String.format("%s", "品牌"));
                tvModel.setTextColor(defaultModelColors);
                ivMark1.setBackground(defaultMark1);
                brand = "";
                family = "";
            } else {
                // The bar shows the family when one is chosen and falls back to the brand when
                // family_name is empty or the all-series entry. In the all-series case family is
                // stored as empty, so brand B with all series filters by B only.
                String text = carName.family_name.equals("") || carName.family_name.equals("所有车系") ? carName.brand_name : carName.family_name;
                tvModel.setText(String.format("%s", text));
                tvModel.setTextColor(ContextCompat.getColor(activity, R.color.primary));

                Drawable iconDrawrable2 = ContextCompat.getDrawable(activity, R.drawable.xia_hover);
                ivMark1.setBackground(iconDrawrable2);

                brand = carName.brand_name;
                family = carName.family_name.equals("所有车系") ? "" : carName.family_name;
            }
        }
        // Runs after every result, including cancelled pickers and other request codes, so the
        // list reloads from page one each time.
        onRefresh();

    }

    public void reload() {
        onRefresh();
    }

    private void loadCars() {
        // Uses the same paging as the evaluation list, page pageIndex with size 10, plus a
        // trailing 0 argument; results are handled on the main thread.
        api.getEstimateCarList(brand, family, province, city, pageIndex, 10, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        WrapHallCar data = (WrapHallCar) value;
                        if (data != null) {
                            if (0 != data.item_count) {
                                ArrayList<Car> carList = data.cars;
                                adapter.addAll(carList);
                                pageIndex++;
                                // Each non-empty page writes data.deposit into the cached user and
                                // saves it; a save failure is only printed, and the cars have
                                // already been added by then.
                                if (user != null) {
                                    user.deposit = data.deposit;
                                    try {
                                        userStore.saveUser(user);
                                    } catch (AuthenticatorException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (mRecyclerView != null) {
                                mRecyclerView.showEmpty();
                            }
                        } else if (mRecyclerView != null) {
                            mRecyclerView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mRecyclerView is null once the view has been unbound in onDestroyView.
                        if (mRecyclerView != null) {
                            mRecyclerView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This method starts no request itself; onRefresh is reached from reload, a bus event, an
     * activity result or pull-to-refresh.
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // A missing user gives the adapter an id of 0.
        int userId = user == null ? 0 : user.id;
        adapter = new HallCarListAdapter(activity, userId, 0);
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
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
                // Passes the car's id, offer status and offerenabled flag, together with
                // history_flag 0, to the details screen.
                Car car = adapter.getItem(position);
                Intent intent = new Intent(activity, CarDetailsActivity.class);
                intent.putExtra("car_id", car.id);
                intent.putExtra("user_offer_status", car.offer_status);
                intent.putExtra("offerenabled", car.offerenabled);
                intent.putExtra("history_flag", 0);
                activity.startActivity(intent);
            }
        });

        adapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Both error-footer callbacks re-arm load-more so the failed page can be requested
                // again, since pageIndex did not advance.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.setRefreshListener(this);
    }

    @OnClick(R.id.retry)
    void retry(View view) {
        // Re-arms load-more from the retry view.
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and drops the bus subscription from subscribeEvents, so no
        // later event refreshes a destroyed view.
        mUnbinder.unbind();
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    public void onResume() {
        // The user is read again before each resume; loadCars writes the deposit into this object.
        user = userStore.getCurrentUser();
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host in the inherited activity field, which the intents, colors and adapter
        // use.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onLoadMore() {
        loadCars();
    }

    @Override
    public void onRefresh() {
        // The pending request is disposed first so its results cannot land in the list that is
        // cleared next; page one is then requested with the current filters.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        pageIndex = 1;
        loadCars();
    }

    @Override
    public void onMoreClick() {

    }
}
