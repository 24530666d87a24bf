/*
 * One entry with int status, type and id, plus price, rule and desc strings. All fields are
 * read-only, and status and type are plain ints whose values get no meaning in this class.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class TicketList implements Serializable {

    private int status;
    private int type;
    private String price;
    private String rule;
    private String desc;
    private int id;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }
}
