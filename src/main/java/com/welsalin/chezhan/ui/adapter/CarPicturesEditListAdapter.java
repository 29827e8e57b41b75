/*
 * Backs a RecyclerView of editable car pictures. Each row loads its CarPicture's photo into a
 * cover image. A tap opens PictureSelector's full-screen preview of the whole current list,
 * starting at that row. The adapter changes its list in place through clear, removeAt, append and
 * prepend methods, each sending the matching range notification so RecyclerView can animate only
 * the affected rows. setPictures swaps in a new list and redraws everything.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Edit list of car pictures. The full-screen preview is built from pictures; photoUrls is
 * separate from pictures.
 */
public class CarPicturesEditListAdapter extends RecyclerView.Adapter<CarPicturesEditListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so the edit methods below also change the list the caller passed in.
     */
    private ArrayList<CarPicture> pictures;
    /**
     * Filled only in the constructor from the initial pictures. None of the methods below update
     * it when the list changes.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();


    public CarPicturesEditListAdapter(Context context, ArrayList<CarPicture> pictures) {
        this.context = context;
        // A null list becomes a new empty list, so the add and remove methods can use pictures
        // without a null check.
        if (pictures == null) {
            this.pictures = new ArrayList<>();
        } else {
            this.pictures = pictures;
        }
        for (CarPicture picture : this.pictures) {
            photoUrls.add(picture.photo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carpicture_edit_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CarPicture picture = pictures.get(position);
        // no_pic is shown while the photo loads and again if loading fails. centerCrop fills the
        // cover image.
        ImageLoader.with(this.context).load(picture.photo).placeholder(R.drawable.no_pic)
                .error(R.drawable.no_pic).centerCrop().into(holder.ivCover);

        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview list is rebuilt at click time from pictures, so it reflects any adds
                // or removals made after this row was bound.
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (CarPicture item : pictures) {
                    selectList.add(new LocalMedia(item.photo, 1, 1, "1"));
                }
                // context must be an Activity, or the cast throws ClassCastException.
                // getAdapterPosition gives the holder's current index. For example, after
                // addPicture puts an item at 0, a row bound at position 2 opens the preview at 3.
                PictureSelector.create((Activity) context).externalPicturePreview(holder.getAdapterPosition(), selectList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures != null ? pictures.size() : 0;
    }


    public void setPictures(ArrayList<CarPicture> pictures) {
        // The new list is kept by reference, photoUrls stays as the constructor built it, and
        // every row is rebound.
        this.pictures = pictures;
        this.notifyDataSetChanged();
    }

    public void clear() {
        // The count is taken before clearing, because size is 0 afterwards. With 5 pictures, rows
        // 0 through 4 are reported removed.
        final int count = pictures.size();
        pictures.clear();
        this.notifyItemRangeRemoved(0, count);
    }

    public void removeAt(final int position) {
        pictures.remove(position);
        // Removes a range of one row. Rows after position move up by one, which is why click
        // handlers read getAdapterPosition instead of the bound index.
        this.notifyItemRangeRemoved(position, 1);
    }


    public void appendPictures(ArrayList<CarPicture> pictures) {
        // The old size is the first new index. With 3 existing and 2 appended, rows 3 and 4 are
        // reported inserted.
        final int index = this.pictures.size();
        this.pictures.addAll(pictures);
        this.notifyItemRangeInserted(index, pictures.size());
    }

    public void addPicture(CarPicture picture) {
        // Inserting at index 0 puts the newest picture first and shifts every existing row down by
        // one.
        pictures.add(0, picture);
        this.notifyItemRangeInserted(0, 1);
    }

    public void prependPictures(ArrayList<CarPicture> pictures) {
        // The whole list goes in front of the existing items, so its first element ends up at row
        // 0.
        this.pictures.addAll(0, pictures);
        this.notifyItemRangeInserted(0, pictures.size());
    }

    /**
     * Holds the two ImageViews of item_carpicture_edit_list, bound by ButterKnife in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_cover)
        ImageView ivCover;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
