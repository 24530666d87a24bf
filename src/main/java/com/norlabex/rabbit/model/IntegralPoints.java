/*
 * Holds two lists, activity and every_day, whose entries share one field layout: id, title,
 * digest, logo, location_type and completion_status. The two entry classes are separate but
 * identical, so a field added to one is not picked up by the other and must be added to both. Both
 * lists are null until filled and have no setters.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class IntegralPoints implements Serializable {

    private List<ActivityBean> activity;
    private List<EveryDayBean> every_day;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public List<EveryDayBean> getEvery_day() {
        return every_day;
    }

    /**
     * Entry type of the activity list; its fields are read-only, and unset ints read as 0.
     */
    public static class ActivityBean implements Serializable {

        private int id;
        private String title;
        private String digest;
        private String logo;
        private int location_type;
        private int completion_status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDigest() {
            return digest;
        }

        public String getLogo() {
            return logo;
        }

        public int getLocation_type() {
            return location_type;
        }

        public int getCompletion_status() {
            return completion_status;
        }
    }

    /**
     * Entry type of the every_day list; it has the same fields as ActivityBean but is a different
     * type, so one cannot be passed where the other is expected.
     */
    public static class EveryDayBean implements Serializable {

        private int id;
        private String title;
        private String digest;
        private String logo;
        private int location_type;
        private int completion_status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDigest() {
            return digest;
        }

        public String getLogo() {
            return logo;
        }

        public int getLocation_type() {
            return location_type;
        }

        public int getCompletion_status() {
            return completion_status;
        }
    }
}
