/*
 * Backs a grid of car videos that shares the item_picture_grid layout with the picture grid. Each
 * cell loads the CarVideo's video_file URL as its image and shows a play icon. A tap starts
 * VideoFullPlayerActivity with that URL. Videos without a file get a static placeholder, no play
 * icon and no tap action. setVideos swaps in a new list and redraws all cells.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.ImageLoader;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarVideo;
import com.welsalin.chezhan.ui.activity.VideoFullPlayerActivity;

import java.util.ArrayList;

public class CarVideosListAdapter extends RecyclerView.Adapter<CarVideosListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so setVideos and the caller share the same list.
     */
    private ArrayList<CarVideo> videos;

    public CarVideosListAdapter(Context context, ArrayList<CarVideo> videos) {
        this.context = context;
        // A null list becomes a new empty list, so getItemCount starts at 0.
        if (videos == null) {
            this.videos = new ArrayList<>();
        } else {
            this.videos = videos;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarVideo video = videos.get(position);
        // A null or empty video_file hides the play icon, shows the placeholder image and
        // clears the listener.
        if (!TextUtils.isEmpty(video.video_file)) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            // The video's own URL is given to ImageLoader as the image source. no_pic is shown
            // while loading and on failure.
            ImageLoader.with(this.context).load(video.video_file).placeholder(R.drawable.no_pic)
                    .error(R.drawable.no_pic).centerCrop().into(holder.ivImage);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoFullPlayerActivity.class);
                    // VideoFullPlayerActivity receives the URL under the extra key "video_file".
                    intent.putExtra("video_file", video.video_file);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.ivPlay.setVisibility(View.INVISIBLE);
            holder.ivImage.setImageResource(R.drawable.no_pic);
            // Holders are recycled, so without this a holder last bound to a playable video would
            // still open that old video on tap.
            holder.ivImage.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }


    public void setVideos(ArrayList<CarVideo> videos) {
        // The new list is used by reference and every cell is rebound.
        this.videos = videos;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the three views of item_picture_grid. The delete button stays hidden, and
     * onBindViewHolder switches the play icon per video.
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
            ivImage.setVisibility(View.VISIBLE);
            // The play icon starts visible, and onBindViewHolder hides it for videos without a
            // file.
            ivPlay.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.INVISIBLE);
        }
    }
}
