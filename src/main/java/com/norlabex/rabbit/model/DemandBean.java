package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record with strings for sn, title, category name, amount, city name, deposit and
 * digest, a list of nested DemandInfo entries (content, created_at, imgs), and four int counters:
 * wait_pay_num, underway, wait_appraise_num and wait_check. Every field is read-only.
 */
public class DemandBean implements Serializable {

    private String sn;
    private String title;
    private String cate_name;
    private String amount;
    private String city_name;
    private String deposit;
    private String digest;
    private List<DemandInfo> demand;
    /**
     * The four counters are separate stored ints, not counts taken from demand, so they need not
     * match the list's size.
     */
    private int wait_pay_num;
    private int underway;
    private int wait_appraise_num;
    private int wait_check;

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDigest() {
        return digest;
    }

    public List<DemandInfo> getDemand() {
        return demand;
    }

    public int getWait_pay_num() {
        return wait_pay_num;
    }

    public int getUnderway() {
        return underway;
    }

    public int getWait_appraise_num() {
        return wait_appraise_num;
    }

    public int getWait_check() {
        return wait_check;
    }

    /**
     * A different class from the top-level DemandInfo in the same package; inside DemandBean the
     * simple name DemandInfo resolves to this nested class.
     */
    public static class DemandInfo implements Serializable {

        private String content;
        private String created_at;
        /**
         * imgs is null when unset, otherwise a list of image strings.
         */
        private List<String> imgs;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
