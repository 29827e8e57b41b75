/*
 * Shows the current user's balance above a paged list of deposit flow records, with
 * pull-to-refresh and load-more. onResume calls setupRecyclerView, which builds a fresh adapter
 * and ends with onRefresh. onRefresh cancels any pending request, clears the list, resets
 * pageIndex to 1 and calls loadDeposits. Each successful page writes the returned deposit into the
 * cached user, saves it through UserManager, updates the balance text, appends the records and
 * advances pageIndex. The recharge and withdraw buttons and item clicks open other screens.
 */
package com.welsalin.chezhan.ui.activity;

import android.accounts.AuthenticatorException;
import android.content.Intent;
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
import com.welsalin.chezhan.data.bean.Deposit;
import com.welsalin.chezhan.data.bean.Depositflow;
import com.welsalin.chezhan.data.model.WrapDepositflow;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.DepositflowAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.GridSpacingDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements both listener interfaces so the list view calls back into onRefresh on pull-down and
 * into onLoadMore at the list end.
 */
public class MyBalancesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {


    @Inject
    CzbApi depositService;

    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;

    @Inject
    UserManager userManager;


    @Inject
    Gson gson;


    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;


    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    private com.cuieney.sdk.rxpay.RxPay rxPay;

    /**
     * Replaced with a new instance on every setupRecyclerView call, which happens on each
     * onResume.
     */
    private DepositflowAdapter adapter;


    private com.maning.mndialoglibrary.MProgressDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybalances;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the toolbar and mRecyclerView are touched below; until then
        // those fields are null.
        unbinder = ButterKnife.bind(this);
        context = this;
        // The same user object is later updated with the loaded deposit and saved again by the
        // load callback.
        user = userManager.getCurrentUser();
        rxPay = new com.cuieney.sdk.rxpay.RxPay(this);
        // Added once here rather than in setupRecyclerView, so repeated onResume calls do not
        // stack decorations.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));

        toolbar.setTitle("余额");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));//设置里面的图片
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * One handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_withdraw})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            case R.id.tv_withdraw:
                startActivity(new Intent(context, WithDrawalsActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Runs on every onResume, so each return to this screen rebuilds the adapter and reloads from
     * page 1 through the onRefresh call at the end.
     */
    void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);


        adapter = new DepositflowAdapter(this);
        mRecyclerView.setAdapterWithProgress(adapter);

        // Registers this activity as the load-more listener, so reaching the "more" footer
        // triggers onLoadMore and fetches the next page.
        adapter.setMore(R.layout.view_more, this);
        // Both showing and clicking the no-more footer call resumeMore, which re-enables loading
        // further pages.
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
                Depositflow depositflow = adapter.getItem(position);
                Intent intent = new Intent(context, DepositflowDetailActivity.class);
                // The detail screen receives only the clicked record's id.
                intent.putExtra("flow_id", depositflow.id);
                startActivity(intent);
            }
        });
        // The error footer is handled like the no-more footer: showing or clicking it resumes
        // loading more.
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
        // Called last, because onRefresh clears the adapter created above and starts the first
        // page load.
        onRefresh();
    }


    /**
     * Lets the retry view restart the adapter's load-more after a failure.
     */
    @OnClick(R.id.retry)
    void retry(View v) {
        switch (v.getId()) {
            case R.id.retry:
                adapter.resumeMore();
                break;
            default:
                break;
        }
    }

    /**
     * <p>Destroy binding.</p>
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and detaches their click listeners.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView();
    }

    @Override
    public void onRefresh() {
        // Cancels an in-flight page request so its result cannot land in the list that is about to
        // be cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        // Resets to the first page; loadDeposits asks for pages of 10 items.
        pageIndex = 1;
        loadDeposits();
    }

    private void loadDeposits() {
        // Requests page pageIndex with a size of 10 on the io scheduler and delivers the result on
        // the main thread, where the callbacks update views.
        depositService.getDepositTradeList(pageIndex, 10)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.Observer() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                // Stored so a later onRefresh can cancel this request.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                onDepositflowLoaded((WrapDepositflow) value);
            }

            @Override
            public void onError(Throwable e) {
                mRecyclerView.showError();
                // String.valueOf turns a null message into the text "null" instead of failing.
                ToastUtils.showShortToast(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
            }

            // Handles one loaded page: it updates and persists the balance first, then fills the
            // list or shows the empty state.
            public void onDepositflowLoaded(WrapDepositflow wrapDepositflow) {

                if (wrapDepositflow != null) {
                    Deposit deposit = wrapDepositflow.deposit;
                    // An AuthenticatorException from saveUser is only printed; the balance below
                    // is still displayed.
                    user.deposit = wrapDepositflow.deposit;
                    try {
                        userManager.saveUser(user);
                    } catch (AuthenticatorException e1) {
                        e1.printStackTrace();
                    }
                    // Shows the amount above its unit on two lines, for example available_amount
                    // 12.5 gives "12.5\n元".
                    tvBalance.setText(String.format("%s\n元", user.deposit.available_amount));
                    // A non-zero item_count appends the page and advances pageIndex, so after page
                    // 1 loads the next onLoadMore asks for page 2. A zero count shows the empty
                    // view.
                    if (wrapDepositflow.item_count != 0) {
                        ArrayList<Depositflow> depositflows = wrapDepositflow.depositflows;
                        adapter.addAll(depositflows);
                        pageIndex++;
                    } else {
                        mRecyclerView.showEmpty();
                    }
                } else {
                    // A null response is treated the same as an empty page.
                    mRecyclerView.showEmpty();
                }

            }

        });
    }


    @Override
    public void onLoadMore() {
        // Uses the pageIndex that was advanced by the last successful load.
        loadDeposits();
    }

    @Override
    public void onMoreClick() {

    }


}
