/*
 * Holds two ints, is_like and number, each read through its own getter.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RabbitLikeListBean implements Serializable {

    private int is_like;
    private int number;

    public int getIs_like() {
        return is_like;
    }

    public int getNumber() {
        return number;
    }
}
