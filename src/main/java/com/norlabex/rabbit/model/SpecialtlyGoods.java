/*
 * Holds only an int id, which is read-only and 0 until filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SpecialtlyGoods implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
