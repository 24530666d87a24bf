package com.norlabex.rabbit.interf;

/**
 * A view that looks up its children, fills them and sets their listeners in three steps.
 */
public interface IViews {
    void getViews();

    void setViews();

    void setListener();
}
