/*
 * Wraps one shop's detail under a single data field, with no message field. DataBean carries
 * company name, avatar, background, city, fans, collect, tag, area, trade, law, found_time, rule,
 * video, thumb_img, desc, a power string list and a ShareData value. Callers go through getData()
 * and must handle null before reading nested fields.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ShopDetail implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int collect;
        private String company_avatar;
        private String company_name;
        private String city_name;
        private int fans;
        private String company_bg;
        private int id;
        /**
         * The same ShareData type also appears in ShopChooseDetailBean.DataBean.
         */
        private ShareData share_data;
        private String tag;
        private String area;
        private String trade;
        private String law;
        /**
         * found_time is kept as a string, so treating it as a date means parsing it first.
         */
        private String found_time;
        private List<String> power;
        private String rule;
        private String video;
        private String thumb_img;
        private String desc;

        public int getCollect() {
            return collect;
        }

        public String getCompany_avatar() {
            return company_avatar;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getFans() {
            return fans;
        }

        public String getCompany_bg() {
            return company_bg;
        }

        public int getId() {
            return id;
        }

        public ShareData getShare_data() {
            return share_data;
        }

        public String getTag() {
            return tag;
        }

        public String getArea() {
            return area;
        }

        public String getTrade() {
            return trade;
        }

        public String getLaw() {
            return law;
        }

        public String getFound_time() {
            return found_time;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean; it is null if
         * never filled.
         */
        public List<String> getPower() {
            return power;
        }

        public String getRule() {
            return rule;
        }

        public String getVideo() {
            return video;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public String getDesc() {
            return desc;
        }
    }
}
