/*
 * Holds one provider service as an int id plus cover, digest, price and title strings; price is
 * kept as text, and this class neither parses nor checks it.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ProviderService implements Serializable {

    private int id;
    private String cover;
    private String digest;
    private String price;
    private String title;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getDigest() {
        return digest;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
