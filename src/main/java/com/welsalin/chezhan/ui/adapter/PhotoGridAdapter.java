package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;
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

import java.util.ArrayList;

/**
 * Photo grid of the data submission screens, followed by an add tile while there is room. The add
 * tile opens the gallery for the host's requestCode, so each grid gets its picks back under its
 * own code.
 */
public class PhotoGridAdapter extends BaseAdapter {

    private ArrayList<CarPicture> pictures;
    private Activity activity;
    private LayoutInflater inflater;
    private int requestCode;
    /**
     * Caps the number of cells, and also how many more images the gallery may pick.
     */
    private int maxCount = 9;

    public PhotoGridAdapter(ArrayList<CarPicture> pictures, Activity activity, int requestCode) {
        this.pictures = pictures;
        this.activity = activity;
        this.requestCode = requestCode;
        inflater = LayoutInflater.from(activity);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<CarPicture> getPictures() {
        return pictures;
    }

    /**
     * Ids of the pictures kept from the server, each followed by a comma; new picks have id 0 and
     * are left out. Kept ids 5 and 12 give "5,12,".
     */
    public String getPicturesParam() {
        String ids = "";
        for (CarPicture item : pictures) {
            if (item.id != 0) {
                ids += item.id + ",";
            }
        }
        return ids;
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile while fewer than maxCount pictures are shown.
        return pictures.size() < maxCount ? pictures.size() + 1 : pictures.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_grid, parent, false);
            convertView.findViewById(R.id.iv_play).setVisibility(View.GONE);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
        Button deleteButton = (Button) convertView.findViewById(R.id.bt_del);
        // Any position past the last picture is the add tile.
        if (position < pictures.size()) {
            ImageLoader.with(activity)
                    .load(pictures.get(position).photo)
                    .priority(Priority.HIGH)
                    .into(image);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictures.remove(position);
                    notifyDataSetChanged();
                }
            });
            image.setOnClickListener(null);
        } else {
            ImageLoader.with(activity)
                    .load(R.drawable.phone)
                    .priority(Priority.HIGH)
                    .into(image);
            deleteButton.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxCount - pictures.size())
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .compress(true)
                            .forResult(requestCode);
                }
            });
        }
        return convertView;
    }
}
