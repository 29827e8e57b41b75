/*
 * Shows the reviews for the user id passed in the user_id extra as a paged list, above three score
 * bars and a total score. onCreate binds the views, reads the id and makes the rating bars
 * display-only. The list is built in setupRecyclerView, which onResume calls, so every resume
 * rebuilds the adapter and reloads from page 1. onRefresh resets paging and calls loadRatings, and
 * onLoadMore calls it for later pages; both share the inherited page and disposable fields. Each
 * response fills the score header, switches between the empty text and the scrolling content, and
 * appends reviews.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.UserReview;
import com.welsalin.chezhan.data.model.WrapUserReview;
import com.welsalin.chezhan.ui.adapter.UserRatingAdapter;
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

public class UserRatingDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    @Inject CzbApi apiService;
    @Inject Gson gson;
    @Inject com.pddstudio.preferences.encrypted.EncryptedPreferences encryptedPreferences;
    @Inject UserManager sessionManager;

    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.nsv_container) NestedScrollView nsvContainer;
    @BindView(R.id.rating1) RatingBar rating1;
    @BindView(R.id.rating2) RatingBar rating2;
    @BindView(R.id.rating3) RatingBar rating3;
    @BindView(R.id.recyclerview) EasyRecyclerView mRecyclerView;
    @BindView(R.id.textView1) TextView textView1;
    @BindView(R.id.textView2) TextView textView2;
    @BindView(R.id.textView3) TextView textView3;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_container) TextView tvContainer;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_rating1) TextView tvRating1;
    @BindView(R.id.tv_rating2) TextView tvRating2;
    @BindView(R.id.tv_rating3) TextView tvRating3;
    @BindView(R.id.tv_total_rating) TextView tvTotalRating;

    /**
     * Falls back to 0 when the intent or the extra is missing, and that 0 is then sent as the id
     * to getUserReviewList.
     */
    private int userId;

    private Unbinder unbinder;

    private UserRatingAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        context = this;
        currentUser = sessionManager.getCurrentUser();
        if(getIntent() != null) {
            userId = getIntent().getIntExtra("user_id", 0);
        }

        toolbar.setTitle("查看评价");
        toolbar.setNavigationIcon(
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        // Indicator mode makes the bars display-only, so a tap cannot change the shown score.
        rating1.setIsIndicator(true);
        rating2.setIsIndicator(true);
        rating3.setIsIndicator(true);
        ivAvatar.requestFocus();
        // The decoration is added once here rather than in setupRecyclerView, because that method
        // runs on every resume and would add another decoration each time.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
    }

    /**
     * Creates a fresh adapter, registers its footers again and ends with a reload. adapter is set
     * only once onResume has run, so onRefresh, retry and the load callbacks depend on that order.
     */
    void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        adapter = new UserRatingAdapter(this);
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        // The error footer and the no-more footer both call resumeMore, the same call the retry
        // button makes, so each returns the list to its load-more state.
        adapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        onRefresh();
    }

    @OnClick(R.id.retry) void retry(View view) {
        if (view.getId() == R.id.retry) {
            adapter.resumeMore();
        }
    }

    /**
     * Runs on every resume, so coming back from another screen replaces the adapter and reloads
     * the first page.
     */
    @Override public void onResume() {
        super.onResume();
        setupRecyclerView();
    }

    // Callback of the view_more footer registered on the adapter; nothing to do.
    @Override public void onMoreClick() {

    }

    /**
     * Releases the bound views. unbind may run only once.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The old request is cancelled before the list is cleared, so its late results cannot land in
     * the new list. page must be set to 1 before loadRatings, because the empty-text check depends
     * on page being 1.
     */
    @Override public void onRefresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadRatings();
    }

    /**
     * Fetches the current page of reviews for userId, ten per page, on the io scheduler. The
     * callbacks run on the main thread because they update views.
     */
    private void loadRatings() {
        apiService.getUserReviewList(userId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapUserReview>() {
                    @Override public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override public void onNext(@NonNull WrapUserReview value) {
                        onReviewsLoaded(value);
                    }

                    // Shows the error view and toasts the message, or "null" if there is none.
                    // page is left as it is, so the next load requests the same page.
                    @Override public void onError(@NonNull Throwable e) {
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(String.valueOf(e.getMessage()));
                    }

                    @Override public void onComplete() {

                    }

                    // An empty first page shows tvContainer and hides the scrolling content. The
                    // scores are still filled in whenever receiver is present. A null body leaves
                    // the visibility and scores unchanged.
                    public void onReviewsLoaded(WrapUserReview wrapUserReview) {
                        if(null != wrapUserReview) {
                            // Only the first page can switch to the empty text. Page 1 with
                            // item_count 0 shows tvContainer. A later page with item_count 0 keeps
                            // the scroll view visible and shows the list's empty view inside it.
                            if(wrapUserReview.item_count == 0 && page == 1) {
                                tvContainer.setVisibility(View.VISIBLE);
                                nsvContainer.setVisibility(View.GONE);
                            } else {
                                tvContainer.setVisibility(View.GONE);
                                nsvContainer.setVisibility(View.VISIBLE);
                            }
                            if(null != wrapUserReview.receiver) {
                                // Each score goes straight to its bar and is formatted with %s, so
                                // a score of 4.5 appears as 4.5 followed by the suffix in the
                                // format string.
                                rating1.setRating(wrapUserReview.receiver.user_score1);
                                rating2.setRating(wrapUserReview.receiver.user_score2);
                                rating3.setRating(wrapUserReview.receiver.user_score3);
                                tvRating1.setText(String.format("%s分",wrapUserReview.receiver.user_score1));
                                tvRating2.setText(String.format("%s分",wrapUserReview.receiver.user_score2));
                                tvRating3.setText(String.format("%s分",wrapUserReview.receiver.user_score3));
                                // The total comes from user_scorecomp and is shown as text only,
                                // with no bar.
                                tvTotalRating.setText(String.format("%s分",wrapUserReview.receiver.user_scorecomp));
                            }
                            // item_count, not the size of the list, decides between the empty view
                            // and appending. When it is non-zero the reviews are added and page
                            // advances, for example from 1 to 2.
                            if(wrapUserReview.item_count == 0) {
                                mRecyclerView.showEmpty();
                            } else {
                                ArrayList<UserReview> reviews = wrapUserReview.user_reviews;
                                adapter.addAll(reviews);
                                page ++;
                            }
                        } else {
                            mRecyclerView.showEmpty();
                        }
                    }

                });
    }

    // Callback of the view_more footer registered on the adapter: fetches the next page.
    @Override public void onLoadMore() {
        loadRatings();
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Layout id used by BaseActivity. It must contain every id bound below.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_user_rating_detail;
    }
}
