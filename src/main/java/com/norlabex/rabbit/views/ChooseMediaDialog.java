/*
 * Bottom sheet offering two media choices and a close button. bindView wires each choice so a tap
 * calls whichever callback was registered through the setters and then dismisses the sheet. The
 * close button only dismisses. The click handlers read the listener fields at tap time, so
 * listeners can be set before or after the view is bound. The constructor's type only matters when
 * it equals "hot", which relabels the second button.
 */
package com.norlabex.rabbit.views;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.norlabex.rabbit.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ChooseMediaDialog extends BaseBottomDialog {


    @BindView(R.id.takePhotoTv)
    TextView takePhotoTv;
    @BindView(R.id.takeVideoTv)
    TextView takeVideoTv;
    @BindView(R.id.closeTv)
    TextView closeTv;
    Unbinder unbinder;
    private TextView mTextView;
    /**
     * Only compared against "hot" in bindView; any other value, including null, keeps the layout's
     * own label for takeVideoTv.
     */
    private String type;

    @SuppressLint("ValidFragment")
    public ChooseMediaDialog(String type) {
        this.type = type;
    }

    @Override
    public void bindView(View v) {
        TextView textView = v.findViewById(R.id.closeTv);
        mTextView = v.findViewById(R.id.takeVideoTv);
        // The null check comes first so equals is never called on a null type.
        if (type != null && type.equals("hot")) {
            mTextView.setText("视频");
        }
        textView.setOnClickListener(view -> {
            dismiss();
        });
        // The callback fires before dismiss; with no listener registered, a tap just closes the
        // sheet.
        v.findViewById(R.id.takePhotoTv).setOnClickListener(view -> {
            if (onPhotoBtnClickListener != null) {
                onPhotoBtnClickListener.onPhotoBtnClickListener();
            }
            dismiss();
        });
        v.findViewById(R.id.takeVideoTv).setOnClickListener(view -> {
            if (onVideoBtnClickListener != null) {
                onVideoBtnClickListener.onVideoBtnClick();
            }
            dismiss();
        });
    }

    private OnVideoBtnClickListener onVideoBtnClickListener;
    private OnPhotoBtnClickListener onPhotoBtnClickListener;

    public void setOnVideoBtnClickListener(OnVideoBtnClickListener onVideoBtnClickListener) {
        this.onVideoBtnClickListener = onVideoBtnClickListener;
    }

    public void setOnPhotoBtnClickListener(OnPhotoBtnClickListener onPhotoBtnClickListener) {
        this.onPhotoBtnClickListener = onPhotoBtnClickListener;
    }

    @Override
    public int getLayoutRes() {
        // This layout must define takePhotoTv, takeVideoTv and closeTv, because bindView calls
        // setOnClickListener on each lookup without a null check.
        return R.layout.dialog_choose_media;
    }

    public interface OnVideoBtnClickListener {
        void onVideoBtnClick();
    }

    public interface OnPhotoBtnClickListener {
        void onPhotoBtnClickListener();
    }
}
