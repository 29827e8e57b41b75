/*
 * Pairs an id with a photo string, both given to the constructor.
 */
package com.welsalin.chezhan.data.bean;

public class CarPicture {
    public int id;
    public String photo;
    /**
     * 普通图片
     */
    public CarPicture(int id, String photo) {
        this.id = id;
        this.photo = photo;
    }
}
