/*
 * Backs an editable grid of car photos. Each photo cell has a delete button and opens a
 * full-screen preview, and an extra trailing cell opens the gallery to pick more photos. Deleting
 * moves a picture from pictures into removedPictures, and getPictureIds later joins the nonzero
 * ids of the removed pictures into a comma list. Picked images are not handled here: they return
 * to the hosting Activity under requestCode, and the context must be an Activity for the casts in
 * the click handlers.
 */
package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarPicture;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class CarPictureGridAdapter extends BaseAdapter {

    /**
     * The caller's list is used directly, so the caller sees deletions, and getPictures returns
     * this same object.
     */
    private ArrayList<CarPicture> pictures;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ArrayList<CarPicture> removedPictures = new ArrayList<>();


    private Context context;
    private LayoutInflater inflater;
    /**
     * Upper limit on photos; it also decides when the add cell is dropped.
     */
    private int maxCount = 9;
    /**
     * Request code of the gallery pick; PhotoGridAdapter gives each of its grids its own.
     */
    protected int requestCode = PictureConfig.CHOOSE_REQUEST;

    public CarPictureGridAdapter(ArrayList<CarPicture> pictures, Context context) {
        if(pictures == null)
            this.pictures = new ArrayList<>();
        else this.pictures = pictures;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // One cell per photo plus an add cell, unless that would exceed maxCount. With maxCount 9,
        // three photos give 4 cells, nine photos give 9, and no photos give 1.
        int count = pictures.size()==0?1:pictures.size() +1;
        if(count>maxCount){
           return pictures.size();
        }else {
            return count;
        }
    }

    public ArrayList<CarPicture> getPictures() {
        return pictures;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarPictureViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_grid, parent, false);
            viewHolder = new CarPictureViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarPictureViewHolder) convertView.getTag();
        }
        // Any position past the last photo is the add cell.
        if (pictures != null && position < pictures.size()) {
            final CarPicture picture = pictures.get(position);

            ImageLoader.with(context)
                    .load(picture.photo)
                    .priority(Priority.HIGH)
                    .into(viewHolder.image);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture is recorded before it is removed so that getPictureIds can
                    // report it; position is the one this view was last bound with.
                    removedPictures.add(pictures.get(position));
                    pictures.remove(position);
                    notifyDataSetChanged();
                }
            });

            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    // Every photo goes into the preview so the user can swipe through them all,
                    // starting at the tapped one.
                    for (CarPicture item : pictures) {
                        selectedPaths.add(item.photo);
                        LocalMedia media = new LocalMedia(item.photo, 1, 1, "1");
                        localMedias.add(media);
                    }

                    PictureSelector.create((Activity) context)
                            .externalPicturePreview(position, localMedias);
                }
            });


        } else {
            ImageLoader.with(context)
                    .load(R.drawable.phone)
                    .priority(Priority.HIGH)
                    .into(viewHolder.image);
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery limit is the room that is left: with maxCount 9 and 4 photos, at
                    // most 5 can be picked.
                    int num = pictures==null?0:pictures.size();
                    // The picked images come back to the hosting Activity under requestCode.
                    PictureSelector.create((Activity) context)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxCount - num)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .imageFormat(PictureMimeType.PNG)
                            .isZoomAnim(true)
                            .compress(true)
                            .forResult(requestCode);
                }
            });
        }
        return convertView;
    }

    public class CarPictureViewHolder {
        public final ImageView image;
        public final Button deleteButton;
        /**
         * This grid never shows the play icon, so it is hidden once when the holder is created.
         */
        public final ImageView playIcon;
        public final View itemView;

        public CarPictureViewHolder(View itemView) {
            this.image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.deleteButton = (Button) itemView.findViewById(R.id.bt_del);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.itemView = itemView;
            playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Removed pictures with ids 3 and 7 give "3,7,"; pictures with id 0 are skipped, and the
     * result is empty when none are left.
     */
    public String getPictureIds(){
        String ids = "";
        for (CarPicture item :removedPictures) {
            if(item.id!=0){
                ids+=item.id+",";
            }
        }
        return  ids;
    }

}
