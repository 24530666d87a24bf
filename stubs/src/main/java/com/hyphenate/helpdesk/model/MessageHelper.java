// Stand-in for the Hyphenate kefu SDK's MessageHelper (com.hyphenate.helpdesk.model) for running here: reads the extras of a message; here only plain messages exist and no agent sends any.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    public enum ExtMsgType {
        GeneralMsg,
        OrderMsg,
        TrackMsg
    }

    /** No agent serves here, so no message carries agent details. */
    public static AgentInfo getAgentInfo(Message message) {
        return null;
    }

    /** Messages here are typed by the user, so each is a plain message (never null, as callers switch on it). */
    public static ExtMsgType getMessageExtType(Message message) {
        return ExtMsgType.GeneralMsg;
    }
}
