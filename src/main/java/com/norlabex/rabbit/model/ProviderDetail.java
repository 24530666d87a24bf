/*
 * Holds a provider's detail data, including tags, category names and cate_id, and a nested
 * ShareData; all fields are read through getters. is_collect is the only field this class lets
 * callers change after creation, through setIs_collect; the rest keep Java defaults unless
 * assigned from outside its methods.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ProviderDetail implements Serializable {

    private List<String> tag;
    /**
     * Typed as ShareData, which is itself Serializable, so a ProviderDetail can be serialized with
     * it attached.
     */
    private ShareData share_data;
    private String index_content;
    private String provider_bg;
    private String provider_avatar;
    private String provider_name;
    private String city_name;
    private int follow_total;
    private String digest;
    private int is_collect;
    private List<String> cate_name;
    private int cate_id;

    public List<String> getTag() {
        return tag;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public String getIndex_content() {
        return index_content;
    }

    public String getProvider_bg() {
        return provider_bg;
    }

    public String getProvider_avatar() {
        return provider_avatar;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getFollow_total() {
        return follow_total;
    }

    public String getDigest() {
        return digest;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * Overwrites the stored value with no range check.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<String> getCate_name() {
        return cate_name;
    }

    public int getCate_id() {
        return cate_id;
    }
}
