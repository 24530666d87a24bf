/*
 * Shows a full-screen advert taken from the launching intent, counts down on the skip button, then
 * hands over to MainActivity. initViews reads the Advert, loads its image with Glide and starts
 * the timer. The timer's end, a tap on the skip button or a tap on the image each start
 * MainActivity and finish this screen. A tap on the image can also open the advert's target above
 * MainActivity, and onDestroy cancels the timer so it cannot fire after the screen is gone.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Advert;
import com.jaeger.library.StatusBarUtil;

public class AdvertisingActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn)
    TextView btn;

    private Advert mAdvert;
    private CountDownTimer mTimer;
    int time = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(mContext, 0, null);
        // Expects an Advert serialized under the key "data"; the next statement reads its image
        // straight away.
        mAdvert = (Advert) getIntent().getSerializableExtra("data");
        Glide.with(mContext)
                .load(mAdvert.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(image);
        setCountDownTimer();
    }

    private void setCountDownTimer() {
        // Runs 6000 ms with a tick every 1000 ms; the integer division in onTick truncates, so
        // 5999 ms left shows as "5 s".
        mTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Stops label updates once finish() has been called, for example after the user
                // skipped.
                if (isFinishing()) {
                    return;
                }

                int seconds = (int)(millisUntilFinished / 1000);
                btn.setText(String.valueOf(seconds + " s跳过"));
            }

            @Override
            public void onFinish() {
                // Time is up, so this takes the same exit as the skip button.
                startActivity(new Intent(AdvertisingActivity.this, MainActivity.class));
                finish();
            }
        }.start();
    }

    /**
     * Both bound views land here; the skip button always leaves for MainActivity, while the image
     * depends on the advert's location type.
     */
    @OnClick({R.id.btn, R.id.image})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

            case R.id.image:
                // Taps on the image are ignored while no advert is held.
                if (mAdvert != null) {
                    // MainActivity is started first so it lies under the advert's target;
                    // location_type 0 opens the advert URL in a web page, 1 opens
                    // AdiscountActivity, and any other value leads to MainActivity alone before
                    // this screen closes.
                    startActivity(new Intent(this, MainActivity.class));
                    if (mAdvert.getLocation_type() == 0) {
                        ShopWebViewActivity.showH5(mContext, mAdvert.getUrl());
                    } else if (mAdvert.getLocation_type() == 1) {
                        startActivity(new Intent(mContext, AdiscountActivity.class));
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from starting MainActivity once this activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
