/*
 * A bottom sheet where the user types a comment and sends it with the keyboard's send action.
 * bindView reads object_id from the arguments and opens the soft keyboard on the input. On
 * IME_ACTION_SEND it posts the content, the object_id and type 2 through ApiClient's addComment. A
 * reply with code 0 tells the host activity, closes the sheet and hides the keyboard; any other
 * code, or an error, shows a toast. The host activity must implement OnCommentSuccessListener, or
 * onAttach throws.
 */
package com.norlabex.rabbit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.InputTools;

import java.util.HashMap;

import me.shaohui.bottomdialog.BaseBottomDialog;

import rx.Subscriber;

public class TaskCommentBottomDialog extends BaseBottomDialog {
  private OnCommentSuccessListener mListener;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void bindView(View v) {
    // The dialog window and the activity window are both set to resize, so the content moves up
    // above the keyboard instead of being hidden under it.
    getDialog().getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    getActivity().getWindow().
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Gives 0 if the key is missing; getArguments must not be null, or this line throws.
    int object_id = getArguments().getInt("object_id",0);
    EditText sendEt = (EditText) v.findViewById(R.id.sendEt);
    InputTools.KeyBoard(sendEt, "open");
    sendEt.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> {
      // Only the send action is handled; any other action goes straight to return false.
      if (actionId==EditorInfo.IME_ACTION_SEND) {

        // Empty text sends nothing, but text made only of spaces is not empty and is sent.
        String content=sendEt.getText().toString();
        //你需要发送的内容
        if (!TextUtils.isEmpty(content)) {
          HashMap<String, Object> paramsMap = new HashMap<>();
          paramsMap.put("content",content);
          // object_id is sent as a string, for example 42 becomes "42", while type stays the
          // Integer 2.
          paramsMap.put("object_id", object_id + "");
          paramsMap.put("type", 2);
          ApiClient.getApi().addComment(paramsMap)
                  .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                      ShowMessage.showToast(getContext(), "评论发送失败，请稍后重试");
                    }

                    @Override
                    public void onNext(DelReceiverBean data) {
                      // The listener is called before dismiss, so it runs while the sheet is still
                      // attached and mListener is still set.
                      if (data.getCode()==0){
                        onCommentSuccess();
                        dismiss();
                        InputTools.KeyBoard(sendEt, "close");
                      }else {
                        ShowMessage.showToast(getContext(),data.getMsg());
                      }
                    }
                  });
        }
      }
      // Returning false lets the editor also carry out its default handling of the action.
      return false;
    });

  }

  public void onCommentSuccess() {
    if (mListener != null) {
      mListener.onCommentSuccess();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host without the interface fails as soon as the sheet attaches, rather than losing success
    // callbacks later.
    if (context instanceof OnCommentSuccessListener) {
      mListener = (OnCommentSuccessListener) context;
    } else {
      throw new RuntimeException(context.toString()
              + " must implement OnCommentSuccessListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Set to null on detach, so the sheet keeps no reference to the activity and a late reply
    // notifies no one.
    mListener = null;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.layout_pro_comment_bottom;
  }

  public interface OnCommentSuccessListener {
    void onCommentSuccess();
  }
}
