// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize), a service no registry serves and
// that needs a Umeng key and the WeChat app: open() shows a share board listing the platforms and
// the added buttons and reports the tapped one; share() hands the page to the system's share sheet
// (no WeChat SDK, no network here) and reports to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            SnsPlatform snsPlatform = new SnsPlatform();
            snsPlatform.mKeyword = media.name().toLowerCase();
            snsPlatform.mShowWord = media.getShowWord();
            snsPlatform.mPlatform = media;
            platforms.add(snsPlatform);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform snsPlatform = new SnsPlatform();
        snsPlatform.mShowWord = showWord;
        snsPlatform.mKeyword = keyword;
        platforms.add(snsPlatform);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** Shows the share board; a tap on an entry goes to the share board listener. */
    public void open(ShareBoardConfig config) {
        String[] words = new String[platforms.size()];
        for (int i = 0; i < words.length; i++) words[i] = platforms.get(i).mShowWord;
        UMShareAPI.get(activity).shareBoard = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform snsPlatform = platforms.get(which);
                        if (boardListener != null) boardListener.onclick(snsPlatform, snsPlatform.mPlatform);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, web != null ? web.toText() : "");
        activity.startActivity(Intent.createChooser(send, platform != null ? platform.getShowWord() : null));
        if (listener != null) listener.onResult(platform);
    }
}
