package com.norlabex.rabbit.model;

/**
 * The state of one of my demands, read from its status. Status 0 is a canceled demand; every other
 * status is an open one.
 */
public enum DemandType {
    OPEN,
    CANCELED;

    public static DemandType parseDemandType(int status) {
        return status == 0 ? CANCELED : OPEN;
    }
}
