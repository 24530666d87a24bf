/*
 * A price paired with its range, both unparsed Strings; GoodsDetail holds a list of these.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class GoodsRange implements Serializable {

    private String price;
    private String range;

    public String getPrice() {
        return price;
    }

    public String getRange() {
        return range;
    }
}
