/*
 * An abstract dialog with a message, two buttons and a close icon; each subclass decides what they
 * do. The four-argument constructor keeps the message and the two labels, and initViews puts them
 * in the views. confirmBtn gets btnleftContent and btn_look gets btnrightContent. onClick sends
 * confirmBtn to onLeft and btn_look to onGo; closeIv calls onClose and then dismisses.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public abstract class TwoBtnFatDialog extends BaseDialog {
   @BindView(R.id.text1)
   TextView contentTv;
   @BindView(R.id.btn_look)
   Button btn_look;
   @BindView(R.id.confirmBtn)
   Button confirmBtn;
   @BindView(R.id.closeIv)
   ImageView closeIv;
   private String btnleftContent;
   private String btnrightContent;
   private String content;

   public TwoBtnFatDialog(@NonNull Context context, String content,String btnleftContent,String btnrightContent) {
      super(context);
      this.content = content;
      this.btnleftContent=btnleftContent;
      this.btnrightContent=btnrightContent;
   }

   /**
    * content and both labels stay null here, so initViews shows empty text in all three views.
    */
   public TwoBtnFatDialog(@NonNull Context context, int themeResId) {
      super(context, themeResId);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.dialog_apply;
   }

   @Override
   protected void initViews(Bundle savedInstanceState) {
      contentTv.setText(content);
      btn_look.setText(btnrightContent);
      confirmBtn.setText(btnleftContent);
   }
   @OnClick({
           R.id.btn_look,
           R.id.closeIv,
           R.id.confirmBtn,
   })
   public void onClick(View view) {
      switch (view.getId()) {
      // Only the close branch dismisses; after onLeft or onGo the dialog stays open unless the
      // subclass closes it.
      case R.id.confirmBtn:
         onLeft();
         break;
      case R.id.btn_look:
         onGo();
         break;
      case R.id.closeIv:
         onClose();
         dismiss();
         break;
    }
   }
   protected abstract void onLeft();

   protected abstract void onGo();
   protected abstract void onClose();
}
