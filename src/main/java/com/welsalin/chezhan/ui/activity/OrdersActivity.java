/*
 * Shows the user's orders in one OrderFragment and switches that list between buy and sell through
 * a radio group. onCreate binds the views, sets a toolbar whose back arrow calls onBackPressed,
 * adds the fragment only on a fresh start, and forwards each radio change as a CodeLabelFilter on
 * RxBus; the fragment is never replaced, only told the new code.
 */
package com.welsalin.chezhan.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.fragment.OrderFragment;
import com.welsalin.chezhan.ui.option.CodeLabelFilter;
import com.michaelflisar.rxbus2.RxBus;

/**
 * 我的订单: 购买单与出售单
 */
public class OrdersActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rg_order_type)
    RadioGroup rgOrderType;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the toolbar and rgOrderType calls below; those fields are null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        context = this;

        toolbar.setTitle("我的订单");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list opens on the buy orders of every status.
        if (savedInstanceState == null) {
            OrderFragment orderFragment = new OrderFragment();
            Bundle args = new Bundle();
            // Code 1 is the same value the radio listener sends when rb_buy is checked.
            args.putInt("order_type", 1);
            args.putInt("query_status", 0);
            orderFragment.setArguments(args);
            // After recreation the fragment manager restores the earlier fragment on its own, so
            // adding only when savedInstanceState is null keeps a single fragment in
            // layout_container.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, orderFragment).commit();
        }

        // Any checked id other than rb_buy, including -1 when the group is cleared, maps to code
        // 2.
        rgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // OrderFragment rebuilds its list for code 1 (buy) or 2 (sell) on this event.
                RxBus.get().send(new CodeLabelFilter().setCode(checkedId == R.id.rb_buy ? 1 : 2));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; a second unbind throws IllegalStateException, so this must stay
        // the only call.
        unbinder.unbind();
    }
}
