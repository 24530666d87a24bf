/*
 * Lets the user create a new shipping address, or edit one passed in the intent, and sends it to
 * the server. initViews picks the mode from whether an Address extra is present and, when editing,
 * fills the form and the province, city and district fields from it. onClick checks the form in
 * order and posts a map of fields through shopEditAddress; edit mode also sends the address id.
 * The region comes from a CityPicker dialog. The consignee and phone can be filled from a contact
 * picked after READ_CONTACTS is granted, and the picked contact is read in onActivityResult.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;
import cn.jianke.api.utils.VertifyUtils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.network.core.ApiClient;
import com.lljjcoder.citypickerview.widget.CityPicker;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.HashMap;
import java.util.Map;

public class AddressAddAndUpdateActivity extends BaseActivity {
    /**
     * Intent key for the Address to edit; when it is absent the screen runs in add mode.
     */
    public static final String EXTRA_ADDRESS = "address";
    /**
     * Puts address in the intent under EXTRA_ADDRESS; passing null starts the screen in add mode.
     */
    public static void startAddressAddAndUpdateActivity(Context context,Address address){
        Intent intent = new Intent(context,AddressAddAndUpdateActivity.class);
        intent.putExtra(EXTRA_ADDRESS,address);
        context.startActivity(intent);
    }
    @BindView(R.id.consigneeET)
    EditText consigneeET;
    @BindView(R.id.mobileET)
    EditText mobileET;
    @BindView(R.id.addressET)
    EditText addressET;
    @BindView(R.id.areaTv)
    EditText areaTv;
    @BindView(R.id.switch_default)
    Switch switch_default;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    View nextRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.okTV)
    TextView okTV;
    @BindView(R.id.switchR)
    RelativeLayout switchR;
    /**
     * True when no Address extra was given; it picks the success toast and whether the id is sent.
     */
    private boolean isAdd;
    private Address address;
    /**
     * Region parts sent as area, province and city on save. They come from the edited address or
     * from the picker, and in add mode they stay null until the picker returns a selection.
     */
    private String mDistrict;
    private String mProvince;
    private String mCity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add_and_update;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("地址管理");
        // getSerializableExtra gives null when no address was passed, and that null selects add
        // mode.
        address = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        if (address == null){
            isAdd = true;
            // INVISIBLE hides nextRL but keeps its space in the layout, whereas edit mode below
            // removes the default-switch row with GONE.
            nextRL.setVisibility(View.INVISIBLE);
            okTV.setText("保存");
        }
        else {
            isAdd = false;
            switchR.setVisibility(View.GONE);
            okTV.setText("保存");
            consigneeET.setText(address.getConsignee());
            mobileET.setText(address.getMobile());
            addressET.setText(address.getAddress());
            mCity = address.getCity();
            mDistrict = address.getArea();
            mProvince = address.getProvince();
            // Joins the parts with single spaces for display only; the request uses mProvince,
            // mCity and mDistrict, not this text.
            areaTv.setText(address.getProvince()+" "+address.getCity()+" "+address.getArea());
            // is_default 1 turns the switch on and any other value turns it off; the row is hidden
            // in edit mode, but this state is still sent as is_default on save.
            if (address.getIs_default() == 1)
                switch_default.setChecked(true);
            else
                switch_default.setChecked(false);
        }
    }

    @OnClick({R.id.backRL,R.id.nextRL,R.id.okTV,R.id.img_phone_book,R.id.select_area})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_phone_book:
                // A new helper is made on each tap and kept in the field so that onActivityResult
                // can forward results to it.
                permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);
                // If the permission is already held, the helper is released and the contact picker
                // opens at once; otherwise the request starts, and the listener set below opens
                // the picker when all permissions are granted.
                if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {
                    permissionsHelper.onDestroy();
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 100);
                } else {
                    permissionsHelper.startRequestNeedPermissions();
                }
                // Both paths start the picker with request code 100, the value onActivityResult
                // checks to treat a result as a picked contact.
                permissionsHelper.setonAllNeedPermissionsGrantedListener( new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
                    @Override
                    public void onAllNeedPermissionsGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, 100);

                    }
                    @Override
                    public void onPermissionsDenied() {
                    }

                    @Override
                    public void hasLockForever() {
                    }

                    @Override
                    public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {
                    }
                });
                break;
            case R.id.backRL:
                finish();
                break;
            case R.id.okTV:
                // Checks run in order: consignee, mobile, mobile format, region text, street
                // address; the first failure shows a toast or leaves it to vertifyPhone, and
                // returns with no request.
                String consignee = consigneeET.getText().toString().trim();
                String mobile = mobileET.getText().toString().trim();
                // This local String shadows the Address field, which is why the edit branch reads
                // this.address for the id.
                String address = addressET.getText().toString().trim();
                // The region text is not trimmed, unlike the other inputs, so text of only spaces
                // counts as filled.
                String s = areaTv.getText().toString();
                if (TextUtils.isEmpty(consignee)){
                    ShowMessage.showToast(mContext,"请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    ShowMessage.showToast(mContext,"请输入联系电话");
                    return;
                }
                if (!VertifyUtils.vertifyPhone(mContext, mobile)) {
                    return;
                }
                if (TextUtils.isEmpty(s)){
                    ShowMessage.showToast(mContext,"请输入所在区域");
                    return;
                }
                if (TextUtils.isEmpty(address)){
                    ShowMessage.showToast(mContext,"请输入详细地址");
                    return;
                }
                // Both branches send the same keys to shopEditAddress; only the edit branch adds
                // id.
                Map<String, Object> map = new HashMap<>();
                if (isAdd){
                    map.put("consignee", consignee);
                    map.put("mobile", mobile);
                    map.put("address",address);
                    map.put("province",mProvince);
                    map.put("city",mCity);
                    map.put("area",mDistrict);
                    // The switch becomes the integer 1 when on and 0 when off.
                    if (switch_default.isChecked())
                        map.put("is_default",1);
                    else map.put("is_default",0);
                    // The loading view stays until one of the callbacks dismisses it; success
                    // closes the screen, while failure keeps it open and shows the error message.
                    showLoading();
                    // The mapped result is not used; reaching the success callback is what counts.
                    ApiClient.getApi().shopEditAddress(map)
                            .map(ApiClient::map)
                            .subscribe(user -> {
                                        dismissLoading();
                                        ShowMessage.showToast(mContext, "添加成功");
                                        finish();
                                    }
                                    , e -> {
                                        dismissLoading();
                                        ShowMessage.showToast(mContext, e.getMessage());
                                    });
                }else {
                    map.put("id",this.address.getId());
                    map.put("consignee", consignee);
                    map.put("mobile", mobile);
                    map.put("address",address);
                    map.put("province",mProvince);
                    map.put("city",mCity);
                    map.put("area",mDistrict);
                    if (switch_default.isChecked())
                        map.put("is_default",1);
                    else map.put("is_default",0);
                    showLoading();
                    ApiClient.getApi().shopEditAddress(map)
                            .map(ApiClient::map)
                            .subscribe(user -> {
                                        dismissLoading();
                                        ShowMessage.showToast(mContext, "修改成功");
                                        finish();
                                    }
                                    , e -> {
                                        dismissLoading();
                                        ShowMessage.showToast(mContext, e.getMessage());
                                    });
                }
                break;
            case R.id.select_area:
                // The keyboard is hidden first so the picker dialog does not open beneath it.
                Utils.hideKeyBoard(this);
                selectArea();
                break;
        }
    }

    private void addAddress() {
    }

    private PermissionsHelper permissionsHelper;

    private void selectArea() {
        // The picker starts at placeholder names and shows all three levels; only the province
        // wheel wraps around, and seven rows are visible per wheel.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("所在地区")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#0CB6CA")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("xx省")
                .city("xx市")
                .district("xx区")
                .textColor(Color.parseColor("#333333"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // The selection arrives as province, city, district, then a city code; the first three
            // overwrite the fields that save sends.
            @Override
            public void onSelected(String... citySelected) {
                //省份
                mProvince = citySelected[0];
                //城市
                mCity = citySelected[1];
                //区县
                mDistrict = citySelected[2];
                //城市编码
                String cityCode = citySelected[3];
                // Three spaces separate the parts here; save checks only that this text is not
                // empty.
                areaTv.setText(mProvince+"   "+mCity+"   "+mDistrict);
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is handed to the permission helper, when one was created, before the contact
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionsHelper != null)
        permissionsHelper.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the contact pick started in onClick; a null data intent returns without
        // changing the form.
        if (requestCode == 100){
            if (data == null)
                return;
            Uri contactData = data.getData();
            String phoneNumber = "";
            String userName = "";

            String[] contact = getPhoneContacts(contactData);
            // Entry 0 is the display name and entry 1 the first phone number; either may be null,
            // so each is checked before use.
            if (contact.length > 1){
                phoneNumber = contact[1];
                userName = contact[0];
                // Dashes are removed from both values; for example a number stored as 12-34-56 is
                // written to the mobile field as 123456.
                if (!TextUtils.isEmpty(phoneNumber))
                phoneNumber = phoneNumber
                        .replaceAll("-", "");
                if (!TextUtils.isEmpty(userName))
                userName = userName
                        .replaceAll("-", "");
                // Null or empty values become an empty string, so a contact with no number clears
                // the mobile field.
                consigneeET.setText(TextUtils.isEmpty(userName)?"":userName);
                mobileET.setText(TextUtils.isEmpty(phoneNumber)?"":phoneNumber);
            }
        }
    }

    /**
     * READ_CONTACTS is the one permission the helper checks and requests before the contact picker
     * opens.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
    };

    /**
     * Returns {display name, first phone number} for the picked contact URI, or null when the
     * query gives no cursor. The first row of the contact supplies the name and _ID, and the _ID
     * then selects rows in the phone table; when a contact has several numbers, only the first
     * row's number is used.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // The picked URI names a single contact, so only its first row is read.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are matched where CONTACT_ID equals the contact's _ID, joined into the
            // selection text.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // a contact may have no phone number
                if (phone.moveToFirst()) {
                    // When there is no phone row, contact[1] stays null and the mobile field is
                    // cleared later.
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
            }
            // Both cursors are closed before the array is returned.
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }
}
