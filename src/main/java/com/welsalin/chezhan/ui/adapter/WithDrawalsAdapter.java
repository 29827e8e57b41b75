/*
 * Lists WithdrawalFlow items through RecyclerArrayAdapter. Every row is a WithDrawalsViewHolder,
 * which does all the binding.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.WithdrawalFlow;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Withdrawal history, one WithDrawalsViewHolder per withdrawal.
 */
public class WithDrawalsAdapter extends RecyclerArrayAdapter<WithdrawalFlow> {
    private Context context;

    public WithDrawalsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; each call builds a new holder with the context saved in the
        // constructor.
        return new WithDrawalsViewHolder(context, parent);
    }
}
