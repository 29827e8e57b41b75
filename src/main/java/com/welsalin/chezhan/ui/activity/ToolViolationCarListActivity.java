/*
 * Shows the user's cars as a paged, pull-to-refresh list fetched from the API. Tapping a car opens
 * its violation results, and the confirm button opens the add-car screen. onCreate binds views and
 * sets up the toolbar, then initRecyclerView wires the adapter and calls onRefresh, which resets
 * the page counter to 1 and starts loadViolationCars. Each successful response, delivered on the
 * main thread, appends cars and advances the page, so later load-more calls fetch the next page.
 * The page counter, the adapter and the current request's disposable are shared by these methods.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.bean.ViolationCar;
import com.welsalin.chezhan.data.model.WrapViolationCar;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.ToolViolationCarListAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 违章查询
 */
public class ToolViolationCarListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    /**
     * Supplies the current user, read once in onCreate.
     */
    @Inject
    UserManager userSession;
    /**
     * Its clicks are routed to onViewClicked.
     */
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    private Unbinder unbinder;
    private ToolViolationCarListAdapter adapter;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_violation_car_list;
    }

    @Override
    protected void inject(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before toolbar or mRecyclerView are touched below; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        context = this;
        user = userSession.getCurrentUser();
        toolbar.setTitle("违章查询");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        // The navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Also starts the first load, so data is requested as soon as the screen is created.
        initRecyclerView();
    }

    /**
     * Configures the list, its footers and its listeners, then loads the first page;
     * setAdapterWithProgress shows the progress view while that page loads.
     */
    void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        adapter = new ToolViolationCarListAdapter(context);
        mRecyclerView.setAdapterWithProgress(adapter);

        // The load-more footer calls onLoadMore on this activity, which fetches whatever page the
        // counter currently holds.
        adapter.setMore(R.layout.view_more, this);
        // Showing or tapping the no-more footer resumes load-more, so the list may try another
        // fetch.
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
        // Passes the tapped car's id and plate under the extras car_id and car_license_no, the
        // keys ToolViolationCarResultActivity reads back.
        adapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ViolationCar car = adapter.getItem(position);
                Intent intent = new Intent(context, ToolViolationCarResultActivity.class);
                intent.putExtra("car_id", car.id);
                intent.putExtra("car_license_no", car.license_no);
                startActivity(intent);
            }
        });
        // Resuming load-more here lets a failed page be requested again; page is advanced only on
        // success, so the same page number is sent.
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
     * Resumes the adapter's load-more footer when the layout's retry view is tapped.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    /**
     * Requests the current page with 10 items per page on the IO scheduler. Results are observed
     * on the main thread because the callbacks change the adapter and views.
     */
    private void loadViolationCars() {
        apiService.getViolationCarList(page, 10).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer() {


            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // Kept so onRefresh can cancel a request still in flight.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                // Each emission is cast to the car wrapper type before handling.
                handleCarList((WrapViolationCar) value);
            }

            @Override
            public void onError(Throwable e) {
                // Switches the list to its error view; String.valueOf turns a null message into
                // the text null instead of throwing.
                mRecyclerView.showError();
                ToastUtils.showShortToast(String.valueOf(e.getMessage()));

            }

            @Override
            public void onComplete() {

            }

            // A non-zero item_count appends the cars and advances page. For example, after pages 1
            // and 2 both return data, page is 3, and the next load-more asks for page 3. A zero
            // count or a null wrapper shows the empty view and leaves page unchanged.
            public void handleCarList(WrapViolationCar wrapViolationCar) {
                if (wrapViolationCar != null){
                    if (wrapViolationCar.item_count != 0) {
                        ArrayList<ViolationCar> data = wrapViolationCar.violation_cars;

                        adapter.addAll(data);
                        page++;
                    } else {
                        mRecyclerView.showEmpty();
                    }
                } else {
                    mRecyclerView.showEmpty();
                }
            }
        });
    }

    // loads the next page
    @Override
    public void onLoadMore() {
        loadViolationCars();
    }

    /**
     * Order matters here. The in-flight request is disposed first so its late result cannot land
     * in the cleared list. Then the adapter is emptied, progress is shown and paging restarts at 1
     * before the first page is requested.
     */
    @Override
    public void onRefresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadViolationCars();
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * Only btn_yes is bound to this handler; it opens the add-car screen.
     */
    @OnClick({R.id.btn_yes})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_yes) {
            startActivity(new Intent(context, ToolViolationCarAddActivity.class));
        }
    }

    /**
     * Drops the view bindings after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
