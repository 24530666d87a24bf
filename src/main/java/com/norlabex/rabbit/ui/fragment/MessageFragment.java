/*
 * Builds the message tab's rows and keeps their unread dots and latest-notice text current.
 * initViews inflates one row per entry of the parallel TYPES, NAMES, ICONS and INBOXES arrays and
 * stores that row's dot, time and content views at the same index. Whenever the fragment becomes
 * visible, through onResume or onHiddenChanged, getReadState does one of two things. With nobody
 * logged in it blanks every row. Otherwise it requests mymsg and noticeModule, whose callbacks
 * fill the rows and broadcast the overall unread state.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FatMessage;
import com.norlabex.rabbit.model.MessageIsRead;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ChangeMessageActivity;
import com.norlabex.rabbit.ui.activity.JiedanMessageActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.ProjectMessageActivity;
import com.norlabex.rabbit.ui.activity.ProviderMessageActivity;
import com.norlabex.rabbit.ui.activity.ShopMessageActivity;
import com.norlabex.rabbit.ui.activity.StytemMessageActivity;
import com.norlabex.rabbit.ui.activity.TaskMessageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The message tab: one row per notice type with its unread dot from u/noticeModule. A row opens
 * that type's inbox; without a login it opens LoginActivity.
 */
public class MessageFragment extends BaseFragment {
    /**
     * Index i of TYPES, NAMES, ICONS and INBOXES describes the same row, so the four arrays must
     * keep equal length and matching order.
     */
    private static final int[] TYPES = {1, 3, 4, 5, 6, 7, 8};
    private static final String[] NAMES = {"商城订单", "系统消息", "接单通知", "交易消息", "任务提醒", "企业入驻通知", "项目监管提醒"};
    private static final int[] ICONS = {R.mipmap.icon_message_shop, R.mipmap.icon_message_stytem, R.mipmap.icon_jiedan_message,
            R.mipmap.icon_message_change, R.mipmap.icon_message_task, R.mipmap.icon_message_provider, R.mipmap.icon_message_project};
    private static final Class<?>[] INBOXES = {ShopMessageActivity.class, StytemMessageActivity.class, JiedanMessageActivity.class,
            ChangeMessageActivity.class, TaskMessageActivity.class, ProviderMessageActivity.class, ProjectMessageActivity.class};

    /**
     * Filled by initViews. The response handlers reach a row's views through the index of its type
     * in TYPES.
     */
    private View[] mDots = new View[TYPES.length];
    private TextView[] mTimes = new TextView[TYPES.length];
    private TextView[] mContents = new TextView[TYPES.length];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.titleTV)).setText("消息");
        LinearLayout messageLl = view.findViewById(R.id.messageLl);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < TYPES.length; i++) {
            View row = inflater.inflate(R.layout.item_message, messageLl, false);
            ((ImageView) row.findViewById(R.id.iconIv)).setImageResource(ICONS[i]);
            ((TextView) row.findViewById(R.id.typeTV)).setText(NAMES[i]);
            mTimes[i] = row.findViewById(R.id.timeTv);
            mContents[i] = row.findViewById(R.id.contentTv);
            mDots[i] = row.findViewById(R.id.dot);
            // Dots start hidden until noticeModule reports a type as unread.
            mDots[i].setVisibility(View.INVISIBLE);
            // The row is the inboxes' sliding row; here it has no delete button.
            View content = row.findViewById(R.id.layout_left);
            // Sizes the content part to the full screen width. The click listener is set on this
            // part, not on the whole row.
            content.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            row.findViewById(R.id.delete).setVisibility(View.GONE);
            // Copied into a local because the lambda cannot capture the changing loop index.
            Class<?> inbox = INBOXES[i];
            content.setOnClickListener(v -> {
                // Login is checked at tap time, so a login made after the rows were built is
                // honoured.
                if (mSesson.getUserLogin() == null) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, inbox));
                }
            });
            messageLl.addView(row);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden, so the refresh is limited to the
        // visible case. onHiddenChanged covers the fragment being shown again.
        if (!isHidden()) {
            getReadState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getReadState();
        }
    }

    /**
     * Shows under each row the latest notice of its type from mymsg.
     */
    private void getLatest() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page is read, so a type whose notices all lie beyond it shows blank text.
        params.put("page", 1);
        ApiClient.getApi().mymsg(params)
                .subscribe(new Subscriber<BaseResponse<List<FatMessage>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<FatMessage>> baseResponse) {
                        List<FatMessage> data = baseResponse.getData();
                        // A non-zero code or null data leaves the rows as they were. A null view
                        // means the response came after the view was destroyed.
                        if (baseResponse.getCode() != 0 || data == null || getView() == null) {
                            return;
                        }
                        for (int i = 0; i < TYPES.length; i++) {
                            FatMessage latest = null;
                            for (FatMessage message : data) {
                                // Keeps, for each type, the message whose created_at is greatest
                                // in text order. On equal values the first one found stays. For
                                // example, between "08:30" and "10:00" the second wins.
                                if (message.getType() == TYPES[i] && (latest == null
                                        || String.valueOf(message.getCreated_at()).compareTo(String.valueOf(latest.getCreated_at())) > 0)) {
                                    latest = message;
                                }
                            }
                            // A type with no message in the page gets its time and content
                            // cleared.
                            mTimes[i].setText(latest == null ? "" : latest.getCreated_at());
                            mContents[i].setText(latest == null ? "" : latest.getContent());
                        }
                    }
                });
    }

    /**
     * Sets each row's dot from u/noticeModule and tells the bottom bar whether anything is unread.
     */
    private void getReadState() {
        // When logged out, every dot is hidden and the text is cleared, and no request or
        // broadcast is made.
        if (mSesson.getUserLogin() == null) {
            for (int i = 0; i < TYPES.length; i++) {
                mDots[i].setVisibility(View.INVISIBLE);
                mTimes[i].setText("");
                mContents[i].setText("");
            }
            return;
        }
        getLatest();
        ApiClient.getApi().noticeModule()
                .subscribe(new Subscriber<BaseResponse<List<MessageIsRead>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<MessageIsRead>> baseResponse) {
                        List<MessageIsRead> data = baseResponse.getData();
                        if (baseResponse.getCode() != 0 || data == null || getView() == null) {
                            return;
                        }
                        boolean unread = false;
                        for (MessageIsRead item : data) {
                            for (int i = 0; i < TYPES.length; i++) {
                                // Items whose type is not in TYPES are skipped. A type missing
                                // from the response keeps its previous dot state.
                                if (TYPES[i] == item.getType()) {
                                    // is_read 0 means unread, and any other value hides the dot.
                                    // If a type appears twice, the last item sets its dot, but
                                    // unread stays true once set.
                                    boolean isUnread = item.getIs_read() == 0;
                                    mDots[i].setVisibility(isUnread ? View.VISIBLE : View.INVISIBLE);
                                    unread |= isUnread;
                                }
                            }
                        }
                        // Reports the overall state as isread 1 when any row is unread and 0
                        // otherwise. It is sent only after a successful response.
                        Intent intent = new Intent("com.norlabex.message");
                        intent.putExtra("isread", unread ? 1 : 0);
                        mActivity.sendBroadcast(intent);
                    }
                });
    }
}
