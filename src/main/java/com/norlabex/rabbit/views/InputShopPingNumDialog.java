/*
 * Abstract dialog that collects a count in numEt and hands the typed text to a subclass through
 * setNum when confirm is pressed with non-empty input. Either button hides the keyboard tied to
 * numEt and then dismisses, and cancel never calls setNum.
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
public abstract class InputShopPingNumDialog extends BaseDialog {

  @BindView(R.id.numEt)
  EditText numEt;
  @BindView(R.id.confirmBtn)
  TextView confirmBtn;

  protected InputShopPingNumDialog(@NonNull Context context) {
    super(context);
  }

  public InputShopPingNumDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * The layout must include numEt, confirmBtn and cancel, because the binding looks all three up
   * as required.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.dialog_input_count1;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @OnClick({R.id.confirmBtn, R.id.cancel})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirmBtn:
        String num = numEt.getText().toString();
        // Text "3" becomes setNum("3"), while an empty field skips the call and still closes the
        // dialog.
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
