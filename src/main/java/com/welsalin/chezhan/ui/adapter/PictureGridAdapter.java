/*
 * Backs a read-only grid of image paths. Each cell loads its path and, when tapped, opens a
 * full-screen preview of all paths starting at the tapped one. Unlike the editable photo grid, it
 * has no add cell, and the holder hides the delete button and play icon once when it is created.
 * The context must be an Activity for the preview call.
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureGridAdapter extends BaseAdapter {

    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;


    /**
     * The caller's list is used directly, or a new one when it is null, so the caller's later
     * changes appear after notifyDataSetChanged.
     */
    public PictureGridAdapter(ArrayList<String> paths, Context context) {
        if(paths == null)
            this.paths = new ArrayList<>();
        else this.paths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell per path with no extra cell, so an empty list shows an empty grid.
        return paths.size();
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
        PictureViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_grid, parent, false);
            viewHolder = new PictureViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureViewHolder) convertView.getTag();
        }

            // position stays within paths because getCount reports exactly its size.
            final String  path =paths.get(position);

            ImageLoader.with(context)
                    .load(path)
                    .priority(Priority.HIGH)
                    .into(viewHolder.image);

            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                    // The preview list is rebuilt from the current paths on every tap, so it
                    // matches the list at the moment of the click.
                    for (String item : paths) {
                        selectedPaths.add(item);
                        LocalMedia media = new LocalMedia(item, 1, 1, "1");
                        localMedias.add(media);
                    }

                    PictureSelector.create((Activity) context)
                            .externalPicturePreview(position, localMedias);
                }
            });



        return convertView;
    }

    public class PictureViewHolder {
        public final ImageView image;
        public final Button deleteButton;
        public final ImageView playIcon;
        public final View itemView;

        public PictureViewHolder(View itemView) {
            this.image = (ImageView) itemView.findViewById(R.id.iv_image);
            this.deleteButton = (Button) itemView.findViewById(R.id.bt_del);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.itemView = itemView;
            playIcon.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

}
