/*
 * Read-only detail record for one goods item: text and price fields, int flags, and lists of
 * coupons, service lines, GoodsBanner media, GoodsRange price steps and Sku entries, plus
 * ShareData and a nested CompanyBean. Nothing in these classes assigns fields, so every value
 * comes from whatever populates the object and absent parts read as null or 0.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class GoodsDetail implements Serializable {

    private int id;
    private String name;
    private String cover;
    /**
     * price, cost_price and freight are Strings, so totals or discounts need parsing first and
     * nothing checks the format.
     */
    private String price;
    private String cost_price;
    private String content;
    private String remarks;
    private String freight;
    private int type;
    /**
     * can_buy, is_follow, is_owner and is_points are ints; the class defines no meaning for their
     * values.
     */
    private int can_buy;
    private int is_follow;
    private int is_owner;
    private int is_points;
    /**
     * group_buy_deadline is raw text; any countdown built from it must parse it.
     */
    private String group_buy_deadline;
    private String coupon_title;
    /**
     * Serializing this object also serializes every element of coupon, img_list, price_range and
     * sku plus share_data and company, so all of those types must be serializable.
     */
    private List<MyCoupon.ListBean> coupon;
    private List<String> service;
    private List<GoodsBanner> img_list;
    private List<GoodsRange> price_range;
    private List<Sku> sku;
    private ShareData share_data;
    private CompanyBean company;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getContent() {
        return content;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFreight() {
        return freight;
    }

    public int getType() {
        return type;
    }

    public int getCan_buy() {
        return can_buy;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getIs_points() {
        return is_points;
    }

    public String getGroup_buy_deadline() {
        return group_buy_deadline;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public List<MyCoupon.ListBean> getCoupon() {
        return coupon;
    }

    public List<String> getService() {
        return service;
    }

    public List<GoodsBanner> getImg_list() {
        return img_list;
    }

    public List<GoodsRange> getPrice_range() {
        return price_range;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public CompanyBean getCompany() {
        return company;
    }

    /**
     * Seller summary; favorable_rate is a String and sell_number an int, and its is_owner is
     * separate from the outer is_owner.
     */
    public static class CompanyBean implements Serializable {

        private int id;
        private String company_name;
        private String company_avatar;
        private String favorable_rate;
        private int sell_number;
        private int is_owner;
        private int start_level;

        public int getId() {
            return id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_avatar() {
            return company_avatar;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public int getSell_number() {
            return sell_number;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public int getStart_level() {
            return start_level;
        }
    }
}
