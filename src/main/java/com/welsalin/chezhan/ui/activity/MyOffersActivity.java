/*
 * Lists the cars the current user has made offers on, ten per page, and opens
 * MyOfferCarDetailsActivity for a tapped car. onCreate sets up the toolbar and calls
 * initRecyclerView, which registers this activity for pull-to-refresh and load-more and then calls
 * onRefresh. onRefresh cancels any request in flight, clears the list, resets page to 1 and calls
 * loadCars. Each non-empty reply appends its cars and advances page, so the next onLoadMore asks
 * for the following page. The fields page, disposable and context are inherited from BaseActivity.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapMyOffer;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.MyOfferListAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyOffersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {


    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @Inject
    CzbApi apiService;
    @Inject
    Gson gson;
    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;
    @Inject
    UserManager sessionManager;
    private User currentUser;
    private MyOfferListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate so the layout is already in the window when views are looked
        // up.
        unbinder = ButterKnife.bind(this);

        context = this;
        currentUser = sessionManager.getCurrentUser();

        toolbar.setTitle("已报价车辆");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initRecyclerView();
    }


    /**
     * Requests the page numbered by page, with a page size of 10. page advances only in showCars
     * after a non-empty reply, so a failed request is retried with the same page number.
     */
    private void loadCars() {
        apiService.getMyOfferedCarList(
                page,
                10
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Saved so onRefresh can dispose this request if a refresh starts before
                        // it finishes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object mOffer) {
                        // The observer is raw, so this cast needs the api to emit WrapMyOffer; any
                        // other type throws ClassCastException.
                        showCars((WrapMyOffer) mOffer);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a missing message into the text "null" rather than
                        // throwing.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Appends the cars when item_count is non-zero; a zero count or a null reply
                    // shows the empty view and leaves page unchanged.
                    public void showCars(WrapMyOffer offer) {
                        if (offer != null) {
                            if (offer.item_count != 0) {
                                ArrayList<Car> cars = offer.cars;
                                adapter.addAll(cars);
                                // Example: after a refresh page is 1; a reply with ten cars
                                // appends them and sets page to 2, which the next loadCars sends.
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

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        adapter = new MyOfferListAdapter(context);

        mRecyclerView.setAdapterWithProgress(adapter);
        // This activity is the listener for view_more, which is why onLoadMore() loads the next page.
        adapter.setMore(R.layout.view_more, this);
        // Showing or tapping the no-more footer calls resumeMore, which resumes the adapter's
        // loading.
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
                // Only the car's id is passed on, under the key "car_id".
                final Car car = adapter.getItem(position);
                Intent intent = new Intent(context, MyOfferCarDetailsActivity.class);
                intent.putExtra("car_id", car.id);
                startActivity(intent);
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
        // Registered before onRefresh so the first load and later pull-downs go through the same
        // method.
        mRecyclerView.setRefreshListener(this);
        onRefresh();

    }

    @OnClick(R.id.retry)
    void retry(View view) {
        if (view.getId() == R.id.retry) {
            // The id check passes for every click, since the binding attaches this method only to
            // R.id.retry.
            adapter.resumeMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    // called through the view_more footer registered on the adapter
    @Override
    public void onLoadMore() {
        loadCars();
    }

    @Override
    public void onRefresh() {
        // Disposing an unfinished earlier request keeps its reply from being appended to the list
        // cleared below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        // Reset before loadCars so the first request asks for page 1.
        page = 1;
        loadCars();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the toolbar, recyclerview and retry ids required by
        // MyOffersActivity_ViewBinding.
        return R.layout.activity_myoffers;
    }

    @Override
    public void onMoreClick() {

    }


}
