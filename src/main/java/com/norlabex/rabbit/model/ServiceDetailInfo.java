/*
 * Holds a service's detail data: text fields such as title, price and content, int fields, a
 * double cost_price, an image list, a nested SpInfoBean, a ShareData, and lists of EnsureBean and
 * CaseBean entries. EnsureBean and SpInfoBean are static nested Serializable classes, so they can
 * be serialized together with the outer object. No setters exist, so every field keeps its Java
 * default unless assigned from outside this class's methods.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailInfo implements Serializable {

    private SpInfoBean sp_info;
    private ShareData share_data;
    private String title;
    /**
     * price is text while cost_price is a double; the two are stored separately, and this class
     * computes nothing between them.
     */
    private String price;
    private int is_bond;
    private String bond_str;
    private String project_help;
    private int is_collect;
    private List<EnsureBean> ensure;
    private String content;
    private List<CaseBean> service_case;
    private List<String> imgs;
    private double cost_price;
    private int id;

    public SpInfoBean getSp_info() {
        return sp_info;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getIs_bond() {
        return is_bond;
    }

    public String getBond_str() {
        return bond_str;
    }

    public String getProject_help() {
        return project_help;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public List<EnsureBean> getEnsure() {
        return ensure;
    }

    public String getContent() {
        return content;
    }

    public List<CaseBean> getService_case() {
        return service_case;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public double getCost_price() {
        return cost_price;
    }

    public int getId() {
        return id;
    }

    /**
     * Pairs a name with a desc for one entry of the ensure list.
     */
    public static class EnsureBean implements Serializable {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class SpInfoBean implements Serializable {
        private String provider_name;
        /**
         * A single String here, unlike the List<String> tag fields of Provider and SearchService.
         */
        private String tag;
        private String provider_avatar;
        private String start_level;
        private int id;

        public String getProvider_name() {
            return provider_name;
        }

        public String getTag() {
            return tag;
        }

        public String getProvider_avatar() {
            return provider_avatar;
        }

        public String getStart_level() {
            return start_level;
        }

        public int getId() {
            return id;
        }
    }
}
