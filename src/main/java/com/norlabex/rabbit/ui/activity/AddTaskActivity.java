/*
 * Screen for assigning a task. The user picks executors and copy recipients, an end time, a
 * reminder option and type, optional location text and up to six photos or videos, then submits
 * everything to the task API. Executors come back through onActivityResult and copy recipients
 * through a sticky EventBus list. Each list rebuilds its views and a comma-joined id string that
 * summit later sends. Submitting first uploads the chosen media to OSS one at a time on background
 * threads; the handler advances currentPosition on the main thread and collects URLs in imgList
 * until the last upload calls summit. Location permission, checked in initViews, gates a repeating
 * location client that fills the address field.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.model.TaskDetailBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.AddtAaskAdapter;
import com.norlabex.rabbit.ui.adapter.ImageAdapter;
import com.norlabex.rabbit.ui.adapter.ReceiverAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.MyLocation;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.ChooseMediaDialog;
import com.norlabex.rabbit.views.FlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Acts as its own media-dialog listener and permission-result listener, so the camera, photo
 * picker and location permission flows all return into methods of this class.
 */
public class AddTaskActivity extends BaseActivity implements ChooseMediaDialog.OnVideoBtnClickListener, ChooseMediaDialog.OnPhotoBtnClickListener, PermissionRequestUtil.PermissionRequestListener {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.btn_summit)
    TextView btn_summit;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.headerRlv)
    RecyclerView headerRlv;
    @BindView(R.id.rela)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recycle_look)
    FlowLayout recycle_look;//执行人
    @BindView(R.id.time_call)
    RelativeLayout time_call;
    @BindView(R.id.text_time_call)
    TextView text_time_call;
    @BindView(R.id.img_address)
    TextView Addressimg;
    @BindView(R.id.tv_message)
    RadioButton tv_message;
    @BindView(R.id.tv_app)
    RadioButton tv_app;
    @BindView(R.id.edit_thing)
    EditText edit_thing;

    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    private ImageAdapter imageListAdapter;
    /**
     * Request code for CameraActivity; its result is added to imageList as a video item.
     */
    private static final int REQUEST_CODE_CAMERA = 100;
    /**
     * Chosen media followed by one trailing empty MediaInfo, added in initImagePicker. New items
     * are inserted at size() - 1 so that entry stays last, which is why every count check and the
     * upload loop use size() - 1 as the number of real items.
     */
    private ArrayList<MediaInfo> imageList;
    private PermissionsHelper permissionsHelper;
    private TimePickerView pvTime;
    private Date endDate;
    private LocationClient mLocationClient;
    private MyLocation myLocation;
    /**
     * Checked in initViews under myCode; only once it is held does initLocation start the location
     * client.
     */
    static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Executors returned by the selection screen; null until the first result, so initDoPerson
     * does nothing before then.
     */
    private List<RecevierBean> mList;
    /**
     * Copy recipients delivered through getDatas; starts as an empty list so the img_add branch
     * can read its size before any event arrives.
     */
    private List<RecevierBean> listBeans;
    private List<Integer> ids;
    private List<Integer> LookPersonList;
    private String mId = "";//抄送人的id
    private String LookId = "";//执行人的id
    /**
     * Comma-joined id strings without the trailing comma, derived from mId and LookId; these are
     * what summit sends.
     */
    private String mId1, LookId1;
    private String mThing, mAddedit, mResult;
    /**
     * Request code for the location permission, matched in onPermissionReqResult.
     */
    private static final int myCode = 17;
    private Intent mIntent;
    private int chooseType;
    /**
     * Upload results in upload order, each holding a URL and a type; cleared at each submit that
     * has media and sent as the url parameter.
     */
    private List<TaskDetailBean.DataBean.UrlBeans> imgList = new ArrayList<>();
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    /**
     * Index into imageList of the item being uploaded; reset to 0 before each upload run and
     * advanced by the handler.
     */
    private int currentPosition;
    private PopupWindow mPopupWindow;

    /**
     * Receives repeated fixes from the location client and writes a city, district and street
     * address into the address view, replacing the text on each fix.
     */
    public class MyLocationListeners extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null)
                return;
            String addr = bdLocation.getAddrStr();    //获取详细地址信息
            String country = bdLocation.getCountry();    //获取国家
            String province = bdLocation.getProvince();    //获取省份
            String city = bdLocation.getCity();    //获取城市
            String district = bdLocation.getDistrict();    //获取区县
            String street = bdLocation.getStreet();    //获取街道信息
            // A fix with none of the three parts leaves the previous text in place. Any single
            // null part counts as empty, so a fix with only a city shows just the city.
            if (city == null && district == null && street == null)
                return;
            Addressimg.setText((city == null ? "" : city) + (district == null ? "" : district) + (street == null ? "" : street));
        }
    }

    /**
     * Created with the activity on the main thread, so upload callbacks arriving on other threads
     * post here before touching the views and the upload state.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE:
                    // Advanced before the result is checked, so after a success it already points
                    // at the next item to upload.
                    currentPosition++;
                    // A successful upload carries the presigned URL; onFailure sends an empty
                    // message, so obj is null and this step adds nothing, ends the chain and
                    // closes the dialog.
                    String url= (String)msg.obj;
                    TaskDetailBean.DataBean.UrlBeans urlBeans=new TaskDetailBean.DataBean.UrlBeans();
                    if(url!=null){
                        // Type 1 for a URL ending in png, 2 for one ending in mp4; any other
                        // ending leaves the type unset, but the URL is still kept.
                        if(url.endsWith("png")){
                            urlBeans.setType(1);
                        }else if(url.endsWith("mp4")&&!url.endsWith("png")){
                            urlBeans.setType(2);
                        }
                        urlBeans.setUrls(url);
                        imgList.add(urlBeans);
                        // With three real items imageList.size() is 4. After the first success
                        // currentPosition is 1 and 1 < 3, so 2/3 is shown and the next upload
                        // starts; after the third success it is 3, and summit runs with all three
                        // URLs.
                        if (currentPosition < (imageList.size() - 1)) {
                            ProgressUtils.show(AddTaskActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                            uploadMedia();
                        } else {
                            summit();
                        }
                    } else {
                        // The dialog closes and imgList keeps the URLs gathered so far; the next
                        // submit clears it and starts again from index 0.
                        ProgressUtils.dismiss();
                        ShowMessage.showToast(AddTaskActivity.this, "上传失败，请重试");
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Returns whether the location permission is already held; myCode is the request code used
        // if it has to be asked for.
        boolean hasPermission = PermissionRequestUtil.judgePermissionOver23(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, myCode);
        listBeans = new ArrayList<>();
        // Because the copy-recipient event is sticky, a list posted before this screen opened is
        // delivered to getDatas as soon as the activity registers.
        EventBus.getDefault().register(this);
        if (mList != null && mList.size() != 0) {
            mList.clear();
        }
        initTitleBar();
        initTimePicker();
        initDoPerson();
        initImagePicker();
        //定位客户端
        mLocationClient = new LocationClient(this);
        // Without the permission, location starts from onPermissionReqResult once the user grants
        // it; mLocationClient is built just before this check so it exists on both paths.
        if (hasPermission) {
            initLocation();
        }
    }

    /**
     * Asks for GPS-backed fixes in bd09ll coordinates every 1000 ms with address details, which
     * MyLocationListeners needs for the city, district and street fields.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置扫描间隔，单位是毫秒
        int span = 1000;
        option.setScanSpan(span);
        //返回包含地址信息的坐标
        option.setIsNeedAddress(true);
        //设置 LocationClientOption
        mLocationClient.setLocOption(option);
        MyLocationListeners listeners = new MyLocationListeners();
        //注册定位监听函数
        mLocationClient.registerLocationListener(listeners);
        //启动定位
        mLocationClient.start();
    }

    /**
     * Runs on the main thread, so each posted copy-recipient list replaces the header row,
     * including one posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDatas(List<RecevierBean> dataBeans) {
        initRecever(dataBeans);
    }

    /**
     * A null list leaves the current recipients and id strings as they were; otherwise the
     * horizontal header row gets a new adapter and mId1 is recomputed.
     */
    private void initRecever(List<RecevierBean> dataBeans) {
        if (dataBeans != null) {
            listBeans = dataBeans;
            // 定义一个AddtAaskAdapter的适配器
            final AddtAaskAdapter receiverAdapter = new AddtAaskAdapter(this, dataBeans);
            // 设置RecyclerView的适配器
            headerRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            headerRlv.setAdapter(receiverAdapter);
            // Deleting removes the row from the adapter, then rebuilds the whole header from
            // listBeans, which also recomputes mId1.
            receiverAdapter.setOnClick(new ReceiverAdapter.OnClick() {
                @Override
                public void del(int id, int position) {
                    // 删除该抄送人
                    receiverAdapter.removeData(position);
                    //重新刷新数据
                    initRecever(listBeans);
                }
            });
            // For ids 4 and 9, mId becomes 4,9, and mId1 becomes 4,9 once the trailing comma is
            // cut. An empty list sets both to empty strings, so summit still sends copy, with an
            // empty value.
            if (listBeans.size() != 0) {
                mId = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    mId = mId + listBeans.get(i).getId() + ",";
                    mId1 = mId.substring(0, mId.length() - 1);
                }
            } else {
                mId = "";
                mId1 = "";
            }
        }
    }

    /**
     * Rebuilds the executor chips in recycle_look from mList and recomputes LookId1; does nothing
     * while mList is null.
     */
    private void initDoPerson() {
        if (mList != null) {
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //横向间距
            parm.setMargins(5, 0, 5, 0);
            if (recycle_look != null) {
                //清空linearlayout；
                recycle_look.removeAllViews();
            }
            // Holds each chip's close button at its list index, so a click finds which entry to
            // remove by matching the clicked view.
            final ImageView[] icons = new ImageView[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                View inflate = View.inflate(this, R.layout.item_look_person, null);
                TextView name = (TextView) inflate.findViewById(R.id.name);
                final ImageView close = (ImageView) inflate.findViewById(R.id.close);
                name.setText(mList.get(i).getName());
                name.setMaxEms(4);
                name.setSingleLine(true);
                recycle_look.addView(inflate, parm);
                //索引
                icons[i] = close;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The matching index removes both the chip view and the mList entry, then
                        // rebuilds everything so icons and LookId1 match the shortened list.
                        for (int j = 0; j < icons.length; j++) {
                            if (close.equals(icons[j])) {
                                recycle_look.removeViewAt(j);
                                mList.remove(j);
                                initDoPerson();
                            }
                        }
                    }
                });
            }
            // Same joining as for copy recipients: executors 2 and 7 give LookId1 2,7. Removing
            // every executor sets it to an empty string, which the submit check rejects.
            if (mList.size() != 0) {
                LookId = "";
                for (int i = 0; i < mList.size(); i++) {
                    LookId = LookId + mList.get(i).getId() + ",";
                    LookId1 = LookId.substring(0, LookId.length() - 1);
                }
            } else {
                LookId = "";
                LookId1 = "";
            }
        }
    }

    private void initTitleBar() {
        titleTV.setText("指派任务");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);//字体加粗
        titleTV.setTextSize(18);
    }

    /**
     * Dispatches clicks on the bound views. btn_summit starts submission, img_add and img_addlook
     * open the recipient picker, rela opens the time picker and time_call opens the reminder
     * popup.
     */
    @OnClick({R.id.btn_summit, R.id.backIV, R.id.img_add, R.id.img_addlook, R.id.rela, R.id.time_call, R.id.img_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_summit:
                // Here only a null or empty LookId1 blocks submission; summit() stops without a
                // reminder type. LookId1 stays null until an executor list has come back through
                // onActivityResult, and is empty once every executor is removed.
                if (LookId1 == null || LookId1.equals("")) {
                    ShowMessage.showToast(AddTaskActivity.this, "请选择执行人");
                    return;
                }
                mThing = edit_thing.getText().toString();
                // size() > 1 means at least one real item besides the trailing placeholder. Only
                // then are OSS credentials fetched and the upload chain started; otherwise the
                // task is sent at once.
                if (imageList.size() > 1) {
                    imgList.clear();
                    currentPosition = 0;
                    // The progress dialog and the first upload start inside the getOssKey
                    // callback, so nothing uploads until that call invokes it.
                    OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                        ProgressUtils.show(AddTaskActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    });
                } else {
                    summit();
                }
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.img_add:
                // The current copy-recipient ids go to AddLogReceiverActivity as a list of
                // integers. This start asks for no result, so onActivityResult plays no part in
                // the copy list.
                ids = new ArrayList<>();
                if (listBeans.size() != 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        ids.add(Integer.valueOf(listBeans.get(i).getId()));
                    }
                }
                Intent intent = new Intent(mContext, AddLogReceiverActivity.class);
                intent.putExtra("ids", (Serializable) ids);
                startActivity(intent);
                break;
            case R.id.img_addlook:
                LookPersonList = new ArrayList<>();
                if (mList != null && mList.size() != 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        LookPersonList.add(Integer.valueOf(mList.get(i).getId()));
                    }
                }
                // Started for a result with type task and the current executor ids;
                // onActivityResult takes result code 2 as the new executor list.
                Intent intent1 = new Intent(this, AddLogReceiverActivity.class);
                intent1.putExtra("type", "task");
                intent1.putExtra("lookperson", (Serializable) LookPersonList);
                startActivityForResult(intent1, 0);
                break;
            case R.id.rela:
                pvTime.show();
                break;
            case R.id.time_call:
                shopPopwindow();
                break;
            default:
        }
    }

    /**
     * Shows the reminder-time popup at the bottom of the content view. On OK it copies the checked
     * option's text into text_time_call, which summit sends as tips_time.
     */
    private void shopPopwindow() {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        View view = viewGroup.getChildAt(0);
        //填充布局
        View contentView = View.inflate(this, R.layout.pop_time_call, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        /**
         * 设置其他事件
         */
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        RadioButton radioButton1 = (RadioButton) contentView.findViewById(R.id.btn1);
        RadioButton radioButton2 = (RadioButton) contentView.findViewById(R.id.btn2);
        RadioButton radioButton3 = (RadioButton) contentView.findViewById(R.id.btn3);
        RadioButton radioButton4 = (RadioButton) contentView.findViewById(R.id.btn4);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so if more than one button reports checked, the last
                // one's text is what stays; with none checked, the text is unchanged.
                if(radioButton1.isChecked()){
                    text_time_call.setText(radioButton1.getText());
                }
                if(radioButton2.isChecked()){
                    text_time_call.setText(radioButton2.getText());
                }
                if(radioButton3.isChecked()){
                    text_time_call.setText(radioButton3.getText());
                }
                if(radioButton4.isChecked()){
                    text_time_call.setText(radioButton4.getText());
                }
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds the request from the form and sends it. It runs either straight from the submit
     * button or from the handler after the last upload, and it dismisses the progress dialog on
     * every outcome.
     */
    private void summit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("execute", LookId1);
        params.put("content", mThing);
        params.put("end_time", time.getText().toString().trim());
        params.put("tips_time", text_time_call.getText().toString().trim());
        // The address is sent only once location has filled the field.
        if(!Addressimg.getText().toString().equals("")){
            params.put("address", Addressimg.getText().toString());
        }
        // A reminder type is required: tv_app sends 2 and tv_message sends 1. With neither checked
        // the request is not sent, and because imgList is cleared on the next submit, any media
        // are uploaded again then.
        if(tv_app.isChecked()){
            params.put("type", 2);
        }else if(tv_message.isChecked()){
            params.put("type", 1);
        }else{
            ProgressUtils.dismiss();
            ShowMessage.showToast(mContext,"请选择提醒方式");
            return;
        }
        // imgList is created with the field and never set to null here, so url is always present,
        // as an empty list when nothing was uploaded.
        if (imgList != null) {
            params.put("url", imgList);
        }
        // copy is left out only while no recipient list has arrived.
        if (mId1 != null) {
            params.put("copy", mId1);
        }
        ApiClient.getApi().addTask(params).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ProgressUtils.dismiss();
                ShowMessage.showToast(AddTaskActivity.this, "提交失败，请重试");
            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                ProgressUtils.dismiss();
                // Code 0 is success: the button's click listener is removed so later taps do
                // nothing, result 1 is set on the launching intent and the screen closes. Any
                // other code just shows the server message.
                if (delReceiverBean.getCode() == 0) {
                    btn_summit.setOnClickListener(null);
                    ToastUtil.show(AddTaskActivity.this, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                    Intent intent = getIntent();
                    setResult(1, intent);
                    finish();
                } else {
                    ShowMessage.showToast(AddTaskActivity.this, delReceiverBean.getMsg());
                }
            }
        });
    }

    /**
     * Uploads the item at currentPosition and reports back only through the handler, so the chain
     * advances one item per finished upload. The object key joins the type folder, the user id,
     * the current milliseconds and the value from RandomUtil.getRandomEight, plus the suffix.
     */
    private void uploadMedia() {
        String assetpath = imageList.get(currentPosition).getAssetpath();
        int mimeType = imageList.get(currentPosition).getMimeType();
        String path="";
        String suffix="";
        // An item that is neither image nor video keeps an empty folder and suffix, so its key
        // sits directly under the user id and ends in a dot.
        if(PictureMimeType.ofImage()==mimeType){
            path="user/resource/photo/";
            suffix="png";
        }else if(PictureMimeType.ofVideo()==mimeType){
            path="user/resource/video/";
            suffix="mp4";
        }
        String mBuket = mSession.getOssAuth().getBucket();
        String mObjectKey = path + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight()+"."+suffix;
        // The put request is built on a new thread and sent with asyncPutObject. Its callbacks run
        // off the main thread, which is why both of them post to the handler.
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(mBuket, mObjectKey, assetpath);
                OSSClient client = OSSClientUtil.getOSSClient(getApplicationContext());
                client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // This public URL for the key is what the handler stores and summit later
                        // sends in url.
                        String minUrl = client.presignPublicObjectURL(mBuket, mObjectKey);
                        Message msg0 = Message.obtain();
                        msg0.what = MESSAGE_UPLOAD_CONTINUE;
                        msg0.obj = minUrl;
                        handler.sendMessage(msg0);
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求发生客户端异常或服务端异常的时候，会走这个回调方法
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        }.start();
    }

    /**
     * Handles three kinds of return: the executor list (result code 2, from any request), picker
     * media under request 188 and the camera under REQUEST_CODE_CAMERA. Every result is also
     * passed to permissionsHelper once it exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择执行人
        if (resultCode == 2) {
            mList = (List<RecevierBean>) data.getSerializableExtra("list");
            initDoPerson();
        }
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 188) {
            // 图片、视频选择结果回调
            if (requestCode == 188) {
                List<LocalMedia> choosePhotoList = PictureSelector.obtainMultipleResult(data);
                if (choosePhotoList != null && choosePhotoList.size() > 0) {
                    // The whole selection is rejected when it would go past six: four items
                    // already held plus three chosen gives 7, and none are added.
                    if (imageList.size() - 1 + choosePhotoList.size() > 6) {
                        ShowMessage.showToast(AddTaskActivity.this, "您可选择的图片和视频总数最多为6个");
                        return;
                    }
                    for (LocalMedia localMedia : choosePhotoList) {
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setAssetpath(localMedia.getPath());
                        // Media whose type starts with neither image nor video keep 0 and are
                        // skipped, so they never reach imageList.
                        int mimeType=0;
                        String pictureType = localMedia.getPictureType();
                        if(pictureType.startsWith("image")){
                            mimeType=1;
                        }else if(pictureType.startsWith("video")){
                            mimeType=2;
                        }
                        mediaInfo.setMimeType(mimeType);
                        if(mimeType!=0){
                            // Inserting before the last index keeps the placeholder at the end.
                            imageList.add(imageList.size() - 1, mediaInfo);
                        }
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // Six real items already held blocks the recorded video.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(AddTaskActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            if (data != null) {
                String path = data.getStringExtra("path");
                MediaInfo item = new MediaInfo();
                // Camera results are always stored as video, type 2.
                item.setMimeType(2);
                item.setAssetpath(path);
                imageList.add(imageList.size() - 1, item);
                imageListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets up the three-column media grid. imageList starts with one empty entry, which every
     * later count subtracts.
     */
    private void initImagePicker() {
        imageList = new ArrayList<>();
        imageList.add(new MediaInfo());

        imageListAdapter = new ImageAdapter(this);
        imageListAdapter.setData(imageList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageListRlv.setLayoutManager(layoutManager);
        int space = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(space, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // Blocks opening the chooser once six real items exist: with imageList.size() at 7 the
            // difference is 6, which is above 5.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(AddTaskActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            ChooseMediaDialog chooseMediaDialog = new ChooseMediaDialog(null);
            chooseMediaDialog.setOnPhotoBtnClickListener(AddTaskActivity.this);
            chooseMediaDialog.setOnVideoBtnClickListener(AddTaskActivity.this);
            chooseMediaDialog.show(getSupportFragmentManager());
        });
        imageListAdapter.setOnItemClick1(new ImageAdapter.OnItemClick1() {
            @Override
            public void onItemClick1(View v, int position) {
                // The empty placeholder has a null path, so the null check below skips it. An mp4
                // extension opens the video player, and anything else opens the photo viewer.
                String extensionName = getExtensionName(imageList.get(position).getAssetpath());
                //跳转视频
                if (imageList.get(position).getAssetpath() != null) {
                    if (extensionName.equals("mp4")) {
                        String s=imageList.get(position).getAssetpath();
                        VideoPlayActivity.startVideoPlayActivity(mContext,s);
                    }else{
                        PhotoShowActivity.startPhotoShowActivity(AddTaskActivity.this,imageList.get(position).getAssetpath());
                    }
                }
            }
        });
    }

    /**
     * Builds a dialog-style picker for year, month, day, hour and minute, without seconds.
     * Confirming writes the formatted time into time, which summit sends as end_time.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            time.setText(getTime(date));
            endDate = date;
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .build();
        // Stretches the dialog content to full width at the bottom of the window, with a slide
        // animation and light dimming.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置阴影度
            }
        }
    }

    //*** 时间 **
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Minute precision to match the picker, on a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Stops location updates, clears the copy list, unregisters from EventBus and dismisses any
     * visible progress dialog so none outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            //关闭定位
            mLocationClient.stop();
        }
        if (listBeans != null) {
            listBeans.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (ProgressUtils.isShow()) {
            ProgressUtils.dismiss();
        }
    }

    /**
     * Applies the same six-item limit as the add button. If camera, audio and storage permissions
     * are already held, CameraActivity starts at once; otherwise they are requested and the
     * granted listener starts it.
     */
    @Override
    public void onVideoBtnClick() {
        if (imageList.size() - 1 > 5) {
            ShowMessage.showToast(AddTaskActivity.this, "您可选择的图片和视频总数最多为6个");
            return;
        }
        permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);
        if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {
            permissionsHelper.onDestroy();
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            permissionsHelper.startRequestNeedPermissions();
        }
        permissionsHelper.setonAllNeedPermissionsGrantedListener(new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
            @Override
            public void onAllNeedPermissionsGranted() {
                Intent intent = new Intent(AddTaskActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {
            }

            @Override
            public void hasLockForever() {
            }

            @Override
            public void onPermissionsDenied() {
            }
        });
    }

    /**
     * Checked and requested in onVideoBtnClick before CameraActivity is opened.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Forwards results both to PermissionRequestUtil, for the location request under myCode, and
     * to permissionsHelper for the camera flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
        if (permissionsHelper != null) {
            permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A granted location permission starts initLocation; a refusal clears the address field, so
     * summit sends no address.
     */
    @Override
    public void onPermissionReqResult(int requestCode, boolean ok) {
        switch (requestCode){
            case myCode:
                if(ok){
                    initLocation();
                }else{
                    ShowMessage.showToast(mContext,"已禁止该权限");
                    Addressimg.setText("");
                }

                break;
        }
    }

    /**
     * Opens the picker for up to six items under request code 188. onActivityResult then checks
     * the total against media already held.
     */
    @Override
    public void onPhotoBtnClickListener() {
        // 跳转到选择图片
        PhotoSelectUtils.choosePhotos(this, 6, 188);
    }

    /**
     * Returns the text after the last dot, for example mp4 for clip.mp4. With no dot, a trailing
     * dot, an empty string or null it returns the input unchanged.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }
}
