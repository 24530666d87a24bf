/*
 * The login result: mobile, uid, token, huid and an int is_prove. Only mobile has a setter, so it
 * is the one field code can overwrite after filling.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class UserLogin implements Serializable {

    private String mobile;
    private String uid;
    private String token;
    private int is_prove;
    private String huid;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getIs_prove() {
        return is_prove;
    }

    public String getHuid() {
        return huid;
    }
}
