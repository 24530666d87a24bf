package com.norlabex.rabbit.views;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;

/**
 * The media chooser sheet, relabelled to choose the map app for a route: the first choice is Amap
 * (Gaode) and reaches OnPhotoBtnClickListener, the second is Baidu Maps and reaches
 * OnVideoBtnClickListener.
 */
public class MapViewDialog extends ChooseMediaDialog {

    @SuppressLint("ValidFragment")
    public MapViewDialog() {
        super("map");
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        ((TextView) v.findViewById(R.id.takePhotoTv)).setText("高德地图");
        ((TextView) v.findViewById(R.id.takeVideoTv)).setText("百度地图");
    }
}
