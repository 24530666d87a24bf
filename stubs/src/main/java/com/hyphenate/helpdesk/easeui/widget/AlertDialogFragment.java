// Stand-in for the Hyphenate kefu easeui AlertDialogFragment (com.hyphenate.helpdesk.easeui.widget) for running here: a title, a text and two buttons in a support DialogFragment.
package com.hyphenate.helpdesk.easeui.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogFragment extends DialogFragment {

    private String mTitleText;
    private String mContentText;
    private String mLeftText;
    private View.OnClickListener mLeftListener;
    private String mRightText;
    private View.OnClickListener mRightListener;

    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    public void setContentText(String contentText) {
        mContentText = contentText;
    }

    /** The left button; a null text shows "取消", and a null listener just closes the dialog. */
    public void setupLeftButton(String text, View.OnClickListener listener) {
        mLeftText = text;
        mLeftListener = listener;
    }

    /** The right button; a null text shows "确定", and a null listener just closes the dialog. */
    public void setupRightBtn(String text, View.OnClickListener listener) {
        mRightText = text;
        mRightListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView title = new TextView(getContext());
        title.setText(mTitleText);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(getContext());
        content.setText(mContentText);
        content.setTextSize(15);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button left = new Button(getContext());
        left.setText(mLeftText == null ? "取消" : mLeftText);
        left.setOnClickListener(v -> {
            if (mLeftListener != null) {
                mLeftListener.onClick(v);
            } else {
                dismiss();
            }
        });
        Button right = new Button(getContext());
        right.setText(mRightText == null ? "确定" : mRightText);
        right.setOnClickListener(v -> {
            if (mRightListener != null) {
                mRightListener.onClick(v);
            } else {
                dismiss();
            }
        });
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }
}
