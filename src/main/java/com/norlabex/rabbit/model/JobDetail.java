/*
 * Serializable job record with a nested CompanyBean. price is a string, while latitude and
 * longitude are doubles that default to 0.0 when unset, so a 0.0 pair cannot be told apart from a
 * missing location. label and content are string lists returned as stored, and they are null when
 * absent.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class JobDetail implements Serializable {

    private int id;
    private String title;
    private String price;
    private String address;
    private int is_apply;
    private double latitude;
    private double longitude;
    private List<String> label;
    private List<String> content;
    /**
     * Null when not filled, so check it before reading company fields.
     */
    private CompanyBean company;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<String> getContent() {
        return content;
    }

    public CompanyBean getCompany() {
        return company;
    }

    /**
     * Company part of the job record; bond is a string, while is_bond and is_assure are ints that
     * default to 0.
     */
    public static class CompanyBean implements Serializable {

        private String company_name;
        private String desc;
        private String bond;
        private int is_bond;
        private int is_assure;

        public String getCompany_name() {
            return company_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getBond() {
            return bond;
        }

        public int getIs_bond() {
            return is_bond;
        }

        public int getIs_assure() {
            return is_assure;
        }
    }
}
