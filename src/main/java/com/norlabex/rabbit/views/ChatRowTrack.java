package com.norlabex.rabbit.views;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;

/**
 * The chat row of a goods or page trail the user sent or received in the service chat: the order
 * row's card, titled "浏览足迹".
 */
public class ChatRowTrack extends ChatRowOrder {

    public ChatRowTrack(Activity context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter, "浏览足迹");
    }
}
