/*
 * Shows the user's report orders in a paged list, ten rows per request, with pull-to-refresh and
 * load-more. onCreate binds the views and calls setupRecyclerView, which wires the adapter's more,
 * no-more and error footers and then calls onRefresh for the first page. onRefresh resets the
 * shared pageIndex to 1 and clears the list. Both onRefresh and onLoadMore go through loadOrders,
 * whose success path appends rows and advances pageIndex. The disposable field holds the current
 * request so a refresh can cancel it.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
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
import com.welsalin.chezhan.data.bean.VininforOrder;
import com.welsalin.chezhan.data.model.WrapVininforOrderflow;
import com.welsalin.chezhan.ui.adapter.ToolMaintainHistoryAdapter;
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

/**
 * Shows the report list one page at a time. It implements the refresh listener and the list
 * library's interface, whose onLoadMore() and onMoreClick() methods are overridden below.
 */
public class ToolMaintainHistoryActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener,
    com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

  /**
   * Filled in through inject(); orderApi serves every page request.
   */
  @Inject CzbApi orderApi;
  @Inject EncryptedPreferences encryptedPreferences;
  @Inject Gson gson;

  /**
   * Bound by ButterKnife.bind in onCreate and released again in onDestroy through the unbinder.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerview) EasyRecyclerView mRecyclerView;

  private Unbinder unbinder;
  /**
   * Holds the rows shown in mRecyclerView; it is emptied on every refresh and appended to for each
   * loaded page.
   */
  private ToolMaintainHistoryAdapter orderAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_tools_maintain_history;
  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding has to come before toolbar or mRecyclerView is used below, because both fields stay
    // null until then.
    unbinder = ButterKnife.bind(this);
    context = this;
    toolbar.setTitle("车史报告列表");
    toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    // Setup ends with onRefresh, so the first page is requested as soon as the screen is created.
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.addItemDecoration(new GridSpacingDecoration(3));
    mRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
        android.R.color.holo_blue_light, android.R.color.holo_green_light,
        android.R.color.holo_red_light);
    orderAdapter = new ToolMaintainHistoryAdapter(context);
    mRecyclerView.setAdapterWithProgress(orderAdapter);
    // Passing this registers onLoadMore, which the adapter calls to request the next page.
    orderAdapter.setMore(R.layout.view_more, this);
    // The no-more and error footers both call resumeMore when shown and when clicked, so load-more
    // is armed again and another page can be asked for.
    orderAdapter.setNoMore(R.layout.view_nomore, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnNoMoreListener() {
      @Override public void onNoMoreShow() {
        orderAdapter.resumeMore();
      }

      @Override public void onNoMoreClick() {
        orderAdapter.resumeMore();
      }
    });
    orderAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {

      }
    });
    orderAdapter.setError(R.layout.view_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
      @Override public void onErrorShow() {
        orderAdapter.resumeMore();
      }

      @Override public void onErrorClick() {
        orderAdapter.resumeMore();
      }
    });
    // Pull-to-refresh reaches onRefresh, the same entry point used at startup.
    mRecyclerView.setRefreshListener(this);
    onRefresh();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.e("onActivityResult>>", "" + requestCode);
    // Only RESULT_OK with request code 310 reloads from page 1; any other result is just logged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 310:
          onRefresh();
          break;
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override public void onMoreClick() {

  }

  /**
   * The binding attaches this only to the retry view, so the id check always passes, and
   * resumeMore lets the load-more footer fire again.
   */
  @OnClick(R.id.retry) void retry(View v) {
    if (v.getId() == R.id.retry) {
      orderAdapter.resumeMore();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the ButterKnife bindings; toolbar and mRecyclerView are null afterwards.
    unbinder.unbind();
  }

  @Override public void onRefresh() {
    // Cancels a request still in flight, so a late page from it cannot be appended after the list
    // is cleared.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    orderAdapter.clear();
    mRecyclerView.showProgress();
    // Page numbers start at 1; showOrders increments pageIndex after each non-empty page.
    pageIndex = 1;
    loadOrders();
  }

  @Override public void onLoadMore() {
    loadOrders();
  }

  void loadOrders() {
    // Requests page pageIndex with ten rows on the io scheduler and delivers the result on the
    // main thread, where the adapter and views may be touched. Example: once the first refresh
    // loads page 1, pageIndex is 2, so the next onLoadMore asks for page 2.
    orderApi.getVinInforOrderList(pageIndex, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override public void onSubscribe(@NonNull Disposable d) {
            // Kept in the shared field so onRefresh can cancel this request.
            disposable = d;
          }

          @Override public void onNext(@NonNull Object response) {
            showOrders((WrapVininforOrderflow) response);
          }

          @Override public void onError(@NonNull Throwable e) {
            // Any failure switches the list to its error view and toasts the exception text.
            mRecyclerView.showError();
            ToastUtils.showShortToast(e.toString());
          }

          @Override public void onComplete() {

          }

          public void showOrders(@NonNull WrapVininforOrderflow wrapCarVinorders) {
            if (wrapCarVinorders != null) {
              // A non-zero item_count appends this page and advances pageIndex. A zero count or a
              // null wrapper shows the empty view instead and leaves pageIndex unchanged.
              if (wrapCarVinorders.item_count != 0) {
                ArrayList<VininforOrder> carVinorderArray = wrapCarVinorders.vininfor_orders;
                orderAdapter.addAll(carVinorderArray);
                pageIndex++;
              } else {
                mRecyclerView.showEmpty();
              }
            } else {
              mRecyclerView.showEmpty();
            }
          }
        });
  }
}
