// Stand-in for the Hyphenate kefu SDK's Message (com.hyphenate.chat) for running here: one chat message, its kind, direction, sender and text.
package com.hyphenate.chat;

public class Message {

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Type {
        TXT,
        LOCATION
    }

    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;

    Message(Type type, Direct direct, String from, String to, String text) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message from the signed-in user to the given service number. */
    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, Direct.SEND, ChatClient.getInstance().currentUserName(), to, content);
    }

    /** The invitation to a video call, sent as a text message with the given wording. */
    public static Message createVideoInviteSendMessage(String content, String to) {
        return createTxtSendMessage(content, to);
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
