/*
 * Shows the offers made on one car, read from the "car" intent extra, under a notice and a status
 * label. onCreate binds the views and sets up the toolbar, then calls initRecyclerView, which
 * installs the adapter and immediately calls onRefresh. onRefresh clears the list and calls
 * loadOffers, whose observer fetches on the io scheduler, delivers on the main thread and hands
 * the result to showOfferDetail. Both the retry view and the error footer call adapter.resumeMore.
 * The fields context, user, page and disposable are inherited from BaseActivity.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Offer;
import com.welsalin.chezhan.data.model.WrapMyOfferDetail;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.MyOfferDetailAdapter;
import com.welsalin.chezhan.util.StringUtils;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Screen listing the offers made on a single car, which comes in the intent extra "car". It
 * reloads through onRefresh and through the list callback onLoadMore().
 */
public class MyOfferDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Holds the ButterKnife binding created in onCreate; onDestroy releases it, which sets the
     * bound view fields to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    @BindView(R.id.tv_hints)
    TextView tvHints;
    @BindView(R.id.tv_status_label)
    TextView tvStatusLabel;
    /**
     * The injected fields are filled by inject(): apiService supplies the offer list, and
     * sessionManager supplies the current user that is handed to the adapter.
     */
    @Inject
    CzbApi apiService;
    @Inject
    Gson gson;
    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;
    @Inject
    UserManager sessionManager;
    private MyOfferDetailAdapter adapter;
    /**
     * Car id sent to getOfferIndexList; it stays 0 when the intent carries no "car" extra.
     */
    private int carId;
    private Car car;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because the binder looks views up from the window's
        // decor view, so the layout must already be in place.
        unbinder = ButterKnife.bind(this);

        context = this;
        // Read before initRecyclerView, since the adapter is constructed with this user.
        user = sessionManager.getCurrentUser();

        if (getIntent() != null) {
            car = getIntent().getParcelableExtra("car");
        }

        // A missing car falls back to id 0 instead of failing here, and the request is still sent
        // with 0.
        carId = car == null ? 0 : car.id;
        toolbar.setTitle("报价详情");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String hints = String.format("<font color='red'>提醒：</font>为了公平、公正的原则，不符合示例规则的报价不参与示例指数计算，因此不参与计算的买家不会显示在此列表");

        // The text carries a font tag, so it is rendered through StringUtils.fromHtml rather than
        // shown as plain text.
        tvHints.setText(StringUtils.fromHtml(hints));
        // Comes last in onCreate because it starts the first load, which writes into tvStatusLabel
        // and mRecyclerView.
        initRecyclerView();
    }

    void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        adapter = new MyOfferDetailAdapter(this, user);
        mRecyclerView.setAdapterWithProgress(adapter);
        // Showing or tapping the error footer calls resumeMore, so the adapter resumes its paused
        // loading.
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
        onRefresh();
    }

    /**
     * Bound by MyOfferDetailsActivity_ViewBinding, which registers this method only for
     * R.id.retry, so the id check passes for every click delivered here.
     */
    @OnClick(R.id.retry)
    void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Clears the rows first so the header row and offers from an earlier load are not shown twice.
     */
    @Override
    public void onRefresh() {
        adapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadOffers();
    }

    private void loadOffers() {
        // Fetches the whole offer list for carId in one request on the io scheduler and delivers
        // it on the main thread, where views can be touched.
        apiService.getOfferIndexList(carId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Stored in the inherited field, which holds only the latest subscription.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object offers) {
                        // The observer is raw, so this cast needs getOfferIndexList to emit
                        // WrapMyOfferDetail; any other type throws ClassCastException.
                        showOfferDetail((WrapMyOfferDetail) offers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Swaps the list for its error view; String.valueOf shows "null" instead
                        // of throwing when the throwable has no message.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Fills the label with offer_remark, then either hides the list or adds a
                    // header row followed by the offers.
                    public void showOfferDetail(WrapMyOfferDetail detail) {

                        if (detail != null) {
                            tvStatusLabel.setText(String.format("%s", detail.offer_remark));
                            // With item_count 0 the list is hidden and no header row is added.
                            if (detail.item_count == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                return;
                            }
                            ArrayList<Offer> offers = detail.offers;
                            // header row of the offer table
                            offers.add(0, new Offer("示例指数", "报价金额（元）", "报价时间", "是否中标"));
                            // For a reply with 3 offers the adapter receives 4 rows: the header at
                            // index 0, then the three offers in server order.
                            adapter.addAll(offers);
                            if (offers.size() == 0) {
                                adapter.stopMore();
                            }
                        } else {
                            // A null payload also hides the list, and the status label keeps its
                            // previous text.
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    public void onLoadMore() {
        // Sends the same carId request again and appends its rows without clearing the adapter
        // first.
        loadOffers();
    }


    @Override
    public void onMoreClick() {

    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every view id looked up in MyOfferDetailsActivity_ViewBinding,
        // including R.id.retry.
        return R.layout.activity_myoffer_detail;
    }

}
