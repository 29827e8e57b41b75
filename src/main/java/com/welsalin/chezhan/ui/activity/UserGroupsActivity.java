/*
 * Shows the cars returned by getMyOfferedCarList as a paged list with pull-to-refresh, and opens a
 * detail screen when a car is tapped. onCreate binds the views, sets up the toolbar and calls
 * setupRecyclerView, which wires the adapter and its footers and then calls onRefresh for the
 * first load. onRefresh cancels any request still running, clears the list, resets the page
 * counter inherited from BaseActivity to 1 and calls loadOffers. onLoadMore calls loadOffers again
 * for later pages. Each successful non-empty response appends its cars and advances page, so page
 * names the next page to request.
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
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapMyOffer;
import com.welsalin.chezhan.ui.adapter.UserGroupListAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The activity is its own refresh listener and load-more listener, so swipe-to-refresh and the
 * view_more footer both drive the same page and disposable state.
 */
public class UserGroupsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Injected fields. apiService drives loadOffers, and sessionManager supplies user in onCreate.
     */
    @Inject CzbApi apiService;
    @Inject Gson gson;
    @Inject com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;
    @Inject UserManager sessionManager;

    /**
     * The layout handed to BaseActivity must contain the toolbar, recyclerview and retry ids,
     * because the binding throws if any of them is missing.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_groups;
    }

    @BindView(R.id.recyclerview) EasyRecyclerView mRecyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * The session user is read once in onCreate and is not read again later.
     */
    private User user;

    private Unbinder unbinder;

    private UserGroupListAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the toolbar and list setup below touch them. The Unbinder is
        // kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);

        // context is inherited. The toolbar icon, layout manager, adapter and item-click intent
        // all use it.
        context = this;
        user = sessionManager.getCurrentUser();

        toolbar.setTitle("我的圈子");
        toolbar.setNavigationIcon(
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        setupRecyclerView();
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Requests the current page with a page size of 10 on the io scheduler and delivers the result
     * on the main thread, because every callback touches views. The Disposable is stored in the
     * shared disposable field so onRefresh can cancel this request.
     */
    private void loadOffers() {
        apiService.getMyOfferedCarList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapMyOffer>() {
                    @Override public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override public void onNext(@NonNull WrapMyOffer value) {
                        onOffersLoaded(value);
                    }

                    // On failure the list switches to its error view and the message is toasted.
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing. page is not advanced, so the next load asks for the same page
                    // again.
                    @Override public void onError(@NonNull Throwable e) {
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override public void onComplete() {

                    }

                    // An item_count of 0 shows the empty view. Otherwise the cars are appended and
                    // page moves on: after pages 1 and 2 have loaded, page is 3 and the next
                    // onLoadMore requests page 3. A null body also shows the empty view and leaves
                    // page unchanged.
                    public void onOffersLoaded(WrapMyOffer wrapMyOffer) {
                        if(null != wrapMyOffer) {
                            if(wrapMyOffer.item_count == 0) {
                                mRecyclerView.showEmpty();
                            } else {
                                ArrayList<Car> cars = wrapMyOffer.cars;
                                adapter.addAll(cars);
                                page ++;
                            }
                        } else {
                            mRecyclerView.showEmpty();
                        }
                    }

                });
    }

    /**
     * This must run after binding and before any load, because onRefresh and loadOffers use
     * adapter, which is created here.
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        adapter = new UserGroupListAdapter(context);
        mRecyclerView.setAdapterWithProgress(adapter);
        // Registers this activity for the view_more footer, so onLoadMore() below triggers loadOffers for
        // the next page.
        adapter.setMore(R.layout.view_more, this);
        // The no-more footer, the error footer and the retry button all call resumeMore, so each
        // of them puts the list back into its load-more state.
        adapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        // Looks up the tapped car by its adapter position and passes its id under the car_id
        // extra.
        adapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                Car car = adapter.getItem(position);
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

            @Override public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.setRefreshListener(this);

        // The first load is started as the last step, once the adapter and all listeners exist.
        onRefresh();
    }

    /**
     * The id check matches the retry view this method is bound to.
     */
    @OnClick(R.id.retry) void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    /**
     * Releases the views bound in onCreate. unbind may run only once, because a second call
     * throws.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    // Callback of the view_more footer registered on the adapter: fetches the next page.
    @Override public void onLoadMore() {
        loadOffers();
    }

    // Callback of the view_more footer registered on the adapter; nothing to do.
    @Override public void onMoreClick() {

    }

    /**
     * Disposing first stops a response for an old page from being appended after the list is
     * cleared. page must be reset to 1 before loadOffers reads it.
     */
    @Override public void onRefresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadOffers();
    }
}
