/*
 * Shows a static notice with a toolbar and one button. The toolbar arrow, the OK button and the
 * back key all run the overridden onBackPressed, so leaving always lands on MainActivity and never
 * on the screen below. Views are bound in onCreate after BaseActivity has set the layout, and
 * unbound in onDestroy.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;

/**
 * 资料审核中: 提交资料之后打开, 确定或返回都进入主页
 */
public class ExamineResultActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_result;
    }

    /**
     * ActivityComponent has no overload for this class, so component.inject(this) would not
     * compile here.
     */
    @Override
    protected void inject(ActivityComponent component) {
        // nothing is injected into this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the layout the bound views are looked up in.
        unbinder = ButterKnife.bind(this);
        // BaseActivity's shared context field, read by the navigation icon lookup and by the
        // Intent to MainActivity.
        context = this;
        toolbar.setTitle("资料审核");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btn_ok)
    void click(View view) {
        onBackPressed();
    }

    /**
     * The submit screen has already finished, so leaving this one opens the main screen.
     */
    @Override
    public void onBackPressed() {
        // The Intent carries no page_index extra, so MainActivity opens its home tab.
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the toolbar field and the OK button's listener; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
