/*
 * Runs a simple question-and-answer chat screen backed by ApiClient. On creation it requests a
 * list of suggested questions and, if any arrive, appends a greeting and one numbered message
 * listing them. Each send appends the user's trimmed text and queries the reply endpoint, whose
 * first returned string is appended as the answer. All messages live in msgList, which MsgAdapter
 * displays and which is refreshed with notifyDataSetChanged after each change. The top-right icon
 * opens the customer-service chat when the chat client has a previous login, otherwise the login
 * screen, and closes this screen either way.
 */
package com.norlabex.rabbit.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.BaseActivity;
import com.norlabex.rabbit.ui.activity.ChatActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.utils.AndroidWorkaround;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class MainActivity1 extends BaseActivity {

    /**
     * Avatar address handed to MsgAdapter; an empty string when the session has no user or no
     * avatar.
     */
    private String mAvatar;
    private MsgAdapter adapter;
    /**
     * Shared with the adapter: the send handler, getAskList and getReply all append here and then
     * notify the adapter.
     */
    private ArrayList<Msg> msgList;
    private EditText input_text;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    /**
     * Not bound by annotation; it is looked up by id in initViews.
     */
    TextView titleTV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main11;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            //适配华为等手机底部虚拟导航键、网格等挡住部分按键
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        nextIV.setVisibility(View.VISIBLE);
        nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu1));

        msgList = new ArrayList<>();
        RecyclerView msg_recycler_view = findViewById(R.id.msg_recycler_view1);
        Button send = findViewById(R.id.send);
        titleTV = (TextView) findViewById(R.id.titleTV);
        input_text = (EditText) findViewById(R.id.input_text);
        input_text = (EditText) findViewById(R.id.input_text);
        getAskList();
        titleTV.setText("Example Co., Ltd.");
        if (mSession.getUserInfo()!= null && mSession.getUserInfo().getAvatar()!= null){
            mAvatar = mSession.getUserInfo().getAvatar();
        }else {
            mAvatar = "";
        }
        msg_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(this, msgList,mAvatar);
        msg_recycler_view.setAdapter(adapter);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text; blank or whitespace-only input sends nothing and shows a toast
                // instead.
                String content = input_text.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    List<Msg> msgList1 = new ArrayList<>();
                    Msg msg = new Msg();
                    // Type 1 marks text the user typed; every message built from server data in
                    // this class uses 0.
                    msg.setType(1);
                    msg.setContent(content);
                    // The user's message is added before the request is made, so it always sits
                    // ahead of the reply in the list.
                    msgList.add(msg);
                    getReply(content);
                    adapter.notifyDataSetChanged();
                    //将RecyclerView定位到最后一行
                    msg_recycler_view.scrollToPosition(msgList.size() - 1);
                    // The input is cleared only after a non-empty message has been sent.
                    input_text.setText("");
                }else {
                    ShowMessage.showToast(mContext,"请输入有效数字");
                }
            }
        });


    }

    private void getAskList() {
        ApiClient.getApi().askList()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Msg>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("adadsa", "onError: "+e.toString() );
                    }

                    @Override
                    public void onNext(List<Msg> list) {
                        // Null or empty results add nothing, not even the greeting.
                        if (list != null && list.size() > 0){
                            Log.e("adadsa", "onNext: "+list.toString() );
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setType(0);
                            }
                            // The fetched items are not added to the list themselves; only their
                            // contents go into one combined message, numbered with a newline
                            // between entries and none after the last. For contents A, B and C,
                            // the text is 1:A, 2:B and 3:C on three lines.
                            StringBuffer sb = new StringBuffer();
                            Msg msg = new Msg();
                            Msg msg2 = new Msg();
                            msg2.setContent("您好，智能客服助手为您服务!");
                            msg2.setType(0);
                            msg.setType(0);
                            // Running number shown before each question; it always equals i + 1.
                            int a = 1;
                            for (int i = 0; i < list.size(); i++) {
                                if (i == list.size()-1){
                                    sb.append(a+":"+list.get(i).getContent());
                                    a++;
                                }else {
                                    sb.append(a+":"+list.get(i).getContent()+"\n");
                                    a++;
                                }
                            }
                            msg.setContent("猜你想问: \n"+sb.toString());
                            // The greeting goes first, then the suggestion list.
                            msgList.add(msg2);
                            msgList.add(msg);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
    private void getReply(String content) {
        // The endpoint receives the user's typed text under the key "id".
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",content);
        ApiClient.getApi().reply(map)
                .subscribe(new Subscriber<Msg1>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("adadsa1", "onError: "+e.toString() );
                        // The user's message stays in the list when the request fails; only a
                        // toast is shown.
                        ShowMessage.showToast(mContext,"回复获取失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Msg1 reply) {
                        if (reply != null ){
                            // Only the first string of the reply's data becomes the answer
                            // message; any further entries are ignored.
                            List<String> data = reply.getData();
                        Msg msg = new Msg();
                        msg.setType(0);
                        msg.setContent(data.get(0));
                        msgList.add(msg);
                        adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Wired through MainActivity1_ViewBinding for both icons.
     */
    @OnClick({R.id.backIV, R.id.nextIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextIV:
                // The chat or login screen is started before finishing, so this screen leaves the
                // back stack either way.
                startChat(MainActivity1.this);
                finish();
                break;
            case R.id.backIV:
                finish();
                break;
        }

    }

    /**
     * The parameter shadows the activity's mContext field; the caller passes this activity.
     */
    public void startChat(Context mContext) {
        // Passed to the chat screen empty; no request parameters are added.
        Bundle bundle = new Bundle();
        // Checks whether the chat client has a stored login; if it does not, the user is sent to
        // LoginActivity instead of the chat.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            String kefuNumber = "YOUR_KEFU_IM_NUMBER";  //客服im服务号
            Intent intent = new IntentBuilder(mContext)
                    .setTargetClass(ChatActivity.class)   //设置消息页面
                    .setServiceIMNumber(kefuNumber)      //设置客服im服务号
                    .setShowUserNick(true)       //设置是否显示用户昵称
                    .setTitleName("Example Co., Ltd.")    //设置标题名称
                    .setBundle(bundle)                  //设置请求客服相请求参数
                    .build();
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

}
