package com.norlabex.rabbit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norlabex.rabbit.FRApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Small values in the "share_data" preferences (put/get), and cached server lists (save/gets)
 * kept per file and key. A cached object is also written to its preferences file when it is
 * Serializable, so it outlives the process.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";
    private static final Map<String, Object> CACHE = new HashMap<>();

    /**
     * Stores a String, Integer, Boolean, Float or Long; anything else is stored as its text.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * Reads a value of the type of defaultObject, or defaultObject when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.contains(key) ? sp.getAll().get(key) : defaultObject;
    }

    /**
     * Caches an object, usually a list from the server, under fileName and key.
     */
    public static void save(String fileName, String key, Object object) {
        synchronized (CACHE) {
            CACHE.put(fileName + "/" + key, object);
        }
        Context context = FRApplication.getContext();
        if (context == null || !(object instanceof Serializable)) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                    .apply();
        } catch (Exception e) {
            // Something in the object is not serializable: it stays cached in memory only.
        }
    }

    /**
     * The object cached under fileName and key, or null when there is none.
     */
    public static Object gets(String fileName, String key) {
        synchronized (CACHE) {
            Object object = CACHE.get(fileName + "/" + key);
            if (object != null) {
                return object;
            }
        }
        Context context = FRApplication.getContext();
        if (context == null) {
            return null;
        }
        String text = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            synchronized (CACHE) {
                CACHE.put(fileName + "/" + key, object);
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }
}
