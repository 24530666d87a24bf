/*
 * Shows a splash screen that starts four background requests and then decides where to go next.
 * The city list, storage credentials, base configuration and home advert are each requested once
 * in onCreate. Their results go into the shared Session, CityManager or the mData field, and
 * failures are ignored. initViews then either asks for privacy consent on the first launch, or
 * waits one second and opens the advert or the main screen, depending on whether the advert
 * response arrived in time.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Advert;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.CityManager;
import com.norlabex.rabbit.views.PrivacyDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import rx.Subscriber;

public class SplashActivity extends Activity {


    private IWXAPI api;

    private PrivacyDialog mPrivacyDialog;
    Session mSession;
    /**
     * Filled by the advert request and read by the delayed navigation; it stays null if the
     * response arrives after the one-second delay or has a nonzero code.
     */
    private Advert mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once, so none of the
        // requests or the navigation below run again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        getIntent().getData();
        // The session must be fetched before the requests, since their callbacks and initViews
        // write to it and read from it.
        mSession = Session.getSession();
        getCityList();
        getOssAuth();
        getBaseConfig();
        getAdv();
        initViews();
    }

    private void getAdv() {
        ApiClient.getApi().homeAdvert().subscribe(new Subscriber<BaseResponse<Advert>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<Advert> response) {
                // Only code 0 counts as success; any other response leaves mData null, which later
                // sends the user to MainActivity.
                if (response.getCode() == 0) {
                    mData = response.getData();
                }
            }
        });
    }

    private void getBaseConfig() {
        ApiClient.getApi().baseConfig().subscribe(new Subscriber<BaseResponse<BaseConfig>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<BaseConfig> ret) {
                // The data is stored without checking the response code, so whatever getData
                // returns replaces the session's base configuration.
                BaseConfig data = ret.getData();
                mSession.setBaseConfig(data);
            }
        });

    }

    protected void hideBottomUIMenu() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // API levels 12 to 18 take this branch, 19 and above take the next one, and 11 or below
        // take neither, which leaves the system bars unchanged.
        if (sdkVersion > Build.VERSION_CODES.HONEYCOMB && sdkVersion < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode keeps the bars hidden, showing them only briefly after a swipe
            // from the screen edge.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void getOssAuth() {
        ApiClient.getApi().aliSTS().map(ApiClient::map)
                .subscribe(bean -> mSession.setOssAuth(bean), e -> {

                });
    }

    private void getCityList() {
        ApiClient.getApi().serviceCity().map(ApiClient::map).subscribe(new Subscriber<List<City>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<City> cities) {
                // A null or empty list is skipped, so the default city is replaced only by a
                // non-empty list.
                if (cities != null && cities.size() > 0) {
                    CityManager.getInstance().setDefaultCity(cities);
                }
            }
        });
    }

    protected void initViews() {
        // On first load nothing proceeds until the user answers the dialog; declining finishes the
        // splash without opening any other screen.
        if (mSession.isFirstLoad()) {
            mPrivacyDialog = new PrivacyDialog(this) {
                @Override
                protected void notArgee() {
                    finish();
                }

                @Override
                protected void argee() {
                    // The first-load flag is cleared before the delayed start, so the next launch
                    // skips the dialog even if this one is closed during the one-second wait.
                    mSession.setFirstLoad(false);
                    new Handler().postDelayed(() -> {
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                        finish();
                    }, 1000);
                }
            };
            mPrivacyDialog.show();
        } else {
            new Handler().postDelayed(() -> {
                // Example: an advert with is_show 1 that arrived within the second opens
                // AdvertisingActivity with the advert as the data extra; is_show 0, a late
                // response or a failed request opens MainActivity.
                if (mData != null && mData.getIs_show() == 1) {
                    startActivity(new Intent(this, AdvertisingActivity.class).putExtra("data", mData));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            }, 1000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed when the activity goes away, so its window is not left attached
        // to a destroyed activity.
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
            mPrivacyDialog.dismiss();
        }
    }

}
