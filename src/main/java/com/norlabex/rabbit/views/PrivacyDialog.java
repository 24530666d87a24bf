/*
 * Presents a privacy-policy notice in a dialog. initViews fills the two bound text views. onClick
 * handles three clickable views: one opens a web page, and the other two close the dialog and then
 * call the subclass hooks notArgee or argee.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.jianke.ui.window.BaseDialog;

/**
 * 隐私政策dialog
 */

public abstract class PrivacyDialog extends BaseDialog{
    @BindView(R.id.text)
    TextView mTextView;

    @BindView(R.id.text1)
    TextView mTextView1;

    protected PrivacyDialog(@NonNull Context context) {
        super(context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Html.fromHtml renders the font tag, so the policy title inside the sentence appears in
        // colour.
        mTextView1.setText(Html.fromHtml("请您仔细阅读并同意<font color='#FB5940'>《胖小兔平台隐私保护政策》</font>,我们将忠实履行协议条款，为您提供更优质的服务体验。"));
        mTextView.setText(
                "根据监管要求，我们对《胖小兔平台隐私保护政策》进行了更新，现向您进行以下说明：\n" +
                        "1，为更好地向您提供服务，我们会收集、使用您必要的个人信息；\n" +
                        "2，基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；\n" +
                        "3，我们会采用业界先进的加密算法，保护您的个人信息；\n" +
                        "4，除非法律规定，在没有获得您的授权下，我们不会向第三方共享、转让和公开披露您的个人信息；\n" +
                        "5，您可以查询、更正、删除您的个人信息，也可以注销您的个人账户。");

    }
    @OnClick({R.id.text1,R.id.notargee,R.id.argee})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text1:
                // Tapping the linked sentence opens a web page and leaves the dialog showing; the
                // second argument passed is null.
                WebViewActivity.showH5(mContext,null);
                break;
            case R.id.notargee:
                // Dismissing first means each hook runs after the dialog has already closed.
                dismiss();
                notArgee();
                break;
            case R.id.argee:
                dismiss();
                argee();
                break;
        }
    }

    protected abstract void notArgee();

    protected abstract void argee();
}
