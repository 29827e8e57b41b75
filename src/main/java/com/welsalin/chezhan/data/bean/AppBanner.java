/*
 * Plain data holder for a banner entry, with every field public and mutable.
 */
package com.welsalin.chezhan.data.bean;

public class AppBanner {

    public int id;
    public String title;
    public String picture;
    public String link;
    public String sort;
    public String created_at;
}
