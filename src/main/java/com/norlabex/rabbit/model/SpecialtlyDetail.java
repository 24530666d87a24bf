/*
 * A detail record: name, address, work_time, food_type_str, int cost_amount and start_level, an
 * image string list and a list of SpecialtlyGoods. Both list getters hand back the stored lists
 * rather than copies, and return null when unset.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class SpecialtlyDetail implements Serializable {

    private String work_time;
    private String address;
    private String name;
    private String food_type_str;
    private int cost_amount;
    private int start_level;
    private List<String> imgs;
    private List<SpecialtlyGoods> goods_list;

    public String getWork_time() {
        return work_time;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getFood_type_str() {
        return food_type_str;
    }

    public int getCost_amount() {
        return cost_amount;
    }

    public int getStart_level() {
        return start_level;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<SpecialtlyGoods> getGoods_list() {
        return goods_list;
    }
}
