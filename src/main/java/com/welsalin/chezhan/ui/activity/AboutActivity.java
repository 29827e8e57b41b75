/*
 * Shows a static about screen. onCreate binds views and string resources through ButterKnife and
 * sets a fixed title. It also swaps the toolbar's navigation icon for one that opens WebActivity
 * with a "url" and a "title" extra, instead of going back. The options-menu path, by contrast,
 * backs out of the screen. The layout id and injection hook are handed to BaseActivity through
 * getLayoutId and inject, and the unbinder kept from onCreate is released in onDestroy.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;

public class AboutActivity extends BaseActivity {
    @BindString(R.string.app_email)
    String appEmail;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.copyrights)
    String appCopyrihts;
    /**
     * Held from onCreate so onDestroy can clear the bindings; it is null until onCreate has run.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    public AboutActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.unbinder = ButterKnife.bind(this);
        // context is an inherited field that the click listener below reads through
        // AboutActivity.this, so it must be set before any click can arrive.
        this.context = this;
        this.tvTitle.setText("关于车栈");
        this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this.context, R.drawable.icon_01));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this.context, WebActivity.class);
                intent.putExtra("url", "http://erp.dealer.example/api/h5_customer_service");
                intent.putExtra("title", "联系电话");
                AboutActivity.this.startActivity(intent);
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy drops the view references bound in onCreate; a second
        // unbind throws, as the binding class shows.
        this.unbinder.unbind();
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, triggers onBackPressed before the superclass sees the
        // item.
        this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
