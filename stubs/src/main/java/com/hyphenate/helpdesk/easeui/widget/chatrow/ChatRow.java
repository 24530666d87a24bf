// Stand-in for the Hyphenate kefu easeui ChatRow (com.hyphenate.helpdesk.easeui.widget.chatrow) for running here: the view of one message in the chat list, which subclasses fill.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.Message;

public abstract class ChatRow extends LinearLayout {

    protected final Context context;
    protected final Message message;
    protected final int position;
    protected final BaseAdapter adapter;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
    }
}
