/*
 * An overlay that shows either an animated loading view or an error panel with a message, an image
 * and retry text. The panel covers no network, a failed load and empty data. Each state method
 * goes through setStatusVisible, which records the state, makes the overlay visible and switches
 * between the loading and error groups. loadSuccess stops the animations and hides the overlay. A
 * tap on the overlay reaches onClick, which asks the registered RepeatLoadDataListener to reload
 * unless loading is under way.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;

@SuppressWarnings("unused")
public class FRProgressBarView extends RelativeLayout implements View.OnClickListener {
    ImageView cloudIV, loadingIV,  errorIV;
    RelativeLayout progressOuterRL, loadingRL;
    View errorLL;
    TextView tipTV, repeatTV;

    /**
     * State codes are kept in state so that onClick can tell whether a tap should trigger a
     * reload.
     */
    private final int LOADING = 1;
    private final int NO_NET = 2;
    private final int LOAD_FAIL = 3;
    private final int LOAD_EMPTY = 4;
    /**
     * Stays 0 until a status method runs, so a tap before then matches no case and does nothing.
     */
    private int state; // 当前的状态

    private ImageView mImageView;

    private Context mContext;
    private Animation translateAnimation;
    private AnimationDrawable animationDrawable;

    public FRProgressBarView(Context context) {
        super(context);
        initDatas(context);
        // In the layout editor the child lookups and the animation load are skipped, so those
        // fields stay null.
        if(isInEditMode()) return;
        initViews();
    }

    public FRProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDatas(context);
        if(isInEditMode()) return;
        initViews();
        // Only this constructor starts the loading display; the one-argument constructor leaves
        // the view hidden until a status method is called.
        startLoading();
    }

    private void initDatas(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.fr_progressbar, this);   //加入布局
        // The view is hidden from the start; only setStatusVisible makes it visible.
        setVisibility(GONE);
    }

    private void initViews() {

        progressOuterRL = (RelativeLayout) findViewById(R.id.progressOuterRL);
        loadingRL = (RelativeLayout) findViewById(R.id.loadingRL);
        cloudIV = (ImageView) findViewById(R.id.cloudIV);
        loadingIV = (ImageView) findViewById(R.id.loadingIV);
        errorLL = (LinearLayout) findViewById(R.id.errorLL);
        errorIV = (ImageView) findViewById(R.id.errorIV);
        tipTV = (TextView) findViewById(R.id.tipTV);
        repeatTV = (TextView) findViewById(R.id.repeatTV);
        mImageView = (ImageView) findViewById(R.id.image);

        translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.progress_cloud_translate);

        // The whole view is the click target, so a tap anywhere on it can trigger a reload in the
        // error states.
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event delivered here fires a click on the overlay itself. Returning false
        // passes nothing to children such as repeatTV, and on a down event it also tells the
        // parent that this view does not take the gesture.
        performClick();
        return false;   //点击事件不分发下去
    }

    public void startLoading() {
        setStatusVisible(true,false, LOADING);

        cloudIV.startAnimation(translateAnimation);
        // The loading image's drawable must be an AnimationDrawable, or this cast fails.
        animationDrawable = (AnimationDrawable)loadingIV.getDrawable();
        animationDrawable.start();
    }

    public void loadSuccess() {
        if(animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if(translateAnimation.hasStarted()) {
            translateAnimation.cancel();
            cloudIV.clearAnimation();
        }
        setVisibility(GONE);
    }

    public void loadEmpty() {
        loadEmpty("加载数据为空");
    }

    public void loadEmpty(String text) {
        // Unlike the fail and no-network variants, this leaves errorIV showing whichever image was
        // set last.
        setStatusVisible(false,true, LOAD_EMPTY);
        showFail_NoNet_Empty(text);
    }

    public void loadEmptyWithoutRepeatBT(String text,@DrawableRes int id) {
        setStatusVisible(false,true, LOAD_EMPTY);
        tipTV.setText(text);
        // This must come after setStatusVisible, which would otherwise leave the retry text
        // visible.
        repeatTV.setVisibility(GONE);
        errorIV.setImageResource(id);
    }

    public void loadEmptyWithoutRepeatBT(String text,String repeatBt,@DrawableRes int id) {
        setStatusVisible(false,true, LOAD_EMPTY);
        tipTV.setText(text);
        repeatTV.setVisibility(VISIBLE);
        repeatTV.setText(repeatBt);
        // This must follow setStatusVisible, which resets the retry text to orange; this variant
        // shows it in a dark grey ARGB color.
        repeatTV.setTextColor(0xff666666);
        errorIV.setImageResource(id);
    }

    public void loadFail() {
        loadFail("数据加载失败");
    }

    public void loadFail(String text) {
        setStatusVisible(false,true, LOAD_FAIL);
        showFail_NoNet_Empty(text);
        errorIV.setImageResource(R.mipmap.img_loading_failed);
    }

    public void noNet() {
        noNet("当前网络不可用");
    }

    public void noNet(String text) {
        setStatusVisible(false,true, NO_NET);
        showFail_NoNet_Empty(text);
        errorIV.setImageResource(R.mipmap.img_no_network);
    }

    private void setStatusVisible(boolean isLoadingVisible,
                                  boolean isErrorVisible , int state){
        this.state = state;
        setVisibility(VISIBLE);
        loadingRL.setVisibility( isLoadingVisible?  VISIBLE : GONE);

        errorLL.setVisibility( isErrorVisible ?  VISIBLE : GONE);
        // The retry text color goes back to orange on every status change, undoing any grey set
        // earlier.
        repeatTV.setTextColor(getResources().getColor(R.color.orange));
        repeatTV.setVisibility( isErrorVisible ?  VISIBLE : GONE);
    }

    /**
     * 展示加载失败，没网络，空数据
     */
    private void showFail_NoNet_Empty(String tip) {

        tipTV.setText(tip);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps in the error states do nothing.
        switch(state) {
            case LOADING:
                break;
            case NO_NET:
            case LOAD_FAIL:
            case LOAD_EMPTY:
                if(repeatLoadDataListener != null) {
                    repeatLoadDataListener.repeatLoadData();
                }
                break;
        }
    }

    // 重新加载数据接口
    public static interface RepeatLoadDataListener {

        public void repeatLoadData();
    }

    /**
     * Null until setRepeatLoadDataListener is called; onClick checks for that.
     */
    private RepeatLoadDataListener repeatLoadDataListener;

    public void setRepeatLoadDataListener(RepeatLoadDataListener repeatLoadDataListener) {
        this.repeatLoadDataListener = repeatLoadDataListener;
    }
}
