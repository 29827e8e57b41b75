/*
 * Wraps another RecyclerView adapter, putting header rows before its items and footer rows after
 * them, and shifts positions by the header count when it forwards calls to the inner adapter. Each
 * header is a layout resource id paired with one data object and is filled through the abstract
 * bindHeader; each footer is a ready-made View shown as it is. View types double as lookup keys:
 * headers get 1000000 plus their index and footers 2000000 plus theirs, so the inner adapter's
 * view types must avoid those values. On grid and staggered layouts, headers and footers span the
 * full width.
 */
package com.welsalin.chezhan.ui.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int HEADER_TYPE_BASE = 1000000;
    private final static int FOOTER_TYPE_BASE = 2000000;


    /**
     * Keyed by view type; each value holds one entry that maps the header's layout resource id to
     * its data.
     */
    private SparseArrayCompat<SparseArrayCompat> headerItems = new SparseArrayCompat<SparseArrayCompat>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<View>();

    protected RecyclerView.Adapter innerAdapter;

    public HeaderFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }


    public int getHeaderCount() {
        return headerItems.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    public boolean isHeader(int position) {
        return getHeaderCount() > position;
    }

    public boolean isFooter(int position) {
        // With 2 headers and 5 inner items, positions 0-1 are headers, 2-6 are inner items, and 7
        // onward are footers.
        return position >= (getHeaderCount() + getInnerCount());
    }

    public void addHeader(final int idRes, Object data) {
        SparseArrayCompat header = new SparseArrayCompat<>();
        header.put(idRes, data);
        // Keys run 1000000, 1000001 and so on in the order headers are added, and clearHeaders
        // starts them again at 1000000. None of the add, set or clear methods notify the
        // RecyclerView.
        headerItems.put(headerItems.size() + HEADER_TYPE_BASE, header);
    }

    public void addOrUpdateHeader(final int idRes, Object data) {
        boolean updated = false;
        // Replaces the data of every header that uses the same layout, and adds a new header only
        // when none matches.
        for (int i = 0; i < headerItems.size(); i++) {
            SparseArrayCompat<Object> header = headerItems.valueAt(i);
            if (idRes == header.keyAt(0)) {
                header.setValueAt(0, data);
                updated = true;
            }
        }
        if (!updated)
            addHeader(idRes, data);
    }

    public void setHeaderAt(int position, final int idRes, Object data) {
        // Within range, the header at that index is replaced and keeps its view type; any position
        // at or past the end adds the header at the end instead of at the requested index.
        if (headerItems.size() > position) {
            SparseArrayCompat header = new SparseArrayCompat<>();
            header.put(idRes, data);
            headerItems.setValueAt(position, header);
        } else if (headerItems.size() == position) {
            addHeader(idRes, data);
        } else {
            addHeader(idRes, data);
        }
    }

    public void addFooter(View view) {
        // Footer keys follow the same scheme starting at 2000000, and clearFooters or
        // replaceFooter starts them again.
        footerViews.put(footerViews.size() + FOOTER_TYPE_BASE, view);
    }

    public void clearHeaders() {
        headerItems.clear();
    }

    public void clearFooters() {
        footerViews.clear();
    }


    public void replaceFooter(View view) {
        clearFooters();
        addFooter(view);
    }

    protected abstract void bindHeader(CommonViewHolder holder, final int position, final int resId, Object data);

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // A header's view type is its key, which onCreateViewHolder uses to find the header's
            // layout.
            return headerItems.keyAt(position);
        }
        if (isFooter(position)) {
            // With 2 headers and 5 items, position 7 maps to footer index 0 and view type 2000000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerItems.get(viewType) != null) {
            // The layout inflated is the single layout id stored in that header's entry.
            return CommonViewHolder.get(parent.getContext(), null, parent, headerItems.get(viewType).keyAt(0), -1);
        } else if (footerViews.get(viewType) != null) {
            // The footer View itself becomes the row, so each footer view can be in only one
            // holder.
            return new CommonViewHolder(parent.getContext(), footerViews.get(viewType));
        }
        return this.innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            int resId = headerItems.get(getItemViewType(position)).keyAt(0);
            // bindHeader receives the wrapper position along with the header's layout id and its
            // data.
            bindHeader((CommonViewHolder) holder, position, resId, headerItems.get(getItemViewType(position)).get(resId));
            return;
        }
        if (isFooter(position)) {
            // Footers are shown as given and need no binding.
            return;
        }
        this.innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The span lookup that was set before this adapter attached is kept, so inner items
            // still get their own span sizes.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerItems.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (originalLookup != null)
                        return originalLookup.getSpanSize(position);
                    // Without an earlier lookup, each inner item takes one span.
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.innerAdapter.onViewAttachedToWindow(holder);
        // For staggered grids, full span is set on each header or footer view as it is attached,
        // based on its current layout position.
        int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
