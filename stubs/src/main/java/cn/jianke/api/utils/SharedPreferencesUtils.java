// Replacement of the jianke utils library's SharedPreferencesUtils for running here: strings, booleans and whole objects kept in SharedPreferences across restarts.
package cn.jianke.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects are stored as JSON with their class name in front, so getObj gives back an object of
 * the class that was saved. A List is stored with the class of its elements:
 * "O:com.x.City\n{...}" or "L:com.x.Address\n[...]". Saving null removes the key.
 */
public class SharedPreferencesUtils {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPreferencesUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String loadStringKey(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void saveStringKey(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public boolean loadBooleanKey(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBooleanKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void saveObj(String key, Object obj) {
        if (obj == null) {
            preferences.edit().remove(key).commit();
            return;
        }
        String stored;
        if (obj instanceof List) {
            String elementClass = "";
            for (Object element : (List<?>) obj) {
                if (element != null) {
                    elementClass = element.getClass().getName();
                    break;
                }
            }
            stored = "L:" + elementClass + "\n" + gson.toJson(obj);
        } else {
            stored = "O:" + obj.getClass().getName() + "\n" + gson.toJson(obj);
        }
        preferences.edit().putString(key, stored).commit();
    }

    /**
     * The object saved under the key, or null when none was saved or it cannot be read back.
     */
    public Object getObj(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        int newline = stored.indexOf('\n');
        if (newline < 2) {
            return null;
        }
        String kind = stored.substring(0, 2);
        String className = stored.substring(2, newline);
        String json = stored.substring(newline + 1);
        try {
            if ("L:".equals(kind)) {
                List<Object> list = new ArrayList<>();
                JsonArray array = gson.fromJson(json, JsonArray.class);
                Class<?> elementClass = className.isEmpty() ? Object.class : Class.forName(className);
                for (JsonElement element : array) {
                    list.add(gson.fromJson(element, elementClass));
                }
                return list;
            }
            return gson.fromJson(json, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
