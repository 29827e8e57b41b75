/*
 * Backs a small grid of car videos that shows each cover with delete and play controls, plus a
 * placeholder cell while there is room for more. Play starts VideoFullPlayerActivity with the
 * video's file in the "video_file" extra. Delete removes the entry from the list passed in and
 * refreshes the grid. The placeholder cell only shows an image and hides both controls, and this
 * adapter attaches no click handler to it.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarVideo;
import com.welsalin.chezhan.ui.activity.VideoFullPlayerActivity;

import java.util.ArrayList;

public class CarVideoGridAdapter extends BaseAdapter {

    private ArrayList<CarVideo> videos;

    /**
     * With the default of 1, an empty grid shows just the placeholder and a grid with one video
     * shows just that video.
     */
    private int maxCount = 1;

    private Context context;
    private LayoutInflater inflater;


    public CarVideoGridAdapter(ArrayList<CarVideo> videos, Context context) {
        if(videos == null)
            this.videos = new ArrayList<>();
        else this.videos = videos;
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
        // Same rule as the photo grid: with maxCount 3, two videos give 3 cells, and three videos
        // give 4, which is capped to 3 by dropping the placeholder.
        int count = videos.size()==0?1:videos.size() +1;
        if(count>maxCount){
           return videos.size();
        }else {
            return count;
        }
    }

    public ArrayList<CarVideo> getVideos() {
        return videos;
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
        CarVideoViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_grid, parent, false);
            viewHolder = new CarVideoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarVideoViewHolder) convertView.getTag();
        }
        if (videos != null && position < videos.size()) {
            final CarVideo video = videos.get(position);

            ImageLoader.with(context)
                    .load(video.cover)
                    .priority(Priority.HIGH)
                    .into(viewHolder.image);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            // Visibility is set on every bind because a recycled view may come from the
            // placeholder branch, which hides the icon.
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            viewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     Intent intent = new Intent(context,VideoFullPlayerActivity.class);
                     intent.putExtra("video_file",video.video_file);
                     context.startActivity(intent);
                }
            });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This changes the caller's list, because the constructor keeps the list it is
                    // given.
                    videos.remove(position);
                    notifyDataSetChanged();
                }
            });

        } else {
            ImageLoader.with(context)
                    .load(R.drawable.phone1)
                    .priority(Priority.HIGH)
                    .into(viewHolder.image);
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.playIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class CarVideoViewHolder {
        public final ImageView image;
        public final Button deleteButton;
        public final ImageView playIcon;
        public final View itemView;

        /**
         * Unlike the photo grid holder, this holder leaves the play icon's visibility for getView
         * to set.
         */
        public CarVideoViewHolder(View itemView) {
            this.image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.deleteButton = (Button) itemView.findViewById(R.id.bt_del);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.itemView = itemView;
        }
    }

}
