/*
 * Routes an incoming deep link to the car detail screen and then closes itself. onCreate reads the
 * link properties from the "lmLinkProperties" intent extra, logs them, and parses a car id from
 * the "key2" control parameter. A non-zero id opens CarDetailsActivity when there is a current
 * user who is logged in, or LoginActivity otherwise. finish() runs on every path, so this screen
 * is only a pass-through.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.User;
import com.welsalin.chezhan.util.UserManager;
import com.microquation.linkedme.android.util.LinkProperties;

import javax.inject.Inject;

public class MiddleActivity extends BaseActivity {
    @Inject
    UserManager userManager;

    /**
     * Read once in onCreate; it is one of the two conditions that choose between the details
     * screen and the login screen.
     */
    public User currentUser;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_middle;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(com.microquation.linkedme.android.LinkedME.TAG, "onCreate: MiddleActivity is called.");
        currentUser =  userManager.getCurrentUser();

        //do links
        LinkProperties linkProperties =
                (LinkProperties) getIntent().getParcelableExtra("lmLinkProperties");
        // With no link properties extra, nothing is started and the activity just finishes.
        if (linkProperties != null) {
            Log.i("LinkedME-Demo", "Channel " + linkProperties.getChannel()); //获取渠道名
            Log.i("LinkedME-Demo", "control params " + linkProperties.getControlParams()); //获取控制参数，比如跳转
            Log.i("LinkedME-Demo", "link(深度链接) " + linkProperties.getLMLink()); //获取深度链接
            Log.i("LinkedME-Demo", "是否为新安装 " + linkProperties.isLMNewUser()); //判断是否新安装

            // the car id is passed in the control params under "key2"
            int car_id = 0;
            // Integer.parseInt(null) throws NumberFormatException, so a missing "key2" also lands
            // in the catch and car_id stays 0. For example, "42" gives 42 and "abc" gives 0.
            try {
                car_id = Integer.parseInt(linkProperties.getControlParams().get("key2"));
            } catch (NumberFormatException e) {
                Log.i("LinkedME-Demo", "invalid key2 control param", e);
            }
            // A missing or non-numeric "key2" control param, or a car id of 0, starts
            // nothing.
            if (car_id != 0) {
                // Both a non-null user and isLoggedIn() are required; if either fails, the user is
                // sent to login instead.
                if (currentUser != null && userManager.isLoggedIn()) {
                    Intent intent = new Intent(MiddleActivity.this, CarDetailsActivity.class);
                    intent.putExtra("car_id", car_id);
                    // Both branches pass the same fixed user_offer_status of 1 along with the car
                    // id.
                    intent.putExtra("user_offer_status", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MiddleActivity.this, LoginActivity.class);
                    // The login intent carries the same car_id and user_offer_status extras as the
                    // details branch, plus a "from" marker naming CarDetailsActivity.
                    intent.putExtra("from", "CarDetailsActivity");
                    intent.putExtra("car_id", car_id);
                    intent.putExtra("user_offer_status", 1);
                    startActivity(intent);
                }
            }

        }
        // Runs whether or not anything was started, so this activity does not stay on the back
        // stack.
        finish();
    }
}
