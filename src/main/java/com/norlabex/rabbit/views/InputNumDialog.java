/*
 * Abstract dialog that reads a count typed into numEt and passes it to a subclass as text through
 * setNum. Confirm forwards non-empty text and cancel forwards nothing. Both paths hide the
 * keyboard from numEt and then dismiss.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

/**
 * 请输入数量
 *
 */
public abstract class InputNumDialog extends BaseDialog {

  /**
   * The binding class assigns this before it attaches the click listeners, and onClick reads it on
   * both paths.
   */
  @BindView(R.id.numEt)
  EditText  numEt;
  @BindView(R.id.confirmBtn)
  TextView  confirmBtn;

  protected InputNumDialog(@NonNull Context context) {
    super(context);
  }

  public InputNumDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_input_count;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @OnClick({ R.id.confirmBtn, R.id.cancel })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirmBtn:
        String num = numEt.getText().toString();
        // Empty input skips setNum but still closes the dialog. The text is not trimmed or checked
        // as a number, so " 5" reaches setNum as typed and "" does not.
        if (!TextUtils.isEmpty(num)) {
          setNum(num);
        }
        Utils.hideKeyBoard(mContext, numEt);
        dismiss();
        break;
      case R.id.cancel:
        Utils.hideKeyBoard(mContext, numEt);
        dismiss();
        break;
    }
  }

  protected abstract void setNum(String num);

}
