/*
 * Shows the groups the current user belongs to as a paged, pull-to-refresh list, and lets the user
 * leave a group after a confirmation dialog. Loading follows a cycle: onRefresh cancels any
 * pending page, clears the list, resets page to 1 and calls loadGroups. Each non-empty page is
 * appended and advances the page. When the adapter reports a remove request, a dialog calls
 * deleteGroup, which asks the server to quit the group and, on success, rebuilds the list without
 * that row. The retry button re-arms the load-more footer.
 */
package com.welsalin.chezhan.ui.activity;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Group;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.data.model.WrapGroup;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.MyGroupAdapter;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.SpaceItemDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Also receives remove requests from each row through the adapter's OnGroupRemoveListener
 * callback.
 */
public class MyGroupsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyGroupAdapter.OnGroupRemoveListener,RecyclerArrayAdapter.OnLoadMoreListener {
    private Unbinder unbinder;

    @Inject
    CzbApi apiService;

    @Inject
    EncryptedPreferences preferences;

    @Inject
    Gson gson;

    @Inject
    UserManager userManager;

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MyGroupAdapter adapter;
    private User user;
    /**
     * Holds the most recently loaded page only, not the whole list shown.
     */
    private ArrayList<Group> groups;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onLoadMore() {
        loadGroups();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mygroups;
    }

    private void loadGroups() {
        // Asks for pages of 10 starting from the inherited page counter.
        apiService.getMyGroups(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapGroup>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        // Kept in mDisposable as well, because onRefresh cancels through that
                        // field.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(WrapGroup wrapGroup) {
                        if (wrapGroup != null) {
                            // A reply with item_count 0 shows the empty view without advancing
                            // page.
                            if (wrapGroup != null && wrapGroup.item_count != 0) {
                                groups = wrapGroup.groups;
                                adapter.addAll(groups);
                                page++;
                            } else {
                                mRecyclerView.showEmpty();
                            }
                        } else {
                            mRecyclerView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRecyclerView.showError();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);
        context = this;
        user = userManager.getCurrentUser();

        toolbar.setTitle("我的圈子");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));

        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        adapter = new MyGroupAdapter(context);

        mRecyclerView.setAdapterWithProgress(adapter);

        // Must be registered before rows are bound, so their remove actions reach
        // onGroupRemoveRequested.
        adapter.setOnGroupRemoveListener(this);

        adapter.setMore(R.layout.view_more,this);

        // resumeMore restores the load-more footer so scrolling can ask for more pages again.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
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

        // Starts the first load right after the adapter and listeners are in place.
        onRefresh();
    }

    @OnClick(R.id.retry)
    void retry(View view) {
        switch (view.getId()) {
            case R.id.retry:
                adapter.resumeMore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and the retry listener after the activity is torn down.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Skips disposing when the last load has already finished or was cancelled.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        adapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadGroups();
    }

    @Override
    public void onGroupRemoveRequested(final int groupId, final int position) {
        // groupId and position are captured when the dialog opens, so deleteGroup acts on the row
        // that was tapped.
        new MaterialDialog.Builder(this.context)
                .content("确定退出当前圈子？")
                .positiveText("确定退出")
                .negativeText("点错了")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        deleteGroup(groupId,position);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                materialDialog.dismiss();
            }
        })
                .show();
    }

    private void deleteGroup(int groupId,final int position) {
        // Only disposable is set here, so onRefresh, which checks mDisposable, leaves a pending
        // quit request running.
        apiService.quitGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapReturn wrapReturn) {
                        if (wrapReturn != null) {
                            // Only resultcode "000" counts as success. Any other code shows the
                            // server's message in the failure toast.
                            if(wrapReturn.resultcode.equals("000")){
                                // Drop the quit group and reload the remaining items into the adapter
                                List<Group> modelAll = adapter.getAllData();
                                // position is the row index captured when the dialog opened.
                                // Example: quitting the third row removes index 2, and the later
                                // rows move up one.
                                modelAll.remove(position);
                                adapter.clear();
                                adapter.addAll(modelAll);
                            }else{
                                ToastUtils.show("退出失败，"+wrapReturn.message);
                            }
                        } else {
                            ToastUtils.show("退出失败，系统错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure also switches the list to its error view, not just the
                        // toast.
                        mRecyclerView.showError();
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
