package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.fragment.ImgViewFragment;

/**
 * Shows the image at the "url" extra full-screen with pinch zoom (an ImgViewFragment); Back
 * closes it. Web screens pop it through ActivityManagerUtils when their page navigates.
 */
public class PhotoShowActivity extends BaseActivity {

    public static void startPhotoShowActivity(Context context, String url) {
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra("url", url);
        // Adapters may pass a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_show;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.photoContainer, new ImgViewFragment(getIntent().getStringExtra("url")))
                .commit();
    }
}
