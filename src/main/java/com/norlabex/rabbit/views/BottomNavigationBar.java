/*
 * Draws a five-entry bottom bar and reports each tap to one listener as an index. Four entries
 * highlight their own icon and text after resetViews clears all of them. The publish button only
 * reports index 2 and leaves the highlight as it was. A broadcast receiver, registered from the
 * constructor and again on reattach, treats each matching broadcast like a shop tap.
 * receiverContext and receiverRegistered keep registration and unregistration on the same context
 * and stop either from happening twice.
 */
package com.norlabex.rabbit.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.interf.IViews;

/**
 * Description : 底部导航条
 */

public class BottomNavigationBar extends LinearLayout implements IViews, View.OnClickListener {

    private TextView mMainBtn;
    private TextView mShopBtn;
    private TextView mPublishBtn;
    private TextView mMessageBtn;
    private TextView mMineBtn;
    private OnNavigationBarClickListener mListener;
    private View hintDot;  //提示红点
    private ImageView mainIv;
    private ImageView shopIv;
    private ImageView messageIv;
    private ImageView mineIv;
    private LinearLayout mainLl;
    private LinearLayout shopLL;
    private LinearLayout messageLl;
    private LinearLayout mineLl;
    private MessageStatusReceiver messageStatusReceiver;
    /**
     * The context passed to the constructor; unregistering must use the same context the receiver
     * was registered with.
     */
    private Context receiverContext;
    /**
     * True while messageStatusReceiver is registered; both window callbacks check it.
     */
    private boolean receiverRegistered;

    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void intMessageReciver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.message11111");
        // A new receiver is created on each registration, and onDetachedFromWindow unregisters
        // whichever instance is current.
        messageStatusReceiver = new MessageStatusReceiver();
        // Registered at construction and again on each reattach, and removed in
        // onDetachedFromWindow, so registration and unregistration always pair up.
        context.registerReceiver(messageStatusReceiver, filter);
        receiverRegistered = true;
    }

    private void init(Context context) {
        // Stored before registration so that later attach and detach callbacks can reach the same
        // context.
        this.receiverContext=context;
        intMessageReciver(context);
        // Inflating into this layout must come before getViews, whose lookups would otherwise
        // return null.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this);
        getViews();
        setViews();
        setListener();
    }

    @Override
    public void getViews() {
        mMainBtn = (TextView) findViewById(R.id.tv_main);
        mShopBtn = (TextView) findViewById(R.id.tv_shop);
        mPublishBtn = (TextView) findViewById(R.id.tv_publish);
        mMessageBtn = (TextView) findViewById(R.id.tv_message);
        mMineBtn = (TextView) findViewById(R.id.tv_mine);
        hintDot = findViewById(R.id.hintDot);
        mainIv = findViewById(R.id.mainIv);
        shopIv = findViewById(R.id.shopIv);
        messageIv = findViewById(R.id.messageIv);
        mineIv = findViewById(R.id.mineIv);
        mainLl=findViewById(R.id.mainLl);
        shopLL=findViewById(R.id.shopLl);
        messageLl=findViewById(R.id.messageLl);
        mineLl=findViewById(R.id.mineLl);
    }

    /**
     * 是否显示提醒红点
     */
    public void showDot(boolean isVisiable) {
        // Shows or hides the red hint dot; hiding uses GONE, so the dot takes no space.
        hintDot.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    @Override
    public void setListener() {
        // For four entries the icon-and-label rows take the taps, not the text views, so onClick
        // switches on the row ids; for publish the text view itself takes the tap.
        mainLl.setOnClickListener(this);
        shopLL.setOnClickListener(this);
        messageLl.setOnClickListener(this);
        mineLl.setOnClickListener(this);
        mPublishBtn.setOnClickListener(this);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void onClick(View v) {
        // Indices passed on: 0 home, 1 shop, 2 publish, 3 message, 4 mine. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.mainLl: // 首页
                resetViews();
                mainIv.setImageResource(R.mipmap.icon_main_selected);
                mMainBtn.setTextColor(getResources().getColor(R.color.color_message_dot11));
                addListerner(0);
                break;
            case R.id.shopLl: // 商城
                resetViews();
                shopIv.setImageResource(R.mipmap.icon_shop_selected);
                mShopBtn.setTextColor(getResources().getColor(R.color.color_message_dot11));
                addListerner(1);
                break;
            case R.id.tv_publish: // 发布
                // Publish neither resets nor highlights anything, so the entry selected before
                // stays highlighted.
                addListerner(2);
                break;
            case R.id.messageLl: // 消息
                resetViews();
                messageIv.setImageResource(R.mipmap.icon_message_selected);
                mMessageBtn.setTextColor(getResources().getColor(R.color.color_message_dot11));
                addListerner(3);
                break;
            case R.id.mineLl: // 我的
                resetViews();
                mineIv.setImageResource(R.mipmap.icon_mine_selecte);
                mMineBtn.setTextColor(getResources().getColor(R.color.color_message_dot11));
                addListerner(4);
                break;
            default:
                break;
        }
    }

    private void addListerner(int type) {
        // If no listener is set, taps still change the highlight but report nothing.
        if (mListener != null) {
            mListener.onNavigationBarClick(type);
        }
    }

    private void resetViews() {
        // The publish label is set black here too, although no tap ever highlights it.
        mMainBtn.setTextColor(Color.BLACK);
        mShopBtn.setTextColor(Color.BLACK);
        mPublishBtn.setTextColor(Color.BLACK);
        mMessageBtn.setTextColor(Color.BLACK);
        mMineBtn.setTextColor(Color.BLACK);

        mainIv.setImageResource(R.mipmap.icon_unselected);
        shopIv.setImageResource(R.mipmap.icon_shop_unselected);
        messageIv.setImageResource(R.mipmap.icon_message_unselected);
        mineIv.setImageResource(R.mipmap.icon_mine);
    }

    public void setOnNavigationBarClickListener(OnNavigationBarClickListener listener) {
        this.mListener = listener;
    }

    public interface OnNavigationBarClickListener {
        void onNavigationBarClick(int type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered the receiver, so the first attach skips this;
        // only a reattach after a detach registers again.
        if (!receiverRegistered) {
            intMessageReciver(receiverContext);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here keeps registration balanced when the view is detached and later
        // reattached.
        if (receiverRegistered) {
            receiverContext.unregisterReceiver(messageStatusReceiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    public class MessageStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver ignores the intent's contents. Any matching broadcast selects the shop
            // entry and reports index 1, just as a tap on shopLl would.
            resetViews();
            shopIv.setImageResource(R.mipmap.icon_shop_selected);
            mShopBtn.setTextColor(getResources().getColor(R.color.color_message_dot11));
            //商城
            addListerner(1);
        }
    }
}
