/*
 * The outer class only groups DataBean, which is one task row with id, title, username,
 * created_at, end_time, finish_time, a string status and an int rest_time. status is a string here
 * but an int in TaskDetailBean.DataBean, so comparing the two needs a conversion.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class TaskListBean implements Serializable {

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String finish_time;
        private String username;
        private String status;
        private String end_time;
        private String created_at;
        private int rest_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getUsername() {
            return username;
        }

        public String getStatus() {
            return status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getRest_time() {
            return rest_time;
        }
    }
}
