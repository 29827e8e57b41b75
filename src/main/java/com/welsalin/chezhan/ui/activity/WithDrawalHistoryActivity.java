/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more.
 * onRefresh cancels any request in flight, clears the list, resets page to 1 and calls
 * loadWithdrawals. Each later load-more calls loadWithdrawals again with the current page. Every
 * response is delivered on the main thread: non-empty pages are appended and advance the page
 * counter, while empty or failed responses switch the recycler to its empty or error view. The
 * no-more, error and retry views all resume loading through adapter.resumeMore.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.welsalin.chezhan.data.bean.WithdrawalFlow;
import com.welsalin.chezhan.data.model.WrapWithdrawalFlow;
import com.welsalin.chezhan.ui.adapter.WithDrawalsAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class WithDrawalHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    private Unbinder unbinder;

    private WithDrawalsAdapter adapter;

    @Inject
    CzbApi withdrawalRepository;
    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;
    @Inject
    Gson gson;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        toolbar.setTitle("提现记录");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Spaces list rows with GridSpacingDecoration(3). setRefreshingColorResources sets the
        // colours of the pull-to-refresh spinner.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        adapter = new WithDrawalsAdapter(context);
        mRecyclerView.setAdapterWithProgress(adapter);
        // Shows the load-more footer and calls this activity's onLoadMore when the list end comes
        // into view.
        adapter.setMore(R.layout.view_more, WithDrawalHistoryActivity.this);
        // When the no-more footer appears or is tapped, loading is resumed.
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

            }
        });

        // The error footer also resumes loading, both when it appears and when it is tapped.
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
        // The first page is loaded through the same path as a pull-to-refresh.
        onRefresh();
    }

    /**
     * Bound through the generated binding with a debouncing click listener, and resumes the
     * load-more footer.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    void loadWithdrawals() {
        // Requests the inherited page with a page size of 10. The network call runs on the I/O
        // scheduler, and the result is handled on the main thread so that the adapter and views
        // can be touched.
        withdrawalRepository.getWithdrawalList(page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<WrapWithdrawalFlow>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // The subscription is kept so that onRefresh can cancel a request that is
                        // still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WrapWithdrawalFlow flow) {
                        onFlowLoaded(flow);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failure replaces the list with the error view and shows the exception
                        // text in a toast.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onFlowLoaded(@io.reactivex.annotations.NonNull WrapWithdrawalFlow flow) {
                        if (flow != null) {
                            // The page advances only when items arrive. For example, after a
                            // refresh, page 1 with items is appended and page becomes 2, so the
                            // next onLoadMore requests page 2. A count of 0, on the first load or
                            // a later one, shows the empty view.
                            if (flow.item_count != 0) {
                                ArrayList<WithdrawalFlow> withdrawalFlows = flow.withdrawal_flows;
                                adapter.addAll(withdrawalFlows);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Cancels an older request so its page cannot be appended after the list is cleared below.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        // The page is reset before loading so the refresh starts from the first page.
        page = 1;
        loadWithdrawals();
    }

    @Override
    public void onLoadMore() {
        //加载更多
        loadWithdrawals();
    }

    @Override
    public void onMoreClick() {
    }

}
