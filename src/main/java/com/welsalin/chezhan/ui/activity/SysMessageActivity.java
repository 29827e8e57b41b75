/*
 * Lists system messages page by page and marks each loaded page as read on the server. A refresh
 * clears the list and reloads from page 1, while the load-more footer calls onLoadMore to fetch
 * the page held in currentPage. A page that returns messages is appended, advances currentPage and
 * sends its ids to markMessagesRead. A page with no messages shows the empty view, and a failed
 * request shows the error view. currentPage, disposable and mDisposable are fields inherited from
 * BaseActivity.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.SysMessage;
import com.welsalin.chezhan.data.model.WrapReturn;
import com.welsalin.chezhan.data.model.WrapSysMessage;
import com.welsalin.chezhan.ui.adapter.SystemMessageAdapter;
import com.welsalin.chezhan.util.ToastUtils;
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

public class SysMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    @Inject
    CzbApi apiService;

    @Inject
    EncryptedPreferences preferences;

    @Inject
    Gson gson;

    private Unbinder unbinder;
    private SystemMessageAdapter messageAdapter;
    private static final String TAG = "SysMessageActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_messages;
    }

    @Override
    protected void inject(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        toolbar.setTitle("系统消息");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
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
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
        mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        messageAdapter = new SystemMessageAdapter(context);
        // setAdapterWithProgress shows the progress view until the adapter receives data.
        mRecyclerView.setAdapterWithProgress(messageAdapter);
        // This screen is the listener for the view_more footer. Its onLoadMore() fetches the page held in
        // currentPage.
        messageAdapter.setMore(R.layout.view_more, this);
        // Whether the no-more footer is shown or tapped, resumeMore puts load-more back in its
        // loading state, so the next scroll to the end asks the server again.
        messageAdapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                messageAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                messageAdapter.resumeMore();
            }
        });
        messageAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // The error footer is handled the same way: showing or tapping it resumes load-more.
        messageAdapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                messageAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                messageAdapter.resumeMore();
            }
        });
        mRecyclerView.setRefreshListener(this);
        // The first page is fetched through onRefresh, which also resets the list and currentPage.
        onRefresh();
    }

    @OnClick({R.id.retry})
    void retry(View view) {
        switch (view.getId()) {
            case R.id.retry:
                messageAdapter.resumeMore();
                break;
        }
    }

    public void loadMessages() {
        // Asks for 10 messages from currentPage. currentPage advances only when a page comes back
        // with items, so after a failed or empty page the same page number is requested again.
        apiService.getSystemMessageList(currentPage, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapSysMessage>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        // Only this list request is kept in mDisposable, so onRefresh cancels a
                        // pending page load but not a mark-read call, which sets only disposable.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapSysMessage wrapSysMessage) {
                        handleMessages(wrapSysMessage);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // showError swaps the list for the error view; the toast shows the
                        // exception's toString, including its class name.
                        mRecyclerView.showError();
                        ToastUtils.showShortToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    void handleMessages(@NonNull WrapSysMessage wrapSysMessage) {
                        if (wrapSysMessage != null) {
                            // Only a positive item_count adds rows; zero, or a null reply, shows
                            // the empty view.
                            if (wrapSysMessage.item_count > 0) {
                                ArrayList<SysMessage> messages = wrapSysMessage.messages;
                                messageAdapter.addAll(messages);
                                // Advanced before the mark-read call, so the next load-more asks
                                // for the following page whatever that call returns.
                                currentPage++;
                                // Ids of the loaded messages, each followed by a comma
                                String ids = "";
                                // Example: messages with ids 12 and 15 give "12,15,", trailing
                                // comma included, which is sent as one string.
                                for (SysMessage sysMessage : messages) {
                                    ids += sysMessage.id + ",";
                                }
                                markMessagesRead(ids);
                            } else {
                                mRecyclerView.showEmpty();
                            }
                        } else {
                            mRecyclerView.showEmpty();
                        }
                    }
                });
    }

    public void markMessagesRead(String ids) {
        // Nothing waits on this request: a failure, whether an error or a result code other than
        // the success one, is only logged and leaves the list unchanged.
        apiService.markMessageRead(ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapReturn>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull WrapReturn wrapReturn) {
                        handleMarkResult(wrapReturn);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i(TAG, "消息更新失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // "000" is the success result code
                    void handleMarkResult(@NonNull WrapReturn wrapReturn) {
                        if (wrapReturn != null) {
                            if (!wrapReturn.resultcode.equals("000")) {
                                Log.i(TAG, "消息更新失败");
                            }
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
    public void onLoadMore() {
        loadMessages();
    }

    @Override
    public void onRefresh() {
        // Cancelling the pending page request first keeps a late reply from adding rows after the
        // list is cleared.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The list is cleared, the progress view shown and the page reset to 1 before the request,
        // so the new first page starts from an empty list.
        messageAdapter.clear();
        mRecyclerView.showProgress();
        currentPage = 1;
        loadMessages();
    }

    @Override
    public void onMoreClick() {}
}
