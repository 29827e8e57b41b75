package com.welsalin.chezhan.data.bean;

/**
 * Plain holder pairing a photo id with its path.
 */
public class Photo {
    public int id;
    public String photo;
}
