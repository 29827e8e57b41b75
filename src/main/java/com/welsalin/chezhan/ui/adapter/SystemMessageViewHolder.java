/*
 * Renders a system message row from the same item layout and view ids as SysMessageViewHolder. The
 * constructor inflates the layout and binds the views, and setData copies the message's creation
 * time and content into the two text views.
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

public class SystemMessageViewHolder extends BaseViewHolder<SysMessage> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text)
    TextView tvText;
    private Context context;

    public SystemMessageViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_system_messages);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(SysMessage data) {
        // Both values go straight to setText, so a null field shows as empty text.
        tvTime.setText(data.created_at);
        tvText.setText(data.content);
    }
}
