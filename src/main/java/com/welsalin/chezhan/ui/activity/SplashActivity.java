/*
 * Plays a loading animation on the splash image and, when it ends, opens either the intro screen
 * or the main screen, then closes itself. The choice is made by reading the "first_intro" flag
 * from the injected EncryptedPreferences, with false when the key is missing.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    private Unbinder unbinder;

    @Inject
    EncryptedPreferences preferences;

    @BindView(R.id.splash_loading_item)
    ImageView splashLoadingItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void inject(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        startSplashAnimation();
    }

    private void startSplashAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_loading);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The intro is shown until it has been marked as seen
            @Override
            public void onAnimationEnd(Animation animation) {
                // A missing key reads as false, so a fresh install opens IntroActivity.
                if(!preferences.getBoolean("first_intro",false)) {
                    startActivity(new Intent(context, IntroActivity.class));
                }else{
                    startActivity(new Intent(context,MainActivity.class));
                }
                // Passing 0 for both animations removes the window transition, so the next screen
                // replaces the splash without the default transition.
                overridePendingTransition(0,0);
                // finish() removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Navigation waits for this animation's end callback, so the next screen opens only after
        // the animation has finished.
        splashLoadingItem.setAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
