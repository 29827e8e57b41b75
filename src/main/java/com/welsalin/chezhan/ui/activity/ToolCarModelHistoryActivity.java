/*
 * Shows the user's past model lookups as a paged list in an EasyRecyclerView, fetching ten records
 * per page from getVinInforFlowList. onRefresh disposes any running request, clears the adapter,
 * resets page to 1 and loads. The adapter's load-more footer calls onLoadMore, which requests the
 * page that page points to, and handleCarflowResult appends the rows and advances page. Tapping a
 * row opens ToolCarModelResultActivity with the stored flow record, and the inherited page and
 * disposable fields are shared by all these callbacks.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.VininforCarflow;
import com.welsalin.chezhan.data.model.WrapVininforCarflow;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.ToolCarModelHistoryAdapter;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * onLoadMore() loads the next page through loadHistory; onMoreClick() is left empty.
 */
public class ToolCarModelHistoryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    private Unbinder unbinder;

    @BindView(R.id.recycleview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    private ToolCarModelHistoryAdapter adapter;
    /**
     * Holds only the rows of the most recent page; the full list lives in the adapter.
     */
    private ArrayList<VininforCarflow> carFlows;
    @Inject
    Gson gson;
    /**
     * Used once in onCreate to fill the inherited userId.
     */
    @Inject
    UserManager userManager;
    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences preferences;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_carmodel_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        userId = userManager.getUserId();
        toolbar.setTitle("历史查询列表");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setupRecyclerView ends by calling onRefresh, so the first page is requested as the
        // screen is created.
        setupRecyclerView();
    }

    /**
     * Requests page number page with a page size of 10; a result goes to handleCarflowResult, and
     * a failure switches the list to its error view and shows the exception as a toast.
     */
    private void loadHistory() {
        apiService.getVinInforFlowList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapVininforCarflow>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Stored so that onRefresh can cancel this request before starting a new
                        // one.
                        ToolCarModelHistoryActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull WrapVininforCarflow carflow) {
                        handleCarflowResult(carflow);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An item_count of 0 shows the empty view and leaves page unchanged. Otherwise the rows are
     * appended and page goes up by one; for example, after the first load from page 1, the next
     * onLoadMore asks for page 2.
     */
    private void handleCarflowResult(@NonNull WrapVininforCarflow carflow) {
        if (carflow != null) {
            if (carflow.item_count == 0) {
                mRecyclerView.showEmpty();
            } else {
                carFlows = carflow.vininfor_flows;
                adapter.addAll(carFlows);
                page = page + 1;
            }
        } else {
            mRecyclerView.showEmpty();
        }
    }

    /**
     * Bound to the retry view; resumeMore lets the adapter show its load-more footer again, and
     * that footer calls onLoadMore.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        switch (view.getId()) {
            case R.id.retry:
                adapter.resumeMore();
                break;
        }
    }


    /**
     * Sets up the adapter's progress, more, no-more and error footers and the item click, then
     * starts the first load.
     */
    private void setupRecyclerView() {
        adapter = new ToolCarModelHistoryAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // The progress view is shown until the adapter receives data.
        mRecyclerView.setAdapterWithProgress(adapter);
        // The activity itself is passed with the view_more layout; its onLoadMore() is what calls
        // loadHistory.
        adapter.setMore(R.layout.view_more, this);
        // Showing or clicking the no-more footer calls resumeMore, so the load-more footer comes
        // back instead of the list staying ended.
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
            public void onItemClick(int i) {
                // Both the flow id and the whole flow object are passed; unlike the lookup screen,
                // this launch sends no "vininfor_cars" list.
                VininforCarflow flow = adapter.getItem(i);
                Intent intent = new Intent(context, ToolCarModelResultActivity.class);
                intent.putExtra("flow_id", flow.id);
                intent.putExtra("vininfor_flow", flow);
                startActivity(intent);
            }
        });
        // The error footer also calls resumeMore, both when it is shown and when it is clicked.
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

        // Pull-to-refresh calls onRefresh on this activity.
        mRecyclerView.setRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        loadHistory();
    }

    @Override
    public void onRefresh() {
        // Disposing the previous request first stops a late page from being added to the list that
        // is about to be cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        // Resets paging so that loadHistory starts again from the first page.
        page = 1;
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and the retry listener after the activity is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onMoreClick() {}
}
