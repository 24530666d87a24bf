package com.norlabex.rabbit.utils;

/**
 * The place a task is created at. AddTaskActivity only declares a field of this type; the
 * position itself comes from the location client's callbacks.
 */
public class MyLocation {
}
