/*
 * Plain holder pairing an id and an int file_type with a file string.
 */
package com.welsalin.chezhan.data.bean;

public class OrderFile {

    public int id;
    public int file_type;
    public String file;
}
