/*
 * Summary row of a job: an int id, title, price string, company name, is_hot and status ints that
 * default to 0, and a label list that is null when absent; every field is read-only.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class JobList implements Serializable {

    private int id;
    private String title;
    private String price;
    private String company_name;
    private int is_hot;
    private int status;
    private List<String> label;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getLabel() {
        return label;
    }
}
