/*
 * One group entry: avatar, nike_name, group_number, count, last_time, goods_id and sn_buying.
 * group_number and count are ints, while last_time and sn_buying stay strings. Nothing here can
 * change them after filling.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SpeedAddGroup implements Serializable {

    private String avatar;
    private String nike_name;
    private int group_number;
    private int count;
    private String last_time;
    private int goods_id;
    private String sn_buying;

    public String getAvatar() {
        return avatar;
    }

    public String getNike_name() {
        return nike_name;
    }

    public int getGroup_number() {
        return group_number;
    }

    public int getCount() {
        return count;
    }

    public String getLast_time() {
        return last_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getSn_buying() {
        return sn_buying;
    }
}
