/*
 * Holds one provider case: an int id and three strings, image path, title and deal amount, each
 * readable only through a getter.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ProviderCase implements Serializable {

    private int id;
    private String image_path;
    private String title;
    private String deal_amount;

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getTitle() {
        return title;
    }

    public String getDeal_amount() {
        return deal_amount;
    }
}
