/*
 * Reads and writes the default city held in the shared Session, through a single lazily created
 * instance.
 */
package com.norlabex.rabbit.utils;

import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.network.Session;

import java.util.List;

public class CityManager {
    private static CityManager cityManager;

    private CityManager() {
    }

    public static synchronized CityManager getInstance() {
        if (cityManager == null) {
            cityManager = new CityManager();
        }
        return cityManager;
    }

    public void setDefaultCity(List<City> cities) {
        // Only the first city whose flag equals 1 is stored; if none has it, or the list is empty,
        // the Session keeps its previous default.
        for (City city : cities) {
            if (city.getIsdefault() ==1) {
                Session.getSession().setDefaultCity(city);
                return;
            }
        }
    }

    public void setDefaultCity(City city) {
        Session.getSession().setDefaultCity(city);
    }

    public City getDefaultCity() {
        return Session.getSession().getDefaultCity();
    }
}
