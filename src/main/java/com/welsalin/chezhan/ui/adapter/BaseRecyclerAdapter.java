/*
 * Drives a RecyclerView from a list of T, inflating every row from one layout and leaving the
 * filling of each row to subclasses through convert. RecyclerView calls onCreateViewHolder, which
 * builds a CommonViewHolder, and then onBindViewHolder. That path stores the position, attaches
 * click and long-click listeners, and hands the item to convert. The list, the chosen listener and
 * the first parent ViewGroup seen are shared by all rows. The listeners read the list when a click
 * happens, so changes made through setData, addAll or removeItem show up in later clicks.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter  {

    protected Context context;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected ViewGroup parent;
    /**
     * May be null, in which case getItemCount reports 0 and the first setData or addAll supplies a
     * list. setData, addAll and removeItem change this list in place, so a list passed to the
     * constructor is changed too.
     */
    protected List<T> data;

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);

    }

    /**
     * One listener shared by every row; while it is null, clicks do nothing and long clicks return
     * false.
     */
    private ItemListener itemClickListener;

    public BaseRecyclerAdapter setItemClickListener(ItemListener l) {
        itemClickListener = l;
        return this;
    }

    /**
     * Stores the narrower OnItemClickListener in the same field, so whichever setter was called
     * last wins; returns the adapter so calls can be chained.
     */
    public BaseRecyclerAdapter setOnItemClickListener(OnItemClickListener l) {
        return setItemClickListener(l);
    }

    public ItemListener getItemClickListener() {
        return itemClickListener;
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = datas;
    }

    public abstract void convert(CommonViewHolder holder, T data);


    /**
     * viewType is ignored, so every row comes from layoutId; the parent from the first call is
     * kept so listener callbacks can pass it on.
     */
    public CommonViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = CommonViewHolder.get(context, null, parent, layoutId, -1);
        if (this.parent == null)
            this.parent = parent;
        return holder;
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Returns the holder's current place in the adapter, which can differ from the position it
        // was bound at after inserts or removals.
        return holder.getAdapterPosition();
    }

    @Deprecated
    protected void bindItemListeners(final ViewGroup parent, final CommonViewHolder holder, int position) {
        if (!isItemClickable(position))
            return;
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int position = getPosition(holder);
                    itemClickListener.onItemClick(parent, v, data.get(position), position);
                }
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    int position = getPosition(holder);
                    return itemClickListener.onItemLongClick(parent, v, data.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * The position is stored and the listeners attached before convert runs, so convert gets a
     * holder already set up for this row.
     */
    public void bindViewHolder(CommonViewHolder holder, int position) {
        holder.setPosition(position);
        setItemListeners(position, holder);
        convert(holder, data.get(position));
    }

    protected void setItemListeners(final int position, final CommonViewHolder holder){
        if (!isItemClickable(position))
            return;
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Uses the position captured when the row was bound, while the long-click path
                    // below looks up the holder's current adapter position.
                    itemClickListener.onItemClick(parent, v, data.get(position), position);
                }
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    int position = getPosition(holder);
                    return itemClickListener.onItemLongClick(parent, v, data.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != data ? data.size() : 0;
    }

    /**
     * When a list already exists, its contents are replaced in place, and a null argument just
     * empties it; either way the RecyclerView is told to redraw.
     */
    public void setData(List<T> data) {
        if (this.data != null) {
            if (data != null) {
                // The incoming items are copied first, so passing the adapter's own list from
                // getData is not emptied by the clear before its items are added back.
                List<T> datas = new ArrayList<T>();
                datas.addAll(data);
                this.data.clear();
                this.data.addAll(datas);
            } else {
                this.data.clear();
            }
        } else {
            // With no list yet, the given list is used as is, not copied.
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions outside 0..size-1 are ignored; with 3 items, both 3 and -1 do nothing.
        if (null != this.data && this.data.size() > position && position > -1) {
            this.data.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> newData) {
        if (null != newData) {
            // The items are copied, so later changes to newData do not reach the adapter; a null
            // newData is ignored without a refresh.
            List<T> datas = new ArrayList<T>();
            datas.addAll(newData);
            if (null != this.data) {
                this.data.addAll(datas);
            } else {
                this.data = datas;
            }
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Returns null instead of throwing when the position is out of range or there is no list.
        if (position > -1 && null != this.data && this.data.size() > position)
            return data.get(position);
        else
            return null;
    }

    /**
     * Hook for subclasses: returning false for a position skips attaching listeners when that row
     * is bound.
     */
    protected boolean isItemClickable(int position) {
        return true;
    }

}
