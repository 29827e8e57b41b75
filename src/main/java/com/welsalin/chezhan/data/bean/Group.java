package com.welsalin.chezhan.data.bean;

/**
 * 群组; isSelected is kept on the client only and never comes from the server.
 */
public class Group {

    public int id;
    public String group_name;
    public String market_name;
    public String joined_at;
    public boolean isSelected;
}
