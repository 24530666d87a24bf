/*
 * Project progress record with header strings, an ownership flag, a tag, an id and a list of
 * SpeedListBean updates. Each update carries images, text, author, time and date, plus its own
 * list of CommentListBean replies; each ImgsBean holds a type, url and thumbnail. Only top, time
 * and an image's type and url can be changed after filling.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ProjectSpeed implements Serializable {

    private String project_name;
    private String interval;
    private String digest;
    private String end_time;
    private String image_path;
    private String provider_name;
    private String begin_time;
    private String sn;
    /**
     * The getter returns this same list object, which is null when never filled.
     */
    private List<ProjectSpeed.SpeedListBean> speed_list;
    /**
     * Settable int with a getter; this class has no compareTo, so setting it changes no ordering
     * here.
     */
    private int top;
    private int is_owner;
    private String tag;
    private int id;
    /**
     * Write-only: setTime stores it, and nothing in the class reads it back.
     */
    private long time;

    public String getProject_name() {
        return project_name;
    }

    public String getInterval() {
        return interval;
    }

    public String getDigest() {
        return digest;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getSn() {
        return sn;
    }

    public List<ProjectSpeed.SpeedListBean> getSpeed_list() {
        return speed_list;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One update entry; time and date are kept as separate strings, and the class does not combine
     * them.
     */
    public static class SpeedListBean implements Serializable {
        private List<ProjectSpeed.SpeedListBean.ImgsBean> imgs;
        private String content;
        private String avatar;
        private String u_name;
        private String time;
        private String date;
        private int id;
        /**
         * Replies to this update, each holding only an author name and text.
         */
        private List<ProjectSpeed.SpeedListBean.CommentListBean> comment_list;

        public List<ProjectSpeed.SpeedListBean.ImgsBean> getImgs() {
            return imgs;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getU_name() {
            return u_name;
        }

        public String getTime() {
            return time;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public List<ProjectSpeed.SpeedListBean.CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean implements Serializable {
            private String u_name;
            private String content;

            public String getU_name() {
                return u_name;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Image entry whose type and url can be replaced after filling; thumb_img has no setter
         * and stays as filled.
         */
        public static class ImgsBean implements Serializable {
            private int type;
            private String url;
            private String thumb_img;

            public int getType() {
                return type;
            }

            /**
             * No check on the code; any int is stored.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb_img() {
                return thumb_img;
            }
        }
    }
}
