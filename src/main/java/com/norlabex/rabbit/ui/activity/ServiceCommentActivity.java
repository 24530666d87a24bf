/*
 * Lets a user rate a service on three star scales, write a review, and send it to the server. The
 * static starter passes id, icon and title as extras. initViews then reads them, shows the header,
 * caps the text at 140 characters and hooks the three rating bars to level fields and labels. The
 * submit click checks that all three levels are set and that the text is 6 to 140 characters long,
 * then publish posts everything. After a successful post, a stored "forthetime" flag decides
 * whether a popup appears or the screen closes. The back click asks for confirmation through a
 * dialog.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.views.InputJiFenZhiFuDialog1;
import com.hedgehog.ratingbar.RatingBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.functions.Action1;

public class ServiceCommentActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.attitudeStar)
    RatingBar attitudeStar;
    @BindView(R.id.attitudeTv)
    TextView attitudeTv;
    @BindView(R.id.speedStar)
    RatingBar speedStar;
    @BindView(R.id.speedTv)
    TextView speedTv;
    @BindView(R.id.qualityStar)
    RatingBar qualityStar;
    @BindView(R.id.qualityTv)
    TextView qualityTv;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.summit)
    TextView summit;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    /**
     * A level of 0 means that scale has not been rated yet; submit refuses while any of the three
     * is 0.
     */
    private int attitudeLevel = 0;
    private int speedLevel = 0;
    private int qualityLevel = 0;
    /**
     * The id is read from the intent, defaults to 0 when the extra is absent, and is sent as "id"
     * when publishing.
     */
    private int id;
    private String icon;
    private String title;
    /**
     * mContents holds the text captured at submit time, which publish then sends.
     */
    private String mContents;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The extra keys "id", "icon" and "title" must match the ones initTitleBar reads.
     */
    public static void startServiceCommentActivity(Context context, int id, String icon, String title) {
        Intent intent = new Intent(context, ServiceCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("icon", icon);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initLevel();

    }


    /**
     * Each bar's listener stores the rating truncated to an int and sets a label only for exact
     * whole values 1 to 5.
     */
    private void initLevel() {
        attitudeStar.setOnRatingChangeListener(v -> {
            attitudeLevel = (int) v;
        });
        attitudeStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                attitudeLevel = (int) ratingCount;
                // Example: a rating of 4.5 stores level 4 but matches no branch, so the label
                // keeps its previous text; 0 stores level 0 and also leaves the label unchanged.
                if (ratingCount == 5) {
                    attitudeTv.setText("非常好");
                } else if (ratingCount == 4) {
                    attitudeTv.setText("好");
                } else if (ratingCount == 3) {
                    attitudeTv.setText("一般");
                } else if (ratingCount == 2) {
                    attitudeTv.setText("很差");
                } else if (ratingCount == 1) {
                    attitudeTv.setText("非常差");
                }
            }
        });
        // The speed bar uses the same mapping, feeding speedLevel and speedTv.
        speedStar.setOnRatingChangeListener(v -> {
            speedLevel = (int) v;
        });
        speedStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                speedLevel = (int) ratingCount;
                if (ratingCount == 5) {
                    speedTv.setText("非常好");
                } else if (ratingCount == 4) {
                    speedTv.setText("好");
                } else if (ratingCount == 3) {
                    speedTv.setText("一般");
                } else if (ratingCount == 2) {
                    speedTv.setText("很差");
                } else if (ratingCount == 1) {
                    speedTv.setText("非常差");
                }
            }
        });
        // The quality bar uses the same mapping, feeding qualityLevel and qualityTv.
        qualityStar.setOnRatingChangeListener(v -> {
            qualityLevel = (int) v;
        });
        qualityStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                qualityLevel = (int) ratingCount;
                if (ratingCount == 5) {
                    qualityTv.setText("非常好");
                } else if (ratingCount == 4) {
                    qualityTv.setText("好");
                } else if (ratingCount == 3) {
                    qualityTv.setText("一般");
                } else if (ratingCount == 2) {
                    qualityTv.setText("很差");
                } else if (ratingCount == 1) {
                    qualityTv.setText("非常差");
                }
            }
        });
    }

    private void initTitleBar() {
        id = getIntent().getIntExtra("id", 0);
        icon = getIntent().getStringExtra("icon");
        title = getIntent().getStringExtra("title");
        this.titleTV.setText("发表评价");
        // A null icon or title skips loading, so the layout's default image and text stay in
        // place.
        if (icon != null) {
            Glide.with(mContext).load(icon)
                    .into(iv_name);
        }
        if (title != null) {
            name.setText("" + title);
        }
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting text that makes 150 characters keeps the first 140; the nested
                // call then sees exactly 140, so the branch does not run again.
                if (contentEt.getText().toString().length() > 140) {
                    contentEt.setText(s.toString().substring(0, 140)); //setText也会调用onTextChanged方法
                    // The cursor goes to the end, and index 140 is valid because the text is now
                    // exactly 140 long.
                    contentEt.setSelection(140);
                    ShowMessage.showToast(mContext, "最多输入140个字奥");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.backIV, R.id.summit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                // Back does not close the screen directly: the dialog's setNum finishes the
                // activity, while setNum1 does nothing, so the user stays.
                new InputJiFenZhiFuDialog1(mContext) {

                    @Override
                    protected void setNum() {
                        finish();
                    }

                    @Override
                    protected void setNum1() {

                    }
                }.show();
                break;
            case R.id.summit:
                // The checks run in a fixed order (attitude, speed, quality, then text), and only
                // the first failure's message is shown.
                if (attitudeLevel == 0) {
                    ShowMessage.showToast(mContext, "请选择服务态度星级");
                    return;
                } else if (speedLevel == 0) {
                    ShowMessage.showToast(mContext, "请选择完成速度星级");
                    return;
                } else if (qualityLevel == 0) {
                    ShowMessage.showToast(mContext, "请选择完成质量星级");
                    return;
                }
                mContents = contentEt.getText().toString();
                if (TextUtils.isEmpty(mContents)) {
                    ShowMessage.showToast(mContext, "请输入评价内容");
                    return;
                }
                // Example: "great" has 5 characters and is rejected; six characters or more pass
                // this check.
                if (mContents.length() < 6) {
                    ShowMessage.showToast(mContext, "评价内容低于6个字");
                    return;
                }
                // This repeats the 140-character limit the text watcher already enforces during
                // typing.
                if (mContents.length() > 140) {
                    ShowMessage.showToast(mContext, "最多输入140字");
                    return;
                }
                publish();
                break;
        }
    }

    //发布服务评价
    private void publish() {
        // The map uses the keys the server call receives; the three levels are between 1 and 5 by
        // this point.
        Map map = new HashMap();
        map.put("id", id);
        map.put("content", mContents);
        map.put("service_level", attitudeLevel);
        map.put("speed_level", speedLevel);
        map.put("quality_level", qualityLevel);
        // The first action handles a response that arrived; the second handles a failed request.
        ApiClient.getApi().addServiceComment(map).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {
                int status = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Code 0 means success; any other code shows the server's message. The
                // popup-or-finish step below runs only on success.
                if (status == 0) {
                    ShowMessage.showToast(mContext, "评价成功");
                } else {
                    ShowMessage.showToast(mContext, msg);
                    return;
                }
                // While the "forthetime" flag is not 1, the popup appears after every success.
                int i = (int) SPUtils.get(mContext, "forthetime", 0);
                Log.e("zxczx", "publish: "+i );
                if (i != 1) {
                    // The first child of the content frame is the activity's own layout, used here
                    // only as the anchor for centering the popup.
                    View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    View view = View.inflate(mContext, R.layout.pop_wallet_vip, null);
                    ImageView iv_finsh = (ImageView) view.findViewById(R.id.iv_finsh);
                    iv_finsh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping close stores 1 so later successful reviews finish at once,
                            // then closes the screen; onDestroy dismisses the popup.
                            SPUtils.put(mContext, "forthetime", 1);
                            finish();
                        }
                    });
                    // Wrap-content sizing fits the popup to its layout, and with outside touch
                    // off, taps around it do not dismiss it.
                    mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setOutsideTouchable(false);
                    mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
                    // The window dims to half opacity while the popup shows; the dismiss listener
                    // restores full opacity.
                    setBackgroundAlpha(0.5f);
                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1f);
                        }
                    });
                    // Tapping the image fetches user info; only on a result does it set the flag,
                    // save the info to the session, open MyVip, dismiss the popup and finish.
                    // Errors are ignored and leave the popup open.
                    view.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiClient.getApi().userInfo().map(ApiClient::map).subscribe(new Subscriber<UserInfo>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(UserInfo userInfo) {
                                    SPUtils.put(mContext, "forthetime", 1);
                                    //存储会员信息
                                    mSession.setUserInfo(userInfo);
                                    MyVip.startMyVip(mContext);
                                    mPopupWindow.dismiss();
                                    finish();
                                }
                            });
                        }
                    });
                }else {
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            // On error the screen stays open and a message is shown.
            @Override
            public void call(Throwable throwable) {
                ShowMessage.showToast(mContext, "评价失败，请重试");
            }
        });
    }

    /**
     * Kept as a field so onDestroy can reach a popup that is still showing.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here runs the dismiss listener, which resets the window alpha before the
        // activity goes away.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The alpha applies to the whole activity window; FLAG_DIM_BEHIND is added on every call,
     * including the reset to 1.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
