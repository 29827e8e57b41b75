/*
 * Plain holder for two strings, money and content.
 */
package com.welsalin.chezhan.data.bean;

public class Price {
    public String money;
    public String content;
}
