/*
 * Lets the user add or edit a contact record (name, phone, type, company, position) and submit it
 * to the server through ApiClient. On start, the intent extras prefill the fields and pick add or
 * edit mode, and a request fetches the type choices shown in a popup. Saved company and position
 * history from SPUtils1 feeds two suggestion lists that filter as the user types. The phone book
 * icon asks for the contacts permission, then opens a contact picker whose name and first number
 * fill the fields in onActivityResult. Submitting validates the fields, stores company and
 * position in history, posts the map and, on success, returns result code 6 to the caller.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.LogReceiverListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BookTypeAdapter;
import com.norlabex.rabbit.ui.adapter.SearchAdapter;
import com.norlabex.rabbit.utils.SPUtils1;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

public class addPersonActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText Nameedit;
    @BindView(R.id.edit_phone)
    EditText Phoneedit;
    @BindView(R.id.img_phone_book)
    ImageView BookimgPhone;
    @BindView(R.id.edit_type)
    EditText Typeedit;
    @BindView(R.id.edit_busness)
    EditText Busnessedit;
    @BindView(R.id.edit_position)
    EditText Positionedit;
    @BindView(R.id.titleTV)
    TextView titleTV;
    private String mReceiver;
    private String mName;
    private String mPhone;
    private String mType;
    /**
     * Comes from the "id" extra with default 1; 1 selects add mode, and any other value is sent as
     * the id with the submit.
     */
    private int mId;
    /**
     * Kept so the same intent can be handed back with setResult after a successful submit.
     */
    private Intent mIntent;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    /**
     * Type choices from the server; stays null until getDatas answers, and while it is null the
     * popup shows no list.
     */
    private List<LogReceiverListBean.DataBean.TypeBean> mTypeBean;
    /**
     * Created anew by each showPopwindow; dispatchTouchEvent and onDestroy dismiss it while it is
     * showing.
     */
    PopupWindow mPopupWindow;
    private PermissionsHelper permissionsHelper;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    /**
     * list holds company history and list1 holds position history, both loaded once in initViews;
     * recyclerView shows the company list and lv shows the position list.
     */
    private List<String> list;
    private List<String> list1;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.llzhiwei)
    LinearLayout llzhiwei;
    @BindView(R.id.img_botpull)
    ImageView Botpullimg;
    /**
     * Last filter result, replaced on each text change in either field.
     */
    private List<String> we;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Intent extras are applied first, so mId is set before initTitbleBar picks the title. The
        // prefilled text is set before the TextWatchers below are added, so prefilling does not
        // run the filters.
        getIntents();
        initTitbleBar();
        getDatas();
//        公司和职位输入框的联想词汇功能
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        // Either history array can be null when nothing was saved, and then its list stays empty.
        String[] strings = SPUtils1.getInstance(this).getHistoryList();
        String[] strings1 = SPUtils1.getInstance(this).getHistoryList1();
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
        }
        if (strings1 != null) {
            for (int i = 0; i < strings1.length; i++) {
                list1.add(strings1[i]);
            }
        }
        // Tapping the company field hides the position list and toggles the company list,
        // rebuilding the adapter over the full history each time.
        Busnessedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lv.getVisibility() == View.VISIBLE) {
                    lv.setVisibility(View.GONE);
                }
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                SearchAdapter adapter = new SearchAdapter(mContext, list, "", "");
                recyclerView.setLayoutManager(new LinearLayoutManager(addPersonActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClick(new SearchAdapter.OnItemClick() {
                    @Override
                    public void click(String content, int position) {
                        // Indexes list, the full history this adapter was built on, so the
                        // position matches the row tapped.
                        Busnessedit.setText(list.get(position).toString());
                        recyclerView.setVisibility(View.GONE);
                    }
                });
            }
        });
        Positionedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
                if (lv.getVisibility() == View.VISIBLE) {
                    lv.setVisibility(View.GONE);
                } else {
                    lv.setVisibility(View.VISIBLE);
                }
                SearchAdapter adapter1 = new SearchAdapter(mContext, list1, "", "");
                lv.setLayoutManager(new LinearLayoutManager(addPersonActivity.this, LinearLayoutManager.VERTICAL, false));
                lv.setAdapter(adapter1);
                adapter1.setOnItemClick(new SearchAdapter.OnItemClick() {
                    @Override
                    public void click(String content, int position) {
                        Positionedit.setText(list1.get(position).toString());
                        lv.setVisibility(View.GONE);
                    }
                });
            }
        });
        // Typing filters the field's history; the next tap on the field shows the full list again.
        Positionedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pattern.quote makes the typed text match literally, so '.' or '(' are not regex
                // syntax; matching is case-sensitive and empty text matches every entry. Example:
                // with list1 holding "Manager" and "Engineer", typing "er" keeps both and typing
                // "Man" keeps only "Manager".
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()));
                we = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    String log = list1.get(i);
                    Matcher matcher = pattern.matcher(log);
                    if (matcher.find()) {
                        we.add(log);
                    }
                }
                // Filtered position suggestions are shown in lv, the same view used for the
                // position field's tap.
                final List<String> filtered = we;
                SearchAdapter adapter = new SearchAdapter(mContext, we, Positionedit.getText().toString(), "");
                lv.setLayoutManager(new LinearLayoutManager(addPersonActivity.this, LinearLayoutManager.VERTICAL, false));
                lv.setAdapter(adapter);
                adapter.setOnItemClick(new SearchAdapter.OnItemClick() {
                    @Override
                    public void click(String content, int position) {
                        // setText re-enters afterTextChanged, which rebuilds the list for the
                        // chosen entry; this handler leaves lv visible.
                        Positionedit.setText(filtered.get(position).toString());
                    }
                });
            }
        });
        Busnessedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same literal substring filter as the position field, applied to the company
                // history.
                Pattern pattern = Pattern.compile(Pattern.quote(s.toString()));
                we = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String log = list.get(i);
                    Matcher matcher = pattern.matcher(log);
                    if (matcher.find()) {
                        we.add(log);
                    }
                }
                // A final copy of the reference, so the click handler indexes this filter result
                // even after a later keystroke has replaced we.
                final List<String> filtered = we;
                SearchAdapter adapter = new SearchAdapter(mContext, we, Busnessedit.getText().toString(), "");
                recyclerView.setLayoutManager(new LinearLayoutManager(addPersonActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClick(new SearchAdapter.OnItemClick() {
                    @Override
                    public void click(String content, int position) {
                        // setText re-enters afterTextChanged and rebuilds the adapter for the
                        // chosen text before the list is hidden.
                        Busnessedit.setText(filtered.get(position).toString());
                        recyclerView.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "0");
        // Asks with type "0" and keeps only the type list from the answer for showPopwindow;
        // cancelLoading runs on both success and error.
        ApiClient.getApi().receiver(map).subscribe(new Subscriber<LogReceiverListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onNext(LogReceiverListBean baseBean) {
                LogReceiverListBean.DataBean data = baseBean.getData();
                data.getList();
                mTypeBean = baseBean.getData().getType();
                cancelLoading();
            }
        });
    }

    private void initTitbleBar() {
        //1是添加
        if (mId == 1) {
            titleTV.setText("添加成员");
        } else {
            titleTV.setText("编辑成员");
        }
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        TextPaint tp = titleTV.getPaint();
        tp.setFakeBoldText(true);
        // setTextSize with a plain number uses sp units.
        titleTV.setTextSize(18);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_person;
    }

    /**
     * Each extra is applied only when present, so a plain add launch leaves the fields empty; only
     * the name field moves its cursor to the end.
     */
    private void getIntents() {
        mIntent = getIntent();
        mReceiver = mIntent.getStringExtra("receiver");
        String name = mIntent.getStringExtra("name");
        // Default 1 means a launch without "id" opens in add mode.
        mId = mIntent.getIntExtra("id", 1);
        String company = mIntent.getStringExtra("company");
        String phone = mIntent.getStringExtra("phone");
        String position = mIntent.getStringExtra("position");
        String type = mIntent.getStringExtra("type");
        if (name != null) {
            Nameedit.setText(name);
            Nameedit.setSelection(Nameedit.getText().length());
        }
        if (company != null) {
            Busnessedit.setText(company);
        }
        if (phone != null) {
            Phoneedit.setText(phone);
        }
        if (position != null) {
            Positionedit.setText(position);
        }
        if (type != null) {
            Typeedit.setText(type);
        }
    }

    @OnClick({R.id.btn_summit, R.id.edit_type, R.id.img_phone_book, R.id.backIV})
    public void onClick(final View view) {
        // One handler serves the four bound ids.
        switch (view.getId()) {
            case R.id.btn_summit:
                addPerson();
                break;
            case R.id.edit_type:
                // The type field toggles: a showing popup is dismissed and the keyboard is hidden;
                // otherwise a new popup is built.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    mPopupWindow.dismiss();
                } else {
                    showPopwindow();
                }
                break;
            case R.id.img_phone_book:
                //权限判断
                permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);
                if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {
                    //权限都请求了，不需要做动态权限的处理了（释放）(防止内存泄露问题)
                    permissionsHelper.onDestroy();
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Request code 100 is the one onActivityResult handles.
                    startActivityForResult(intent, 100);
                } else {
                    //开始真正请求权限
                    permissionsHelper.startRequestNeedPermissions();
                }
                permissionsHelper.setonAllNeedPermissionsGrantedListener(new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
                    @Override
                    public void hasLockForever() {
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
                    public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {

                    }
                });
                break;
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * Builds a full-width popup below lineRl on every call. The list is filled only once mTypeBean
     * has arrived, and picking an entry copies its title into the type field and closes the popup.
     */
    private void showPopwindow() {
        //创建View，使用布局填充器加载popupwindow布局
        View contentView = View.inflate(this, R.layout.popwindow_book_typelist, null);

        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(lineRl, 0, 0);
        RecyclerView typeList = (RecyclerView) contentView.findViewById(R.id.recycle);
        if (mTypeBean != null) {
            // The current type text goes to the adapter together with the choices.
            BookTypeAdapter adapter = new BookTypeAdapter(mContext, mTypeBean, "addPerson", Typeedit.getText().toString());
            typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            typeList.setAdapter(adapter);
            adapter.setOnItemClick(new BookTypeAdapter.OnItemClick() {
                @Override
                public void click(String content, int position) {
                    Typeedit.setText(mTypeBean.get(position).getTitle());
                    mPopupWindow.dismiss();
                }
            });

        }
    }

    /**
     * On Android 7.0 and later, sets the popup height to the space from the view's visible bottom
     * to the screen bottom before showing it. Example: a 1920 px screen with the view's bottom at
     * 600 px gives 1320 px. mPopupWindow must already exist.
     */
    public void showAsDropDown(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopupWindow.setHeight(height);
        }

        mPopupWindow.showAsDropDown(view);
    }


    /**
     * Checks name, phone and type in that order and stops at the first failure with a toast; the
     * phone may not equal the logged-in user's mobile number in mSession.
     */
    private void addPerson() {
        mName = Nameedit.getText().toString();
        if (TextUtils.isEmpty(mName)) {
            ShowMessage.showToast(this, "请输入添加人姓名");
            return;
        }
        mPhone = Phoneedit.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            ShowMessage.showToast(this, "请输入手机号");
            return;
        }
        if (mPhone.equals(mSession.getUserInfo().getMobile())) {
            ShowMessage.showToast(mContext, "不能添加自己");
            return;
        }
        mType = Typeedit.getText().toString();
        if (TextUtils.isEmpty(mType)) {
            ShowMessage.showToast(this, "请输入类型");
            return;
        }
        submit();
    }

    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", mName);
        map.put("phone", mPhone);
        // Only these three type strings map to codes 1, 2 and 3; any other text sends no type key.
        if (mType.equals("同事")) {
            map.put("type", 1);
        } else if (mType.equals("客户")) {
            map.put("type", 2);
        } else if (mType.equals("其他")) {
            map.put("type", 3);
        }
        // In edit mode the record id goes with the request.
        if (mId != 1) {
            map.put("id", mId);
        }
        if (Busnessedit.getText().toString() != null) {
            map.put("company", Busnessedit.getText().toString());
        }
        if (Positionedit.getText().toString() != null) {
            map.put("position", Positionedit.getText().toString());
        }
        // History is saved before the request, so entries are kept even when the submit fails.
        SPUtils1.getInstance(this).save(Busnessedit.getText().toString());
        SPUtils1.getInstance(this).save1(Positionedit.getText().toString());


        // Code 0 counts as success: the same intent returns with result code 6 and the screen
        // closes. Other codes show the server message and keep the screen open; a null response
        // shows nothing.
        ApiClient.getApi().addReceiver(map).subscribe(new Subscriber<DelReceiverBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a retry toast and leave the form filled.
                ShowMessage.showToast(mContext, "提交失败，请稍后重试");
            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                if (delReceiverBean != null) {
                    if (delReceiverBean.getCode() == 0) {
                        ToastUtil.show(mContext, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                        setResult(6, mIntent);
                        finish();
                    } else {
                        ToastUtil.show(mContext, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the switch so the helper sees every result.
        if (permissionsHelper != null) {
            //权限请求后的回调处理
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 100:
                // A null data, as when the picker is cancelled, leaves the fields untouched.
                if (data != null) {
                    Uri uri = data.getData();  // 获得的数据在URI中，不在Intent中
                    String[] phone = getPhoneContacts(uri);
                    if (phone.length > 1) {
                        String phoneNum = phone[1];
                        String name = phone[0];
                        if (!TextUtils.isEmpty(phoneNum)) {
                            // Dashes are removed from both number and name, e.g. "138-1234-5678"
                            // becomes "13812345678"; a missing value becomes empty text.
                            phoneNum = phoneNum.replaceAll("-", "");
                        }
                        Phoneedit.setText(TextUtils.isEmpty(phoneNum) ? "" : phoneNum);

                        if (!TextUtils.isEmpty(name)) {
                            name = name.replaceAll("-", "");
                        }
                        Nameedit.setText(TextUtils.isEmpty(name) ? "" : name);
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed so its window is not left attached once the activity
        // is gone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Reads the picked contact's display name from its first row, then queries the phone table by
     * that contact id and takes the first number. That number stays null if the contact has none.
     * Returns a two-element array, or null when the first query gives no cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // 联系人可能没有电话号码
                if (phone.moveToFirst()) {
                    // "data1" is the generic data column, which holds the number for phone rows;
                    // only the first phone row is read.
                    contact[1] = phone.getString(phone.getColumnIndex("data1"));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and @OnClick handler take effect once this bind runs.
        ButterKnife.bind(this);
    }

    /**
     * The only permission the phone book pick asks for.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS};

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, any touch in the activity only dismisses it and is consumed,
        // so it does not reach the views underneath.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return super.dispatchTouchEvent(ev);

    }
}
