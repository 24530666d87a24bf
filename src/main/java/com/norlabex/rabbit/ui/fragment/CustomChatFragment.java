/*
 * Customizes a helpdesk chat screen built on ChatFragment, with the fragment also acting as its
 * own EaseChatFragmentListener. setUpView registers that listener, runs the base setup, then
 * rewires the title bar. The back button finishes the host activity, opening GoodsDetailActivity
 * first when CommonUtils.isSingleActivity is true. The right button asks before clearing the
 * conversation. Extend-menu clicks send an evaluation invite or a video invite to toChatUsername.
 * The inner provider turns text messages with order or track extensions into ChatRowOrder and
 * ChatRowTrack rows, keyed by the MESSAGE_TYPE ids declared here.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.views.ChatRowOrder;
import com.norlabex.rabbit.views.ChatRowTrack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.widget.AlertDialogFragment;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;

public class CustomChatFragment extends ChatFragment implements ChatFragment.EaseChatFragmentListener {

    /**
     * ITEM_EVALUATION is the extend-menu id that onExtendMenuItemClick answers with an evaluation
     * invite.
     */
    public static final int REQUEST_CODE_CONTEXT_MENU = 13;
    private static final int ITEM_EVALUATION = 14;

    /**
     * Row type ids that DemoCustomChatRowProvider hands to the chat list. Each kind has a sent id
     * (odd) and a received id (even).
     */
    public static final int MESSAGE_TYPE_SENT_MAP = 1;
    public static final int MESSAGE_TYPE_RECV_MAP = 2;
    public static final int MESSAGE_TYPE_SENT_ORDER = 3;
    public static final int MESSAGE_TYPE_RECV_ORDER = 4;
    public static final int MESSAGE_TYPE_SENT_EVAL = 5;
    public static final int MESSAGE_TYPE_RECV_EVAL = 6;
    public static final int MESSAGE_TYPE_SENT_TRACK = 7;
    public static final int MESSAGE_TYPE_RECV_TRACK = 8;
    public static final int MESSAGE_TYPE_SENT_FORM = 9;
    public static final int MESSAGE_TYPE_RECV_FORM = 10;
    /**
     * Reported as the row type count. getCustomChatRowType only returns -1 or ids from 1 to 8, all
     * below this count.
     */
    public static final int MESSAGE_TYPE_COUNT = 13;

    //显示留言条目
    private static final int ITEM_LEAVE_MSG = 12;
    //显示定位信息条目
    private static final int ITEM_MAP = 11;
    private static final int REQUEST_CODE_SELECT_MAP = 11;
    private static final int REQUEST_CODE_SHORTCUT = 12;

    //视频邀请
    private static final int ITEM_VIDEO = 13;

    /**
     * onCreateView and onActivityCreated only delegate to ChatFragment.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // The listener is set before super.setUpView(), so it is already in place while the base
        // setup runs. The title bar is adjusted only after that setup.
        setChatFragmentListener(this);
        super.setUpView();
        titleBar.setLeftImageResource(R.drawable.nav_back_white);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isSingleActivity reports true for the host activity, GoodsDetailActivity is
                // started so another screen opens before this one closes.
                if(CommonUtils.isSingleActivity(getActivity())){
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    startActivity(intent);
                }
                // Runs in both cases and closes the host activity.
                getActivity().finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.hd_chat_delete_icon);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });
    }

    private void showAlertDialog() {
        // Any dialog already added under the tag "dialogFragment" is removed in the same
        // transaction that later shows the new one, so repeated taps leave a single dialog.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        final AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setTitleText(getString(R.string.prompt));
        dialogFragment.setContentText(getString(R.string.Whether_to_empty_all_chats));
        // The left button gets null text and a null listener; only the right button carries an
        // action.
        dialogFragment.setupLeftButton(null, null);
        dialogFragment.setupRightBtn(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空会话
                ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
                // The conversation with toChatUsername has just been cleared, so the list is
                // refreshed to drop its rows. Then the dialog is dismissed and MediaManager is
                // released.
                messageList.refresh();
                dialogFragment.dismiss();
                MediaManager.release();
            }
        });
        dialogFragment.show(ft, "dialogFragment");
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Only ITEM_EVALUATION and ITEM_VIDEO do anything, and every id, handled or not, yields
        // false.
        switch (itemId) {
            case ITEM_EVALUATION:
                ChatClient.getInstance().chatManager().asyncSendInviteEvaluationMessage(toChatUsername, null);
                break;
            case ITEM_VIDEO:
                startVideoCall();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * make a video call
     */
    private void startVideoCall() {
        // The extend menu is hidden first. Then a video invite is built with the
        // em_chat_invite_video_call string as its text, addressed to toChatUsername, and sent.
        inputMenu.hideExtendMenuContainer();
        Message message = Message.createVideoInviteSendMessage(getString(R.string.em_chat_invite_video_call),
                toChatUsername);
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        // A new provider is created on every call.
        return new DemoCustomChatRowProvider();
    }

    /**
     * register context  menu
     */
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        //use the menu in base class
    }

    /**
     * on message send need to refresh list or other.
     */
    @Override
    public void onMessageSent() {
        // After a send, the list refreshes and selects its last row, keeping the newest message in
        // view.
        messageList.refreshSelectLast();
    }

    @Override
    public void onAvatarClick(String username) {
        // you can handle event when click avatar such as go to userinfo activity.
    }

    @Override
    public boolean onMessageBubbleClick(Message message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(Message message) {
    }

    /**
     * getCustomChatRowType picks the row id for a message, and getCustomChatRow builds the row
     * view for order and track text messages.
     */
    private final class DemoCustomChatRowProvider implements CustomChatRowProvider{

        @Override
        public int getCustomChatRowType(Message message) {
            // Location messages get map ids by direction: a received one gives 2, a sent one gives
            // 1.
            if (message.getType() == Message.Type.LOCATION) {
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_MAP :
                        MESSAGE_TYPE_SENT_MAP;
            } else if(message.getType() == Message.Type.TXT) {
                // Text messages are split by MessageHelper's extension type. For example, a
                // received TXT message of type TrackMsg yields 8 and a sent OrderMsg yields 3.
                // Other extension types fall out of the switch.
                switch (MessageHelper.getMessageExtType(message)) {
                    case OrderMsg:
                        return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ORDER :
                                MESSAGE_TYPE_SENT_ORDER;
                    case TrackMsg:
                        return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TRACK :
                                MESSAGE_TYPE_SENT_TRACK;
                }
            }
            // -1 is returned for every message not matched above.
            return -1;
        }

        @Override
        public ChatRow getCustomChatRow(Message message, int position,
                BaseAdapter adapter) {
            // Rows are built only for OrderMsg and TrackMsg text messages, each from the host
            // activity, the message, its position and the adapter.
            if (message.getType() == Message.Type.TXT) {
                switch (MessageHelper.getMessageExtType(message)) {
                    case OrderMsg:
                        return new ChatRowOrder(getActivity(), message, position,
                                adapter);
                    case TrackMsg:
                        return new ChatRowTrack(getActivity(), message, position,
                                adapter);
                }
            }
            // Any other message, location messages included, gets null here.
            return null;
        }

        @Override
        public int getCustomChatRowTypeCount() {
            //this is viewrow type count
            return MESSAGE_TYPE_COUNT;
        }
    }
}
