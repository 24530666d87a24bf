// Stand-in for the Hyphenate kefu SDK's ChatManager (com.hyphenate.chat) for running here: keeps each conversation's messages in memory; sent messages go nowhere and no agent answers.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatManager {

    /** Told when a conversation's messages change. */
    public interface ConversationListener {
        void onConversationChanged(String username);
    }

    private final Map<String, List<Message>> mConversations = new HashMap<>();
    private final List<ConversationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    ChatManager() {
    }

    /** Adds the message to its conversation. */
    public void sendMessage(Message message) {
        conversation(message.to()).add(message);
        notifyChanged(message.to());
    }

    public boolean clearConversation(String username) {
        List<Message> messages = mConversations.remove(username);
        notifyChanged(username);
        return messages != null;
    }

    /** Asks the serving agent to invite a rating; with no agent serving, the callback gets an error. */
    public void asyncSendInviteEvaluationMessage(String username, Callback callback) {
        if (callback != null) {
            mHandler.post(() -> callback.onError(1, "no agent is serving " + username));
        }
    }

    /** The conversation's messages, oldest first. */
    public List<Message> getConversationMessages(String username) {
        return new ArrayList<>(conversation(username));
    }

    public void addConversationListener(ConversationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeConversationListener(ConversationListener listener) {
        mListeners.remove(listener);
    }

    private List<Message> conversation(String username) {
        List<Message> messages = mConversations.get(username);
        if (messages == null) {
            messages = new ArrayList<>();
            mConversations.put(username, messages);
        }
        return messages;
    }

    private void notifyChanged(String username) {
        for (ConversationListener listener : new ArrayList<>(mListeners)) {
            listener.onConversationChanged(username);
        }
    }
}
