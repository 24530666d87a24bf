package com.norlabex.rabbit.views;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

/**
 * The chat row of an order the user sent or received in the service chat: a card titled "订单消息" with the message text, on the right for sent and
 * on the left for received messages.
 */
public class ChatRowOrder extends ChatRow {

    public ChatRowOrder(Activity context, Message message, int position, BaseAdapter adapter) {
        this(context, message, position, adapter, "订单消息");
    }

    /** The same card under another title. */
    protected ChatRowOrder(Activity context, Message message, int position, BaseAdapter adapter, String title) {
        super(context, message, position, adapter);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setOrientation(VERTICAL);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(message.direct() == Message.Direct.SEND ? Gravity.END : Gravity.START);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);

        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        card.addView(titleTv);

        TextView contentTv = new TextView(context);
        contentTv.setText(message.getText());
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        card.addView(contentTv);

        addView(card, new LayoutParams((int) (240 * density), LayoutParams.WRAP_CONTENT));
    }
}
