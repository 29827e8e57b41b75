/*
 * Shows four tool images, and each opens its own screen: the violation car list, maintenance, car
 * model and car price. onCreate binds views and sets up the toolbar with a back arrow. click maps
 * the tapped image's id to the activity it starts.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;

public class ToolsActivity extends BaseActivity {

    @BindView(R.id.iv_tool1)
    ImageView ivTool1;
    @BindView(R.id.iv_tool2)
    ImageView ivTool2;
    @BindView(R.id.iv_tool3)
    ImageView ivTool3;
    @BindView(R.id.iv_tool4)
    ImageView ivTool4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools;
    }

    @Override
    protected void inject(ActivityComponent ac) {
        ac.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the toolbar is configured; the Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        context = this;
        toolbar.setTitle("便商工具");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        // The navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Any options item, not only home, triggers back navigation before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only these four images are bound to this method; any other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.iv_tool1, R.id.iv_tool2, R.id.iv_tool3, R.id.iv_tool4})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_tool1:
                // Opens the car list, from which violation results are reached.
                startActivity(new Intent(context, ToolViolationCarListActivity.class));
                break;
            case R.id.iv_tool2:
                startActivity(new Intent(context, ToolMaintainActivity.class));
                break;
            case R.id.iv_tool3:
                startActivity(new Intent(context, ToolCarModelActivity.class));
                break;
            case R.id.iv_tool4:
                startActivity(new Intent(context, ToolCarPriceActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Drops the view bindings after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }
}
