package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Serializable set of configuration strings: contact text plus values for about us, help, index
 * share, shop spread, work help, demand help and demand payment. All but one are private and
 * exposed only through getters.
 */
public class BaseConfig implements Serializable {

    private String contact;
    private String about_us;
    private String help_url;
    private String index_share_url;
    private String shops_spread;
    private String work_help;
    private String demand_help;
    private String demand_pay_url;
    /**
     * demand_pay is public and has no getter, unlike every other field here, so code reads and
     * writes it directly.
     */
    public String demand_pay;

    public String getContact() {
        return contact;
    }

    public String getAbout_us() {
        return about_us;
    }

    public String getHelp_url() {
        return help_url;
    }

    public String getIndex_share_url() {
        return index_share_url;
    }

    public String getShops_spread() {
        return shops_spread;
    }

    public String getWork_help() {
        return work_help;
    }

    public String getDemand_help() {
        return demand_help;
    }

    public String getDemand_pay_url() {
        return demand_pay_url;
    }
}
