/*
 * Shows the user's buy or sell orders in a paged, pull-to-refresh list. onCreate injects
 * dependencies and reads order_type and query_status from the arguments. onCreateView binds the
 * views, subscribes to CodeLabelFilter events on the RxBus and builds the list. An orderType of 1
 * loads buy orders and any other value loads sell orders, and each kind has its own page counter.
 * A refresh disposes the request in flight, clears the adapter and restarts at page 1; load-more
 * fetches the next page of 10, and a filter event rebuilds the adapter, which triggers a refresh.
 */
package com.welsalin.chezhan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.BaseFragment;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapMyOrder;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.OrderListAdapter;
import com.welsalin.chezhan.ui.option.CodeLabelFilter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences encryptedPrefs;
    @Inject
    Gson gson;

    private Unbinder unbinder;
    private View rootView;
    private OrderListAdapter orderAdapter;
    @Inject
    UserManager userManager;
    /**
     * The next page to request for each order kind: onRefresh sets it to 1, and each non-empty
     * response advances it by one.
     */
    public int buyPage, sellPage;
    //购买单与出售单filter
    private int orderType, queryStatus;

    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getComponent().inject(this);
        // The current user is read once, when the fragment is created.
        user = userManager.getCurrentUser();
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Missing keys read as 0, so without these arguments orderType is 0 and sell orders
            // are loaded.
            orderType = args.getInt("order_type");
            queryStatus = args.getInt("query_status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_myorder, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        registerOrderTypeEvent();
        //set RecycleView
        setupRecyclerView();
        return rootView;
    }

    private void registerOrderTypeEvent() {
        // withBound(this) ties the subscription to this fragment, so
        // RxDisposableManager.unsubscribe(this) can end it. RxBusMode.Main delivers events on the
        // main thread, where the adapter is rebuilt.
        com.michaelflisar.rxbus2.RxBusBuilder.create(CodeLabelFilter.class)
                .withBound(this)
                .withMode(com.michaelflisar.rxbus2.rx.RxBusMode.Main)
                .subscribe(new Consumer<CodeLabelFilter>() {
                    @Override
                    public void accept(final CodeLabelFilter codeLabelFilter) throws Exception {
                        // Only the order type changes; queryStatus keeps its argument value.
                        // setupAdapter replaces the adapter and calls onRefresh, which resets the
                        // chosen kind's page to 1.
                        orderType = codeLabelFilter.getCode();
                        setupAdapter();
                    }
                });

    }

    private void loadBuyOrders() {
        Log.e("OnRefresh", "getMyBuyOrders");
        // The request runs on Schedulers.io() and the result is delivered on the main thread, where
        // the adapter and views are touched.
        apiService.getBuyOrderList(queryStatus, buyPage, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapMyOrder>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // mDisposable is inherited and shared: buy and sell loads both overwrite
                        // it, and onRefresh disposes whichever request is newest before starting
                        // another.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(WrapMyOrder response) {
                        // Each response is one page and is appended; clearing the list is left to
                        // onRefresh.
                        showOrders(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list switches to its error view and the message is
                        // toasted; String.valueOf turns a null message into the text "null"
                        // instead of throwing.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    void showOrders(WrapMyOrder order) {
                        if (order != null) {
                            // A non-empty page advances the counter. For example, after a refresh
                            // buyPage is 1; a page with orders is appended and buyPage becomes 2,
                            // so the next load-more asks for page 2. An item_count of 0 shows the
                            // empty view and leaves the counter unchanged.
                            if (order.item_count != 0) {
                                ArrayList<Order> result = order.orders;
                                orderAdapter.addAll(result);
                                buyPage += 1;
                            } else {
                                // mRecyclerView is null-checked because a response can arrive
                                // after unbind has cleared the view fields.
                                if (null != mRecyclerView) mRecyclerView.showEmpty();
                            }
                        } else {
                            if (null != mRecyclerView) mRecyclerView.showEmpty();
                        }
                    }
                });
    }

    /**
     * Same flow as loadBuyOrders against getSellOrderList, with the same page size of 10 and
     * status filter.
     */
    private void loadSellOrders() {
        Log.e("OnRefresh", "getMySellOrders");
        // Sell orders use the same page size and status filter as buy orders but come from
        // getSellOrderList.
        apiService.getSellOrderList(queryStatus, sellPage, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapMyOrder>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(WrapMyOrder response) {
                        showOrders(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Mirrors the buy-side handler but advances sellPage, so the two kinds page
                    // independently.
                    void showOrders(WrapMyOrder order) {
                        if (order != null) {
                            if (order.item_count != 0) {
                                ArrayList<Order> result = order.orders;
                                orderAdapter.addAll(result);
                                sellPage += 1;
                            } else {
                                if (null != mRecyclerView) mRecyclerView.showEmpty();
                            }
                        } else {
                            if (null != mRecyclerView) mRecyclerView.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupRecyclerView() {
        // mActivity is the inherited field that onAttach sets.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter is rebuilt whenever the order type changes because OrderListAdapter receives
        // the type at construction; setAdapterWithProgress shows progress until data arrives.
        orderAdapter = new OrderListAdapter(mActivity, orderType);
        mRecyclerView.setAdapterWithProgress(orderAdapter);
        // Passing this makes the adapter call onLoadMore when the "more" footer is reached.
        orderAdapter.setMore(R.layout.view_more, this);
        orderAdapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Resuming here means that showing or tapping the no-more footer re-arms
                // load-more, so reaching the end asks for another page again.
                orderAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                orderAdapter.resumeMore();
            }
        });
        orderAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        orderAdapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing or tapping the error footer likewise resumes load-more, so a failed page
                // is requested again by the next load.
                orderAdapter.resumeMore();

            }

            @Override
            public void onErrorClick() {
                orderAdapter.resumeMore();
            }
        });

        mRecyclerView.setRefreshListener(this);
        // Every adapter rebuild, including the first, starts with a fresh first-page load.
        onRefresh();

    }

    @OnClick(R.id.retry)
    void retry(View view) {
        // Only the retry view is bound to this method, so the switch has just that one case.
        switch (view.getId()) {
            case R.id.retry:
                orderAdapter.resumeMore();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus subscription once the view is gone, so filter events stop rebuilding an
        // adapter for a view that no longer exists.
        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        com.michaelflisar.rxbus2.rx.RxDisposableManager.unsubscribe(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Uses the page counter as the last successful load left it. With sellPage at 3 after two
     * non-empty pages, this requests sell page 3.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        if (orderType == 1) {
            loadBuyOrders();
        } else {
            loadSellOrders();
        }

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        Log.e("OrderFragment", "onRefresh");
        // Disposing the earlier request first stops a late response for an old filter or page from
        // being appended to the cleared list.
        if (mDisposable != null) mDisposable.dispose();
        // orderAdapter already exists at this point, because setupAdapter assigns it before its
        // first call to onRefresh.
        orderAdapter.clear();
        mRecyclerView.showProgress();
        if (orderType == 1) {
            // Only the selected kind's page counter is reset; the other keeps its value.
            buyPage = 1;
            loadBuyOrders();
        } else {
            sellPage = 1;
            loadSellOrders();
        }
    }
}
