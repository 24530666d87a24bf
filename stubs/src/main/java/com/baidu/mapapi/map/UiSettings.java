// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map) for running here: keeps the map's gesture and compass switches.
package com.baidu.mapapi.map;

public class UiSettings {

    boolean compassEnabled = true;
    boolean allGesturesEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
