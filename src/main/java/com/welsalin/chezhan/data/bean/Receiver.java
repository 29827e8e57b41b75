/*
 * Plain holder for three int scores and a float composite score.
 */
package com.welsalin.chezhan.data.bean;

public class Receiver {

    public int user_score1;
    public int user_score2;
    public int user_score3;
    public float user_scorecomp;
}
