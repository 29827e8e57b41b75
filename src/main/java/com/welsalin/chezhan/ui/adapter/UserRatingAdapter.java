/*
 * Lists UserReview items through RecyclerArrayAdapter. Every row is a UserRatingViewHolder, which
 * does all the binding.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welsalin.chezhan.data.bean.UserReview;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Reviews a user has received, one UserRatingViewHolder per review.
 */
public class UserRatingAdapter extends RecyclerArrayAdapter<UserReview> {
    private Context context;

    public UserRatingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; each call builds a new holder with the context saved in the
        // constructor.
        return new UserRatingViewHolder(context, parent);
    }
}
