package com.norlabex.rabbit.model;

/**
 * Which kind of list a home card shows: a demand or a service.
 */
public enum LabelType {
    REQUIRE,
    SERVICE
}
