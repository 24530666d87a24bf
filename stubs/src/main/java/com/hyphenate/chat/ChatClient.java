// Stand-in for the Hyphenate kefu SDK's ChatClient (com.hyphenate.chat) for running here: no chat server is reached; accounts and the signed-in user are kept in the app's preferences and calls answer on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final String PREFS = "hyphenate_stand_in";
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_ACCOUNT_PREFIX = "account_";
    private static final int ERROR_NOT_INITIALISED = 1;
    private static final int ERROR_INVALID_PASSWORD = 202;
    private static final int ERROR_USER_ALREADY_EXIST = 203;
    private static final int ERROR_USER_NOT_FOUND = 204;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ChatManager mChatManager = new ChatManager();
    private SharedPreferences mPrefs;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * The appkey and tenantId set on the options are ignored here, whereas the SDK's init uses
     * them to identify the app and tenant on its server.
     */
    public boolean init(Context context, Options options) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return true;
    }

    public ChatManager chatManager() {
        return mChatManager;
    }

    /** Makes an account; an existing user name answers error 203. */
    public void register(String username, String password, Callback callback) {
        if (mPrefs == null) {
            answerError(callback, ERROR_NOT_INITIALISED, "chat client not initialised");
        } else if (mPrefs.contains(KEY_ACCOUNT_PREFIX + username)) {
            answerError(callback, ERROR_USER_ALREADY_EXIST, "User already exist");
        } else {
            mPrefs.edit().putString(KEY_ACCOUNT_PREFIX + username, password).apply();
            answerSuccess(callback);
        }
    }

    public void login(String username, String password, Callback callback) {
        if (mPrefs == null) {
            answerError(callback, ERROR_NOT_INITIALISED, "chat client not initialised");
            return;
        }
        String stored = mPrefs.getString(KEY_ACCOUNT_PREFIX + username, null);
        if (stored == null) {
            answerError(callback, ERROR_USER_NOT_FOUND, "User not found");
        } else if (!stored.equals(password)) {
            answerError(callback, ERROR_INVALID_PASSWORD, "Invalid password");
        } else {
            mPrefs.edit().putString(KEY_CURRENT_USER, username).apply();
            answerSuccess(callback);
        }
    }

    /**
     * unbindToken is ignored in this stub, whereas the SDK uses it to decide whether to unbind the
     * device's push token when logging out.
     */
    public void logout(boolean unbindToken, Callback callback) {
        if (mPrefs != null) {
            mPrefs.edit().remove(KEY_CURRENT_USER).apply();
        }
        answerSuccess(callback);
    }

    public boolean isLoggedInBefore() {
        return mPrefs != null && mPrefs.getString(KEY_CURRENT_USER, null) != null;
    }

    String currentUserName() {
        return mPrefs == null ? "" : mPrefs.getString(KEY_CURRENT_USER, "");
    }

    private void answerSuccess(Callback callback) {
        if (callback != null) {
            mHandler.post(callback::onSuccess);
        }
    }

    private void answerError(Callback callback, int code, String error) {
        if (callback != null) {
            mHandler.post(() -> callback.onError(code, error));
        }
    }

    public static class Options {

        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
