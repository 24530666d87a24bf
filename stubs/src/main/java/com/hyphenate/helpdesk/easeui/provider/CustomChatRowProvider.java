// Stand-in for the Hyphenate kefu easeui CustomChatRowProvider (com.hyphenate.helpdesk.easeui.provider) for running here: lets the app give its own rows for some messages.
package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public interface CustomChatRowProvider {

    int getCustomChatRowTypeCount();

    /** A type above 0 for messages that get a custom row. */
    int getCustomChatRowType(Message message);

    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);
}
