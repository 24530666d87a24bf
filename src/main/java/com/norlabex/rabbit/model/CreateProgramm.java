package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Holds one int pid that is only read here; an unset pid reads 0.
 */
public class CreateProgramm implements Serializable {

    private int pid;

    public int getPid() {
        return pid;
    }
}
