package com.norlabex.rabbit.entity;

import java.io.Serializable;

/**
 * One line of the customer service chat. type 1 is a line the user sent, type 0 a line from the
 * service.
 */
public class Msg implements Serializable {

    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
