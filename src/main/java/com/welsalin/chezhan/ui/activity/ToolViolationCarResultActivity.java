/*
 * Shows one car's violation records as a paged, pull-to-refresh list, with the car's plate shown
 * above it. onCreate reads the car id and plate from the launching intent, binds views and calls
 * initRecyclerView, which wires the adapter and starts the first load through onRefresh.
 * loadViolations requests the current page for that car id and appends results on the main thread,
 * advancing the page counter. The adapter's load-more footer then calls onLoadMore for the next
 * page. Refresh disposes the running request and clears the list before reloading from page 1.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.bean.Violation;
import com.welsalin.chezhan.data.model.WrapViolation;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.ToolViolationResultAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 违章查询结果
 */
public class ToolViolationCarResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    @Inject
    CzbApi apiService;
    @Inject
    EncryptedPreferences preferences;
    @Inject
    Gson gson;
    @Inject
    UserManager userSession;
    @BindView(R.id.tv_license_no)
    TextView tvLicenseNo;
    @BindView(R.id.mrecyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Filled from the car_license_no extra set by the list screen.
     */
    private String licenseNo;
    /**
     * Filled from the car_id extra; it is 0 when the extra is absent, and that 0 is then sent to
     * the API.
     */
    private int carId;

    private Unbinder unbinder;
    private ToolViolationResultAdapter adapter;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_violation_result;
    }

    @Override
    protected void inject(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before tvLicenseNo, toolbar or mRecyclerView are used below.
        unbinder = ButterKnife.bind(this);
        context = this;
        user = userSession.getCurrentUser();

        if (getIntent() != null) {
            carId = getIntent().getIntExtra("car_id", 0);
            licenseNo = getIntent().getStringExtra("car_license_no");
        }

        // A missing plate extra leaves licenseNo null, which TextView shows as empty text.
        tvLicenseNo.setText(licenseNo);
        toolbar.setTitle("违章查询结果");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Also starts the first load of records.
        initRecyclerView();

    }

    /**
     * Configures the list, its footers and its listeners, then loads the first page behind the
     * progress view.
     */
    void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        adapter = new ToolViolationResultAdapter(context);
        mRecyclerView.setAdapterWithProgress(adapter);

        // The load-more footer calls onLoadMore, which fetches the page the counter currently
        // holds.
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
            }
        });
        // Resuming load-more lets a failed page be fetched again; page advances only on success,
        // so the same number is requested.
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
     * Resumes the adapter's load-more footer when the retry view is tapped.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    /**
     * Asks for 10 records of carId at the current page on the IO scheduler and handles them on the
     * main thread, where the adapter and views may be changed.
     */
    private void loadViolations() {
        apiService.getViolationRecordList(carId, page, 10).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer() {


            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // Kept so onRefresh can cancel a request still in flight.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleViolations((WrapViolation) value);
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null error message into the text null instead of
                // throwing.
                mRecyclerView.showError();
                ToastUtils.showShortToast(String.valueOf(e.getMessage()));

            }

            @Override
            public void onComplete() {

            }

            // A non-zero item_count appends the records and advances page. For example, after page
            // 1 returns data, page becomes 2 for the next load-more. A zero count or a null
            // wrapper shows the empty view and leaves page unchanged.
            public void handleViolations(WrapViolation wrapViolation) {
                if (wrapViolation != null) {
                    if (wrapViolation.item_count != 0) {
                        ArrayList<Violation> data = wrapViolation.violations;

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
        loadViolations();
    }

    /**
     * The in-flight request is disposed before the adapter is cleared, so a late response cannot
     * refill the list. Paging then restarts at 1.
     */
    @Override
    public void onRefresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadViolations();
    }

    @Override
    public void onMoreClick() {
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
