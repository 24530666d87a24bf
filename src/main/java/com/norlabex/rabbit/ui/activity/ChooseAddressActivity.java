/*
 * Keeps two lists of PoiInfo: mNearby holds every known place, starting with the one passed in,
 * and mShown holds the subset matching the typed text, in adapter row order. Each location fix
 * adds up to three names to mNearby, and each text change refilters. Both paths end in showPlaces,
 * which rebuilds mShown, the adapter rows and the checked row together, so row positions keep
 * matching mShown. Location starts at once when the permission check passes, otherwise only after
 * a granted request is reported to onPermissionReqResult.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.PermissionRequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在位置: lists the places around the current location fix (street, district, city), filtered
 * by what is typed in ed_address; a tap returns the place as the Parcelable "address". The place
 * chosen before comes in as "type" and is shown checked.
 */
public class ChooseAddressActivity extends BaseActivity implements PermissionRequestUtil.PermissionRequestListener {
    /**
     * Request code matched in onPermissionReqResult; other codes are ignored there.
     */
    private static final int LOCATION_CODE = 18;

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.lv_location_nearby)
    ListView mListView;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.ed_address)
    EditText ed_address;

    /**
     * Created in initViews before the permission check, so a later grant can start it and
     * onDestroy can stop it.
     */
    private LocationClient mLocationClient;
    private PoiInfo mChosen;
    private final List<PoiInfo> mNearby = new ArrayList<>();
    /**
     * Row i of the adapter shows mShown.get(i); the click handler depends on that to return the
     * right place.
     */
    private final List<PoiInfo> mShown = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("所在位置");
        mChosen = getIntent().getParcelableExtra("type");
        // Placed first in mNearby so it is listed before any fix arrives; addPlace then skips any
        // generated name equal to its name.
        if (mChosen != null) {
            mNearby.add(mChosen);
        }
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("address", mShown.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        ed_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showPlaces();
            }
        });
        showPlaces();
        mLocationClient = new LocationClient(this);
        if (PermissionRequestUtil.judgePermissionOver23(this, WeekLogActivity.LOCATION_PERMISSIONS, LOCATION_CODE)) {
            startLocation();
        }
    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes with no city are ignored, since every generated name starts with the city.
                if (location == null || location.getCity() == null) {
                    return;
                }
                String city = location.getCity();
                // Missing parts become empty strings so the names still join. For example, city A,
                // district B and no street give AB, AB and A, and addPlace drops the second AB.
                String district = TextUtils.isEmpty(location.getDistrict()) ? "" : location.getDistrict();
                String street = TextUtils.isEmpty(location.getStreet()) ? "" : location.getStreet();
                // Adds the most specific name first. Names already present, from an earlier fix or
                // the passed-in place, are skipped, so repeated fixes don't grow the list.
                for (String name : new String[]{city + district + street, city + district, city}) {
                    addPlace(name);
                }
                showPlaces();
            }
        });
        mLocationClient.start();
    }

    private void addPlace(String name) {
        for (PoiInfo poi : mNearby) {
            if (name.equals(poi.getName())) {
                return;
            }
        }
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        mNearby.add(poi);
    }

    /**
     * Shows the places whose name holds the typed text; none shows emptyRl.
     */
    private void showPlaces() {
        // An empty key matches every named place, since contains("") is always true; places with a
        // null name never show.
        String key = ed_address.getText().toString().trim();
        mShown.clear();
        List<String> names = new ArrayList<>();
        for (PoiInfo poi : mNearby) {
            if (poi.getName() != null && poi.getName().contains(key)) {
                mShown.add(poi);
                names.add(poi.getName());
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
        // Old checks are cleared because filtering shifts rows; the chosen place is checked again
        // at its new position only if it is still shown.
        mListView.clearChoices();
        if (mChosen != null) {
            int checked = mShown.indexOf(mChosen);
            if (checked >= 0) {
                mListView.setItemChecked(checked, true);
            }
        }
        emptyRl.setVisibility(mShown.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setVisibility(mShown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.backIV)
    public void OnClick(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean isPermitted) {
        // A refusal only shows a toast; the list then holds just the passed-in place, if there is
        // one.
        if (requestCode == LOCATION_CODE) {
            if (isPermitted) {
                startLocation();
            } else {
                ShowMessage.showToast(mContext, "已禁止该权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates begun by startLocation; the null check covers a destroy that
        // comes before initViews created the client.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
