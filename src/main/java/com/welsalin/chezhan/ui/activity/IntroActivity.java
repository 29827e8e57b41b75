/*
 * Shows a full-screen guide of three swipeable pages, each inflated from its own layout. The enter
 * image on the last page opens the login screen and sets first_intro to true in encrypted
 * preferences. onPause writes the same flag and finishes the activity, so leaving the guide by any
 * route also marks it as seen.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.adapter.ViewPagerAdapter;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 向导界面
 */

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pages appear in this order, and only the last one gets the enter button.
     */
    private static final int[] guideLayouts = {
            R.layout.view_guide1, R.layout.view_guide2, R.layout.view_guide3
    };
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private List<View> pageViews;
    private ViewPagerAdapter adapter;
    private ImageView enterButton;
    private EncryptedPreferences preferences;
    private Unbinder unbinder;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature has to be requested before setContentView; Android rejects the request
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_intro);

        unbinder = ButterKnife.bind(this);
        context = this;

        //装载欢迎界面所显示的view
        pageViews = new ArrayList<View>();
        preferences = new EncryptedPreferences.Builder(context).withEncryptionPassword("YOUR_ENCRYPTION_PASSWORD").build();
        for (int i = 0; i < guideLayouts.length; i++) {
            // Each page is inflated with no parent; the ViewPager attaches it once the adapter
            // supplies it.
            View view = LayoutInflater.from(this).inflate(guideLayouts[i], null);
            if (i == guideLayouts.length - 1) {
                enterButton = (ImageView) view.findViewById(R.id.iv_enter);
                // The "enter" tag lets onClick tell this button apart from other clicked views.
                enterButton.setTag("enter");
                enterButton.setOnClickListener(this);
            }
            pageViews.add(view);
        }
        adapter = new ViewPagerAdapter(pageViews);
        vpGuide.setAdapter(adapter);
    }

    /**
     * 滑动到指定界面
     *
     * @param position 页数
     */
    private void scrollToPage(int position) {
        // Out-of-range positions are ignored; with three layouts, valid positions are 0 to 2, so 3
        // does nothing.
        if (position < 0 || position >= guideLayouts.length) {
            return;
        }
        vpGuide.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the enter button must carry an Integer page index as its
        // tag, or the cast below fails.
        if (v.getTag().equals("enter")) {
            enterApp();
        } else {
            scrollToPage(((int) v.getTag()));
        }
    }

    /**
     * 用户点击进入
     */
    private void enterApp() {
        startActivity(new Intent(context, LoginActivity.class));
        // Writing true here means later checks of first_intro can skip the guide.
        preferences.edit().putBoolean("first_intro", true).apply();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs whenever the guide leaves the foreground, so the flag is set even if the enter
        // button was never tapped.
        preferences.edit().putBoolean("first_intro", true).apply();
        finish();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
