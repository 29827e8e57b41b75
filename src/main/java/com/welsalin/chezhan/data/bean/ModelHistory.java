/*
 * Plain holder for one history entry: vin, model name and search time.
 */
package com.welsalin.chezhan.data.bean;

public class ModelHistory {

    public int vin;
    public String model_name;
    public String search_time;

}
