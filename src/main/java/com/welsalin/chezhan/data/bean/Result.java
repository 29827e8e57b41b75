/*
 * Plain holder for five string fields, with score and money kept as text.
 */
package com.welsalin.chezhan.data.bean;

public class Result {

    public String createrat;
    public String score;
    public String reason;
    public String money;
    public String address;
}
