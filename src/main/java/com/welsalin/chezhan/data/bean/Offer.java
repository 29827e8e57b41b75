/*
 * Plain holder for an offer, with the offering user's scores and location, the price, pickup and
 * status fields.
 */
package com.welsalin.chezhan.data.bean;

public class Offer {

    public int user_id;
    public int user_score1;
    public int user_score2;
    public int user_score3;
    public float user_scorecomp;
    public String user_name;
    public String user_province_city;
    public int id;
    public String offer_index;
    /**
     * price and pickupday are Strings here, while Car keeps its pickupday as an int.
     */
    public String price;
    public String pickup_date;
    public String created_at;
    public int offer_status;
    public String offer_statustxt;
    public int order_id;
    public String order_status;
    public int offer_type;
    public String offer_title;
    public String pickupday;
    public int bargain_flag;


    /**
     * Fills only the four display strings; ids, scores, statuses and the other fields stay at 0 or
     * null.
     */
    public Offer(String offer_index, String price, String created_at, String offer_statustxt) {
        this.offer_index = offer_index;
        this.price = price;
        this.created_at = created_at;
        this.offer_statustxt = offer_statustxt;
    }
}
