package com.norlabex.rabbit.utils;

/**
 * Paging of the backend lists.
 */
public class PageUtils {

    /**
     * Items the backend returns in a page when the request names no page size.
     */
    public static final int LIMIT = 10;
}
