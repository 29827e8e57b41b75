/*
 * Holds one review as public fields: three integer scores, a text scorecomp, the comment text and
 * a creation time kept as a string.
 */
package com.welsalin.chezhan.data.bean;

public class UserReview {
    public int id;
    public int sender_id;
    public String sender_name;
    public int score1;     // 评价分数
    public int score2;     // 评价分数
    public int score3;     // 评价分数
    public String scorecomp;
    public String comment; // 评价内容
    public String created_at; // 评价时间
}
