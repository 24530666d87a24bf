/*
 * The outer class has no fields; its nested ListBean holds only a ShareData reference, which is
 * null until filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LiveSoundDetails implements Serializable {

    public static class ListBean implements Serializable {
        private ShareData share_data;

        public ShareData getShare_data() {
            return share_data;
        }
    }
}
