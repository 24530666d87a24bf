/*
 * Project entry that sorts pinned items first and the most recently stamped first through
 * compareTo. top and time are the only settable fields and the only ones the ordering reads.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Programm implements Serializable, Comparable<Programm> {

    private int project_id;
    private int top;
    /**
     * No getter: written only by setTime and read only by compareTo, so an unstamped entry sorts
     * as time 0.
     */
    private long time;
    private String comment;
    private String project_name;
    private String digest;
    private int status;
    private int has_new_speed;
    private String image_path;

    public int getProject_id() {
        return project_id;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getDigest() {
        return digest;
    }

    public int getStatus() {
        return status;
    }

    public int getHas_new_speed() {
        return has_new_speed;
    }

    public String getImage_path() {
        return image_path;
    }

    /**
     * Pinned projects (top 1) come before the others; within each group the one stamped last comes
     * first.
     */
    @Override
    public int compareTo(Programm o) {
        if (top != o.top) {
            // Sorts descending by top. For example, this.top 1 against o.top 0 gives
            // Integer.compare(0, 1) = -1, so this entry comes first.
            return Integer.compare(o.top, top);
        }
        // Long.compare avoids the overflow a subtraction could hit; time 200 against 100 gives -1,
        // placing this entry first.
        return Long.compare(o.time, time);
    }
}
