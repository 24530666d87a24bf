/*
 * Response wrapper for order goods, nested four levels deep. The outer object holds a code, a
 * message and DataBean; DataBean holds a list of ListBean groups; each group holds totals, company
 * name, an ownership flag and a list of GoodsListBean; each goods entry holds a SkuBean with
 * image, price, quantity and name. Everything is read-only, and any level may be null, so a reader
 * walking data, list, goodsList and sku checks each step.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsInfo implements Serializable {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Holds only the group list, which is null unless filled from outside.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * Integer count for the group, stored apart from goodsList, so it need not equal the
             * list size.
             */
            private int number;
            /**
             * Total, pay price and discount are strings, so arithmetic between them needs
             * conversion first; "100.00" minus "20.00" gives 80.00 only after both are parsed.
             */
            private String total_price;
            private List<GoodsListBean> goodsList;
            private String pay_price;
            private String pay_discounts;
            private int id;
            private String company_name;
            /**
             * Integer ownership flag with no meaning attached in this class.
             */
            private int is_owner;

            public int getNumber() {
                return number;
            }

            public String getTotal_price() {
                return total_price;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getPay_discounts() {
                return pay_discounts;
            }

            public int getId() {
                return id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public int getIs_owner() {
                return is_owner;
            }

            /**
             * One product in a group; type and sku come as given, and sku may be null.
             */
            public static class GoodsListBean implements Serializable {
                private int type;
                private SkuBean sku;
                private int id;
                private String name;

                public int getType() {
                    return type;
                }

                public SkuBean getSku() {
                    return sku;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public static class SkuBean implements Serializable {
                    private String img;
                    private String price;
                    /**
                     * Quantity here is a String, unlike the int number on the enclosing group.
                     */
                    private String number;
                    private String name;
                    /**
                     * Integer field beside the string price; this class does not relate the two.
                     */
                    private int count_price;

                    public String getImg() {
                        return img;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getCount_price() {
                        return count_price;
                    }
                }
            }
        }
    }
}
