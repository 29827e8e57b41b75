// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: a
// RecyclerView inside a SwipeRefreshLayout, with a progress, an empty and an error view that
// take its place. Those three come from the layouts named by the app:layout_progress,
// app:layout_empty and app:layout_error attributes, or are built here when none is named.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View progressView;
    private final View emptyView;
    private final View errorView;

    // 数据变化后，有数据就显示列表
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int count = adapter instanceof RecyclerArrayAdapter
                    ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
            if (count > 0) show(refreshLayout);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        // 设置了刷新监听才能下拉刷新
        refreshLayout.setEnabled(false);
        refreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressView = addStateView(attrs, "layout_progress", new ProgressBar(context));
        emptyView = addStateView(attrs, "layout_empty", label(context, "暂无数据"));
        errorView = addStateView(attrs, "layout_error", label(context, "加载失败"));
    }

    private static View label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    /** Inflates the layout the attribute names, or takes the given view, centred and hidden. */
    private View addStateView(AttributeSet attrs, String attrName, View fallback) {
        int layoutRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrName.equals(attrs.getAttributeName(i))) layoutRes = attrs.getAttributeResourceValue(i, 0);
        }
        View view = layoutRes != 0 ? LayoutInflater.from(getContext()).inflate(layoutRes, this, false) : fallback;
        if (layoutRes == 0) view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (((LayoutParams) view.getLayoutParams()).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            ((LayoutParams) view.getLayoutParams()).gravity = Gravity.CENTER;
        }
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    /** Shows one of the list, progress, empty and error views and hides the others. */
    private void show(View shown) {
        refreshLayout.setRefreshing(false);
        for (View view : new View[]{refreshLayout, progressView, emptyView, errorView}) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        refreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(dataObserver);
        show(refreshLayout);
    }

    /** Sets the adapter and shows the progress view until its first data arrives. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        show(progressView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * The list screens call it also when a later page comes back empty, so rows already shown
     * stay.
     */
    public void showEmpty() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        show(adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).getCount() > 0 ? refreshLayout : emptyView);
    }

    public void showProgress() {
        show(progressView);
    }
}
