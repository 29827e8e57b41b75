/*
 * Plain holder for both parties' review timestamps, three int scores each, a composite score and a
 * comment. The composite scores are Strings while the individual scores are ints.
 */
package com.welsalin.chezhan.data.bean;

public class Review {

    public int seller_id;
    public int buyer_id;
    public String seller_reviewed_at;
    public String buyer_reviewed_at;
    public int buyer_score1;
    public int buyer_score2;
    public int buyer_score3;
    public String buyer_scorecomp;
    public int seller_score1;
    public int seller_score2;
    public int seller_score3;
    public String seller_scorecomp;
    public String buyer_comment;
    public String seller_comment;
}
