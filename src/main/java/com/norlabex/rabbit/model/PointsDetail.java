/*
 * Points total as an int with a list of PointsHistory entries; neither is derived from the other.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class PointsDetail implements Serializable {

    private List<PointsHistory> list;
    private int points_amount;

    public List<PointsHistory> getList() {
        return list;
    }

    public int getPoints_amount() {
        return points_amount;
    }
}
