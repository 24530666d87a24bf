/*
 * Wraps one DataBean that groups a SelfBean, a list of TypeBean entries and a list of ListBean
 * entries. Every field is read-only except ListBean.checked, which defaults to false and can be
 * toggled through setChecked, so a list can record picks on the entries themselves. data, self and
 * both lists are null until filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class LogReceiverListBean implements Serializable {

    private LogReceiverListBean.DataBean data;

    public LogReceiverListBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private LogReceiverListBean.DataBean.SelfBean self;
        /**
         * The short name TypeBean resolves to the nested DataBean.TypeBean because that class is
         * in scope here.
         */
        private List<TypeBean> type;
        private List<LogReceiverListBean.DataBean.ListBean> list;

        public LogReceiverListBean.DataBean.SelfBean getSelf() {
            return self;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public List<LogReceiverListBean.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String avatar;
            private String name;
            private String company;
            private String position;
            private String type;
            /**
             * id is an int while type and phone are strings; id reads as 0 when unset.
             */
            private int id;
            private String phone;
            /**
             * Starts false and is changed through setChecked; every other field here has only a
             * getter.
             */
            private boolean checked;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class SelfBean implements Serializable {
            private String avatar;
            private String company;
            private String name;
            private String type;
            private String position;

            public String getAvatar() {
                return avatar;
            }

            public String getCompany() {
                return company;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getPosition() {
                return position;
            }
        }

        /**
         * Both title and id are strings, so this id is compared as text, not as a number like
         * ListBean.id.
         */
        public static class TypeBean implements Serializable {
            private String title;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
