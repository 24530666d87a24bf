/*
 * Wraps one List of UserVideo, which the getter returns as stored rather than copied.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class UserVideoList implements Serializable {

    private List<UserVideo> list;

    public List<UserVideo> getList() {
        return list;
    }
}
