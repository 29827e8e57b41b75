/*
 * Plain holder for one system message, with its creation time kept as a string.
 */
package com.welsalin.chezhan.data.bean;

/**
 * 系统消息
 */
public class SysMessage {

    public int id;
    public String content;
    public String created_at;
}
