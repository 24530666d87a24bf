// Stand-in for the Hyphenate kefu easeui ChatFragment (com.hyphenate.helpdesk.easeui.ui) for running here: a support Fragment with a title bar, the conversation with the service number and an input row; typed messages are added, and no agent answers.
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment {

    /** The service number the user talks to. */
    protected String toChatUsername;
    protected TitleBarStub titleBar;
    protected MessageListStub messageList;
    protected InputMenuStub inputMenu;

    private EaseChatFragmentListener chatFragmentListener;
    private boolean showUserNick;
    private String titleName;

    private final ChatManager.ConversationListener conversationListener = username -> {
        if (TextUtils.equals(username, toChatUsername) && messageList != null) {
            messageList.refresh();
        }
    };

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        titleBar = new TitleBarStub(context);
        messageList = new MessageListStub(context);
        inputMenu = new InputMenuStub(context);
        root.addView(titleBar.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        root.addView(messageList.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
            showUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_NICK, false);
            titleName = args.getString(IntentBuilder.EXTRA_TITLE_NAME);
        }
        setUpView();
    }

    /** Fills the title, the list and the input row; subclasses call it first and then adjust. */
    protected void setUpView() {
        titleBar.titleView.setText(TextUtils.isEmpty(titleName) ? toChatUsername : titleName);
        titleBar.setLeftLayoutClickListener(v -> getActivity().finish());
        registerExtendMenuItem();
        messageList.setProvider(chatFragmentListener == null ? null
                : chatFragmentListener.onSetCustomChatRowProvider());
        inputMenu.sendButton.setOnClickListener(v -> {
            String text = inputMenu.editText.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                inputMenu.editText.setText("");
                sendTextMessage(text);
            }
        });
        messageList.refresh();
    }

    /** Adds items to the input row's extra menu; this stand-in has none of its own. */
    protected void registerExtendMenuItem() {
    }

    protected void sendTextMessage(String content) {
        Message message = Message.createTxtSendMessage(content, toChatUsername);
        ChatClient.getInstance().chatManager().sendMessage(message);
        if (chatFragmentListener != null) {
            chatFragmentListener.onMessageSent();
        } else {
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatClient.getInstance().chatManager().addConversationListener(conversationListener);
        messageList.refresh();
    }

    @Override
    public void onPause() {
        ChatClient.getInstance().chatManager().removeConversationListener(conversationListener);
        super.onPause();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface EaseChatFragmentListener {

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(Message message);

        void onMessageBubbleLongClick(Message message);

        boolean onExtendMenuItemClick(int itemId, View view);

        CustomChatRowProvider onSetCustomChatRowProvider();

        void onMessageSent();
    }

    /** The bar over the chat: back on the left, the title, an action on the right. */
    public class TitleBarStub {

        final RelativeLayout view;
        final ImageView leftImage;
        final TextView titleView;
        final ImageView rightImage;

        TitleBarStub(Context context) {
            view = new RelativeLayout(context);
            view.setBackgroundColor(0xFF1E88E5);
            leftImage = new ImageView(context);
            leftImage.setPadding(dp(12), dp(12), dp(12), dp(12));
            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            view.addView(leftImage, leftParams);
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(18);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.addView(titleView, titleParams);
            rightImage = new ImageView(context);
            rightImage.setPadding(dp(12), dp(12), dp(12), dp(12));
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.addView(rightImage, rightParams);
        }

        public void setLeftImageResource(int resId) {
            leftImage.setImageResource(resId);
        }

        public void setLeftLayoutClickListener(View.OnClickListener listener) {
            leftImage.setOnClickListener(listener);
        }

        public void setRightImageResource(int resId) {
            rightImage.setImageResource(resId);
        }

        public void setRightLayoutClickListener(View.OnClickListener listener) {
            rightImage.setOnClickListener(listener);
        }
    }

    /** The conversation's messages, oldest at the top. */
    public class MessageListStub {

        final ListView listView;
        private final MessageAdapter adapter = new MessageAdapter();
        private CustomChatRowProvider provider;

        MessageListStub(Context context) {
            listView = new ListView(context);
            listView.setDivider(null);
            listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
            listView.setAdapter(adapter);
        }

        void setProvider(CustomChatRowProvider provider) {
            this.provider = provider;
        }

        public void refresh() {
            adapter.messages = toChatUsername == null ? new ArrayList<>()
                    : ChatClient.getInstance().chatManager().getConversationMessages(toChatUsername);
            adapter.notifyDataSetChanged();
        }

        public void refreshSelectLast() {
            refresh();
            if (adapter.getCount() > 0) {
                listView.setSelection(adapter.getCount() - 1);
            }
        }

        private class MessageAdapter extends BaseAdapter {

            List<Message> messages = new ArrayList<>();

            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Message getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Message message = messages.get(position);
                if (provider != null && provider.getCustomChatRowType(message) > 0) {
                    ChatRow row = provider.getCustomChatRow(message, position, this);
                    if (row != null) {
                        return row;
                    }
                }
                // Every message that no custom provider claims is drawn as a plain text bubble in
                // this stub, whereas easeui gives images, voice, files, locations and other kinds
                // their own rows.
                return makeTextRow(parent.getContext(), message);
            }
        }

        private View makeTextRow(Context context, Message message) {
            boolean sent = message.direct() == Message.Direct.SEND;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setPadding(dp(10), dp(8), dp(10), dp(8));

            ImageView avatar = new ImageView(context);
            avatar.setOnClickListener(v -> {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onAvatarClick(message.from());
                }
            });

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(sent ? Gravity.END : Gravity.START);
            column.setPadding(dp(8), 0, dp(8), 0);
            TextView nick = new TextView(context);
            nick.setTextSize(12);
            nick.setVisibility(showUserNick ? View.VISIBLE : View.GONE);
            column.addView(nick);
            TextView bubble = new TextView(context);
            bubble.setText(message.getText());
            bubble.setTextSize(15);
            bubble.setTextColor(Color.BLACK);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(6));
            background.setColor(sent ? 0xFFA0E75A : Color.WHITE);
            bubble.setBackground(background);
            bubble.setOnClickListener(v -> {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
                return true;
            });
            column.addView(bubble);

            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (sent) {
                row.addView(column, columnParams);
                row.addView(avatar, avatarParams);
            } else {
                row.addView(avatar, avatarParams);
                row.addView(column, columnParams);
            }
            UIProvider.UserProfileProvider profileProvider = UIProvider.getInstance().getUserProfileProvider();
            if (profileProvider != null) {
                profileProvider.setNickAndAvatar(context, message, avatar, showUserNick ? nick : null);
            }
            return row;
        }
    }

    /** The input row: a text field and a send button, over a menu of extra items. */
    public class InputMenuStub {

        final LinearLayout view;
        final EditText editText;
        final Button sendButton;
        final LinearLayout extendMenuContainer;

        InputMenuStub(Context context) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setBackgroundColor(Color.WHITE);
            LinearLayout inputRow = new LinearLayout(context);
            inputRow.setOrientation(LinearLayout.HORIZONTAL);
            inputRow.setGravity(Gravity.CENTER_VERTICAL);
            inputRow.setPadding(dp(8), dp(6), dp(8), dp(6));
            editText = new EditText(context);
            editText.setHint("请输入消息");
            inputRow.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            sendButton = new Button(context);
            sendButton.setText("发送");
            inputRow.addView(sendButton);
            view.addView(inputRow);
            extendMenuContainer = new LinearLayout(context);
            extendMenuContainer.setVisibility(View.GONE);
            view.addView(extendMenuContainer);
        }

        public void hideExtendMenuContainer() {
            extendMenuContainer.setVisibility(View.GONE);
        }
    }
}
