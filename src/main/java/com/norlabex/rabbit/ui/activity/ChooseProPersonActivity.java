/*
 * Shows the people attached to one record, chosen by the id extra, in a three-column grid, and
 * lets the user add or remove them. initViews reads the extras, sets up the title bar and grid,
 * then loads the list. Adding has two steps: searchPerson looks up a mobile number and stores the
 * match in searchProPerson, then addPerson sends that match with the can_view_contract flag. The
 * mobile field can also be filled from a picked phone-book contact once READ_CONTACTS is granted.
 * The done button broadcasts an intent and closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProPerson;
import com.norlabex.rabbit.model.SearchProPerson;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProPersonAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.jianke.ui.UiUtils;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 选择参与人员
 */

public class ChooseProPersonActivity extends BaseActivity {

    @BindView(R.id.addTv)
    Button addTv;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.personRlv)
    RecyclerView personRlv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.lookSpeedIv)
    ImageView lookSpeedIv;
    @BindView(R.id.lookHtIv)
    ImageView lookHtIv;
    @BindView(R.id.relaRl)
    RelativeLayout relaRl;

    /**
     * Read from the "id" extra, 0 if missing. It is sent as "pid" in add and delete requests and
     * as "id" when loading the list.
     */
    private int id;
    /**
     * Read from the "is_ower" extra, 3 if missing. Only the value 1 shows relaRl, and the same
     * value is handed to the adapter.
     */
    private int mIs_ower;
    /**
     * Holds the latest list from the server; each successful load replaces it whole.
     */
    private List<ProPerson> mList;

    private ProPersonAdapter proPersonAdapter;
    /**
     * Toggled by lookHtIv and sent as can_view_contract in addPerson: false gives 0, true gives 1.
     */
    private boolean isLookHtEnable;
    /**
     * Set only by searchPerson and read by addPerson, which refuses to send a request while it is
     * null.
     */
    private SearchProPerson searchProPerson;


    // startActivity
    public static void startChooseProPersionActivity(Context context, int id, int is_ower) {
        // The extra keys "id" and "is_ower" must match the ones handleIntent reads, or the
        // defaults 0 and 3 are used.
        Intent intent = new Intent(context, ChooseProPersonActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("is_ower", is_ower);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programm_person;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // handleIntent must run first: initPersonList passes mIs_ower to the adapter, and
        // getDataFromServer sends id.
        handleIntent();

        initTitleBar();

        initPersonList();

        getDataFromServer();

    }


    private void handleIntent() {
        id = getIntent().getIntExtra("id", 0);
        mIs_ower = getIntent().getIntExtra("is_ower", 3);
        // For example, is_ower 1 makes relaRl visible, while 0, 2 or a missing extra (3) hide it
        // and free its space.
        if (mIs_ower == 1) {
            relaRl.setVisibility(View.VISIBLE);
        } else {
            relaRl.setVisibility(View.GONE);
        }

    }

    private void initTitleBar() {
        titleTV.setText("参与人员");
        nextTV.setVisibility(View.VISIBLE);
        // Turns nextTV into a plain text button: its compound drawables are removed before the
        // text, size and colour are set.
        nextTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nextTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nextTV.setText("完成");
        nextTV.setTextColor(getResources().getColor(R.color.ooo));
    }

    private void initPersonList() {
        // The adapter starts with no data; getDataFromServer fills it when the first response
        // arrives.
        proPersonAdapter = new ProPersonAdapter(this, R.layout.item_programm_persion, null,mIs_ower);
        personRlv.setLayoutManager(new GridLayoutManager(this, 3));
        // Grid items are spaced 15dp apart, converted to pixels, with a transparent divider
        // colour.
        personRlv.addItemDecoration(new GridItemDecoration(UiUtils.dip2px(mContext, 15), ContextCompat.getColor(mContext, R.color.transparent)));
        personRlv.setAdapter(proPersonAdapter);

        // Deleting a person sends this record's id as pid and the person's uid. Code 1 only shows
        // the server message; any other code shows it and reloads the list.
        proPersonAdapter.setOnDelBtnClickListener(projectUser -> {

            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("pid", id);
            stringObjectMap.put("uid", projectUser.getUid());
            ApiClient.getApi().projectDelUser(stringObjectMap).subscribe(new Subscriber<BaseResponse<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseResponse<String> stringBaseResponse) {
                    if (stringBaseResponse.getCode() == 1) {
                        ShowMessage.showToast(ChooseProPersonActivity.this, stringBaseResponse.getMsg());
                    } else {
                        ShowMessage.showToast(ChooseProPersonActivity.this, stringBaseResponse.getMsg());
                        getDataFromServer();
                    }

                }
            });
        });


    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The response is passed through ApiClient::map before onNext, so this subscriber receives
        // the person list itself. A failed request is ignored and leaves the grid as it was.
        ApiClient.getApi().projectUsers(map).map(ApiClient::map).subscribe(new Subscriber<List<ProPerson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ProPerson> proPerson) {
                // The stored list and the adapter's data are replaced together, so mList always
                // matches what the grid shows.
                mList = proPerson;
                proPersonAdapter.setDatas(mList);
            }
        });
    }

    /**
     * A single handler serves all six clickable views, telling them apart by id; the binding class
     * attaches it to each.
     */
    @OnClick({R.id.addTv, R.id.backIV, R.id.nextTV, R.id.searchTv, R.id.fromContactBtn, R.id.lookHtIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextTV:
                // Sends a broadcast with the "nam" extra set to 1 before closing, so any receiver
                // registered for that action gets it while this screen finishes.
                Intent intent1 = new Intent("com.norlabex.programref1");
                intent1.putExtra("nam", 1);
                sendBroadcast(intent1);
                finish();
                break;
            case R.id.searchTv:
                searchPerson();
                break;
            case R.id.addTv:
                addPerson();
                break;
            case R.id.lookHtIv:
                // Each tap flips the flag and swaps the icon to match, so two taps bring it back
                // to false and its first icon.
                isLookHtEnable = !isLookHtEnable;
                lookHtIv.setImageResource(isLookHtEnable ? R.mipmap.icon_cart_c : R.mipmap.icon_card_d);
                break;

            case R.id.fromContactBtn:
                // A new helper is made on each tap and kept in the field, so onActivityResult and
                // onRequestPermissionsResult can forward results to it.
                permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);
                // If READ_CONTACTS is already granted, the contact picker opens at once with
                // request code 100; otherwise the permission request starts.
                if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {
                    permissionsHelper.onDestroy();
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 100);
                } else {
                    permissionsHelper.startRequestNeedPermissions();
                }

                // The listener is set after the request starts, but before the user answers, so
                // the picker still opens once all permissions are granted. A denial does nothing.
                permissionsHelper.setonAllNeedPermissionsGrantedListener(new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
                    @Override
                    public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {

                    }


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
                });
                break;
        }
    }

    private PermissionsHelper permissionsHelper;
    /**
     * The permission set checked and requested before opening the contact picker.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };

    // 添加成员
    private void addPerson() {
        // The checks run in order: phone filled, name filled, then a stored search result. The
        // name field is only filled by a successful search.
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ShowMessage.showToast(ChooseProPersonActivity.this, "请输入您的手机号");
            return;
        }

        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ShowMessage.showToast(ChooseProPersonActivity.this, "请查找手机号所对应人");
            return;
        }
        // Without a stored match, both fields are cleared so the user must search again before
        // adding.
        if (searchProPerson == null) {
            phoneEt.setText("");
            nameEt.setText("");
            ShowMessage.showToast(ChooseProPersonActivity.this, "请查找手机号所对应人");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pid", id);
        // uid and u_name come from the stored search result, not from the text fields, so the
        // person sent is the last one found by searchPerson.
        map.put("uid", searchProPerson.getUid());
        map.put("u_name", searchProPerson.getName());
        map.put("can_view_contract", isLookHtEnable ? 1 : 0);
        ApiClient.getApi().projectAddUser(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // Every server answer shows its message, but the list reloads only when the code
                // is 0.
                ShowMessage.showToast(ChooseProPersonActivity.this, stringBaseResponse.getMsg());
                if (stringBaseResponse.getCode() == 0) {
                    getDataFromServer();
                }
            }
        });
    }

    private void searchPerson() {
        String mobile = phoneEt.getText().toString();
        // An empty number is rejected here, before any request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(ChooseProPersonActivity.this, "请输入您的手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiClient.getApi().projectSearchUser(map).subscribe(new Subscriber<BaseResponse<SearchProPerson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed search drops any earlier match, so addPerson cannot add a person found
                // by an older search.
                searchProPerson = null;
                nameEt.setText("");
            }

            @Override
            public void onNext(BaseResponse<SearchProPerson> personResponse) {
                // A code of 1 shows the message and clears any previous searchProPerson and name,
                // as a failed request does. Other codes replace it with the response data, which
                // may be null. In that case the name field is left as it was.
                if (personResponse.getCode() == 1) {
                    searchProPerson = null;
                    nameEt.setText("");
                    ShowMessage.showToast(ChooseProPersonActivity.this, personResponse.getMsg());
                } else {
                    searchProPerson = personResponse.getData();
                    if (searchProPerson != null) {
                        nameEt.setText(searchProPerson.getName());
                    }
                }
            }
        });
    }

    /**
     * @param uri 所选联系人的Uri
     * @return 联系人名称和手机号码
     * @describe 获取手机通讯录联系人
     */
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the contact's display name and index 1 its first phone number; index 1
        // stays null when the contact has no number.
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // The picked contact's URI is expected to match one row, so only the first row is
            // read.
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // Only the first phone row is used when a contact has several numbers.
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            // A null cursor makes the method return null instead of an empty pair;
            // onActivityResult checks for that.
            return null;
        }
        return contact;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the permission helper first, so it can react to screens it
        // launched itself.
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        // 100 is the request code used when the contact picker is started in onClick.
        if (requestCode == 100) {
            if (data != null) {
                Uri uri = data.getData();
                String[] contacts = getPhoneContacts(uri);
                // Only the number is used; the contact's name is read but not shown.
                if (contacts != null && contacts.length > 1) {
                    String mobileStr = contacts[1];

                    if (!TextUtils.isEmpty(mobileStr)) {
                        // Dashes are stripped from the number, e.g. "12-34-56" becomes "123456";
                        // other characters such as spaces are kept.
                        mobileStr = mobileStr.replaceAll("-", "");
                    }
                    // A contact without a number clears the phone field instead of leaving an
                    // older value.
                    phoneEt.setText(TextUtils.isEmpty(mobileStr) ? "" : mobileStr);
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result goes to the helper so it can call the listener set in onClick. A screen
        // recreated while the request was showing has no helper, so the answer is dropped and the
        // next tap on the contact button opens the picker.
        if (permissionsHelper != null) {
            permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
