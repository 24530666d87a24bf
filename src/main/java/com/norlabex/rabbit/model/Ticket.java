/*
 * One record of company, address, bankaccount, bankname, idnumber and phone strings plus an int
 * id. Every field is read-only here, and each text field stays null until filled, so display code
 * should allow for null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Ticket implements Serializable {

    private int id;
    private String company;
    private String address;
    private String bankaccount;
    private String bankname;
    private String idnumber;
    private String phone;

    public int getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress() {
        return address;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public String getBankname() {
        return bankname;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getPhone() {
        return phone;
    }
}
