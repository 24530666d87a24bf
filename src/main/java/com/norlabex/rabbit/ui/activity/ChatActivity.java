package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.fragment.CustomChatFragment;

/**
 * The customer-service chat opened by the kefu IntentBuilder: it hosts a CustomChatFragment that
 * gets this screen's extras as its arguments.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        CustomChatFragment chatFragment = new CustomChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.chatContainer, chatFragment).commit();
    }
}
