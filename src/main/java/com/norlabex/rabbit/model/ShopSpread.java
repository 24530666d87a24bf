/*
 * Wraps a message and a DataBean of three strings: video_spread, top_spread and banner_spread.
 * Read getData() first, since it is null when nothing was filled, and then the nested getters.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopSpread implements Serializable {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private String video_spread;
        private String top_spread;
        private String banner_spread;

        public String getVideo_spread() {
            return video_spread;
        }

        public String getTop_spread() {
            return top_spread;
        }

        public String getBanner_spread() {
            return banner_spread;
        }
    }
}
