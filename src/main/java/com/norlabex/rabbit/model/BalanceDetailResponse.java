package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a balance kept as a String with a list of BalanceDetail log entries; logs reads null when
 * unset.
 */
public class BalanceDetailResponse implements Serializable {

    private String balance;
    private List<BalanceDetail> logs;

    public String getBalance() {
        return balance;
    }

    public List<BalanceDetail> getLogs() {
        return logs;
    }
}
