// Stand-in for the Hyphenate kefu easeui UIProvider (com.hyphenate.helpdesk.easeui) for running here: holds the app's provider of nicknames and avatars for the chat rows.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private UserProfileProvider mUserProfileProvider;

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        mUserProfileProvider = userProfileProvider;
    }

    public UserProfileProvider getUserProfileProvider() {
        return mUserProfileProvider;
    }

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }
}
