/*
 * Holds one order's figures: price, deposit and amount as text, ticket_price and ticket_id as ints
 * alongside a ticket_name, plus id, service_name and title. Text and int values are kept
 * separately, and this class computes nothing from them.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ServiceOrder implements Serializable {

    private String price;
    private String deposit;
    private String amount;
    private String ticket_name;
    private int ticket_price;
    private int ticket_id;
    private int id;
    private String service_name;
    private String title;

    public String getPrice() {
        return price;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getAmount() {
        return amount;
    }

    public String getTicket_name() {
        return ticket_name;
    }

    public int getTicket_price() {
        return ticket_price;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public int getId() {
        return id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getTitle() {
        return title;
    }
}
