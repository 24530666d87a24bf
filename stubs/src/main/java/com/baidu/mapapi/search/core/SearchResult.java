// Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core) for running here: the outcome code of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR
    }
}
