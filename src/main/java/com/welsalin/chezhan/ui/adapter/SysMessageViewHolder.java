/*
 * Displays one system message as a list row. The constructor inflates the system-message item
 * layout into the parent and fills the annotated view fields from it. setData then writes the
 * message's creation time and content into those two text views.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.SysMessage;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SysMessageViewHolder extends BaseViewHolder<SysMessage> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    private Context context;

    public SysMessageViewHolder(Context context, ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_system_messages);
        // Binding must follow super, because itemView exists only after the layout has been
        // inflated.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(SysMessage data) {
        super.setData(data);
        tvTime.setText(data.created_at);
        tvText.setText(data.content);
    }
}
