/*
 * Wraps a single Review under the name review.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Review;

/**
 * @ClassName: WrapOrderReview
 * @Description: TODO(包装OrderReview结构实体)
 */
public class WrapOrderReview {
	public Review review;
}
