/*
 * Backs a read-only grid of car pictures. Each cell loads a CarPicture's photo. A tap opens
 * PictureSelector's preview over photoUrls, a URL list built from pictures in the constructor and
 * setPictures. The grid reuses the item_picture_grid layout and hides the play icon and delete
 * button in every holder, leaving only the image visible.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Read-only picture grid. Taps preview from photoUrls, which the constructor and setPictures
 * fill from their lists.
 */
public class CarPicturesListAdapter extends RecyclerView.Adapter<CarPicturesListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CarPicture> pictures;
    /**
     * Holds one URL per picture, in the same order as pictures, so a row's position is also its
     * index in the preview.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();


    public CarPicturesListAdapter(Context context, ArrayList<CarPicture> pictures) {
        this.context = context;
        // A null list becomes an empty list and photoUrls stays empty. Otherwise each picture's
        // photo is copied into photoUrls in order.
        if (pictures == null) {
            this.pictures = new ArrayList<>();
        } else {
            this.pictures = pictures;
            for (CarPicture picture : this.pictures) {
                photoUrls.add(picture.photo);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarPicture picture = pictures.get(position);
        // no_pic shows during loading and on failure, and centerCrop fills the cell.
        ImageLoader.with(this.context).load(picture.photo).placeholder(R.drawable.no_pic)
                .error(R.drawable.no_pic).centerCrop().into(holder.ivImage);

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview uses photoUrls rather than pictures, so it shows the URLs from the
                // last constructor or setPictures call.
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (String picture : photoUrls) {
                    selectList.add(new LocalMedia(picture, 1, 1, "1"));
                }
                // position is the index captured when this row was bound, and the context must be
                // an Activity for the cast. For example, tapping the third cell opens the preview
                // at index 2.
                PictureSelector.create((Activity) context).externalPicturePreview(position, selectList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures != null ? pictures.size() : 0;
    }


    /**
     * Like the constructor, this also fills photoUrls with each picture's URL, replacing the old
     * ones, before refreshing.
     */
    public void setPictures(ArrayList<CarPicture> pictures) {
        this.pictures = pictures;
        // Clearing first keeps the URL list from growing. With 3 old and 2 new pictures, photoUrls
        // ends with 2 entries, not 5.
        photoUrls.clear();
        for (CarPicture picture : this.pictures) {
            photoUrls.add(picture.photo);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds the three views of item_picture_grid and sets their visibility once, in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.bt_del)
        Button btnDel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the picture shows in this grid. The play icon and delete button are hidden but
            // still take up their layout space.
            ivImage.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.INVISIBLE);
            btnDel.setVisibility(View.INVISIBLE);
        }
    }
}
