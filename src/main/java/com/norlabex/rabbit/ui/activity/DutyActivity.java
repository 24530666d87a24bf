/*
 * Drives a screen for composing a visit log entry: choosing visit targets and receivers, attaching
 * up to six photos or videos, and filling in an address from location updates. Visit targets come
 * back through an activity result, while the receiver list arrives as a sticky EventBus event. On
 * submit, each attached file is uploaded to OSS in turn. A background callback posts to a
 * main-thread handler, which records the file's URL and starts the next upload. After the last
 * file, the form fields, IDs and collected URLs are posted through ApiClient.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.LogListBean;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageAdapter;
import com.norlabex.rabbit.ui.adapter.ReceiverAdapter;
import com.norlabex.rabbit.ui.adapter.ReceiverLookAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.ChooseMediaDialog;
import com.norlabex.rabbit.views.FlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * @des 值勤日志
 */
public class DutyActivity extends BaseActivity implements ChooseMediaDialog.OnVideoBtnClickListener, ChooseMediaDialog.OnPhotoBtnClickListener, PermissionRequestUtil.PermissionRequestListener{

    /**
     * Request code for the location permission check in initViews; onPermissionReqResult matches
     * it to decide whether to start location updates.
     */
    private static final int myCode = 17;

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.headerRlv)
    RecyclerView headerRlv;
    @BindView(R.id.edit_thing)
    EditText edit_thing;
    @BindView(R.id.edit_result)
    EditText edit_result;
    @BindView(R.id.edit_add)
    EditText Addedit;//备注
    @BindView(R.id.btn_summit)
    TextView btn_summit;
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    @BindView(R.id.img_add)
    ImageView Addimg;//添加收件人
    @BindView(R.id.img_address)
    TextView Addressimg;//地址获取
    @BindView(R.id.recycle_look)
    FlowLayout recycle_look;//拜访对象

    /**
     * Request code for CameraActivity; its result adds one item to the media list as type 2.
     */
    private static final int REQUEST_CODE_CAMERA = 100;//相机
    private Intent mIntent;
    /**
     * Attached media followed by one trailing empty MediaInfo that stands for the add button, so
     * the real item count is always size() - 1.
     */
    private ArrayList<MediaInfo> imageList;
    private ImageAdapter imageListAdapter;

    private LocationClient mLocationClient;
    /**
     * Sent both when an upload succeeds (with the URL in obj) and when it fails (with obj left
     * null); the handler tells the two apart by the null URL.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    /**
     * Index in imageList of the file currently being uploaded; reset to 0 before each submit and
     * advanced by the handler.
     */
    private int currentPosition;
    /**
     * URL entries collected by the upload chain and sent as "url"; cleared before each new upload
     * run.
     */
    private List<LogListBean.DataBean.VisitBean.UrlBeanX> imgList = new ArrayList<>();
    /**
     * Receivers shown in headerRlv; must be non-null before any code reads its size, which is why
     * initViews creates it first.
     */
    private List<RecevierBean> listBeans;
    /**
     * Visit targets returned by AddLogReceiverActivity; stays null until the first result, and the
     * close buttons in initLookPerson remove entries from it.
     */
    private List<RecevierBean> mList;
    private String mThing;//值勤内容
    private String mResult;//值勤结果
    private String mAddedit;//备注信息
    private List<Integer> ids;
    /**
     * Scratch string of receiver IDs, each followed by a comma; mId1 is the same string without
     * the last comma, sent as "receiver".
     */
    private String mId = "";
    private String mId1;
    /**
     * Scratch string of visit-target IDs with trailing commas; LookId1 is the trimmed form, sent
     * as "object" and checked before submit.
     */
    private String LookId = "";
    private String LookId1;
    private List<Integer> LookPersonList;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1 ;
    /**
     * Permissions the video path checks and requests before opening CameraActivity.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private PermissionsHelper permissionsHelper;

    /**
     * Runs on the main thread and continues the upload chain. Each message advances
     * currentPosition, and the upload callbacks post here from OSS threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {//上传下一个文件
                // Incremented even on failure, but a failure stops the chain and the next submit
                // resets it to 0.
                currentPosition++;
                String url = (String) msg.obj;
                LogListBean.DataBean.VisitBean.UrlBeanX bean = new LogListBean.DataBean.VisitBean.UrlBeanX();
                // Only a message that carries a URL records an entry and moves the chain on. The
                // failure path sends an empty message, which ends the chain and closes the dialog.
                if (url != null) {
                    // The file type is read from the URL suffix set in uploadMedia. A URL ending
                    // in neither suffix keeps the bean's default type.
                    if (url.endsWith("png")) {
                        bean.setType(1);
                    } else if (url.endsWith("mp4")) {
                        bean.setType(2);
                    }
                    bean.setUrls(url);
                    imgList.add(bean);
                    // With two files, size() is 3: after the first success currentPosition is 1 <
                    // 2, so file 2 uploads; after the second it is 2, so the form is submitted.
                    if (currentPosition < imageList.size() - 1) {
                        ProgressUtils.show(DutyActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    } else {
                        summit();
                    }
                } else {
                    if (ProgressUtils.isShow()) {
                        ProgressUtils.dismiss();
                    }
                    ShowMessage.showToast(DutyActivity.this, "上传失败，请重试");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Holds whether location permission is already granted. If it isn't, initLocation waits
        // for onPermissionReqResult.
        boolean isOk = PermissionRequestUtil.judgePermissionOver23(
                this, LOCATION_PERMISSIONS, myCode);
        listBeans = new ArrayList<>();
        // Registering delivers any sticky receiver list at once through getDatas, which reads
        // listBeans, so listBeans is set just above.
        EventBus.getDefault().register(this);
        initTitleBar();
        initLookPerson();
        initImagePicker();
        // Created before any call to initLocation, including the later one from the permission
        // callback.
        mLocationClient = new LocationClient(this);     //声明LocationClient类
        if(isOk){
            initLocation();
        }
    }

    /**
     * 初始化定位api
     */
    private void initLocation() {
        // Uses mLocationClient, which initViews must have created first.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(1000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        mLocationClient.setLocOption(option);

        MyLocationListeners myLocationListeners = new MyLocationListeners();

        mLocationClient.registerLocationListener(myLocationListeners);

        // With a 1000 ms scan span, the listener fires repeatedly and keeps refreshing the address
        // text.
        mLocationClient.start();
    }


    /**
     * 设置拜访对象
     */
    private void initLookPerson() {
        // Before the first result from AddLogReceiverActivity, nothing happens and LookId1 stays
        // null, so submitting shows the "choose a visit target" toast.
        if (mList != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);//4个参数按顺序分别是左上右下
            if (recycle_look != null) {
                // All chips are cleared and rebuilt from mList, so every change redraws the whole
                // row.
                recycle_look.removeAllViews();
            }
            //实例化关闭按钮
            ImageView[] icons = new ImageView[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                View view = View.inflate(this, R.layout.item_look_person, null);
                TextView name = view.findViewById(R.id.name);
                final ImageView close = view.findViewById(R.id.close);
                name.setText(mList.get(i).getName());
                name.setSingleLine(true);//设置为单行，不然会断行
                recycle_look.addView(view, params);
                icons[i] = close;
                // Each close button finds its own chip index by matching itself in icons, removes
                // that target, then rebuilds the chips and the ID strings.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int j = 0; j < icons.length; j++) {
                            if (close.equals(icons[j])) {
                                recycle_look.removeViewAt(j);//注意是相对于父容器的
                                mList.remove(j);
                                initLookPerson();
                            }
                        }
                    }
                });
            }
            // IDs 3 and 7 give LookId "3,7," and LookId1 "3,7". An empty list sets both to "".
            if (mList.size() != 0) {
                LookId = "";
                for (int a = 0; a < mList.size(); a++) {
                    LookId = LookId + mList.get(a).getId() + ",";
                    LookId1 = LookId.substring(0, LookId.length() - 1);//传给服务器的id串
                }
            } else {
                LookId = "";
                LookId1 = "";
            }
        }
    }

    /**
     * Sticky subscriber on the main thread that receives the receiver list posted for this screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDatas(List<RecevierBean> list) {
        initRecever(list);
    }

    private void initRecever(List<RecevierBean> data) {
        if (data != null) {
            // Replaces the current receivers. A null list keeps the old ones, but the ID string
            // below is still recomputed.
            listBeans = data;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            ReceiverLookAdapter receiverAdapter = new ReceiverLookAdapter(this, data);
            headerRlv.setLayoutManager(linearLayoutManager);
            headerRlv.setAdapter(receiverAdapter);
            // After a delete, the list is redrawn from listBeans so the ID string matches what is
            // shown.
            receiverAdapter.setOnClick(new ReceiverAdapter.OnClick() {
                @Override
                public void del(int id, int position) {
                    receiverAdapter.removeData(position);
                    initRecever(listBeans);
                }
            });
        }

        // Builds mId1 the same way as LookId1: for example, receivers 4 and 9 give "4,9".
        if (listBeans.size() != 0) {
            mId = "";
            for (int i = 0; i < listBeans.size(); i++) {
                mId = mId + listBeans.get(i).getId() + ",";
                mId1 = mId.substring(0, mId.length() - 1);//传给服务器的id串
            }
        } else {
            mId = "";
            mId1 = "";
        }
    }

    private void initTitleBar() {
        titleTV.setText("拜访记录");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
    }

    @OnClick({R.id.backIV,R.id.img_addlook,R.id.btn_summit,R.id.img_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            // Sends the IDs already chosen to AddLogReceiverActivity and waits for request 0;
            // onActivityResult reads the new list.
            case R.id.img_addlook: {
                LookPersonList = new ArrayList<>();
                if (mList != null && mList.size() != 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        LookPersonList.add(mList.get(i).getId());
                    }
                }
                Intent intent = new Intent(DutyActivity.this, AddLogReceiverActivity.class);
                intent.putExtra("type", "duty");
                intent.putExtra("lookperson", (Serializable) LookPersonList);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.btn_summit:
                // A visit target is required; receivers are not checked here.
                if (LookId1 == null || LookId1.equals("")) {
                    ShowMessage.showToast(DutyActivity.this, "请选择拜访对象");
                    return;
                }
                mThing = edit_thing.getText().toString();
                mResult = edit_result.getText().toString();
                mAddedit = Addedit.getText().toString();
                // More than one item means at least one real file besides the add-button
                // placeholder.
                if (imageList.size() > 1) {//是否有图片或视频
                    imgList.clear();
                    currentPosition = 0;
                    // Uploads start only after the OSS key is fetched; the first progress text
                    // reads "1/n", where n is the real file count.
                    OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                        ProgressUtils.show(DutyActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    });
                } else {
                    summit();
                }
                break;
            case R.id.img_add: {//点击添加收件人
                // Passes the current receiver IDs. This start awaits no result, so the receiver
                // row here changes only through getDatas and its delete callback.
                ids = new ArrayList<>();
                if (listBeans.size() != 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        ids.add(listBeans.get(i).getId());
                    }
                }
                Intent intent = new Intent(DutyActivity.this, AddLogReceiverActivity.class);
                intent.putExtra("ids", (Serializable) ids);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Builds the request body from the fields read at submit time and the URLs from the upload
     * chain. It ends the progress dialog in either outcome.
     */
    private void summit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("object", LookId1);//拜访对象
        map.put("content", mThing);
        map.put("result", mResult);
        map.put("remarks", mAddedit);
        // The address is sent only when the location listener has filled in some text.
        if (!Addressimg.getText().toString().equals("")) {
            map.put("address", Addressimg.getText().toString());
        }
        // imgList is set when the field is declared and never reassigned, so "url" is always sent,
        // as an empty list when no files were uploaded.
        if (imgList != null) {
            map.put("url", imgList);
        }
        map.put("receiver", mId1);
        ApiClient.getApi().addVisit(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        ShowMessage.showToast(DutyActivity.this, "提交失败，请重试");
                    }

                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        if (delReceiverBean.getCode() == 0) {
                            // Detaches the submit handler after success, so a tap during the
                            // finish transition cannot post the entry again.
                            btn_summit.setOnClickListener(null);
                            ToastUtil.show(DutyActivity.this, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                            Intent intent = new Intent(DutyActivity.this, LookLogActivity.class);
                            intent.putExtra("type", "duty");
                            startActivity(intent);
                            finish();
                        } else {
                            ShowMessage.showToast(DutyActivity.this, delReceiverBean.getMsg());
                        }
                    }
                });
    }


    /**
     * The grid shows three columns with 10 dp gaps. The placeholder item opens the media chooser,
     * and real items open a viewer.
     */
    private void initImagePicker() {
        imageList = new ArrayList<>();
        imageList.add(new MediaInfo());//代表添加按钮
        imageListAdapter = new ImageAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int margin = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(margin, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {

            // size() - 1 is the real item count, so a sixth file blocks further adds.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(DutyActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            ChooseMediaDialog chooseMediaDialog = new ChooseMediaDialog(null);
            chooseMediaDialog.setOnPhotoBtnClickListener(DutyActivity.this);
            chooseMediaDialog.setOnVideoBtnClickListener(DutyActivity.this);
            chooseMediaDialog.show(getSupportFragmentManager());
        });

        imageListAdapter.setOnItemClick1(new ImageAdapter.OnItemClick1() {
            @Override
            public void onItemClick1(View view, int position) {
                //路径为空（添加按钮）时不处理
                if (imageList.get(position).getAssetpath() == null) {
                    return;
                } else {
                    // The viewer is chosen by extension: "mp4" opens the video player, anything
                    // else the photo viewer.
                    if (getExtensionName(imageList.get(position).getAssetpath()).equals("mp4")) {
                        VideoPlayActivity.startVideoPlayActivity(mContext, imageList.get(position).getAssetpath());
                    } else {
                        PhotoShowActivity.startPhotoShowActivity(DutyActivity.this, imageList.get(position).getAssetpath());
                    }
                }

            }

        });

    }


    /**
     * Uploads the file at currentPosition to an object key built from its media type, the user ID,
     * the current time and a random part. It reports back only through the handler.
     */
    private void uploadMedia() {
        String picPath = imageList.get(currentPosition).getAssetpath();
        int type = imageList.get(currentPosition).getMimeType();
        String filePath = "";
        String postfix = "";
        // If the type matches neither constant, folder and suffix stay empty, so the key has no
        // folder and ends in a bare dot.
        if (PictureMimeType.ofImage() == type) {
            filePath = "user/resource/photo/";
            postfix = "png";
        } else if (PictureMimeType.ofVideo() == type) {
            filePath = "user/resource/video/";
            postfix = "mp4";
        }
        String bucketName = mSession.getOssAuth().getBucket();
        String objectKey = filePath + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + "." + postfix;
        // The request is built and sent off the main thread. The OSS callbacks also run off it,
        // which is why they post to the handler.
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, picPath);
                OSSClient ossClient = OSSClientUtil.getOSSClient(mContext);
                ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // This URL is what the handler stores, and its suffix decides the type
                        // there.
                        String url = ossClient.presignPublicObjectURL(bucketName, objectKey);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        message.obj = url;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // No URL is attached, so the handler treats this as a failure and ends the
                        // chain.
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result code 1 carries the chosen visit targets under "list", which
        // replace mList and redraw the chips.
        if (requestCode == 0 && resultCode == 1) {
            mList = (List<RecevierBean>) data.getSerializableExtra("list");
            Log.e("hbc", "onActivityResult: 11111111111111111111111111111111" + mList.size());
            initLookPerson();
        }
        // Permission screens opened by the video permission helper report back through here as
        // well.
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // The whole batch is rejected if it would pass six: for example, 4 existing
                    // items plus 3 selected gives 7, so none are added.
                    if (imageList.size() - 1 + selectList.size() > 6) {
                        ShowMessage.showToast(DutyActivity.this, "您可选择的图片和视频总数最多为6个");
                        return;
                    }
                    for (LocalMedia localMedia : selectList) {//localMedia：图片资源实体
                        MediaInfo itemModel = new MediaInfo();
                        itemModel.setAssetpath(localMedia.getPath());
                        int type = 0;
                        // MIME prefixes map to 1 for images and 2 for videos. Any other type stays
                        // 0 and is skipped.
                        if (localMedia.getPictureType().startsWith("image")) {
                            type = 1;
                        } else if (localMedia.getPictureType().startsWith("video")) {
                            type = 2;
                        }
                        itemModel.setMimeType(type);//mimeType类型
                        if (type != 0) {//只添加视频和图片
                            // Inserting at size() - 1 keeps the add-button placeholder last.
                            imageList.add(imageList.size() - 1, itemModel);
                        }
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // Same six-item limit as the add button.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(DutyActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            if (data != null){
                String path = data.getStringExtra("path");
                MediaInfo itemModel = new MediaInfo();
                // Camera results are always recorded as videos, type 2.
                itemModel.setMimeType(2);
                itemModel.setAssetpath(path);
                imageList.add(imageList.size() - 1, itemModel);
                imageListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onVideoBtnClick() {
        // Checked again here because the chooser dialog can open just before the limit is reached.
        if (imageList.size() - 1 > 5) {
            ShowMessage.showToast(DutyActivity.this, "您可选择的图片和视频总数最多为6个");
            return;
        }
        permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);

        // If all permissions are already granted, the helper is released and the camera opens at
        // once; otherwise a request is started and the listener below opens the camera once all
        // are granted.
        if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {//检查是否有录制视频和录音的权限
            permissionsHelper.onDestroy();
            Intent intent = new Intent(DutyActivity.this, CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);

        } else {
            //无视频录制和录音权限的话就发起申请
            permissionsHelper.startRequestNeedPermissions();
        }

        permissionsHelper.setonAllNeedPermissionsGrantedListener(new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
            @Override
            public void onAllNeedPermissionsGranted() {
                Intent intent = new Intent(DutyActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {

            }

            @Override
            public void onPermissionsDenied() {

            }

            @Override
            public void hasLockForever() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location results go to PermissionRequestUtil, which reports through
        // onPermissionReqResult. Video permission results go to the helper when one exists.
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
        if (permissionsHelper != null) {
            permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean isGrant) {
        switch (requestCode) {
            // If location is granted, updates start now. If it is denied, the address is cleared
            // so summit leaves it out.
            case myCode:
                if (isGrant) {
                    initLocation();
                } else {
                    ShowMessage.showToast(mContext, "已禁止该权限");
                    Addressimg.setText("");
                }
                break;
        }
    }

    @Override
    public void onPhotoBtnClickListener() {
        // Asks the picker for up to six photos no matter how many are already attached;
        // onActivityResult enforces the total.
        PhotoSelectUtils.choosePhotos(DutyActivity.this, 6, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates, drops the receivers, unregisters from EventBus and closes any
        // progress dialog left open by an unfinished upload.
        super.onDestroy();
        if (mLocationClient != null) {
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
     * @param filename
     * @return
     * 获取扩展名
     */
    public static String getExtensionName(String filename) {
        // Returns the text after the last dot, e.g. "a/b.mp4" gives "mp4". Null, empty, dotless
        // names or a dot at the end return the input unchanged, e.g. "clip." stays "clip.".
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');
            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return filename;
    }

    /**
     * Receives each location fix and writes city, district and street into the address text. Any
     * missing part becomes empty, and the text is left alone when all three are missing.
     */
    public class MyLocationListeners extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            String addr = bdLocation.getAddrStr();
            String country = bdLocation.getCountry();
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();
            String district = bdLocation.getDistrict();
            String street = bdLocation.getStreet();
            //显示城市、区县和街道
            if (city == null && district == null && street == null) {
                return;
            }
            Addressimg.setText((city == null ? "" : city) + (district == null ? "" : district) + (street == null ? "" : street));
        }
    }

}
