/*
 * Shows a paged, pull-to-refresh list of groups that the user can tick one by one, and returns the
 * chosen ids and names to the calling activity. The caller may pass "group_ids" as a
 * comma-separated string. Each loaded page marks the matching groups as already selected, so an
 * earlier choice can be edited. onRefresh resets the inherited page counter and calls loadGroups,
 * and onLoadMore calls loadGroups again for the next page. The confirm button calls click, which
 * turns the selected flags into "group_ids" and "group_names" result extras. The cancel button,
 * the toolbar arrow and the back key all go through the same discard dialog.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.welsalin.chezhan.data.model.WrapGroup;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.ui.adapter.GroupAdapter;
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
 * Acts as its own listener for both swipe refresh and load-more, so both gestures end in
 * loadGroups.
 */
public class GroupSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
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

    private GroupAdapter groupAdapter;
    /**
     * Comma-separated ids of the groups to preselect, or null when the launching intent had no
     * such extra.
     */
    private String groupIds;
    private List<Group> groups;

    @Override
    public void hideLoading() {

    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onLoadMore() {

        // Relies on page having been advanced by the previous successful load, so this fetches the
        // next page of 10.
        loadGroups();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_group;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before the toolbar and recycler view fields are used below, or they
        // would still be null.
        unbinder = ButterKnife.bind(this);
        context = this;
        user = userManager.getCurrentUser();

        toolbar.setTitle("选择圈子(多选)");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Must run before setupRecyclerView, because that triggers the first load, which reads
        // groupIds to preselect rows.
        if (getIntent() != null) {
            groupIds = getIntent().getStringExtra("group_ids");
        }

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3));

        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        groupAdapter = new GroupAdapter(context);

        mRecyclerView.setAdapterWithProgress(groupAdapter);

        groupAdapter.setMore(R.layout.view_more,this);

        // resumeMore re-arms the load-more footer, so the list can ask the server again after
        // reaching the end.
        groupAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                groupAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                groupAdapter.resumeMore();
            }
        });

        groupAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggling the flag on the adapter's own item is the whole selection state; click
                // later reads these flags back.
                groupAdapter.getAllData().get(position).isSelected =!groupAdapter.getAllData().get(position).isSelected;
                groupAdapter.notifyItemChanged(position);
            }
        });

        // Resuming on error lets a tap on the error footer retry the load that failed.
        groupAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                groupAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                groupAdapter.resumeMore();

            }
        });

        mRecyclerView.setRefreshListener(this);

        // Starts the first load straight away; page is reset to 1 inside onRefresh.
        onRefresh();
    }

    @OnClick({R.id.tv_cancel,R.id.tv_ok})
    void click(View view) {
        // Reads the adapter's items at click time, so every page loaded so far counts toward the
        // selection.
        groups = groupAdapter.getAllData();
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_ok:
                String idStr = "";
                String groupNameStr = "";

                // Ids are joined with ',' and names with '/'
                for(Group g : groups){
                    // Example: selected groups with ids 3 and 7 named A and B give "3,7," and
                    // "A/B/" before the trim below.
                    if(g.isSelected){
                        idStr += g.id+",";
                        groupNameStr += g.group_name + "/";
                    }
                }
                // An empty id string means nothing was selected, so the activity stays open and
                // sets no result.
                if(TextUtils.isEmpty(idStr)){
                    ToastUtils.show("请先选择圈子");
                    return;
                }

                // Drops the one trailing separator, so "3,7," becomes "3,7" and "A/B/" becomes
                // "A/B".
                if(idStr.endsWith(",")){
                    idStr = idStr.substring(0,idStr.length()-1);
                }
                if(groupNameStr.endsWith("/")){
                    groupNameStr = groupNameStr.substring(0,groupNameStr.length()-1);
                }

                Intent intent = new Intent();
                // Uses the same key as the incoming extra, so the caller can pass this value back
                // in to reopen with the same selection.
                intent.putExtra("group_ids",idStr);
                intent.putExtra("group_names",groupNameStr);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private void loadGroups() {
        // Requests pages of 10; onSubscribe keeps the subscription in the inherited disposable so
        // onRefresh can cancel it.
        apiService.getGroups(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapGroup>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(WrapGroup wrapGroup) {
                        if (wrapGroup != null) {
                            if (wrapGroup != null) {
                                // A reply with item_count 0 shows the empty view and leaves page
                                // unchanged.
                                if (wrapGroup != null && wrapGroup.item_count != 0) {
                                    ArrayList<Group> models = wrapGroup.groups;

                                    // Mark the groups whose ids were passed in as already selected
                                    if(!TextUtils.isEmpty(groupIds)){
                                        for(Group item : models){
                                            // Compares whole tokens as strings. Example: with
                                            // groupIds "3,13", id 3 gives "3", which matches the
                                            // first token only, and id 1 matches neither.
                                            String[] ids = groupIds.split(",");
                                            for(String x : ids){
                                                if((""+item.id).equals(x)){
                                                    item.isSelected = true;
                                                }
                                            }
                                        }
                                    }

                                    groupAdapter.addAll(models);
                                    // Advances only after a non-empty page, so the next load-more
                                    // asks for the page after this one.
                                    page++;
                                } else {
                                    mRecyclerView.showEmpty();
                                }
                            } else {
                                mRecyclerView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRecyclerView.showError();

                        // String.valueOf turns a null message into the text "null", so the toast
                        // always has something to show.
                        ToastUtils.show(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Cancels any request still in flight, so a late page can't be appended after the list is
        // cleared below.
        if (disposable != null) {
            disposable.dispose();
        }
        groupAdapter.clear();
        mRecyclerView.showProgress();
        page = 1;
        loadGroups();
    }

    @Override
    public void onBackPressed() {
        // Positive finishes without calling setResult, so the caller receives RESULT_CANCELED.
        // Negative only closes the dialog.
        new MaterialDialog.Builder(context)
                .content("确定放弃当前操作")
                .positiveText("放弃")
                .negativeText("点错了")
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.grey8)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                materialDialog.dismiss();
            }
        })
                .show();
    }
}
