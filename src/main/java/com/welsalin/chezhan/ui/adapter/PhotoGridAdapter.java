package com.welsalin.chezhan.ui.adapter;

import android.app.Activity;

import com.welsalin.chezhan.data.bean.CarPicture;

import java.util.ArrayList;

/**
 * Photo grid of the data submission screens. The add tile opens the gallery for the host's
 * requestCode, so each grid gets its picks back under its own code.
 */
public class PhotoGridAdapter extends CarPictureGridAdapter {

    public PhotoGridAdapter(ArrayList<CarPicture> pictures, Activity activity, int requestCode) {
        super(pictures, activity);
        this.requestCode = requestCode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        setMaxCount(maxSelectNum);
    }

    /**
     * Ids of the pictures kept from the server, each followed by a comma; new picks have id 0 and
     * are left out. Kept ids 5 and 12 give "5,12,".
     */
    public String getPicturesParam() {
        String ids = "";
        for (CarPicture item : getPictures()) {
            if (item.id != 0) {
                ids += item.id + ",";
            }
        }
        return ids;
    }
}
