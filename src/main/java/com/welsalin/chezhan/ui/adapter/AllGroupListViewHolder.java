/*
 * Shows one group as a row with its name and a checkbox, and copies each tap on the checkbox back
 * into that group's isSelected flag, so the selection lives in the group objects.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Group;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AllGroupListViewHolder extends BaseViewHolder<Group> {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    private Context context;

    public AllGroupListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_select_group);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }


    @Override
    public void setData(Group group) {
        super.setData(group);
        tvGroupName.setText(group.group_name);
        // The box is set from the model on every bind so a recycled row never shows the previous
        // group's state, and the listener is replaced too, so taps write to the group now shown.
        checkbox.setChecked(group.isSelected);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    group.isSelected = true;
                } else {
                    group.isSelected = false;
                }
            }
        });
    }

}
