package com.norlabex.rabbit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a customer service question: the reply lines.
 */
public class Msg1 implements Serializable {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
