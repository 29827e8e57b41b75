/*
 * Serializable pair of an int id and a name.
 */
package com.welsalin.chezhan.data.bean;

import java.io.Serializable;

public class Emission implements Serializable {
    public int id;
    public String name;
}
