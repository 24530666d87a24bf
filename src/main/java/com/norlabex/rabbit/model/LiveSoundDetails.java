package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LiveSoundDetails implements Serializable {

    public static class ListBean implements Serializable {
        private ShareDataBean share_data;

        public ShareDataBean getShare_data() {
            return share_data;
        }

        public static class ShareDataBean implements Serializable {
            private String url;
            private String title;
            private String desc;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
