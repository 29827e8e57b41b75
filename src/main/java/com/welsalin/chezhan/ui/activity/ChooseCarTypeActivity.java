/*
 * Activity that only registers itself with the injection component and reports a layout id of
 * zero.
 */
package com.welsalin.chezhan.ui.activity;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;

public class ChooseCarTypeActivity extends BaseActivity {

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


}
