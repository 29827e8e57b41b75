/*
 * Shows one joined group as a row with its title, market and join date. A tap on the quit label
 * becomes a removal request to the listener given at construction, carrying the group id and the
 * row's data position.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Group;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MyGroupListViewHolder extends BaseViewHolder<Group>{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_market)
    TextView tvMarket;

    private Context context;
    private MyGroupAdapter.OnGroupRemoveListener listener;

    public MyGroupListViewHolder(Context context, ViewGroup parent, MyGroupAdapter.OnGroupRemoveListener listener) {
        super(parent, R.layout.item_mygroup_list);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void setData(Group group) {
        tvTitle.setText(group.group_name);
        tvMarket.setText(group.market_name);
        tvDate.setText(group.joined_at);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing. The position is read when the tap
                // happens, not when the row was bound, so it matches the row's place at that
                // moment.
                if (listener!=null){
                    Log.e("MyGroupListViewHolder", getDataPosition()+"-"+getAdapterPosition());
                    listener.onGroupRemoveRequested(group.id, getDataPosition());
                }
            }
        });
    }

}
