/*
 * Carries one integer unread-message flag; the class never assigns it, so it stays 0 unless set
 * from outside.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MessageStatus implements Serializable {

    private int has_unread_msg;

    public int getHas_unread_msg() {
        return has_unread_msg;
    }
}
