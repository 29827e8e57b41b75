// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview), which no
// registry serves: a RecyclerView adapter over a list, with a footer after the items that asks
// for more, says there is no more, or says loading more failed.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    // footer states, also used as the footer's view type
    private static final int NONE = 0;
    private static final int MORE = -101;
    private static final int NO_MORE = -102;
    private static final int ERROR = -103;

    private final Context context;
    // footer callbacks run after the layout that bound the footer, since they may change the data
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> objects = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private OnErrorListener errorListener;
    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    private int footer = NONE;
    private boolean loadingMore;
    // the no-more and error footers report being shown once per clear(), so that a listener that
    // resumes from there does not load over and over
    private boolean noMoreShown;
    private boolean errorShown;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        /** The "more" footer came into view: load the next page. */
        void onLoadMore();

        /** The "more" footer was clicked. */
        default void onMoreClick() {
        }
    }

    public interface OnNoMoreListener {
        /** The "no more" footer was shown (once after each clear()). */
        void onNoMoreShow();

        /** The "no more" footer was clicked. */
        void onNoMoreClick();
    }

    public interface OnErrorListener {
        /** The error footer was shown (once after each clear()). */
        void onErrorShow();

        /** The error footer was clicked. */
        void onErrorClick();
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    /** Appends a page; an empty page means there is no more. */
    public void addAll(Collection<? extends T> collection) {
        objects.addAll(collection);
        loadingMore = false;
        footer = collection.isEmpty() ? NO_MORE : moreListener != null ? MORE : NONE;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        loadingMore = false;
        noMoreShown = false;
        errorShown = false;
        footer = NONE;
        notifyDataSetChanged();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
    }

    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows the "more" footer again and loads the next page. */
    public void resumeMore() {
        loadingMore = false;
        footer = MORE;
        notifyDataSetChanged();
        loadMore();
    }

    /** Shows the error footer in place of the "more" footer. */
    public void pauseMore() {
        loadingMore = false;
        footer = ERROR;
        notifyDataSetChanged();
    }

    /** Shows the "no more" footer. */
    public void stopMore() {
        loadingMore = false;
        footer = NO_MORE;
        notifyDataSetChanged();
    }

    private void loadMore() {
        if (moreListener == null || loadingMore) return;
        loadingMore = true;
        moreListener.onLoadMore();
    }

    private int footerRes() {
        return footer == MORE ? moreRes : footer == NO_MORE ? noMoreRes : footer == ERROR ? errorRes : 0;
    }

    private boolean hasFooter() {
        return !objects.isEmpty() && footerRes() != 0;
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? 0 : footer;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MORE || viewType == NO_MORE || viewType == ERROR) {
            int res = viewType == MORE ? moreRes : viewType == NO_MORE ? noMoreRes : errorRes;
            return new BaseViewHolder(LayoutInflater.from(context).inflate(res, parent, false));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
            return;
        }
        final int state = footer;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == MORE && moreListener != null) moreListener.onMoreClick();
                if (state == NO_MORE && noMoreListener != null) noMoreListener.onNoMoreClick();
                if (state == ERROR && errorListener != null) errorListener.onErrorClick();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != footer) return;
                if (state == MORE) {
                    loadMore();
                } else if (state == NO_MORE && noMoreListener != null && !noMoreShown) {
                    noMoreShown = true;
                    noMoreListener.onNoMoreShow();
                } else if (state == ERROR && errorListener != null && !errorShown) {
                    errorShown = true;
                    errorListener.onErrorShow();
                }
            }
        });
    }
}
