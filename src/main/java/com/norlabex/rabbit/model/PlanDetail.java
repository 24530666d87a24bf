/*
 * Read-only plan detail: count, time, serial, type, description and status, plus a nested FoodBean
 * with cover, texts and phone, and a list of SpeedBean entries that carry creation times. Nothing
 * here sorts the speed list or checks status, and both food and speed may be null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class PlanDetail implements Serializable {

    private FoodBean food;
    /**
     * Integer count with no range enforced.
     */
    private int num;
    private String time;
    private String sn;
    private int type;
    private String desc;
    private int status;
    /**
     * Returned as the same list object, in whatever order it was filled.
     */
    private List<SpeedBean> speed;

    public FoodBean getFood() {
        return food;
    }

    public int getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public List<SpeedBean> getSpeed() {
        return speed;
    }

    /**
     * Static nested, so it needs no PlanDetail instance and is serialized with the outer food
     * field.
     */
    public static class FoodBean implements Serializable {
        private String cover;
        private String discount_desc;
        private String full_reduction_desc;
        private String title;
        private String mobile;

        public String getCover() {
            return cover;
        }

        public String getDiscount_desc() {
            return discount_desc;
        }

        public String getFull_reduction_desc() {
            return full_reduction_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Holds only a creation time string, which is not parsed here.
     */
    public static class SpeedBean implements Serializable {
        private String created_at;

        public String getCreated_at() {
            return created_at;
        }
    }
}
