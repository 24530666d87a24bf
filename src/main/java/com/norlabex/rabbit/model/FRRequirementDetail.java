/*
 * Read-only detail record combining text fields, int flags, two String lists, a ShareData object
 * and a list of SpeedBean entries that each pair content with a time.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class FRRequirementDetail implements Serializable {

    private String sn;
    private String title;
    private String cover;
    private String note;
    /**
     * amount is a String while deposit is an int, so they cannot be added or compared until amount
     * is parsed.
     */
    private String amount;
    private int deposit;
    private String digest;
    private String city_name;
    private String created_at;
    private String end_time;
    /**
     * status, pay_status and the three is_ fields are ints with no meaning fixed here; unpopulated
     * ones read 0, indistinguishable from an explicit 0.
     */
    private int status;
    private int pay_status;
    private int is_agree;
    private int is_owner;
    private int is_server;
    /**
     * getImgs and getLabel return the stored lists themselves, so a caller's edits change this
     * object; either may be null.
     */
    private List<String> imgs;
    private List<String> label;
    private ShareData share_data;
    private List<SpeedBean> speed;

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getNote() {
        return note;
    }

    public String getAmount() {
        return amount;
    }

    public int getDeposit() {
        return deposit;
    }

    public String getDigest() {
        return digest;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getIs_server() {
        return is_server;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getLabel() {
        return label;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public List<SpeedBean> getSpeed() {
        return speed;
    }

    /**
     * One entry of the speed list; time is a raw String.
     */
    public static class SpeedBean implements Serializable {

        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
