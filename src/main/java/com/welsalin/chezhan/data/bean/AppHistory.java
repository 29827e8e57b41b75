/*
 * Plain data holder in which every field, including md5 and file_size, is kept as a String.
 */
package com.welsalin.chezhan.data.bean;

public class AppHistory {

    public String version_code;
    public String version_no;
    public String link;
    public String md5;
    public String file_size;
    public String remark;
}
