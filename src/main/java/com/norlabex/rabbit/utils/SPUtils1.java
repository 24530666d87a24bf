/*
 * Keeps each history as one string in the "input_history" preferences file, entries joined by
 * newlines. add puts the new entry first, drops any earlier copy of it and keeps at most ten; read
 * splits the string back into an array. One shared instance holds the preferences of the
 * application context.
 */
package com.norlabex.rabbit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two input histories, newest first and without repeats: save/getHistoryList for company names and
 * save1/getHistoryList1 for positions.
 */
public class SPUtils1 {

    private static final String FILE_NAME = "input_history";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_HISTORY1 = "history1";
    private static final String SEPARATOR = "\n";
    private static final int MAX_SIZE = 10;

    private static SPUtils1 sInstance;
    private final SharedPreferences mPreferences;

    private SPUtils1(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils1 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPUtils1(context);
        }
        return sInstance;
    }

    public void save(String text) {
        add(KEY_HISTORY, text);
    }

    public void save1(String text) {
        add(KEY_HISTORY1, text);
    }

    /**
     * Null when nothing has been saved yet.
     */
    public String[] getHistoryList() {
        return read(KEY_HISTORY);
    }

    public String[] getHistoryList1() {
        return read(KEY_HISTORY1);
    }

    private void add(String key, String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        // A newline inside the text would split it into two entries on read, so each becomes a
        // space.
        text = text.trim().replace(SEPARATOR, " ");
        List<String> list = new ArrayList<>();
        list.add(text);
        String[] old = read(key);
        if (old != null) {
            for (String s : old) {
                // Example: old list a, b, c with new entry b gives b, a, c. With ten old entries
                // and a new one that is not among them, the oldest entry is dropped.
                if (!s.equals(text) && list.size() < MAX_SIZE) {
                    list.add(s);
                }
            }
        }
        mPreferences.edit().putString(key, TextUtils.join(SEPARATOR, list)).apply();
    }

    private String[] read(String key) {
        String value = mPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(value.split(SEPARATOR))).toArray(new String[0]);
    }
}
