package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response wrapping a DataBean that holds two lists. new_company entries carry an id
 * and a company_cover. company entries carry an id, a name, an avatar, a favorable_rate and their
 * own goodsList of GoodsListBean items, each an id and a cover. Every field is read-only, so the
 * three levels are only read after loading.
 */
public class DailyGoodShopInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The two lists are separate fields with separate element types; no field links a
         * NewCompanyBean to a CompanyBean.
         */
        private List<NewCompanyBean> new_company;
        private List<CompanyBean> company;

        public List<NewCompanyBean> getNew_company() {
            return new_company;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public static class CompanyBean implements Serializable {

            private int id;
            private String company_name;
            private String company_avatar;
            /**
             * favorable_rate is a String, so it is shown as given or parsed before any numeric
             * use.
             */
            private String favorable_rate;
            /**
             * Each company holds its own goods list, null when unset; its entries carry only an id
             * and a cover.
             */
            private List<GoodsListBean> goodsList;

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

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public static class GoodsListBean implements Serializable {

                private int id;
                private String cover;

                public int getId() {
                    return id;
                }

                public String getCover() {
                    return cover;
                }
            }
        }

        public static class NewCompanyBean implements Serializable {

            private int id;
            private String company_cover;

            public int getId() {
                return id;
            }

            public String getCompany_cover() {
                return company_cover;
            }
        }
    }
}
