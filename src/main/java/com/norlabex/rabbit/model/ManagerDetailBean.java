/*
 * The outer class has no fields, so the content lives in the nested DataBean. DataBean holds
 * like_total and is_laud as ints that default to 0, and year, favorable_rate and pv as strings
 * that need parsing before any arithmetic. It also holds the cate_name strings and the case_ids
 * items.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ManagerDetailBean implements Serializable {

    public static class DataBean implements Serializable {
        private String avatar;
        private int like_total;
        private String name;
        private String year;
        private String position;
        private String service;
        private String favorable_rate;
        private String pv;
        /**
         * An int that reads as 0 when unset; it has no setter, so a like action cannot be recorded
         * on this object.
         */
        private int is_laud;
        private String digest;
        private List<String> cate_name;
        /**
         * Holds CaseIdsBean objects, each an image_path and a digest; it is null until filled.
         */
        private List<CaseIdsBean> case_ids;

        public String getAvatar() {
            return avatar;
        }

        public int getLike_total() {
            return like_total;
        }

        public String getName() {
            return name;
        }

        public String getYear() {
            return year;
        }

        public String getPosition() {
            return position;
        }

        public String getService() {
            return service;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public String getPv() {
            return pv;
        }

        public int getIs_laud() {
            return is_laud;
        }

        public String getDigest() {
            return digest;
        }

        public List<String> getCate_name() {
            return cate_name;
        }

        public List<CaseIdsBean> getCase_ids() {
            return case_ids;
        }

        public static class CaseIdsBean implements Serializable {
            private String image_path;
            private String digest;

            public String getImage_path() {
                return image_path;
            }

            public String getDigest() {
                return digest;
            }
        }
    }
}
