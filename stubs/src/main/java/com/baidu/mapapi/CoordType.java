// Stand-in for the Baidu map SDK's CoordType (com.baidu.mapapi) for running here: the coordinate systems the SDK can be set to.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
