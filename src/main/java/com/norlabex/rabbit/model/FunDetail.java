/*
 * Pairs a list of FunTitle entries with a list of Financing entries; nothing here links the two
 * lists.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class FunDetail implements Serializable {

    private List<FunTitle> types;
    private List<Financing> list;

    public List<FunTitle> getTypes() {
        return types;
    }

    public List<Financing> getList() {
        return list;
    }
}
