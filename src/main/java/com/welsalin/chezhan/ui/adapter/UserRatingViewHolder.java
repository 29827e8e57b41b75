/*
 * Inflates item_user_rating for one row. ButterKnife fills the five TextViews in the constructor,
 * and setData then writes one UserReview into them, with the scores formatted with a 分 suffix.
 */
package com.welsalin.chezhan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.UserReview;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Row for one review: who wrote it and when, the three scores, the overall score and the comment.
 */
public class UserRatingViewHolder extends BaseViewHolder<UserReview> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_scores)
    TextView tvScores;
    @BindView(R.id.tv_scorecomp)
    TextView tvScorecomp;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    private Context context;

    public UserRatingViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_user_rating);
        // Must follow super(), which inflates itemView, so the fields are bound before setData
        // uses them.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void setData(UserReview data) {
        super.setData(data);
        tvName.setText(data.sender_name);
        tvDate.setText(data.created_at);
        // The three scores are joined in order score1, score2, score3; scores 5, 4 and 3 give "5分
        // / 4分 / 3分".
        tvScores.setText(String.format("%s分 / %s分 / %s分", data.score1, data.score2, data.score3));
        // A scorecomp of 4 gives "4分".
        tvScorecomp.setText(String.format("%s分", data.scorecomp));
        tvComment.setText(data.comment);
    }
}
