/*
 * Composes and submits a weekly work report made of three text fields, a remark, a list of
 * receivers, an optional street address from location updates and up to six photos or videos.
 * Receivers arrive as a sticky EventBus event and are joined into a comma-separated id string. The
 * media grid always ends with a placeholder add-button item, so each count subtracts one. On
 * submit, any media is uploaded one item at a time. Each upload posts to a Handler, which uploads
 * the next item or finally calls summit to send everything to the API.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageAdapter;
import com.norlabex.rabbit.ui.adapter.ReceiverAdapter;
import com.norlabex.rabbit.ui.adapter.ReceiverWeekAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.ChooseMediaDialog;
import com.luck.picture.lib.PictureSelector;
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
 * Acts as the media dialog's photo and video callbacks and as the listener that
 * PermissionRequestUtil reports location permission results to.
 */
public class WeekLogActivity extends BaseActivity implements ChooseMediaDialog.OnVideoBtnClickListener, ChooseMediaDialog.OnPhotoBtnClickListener, PermissionRequestUtil.PermissionRequestListener {
    private static final int REQUEST_CODE_CAMERA = 100;

    @BindView(R.id.img_add)
    ImageView Addimg;
    @BindView(R.id.btn_summit)
    ImageView btn_summit;
    @BindView(R.id.headerRlv)
    RecyclerView headerRlv;
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    @BindView(R.id.edit_work_talk)
    EditText TalkeditWork;
    @BindView(R.id.edit_workfinish)
    EditText Workfinishedit;
    @BindView(R.id.edit_work_unfinish)
    EditText UnfinisheditWork;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.edit_add)
    EditText Addedit;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.img_address)
    TextView Addressimg;

    /**
     * Filled from the edit texts only when the submit button is pressed, then read by summit.
     */
    private String mFinish;
    private String mUnfinish;
    private String mTalk;
    private String mAddedit;
    /**
     * Receiver ids joined by commas with no trailing comma, e.g. "3,7". Null or empty means no
     * receiver, and submit is blocked.
     */
    private String mId1;
    private List<RecevierBean> listBeans;
    private List<Integer> ids;
    private LocationClient mLocationClient;
    private Session mSession;
    /**
     * Selected media, whose last element is always the empty placeholder for the add button. Real
     * items are inserted before it, so the real count is size() - 1.
     */
    private ArrayList<MediaInfo> imageList;
    private ImageAdapter imageListAdapter;
    /**
     * URLs of media uploaded during the current submit, filled by the handler and sent as "url".
     */
    private List<LogListBean.DataBean.WorkBean.UrlBean> imgList = new ArrayList<>();
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    /**
     * Index into imageList of the item being uploaded. Reset to 0 on submit and advanced by the
     * handler after each upload callback.
     */
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_log;
    }

    /**
     * Working string built with a trailing comma, from which mId1 is cut.
     */
    private String mId = "";
    /**
     * Request code for the location permission; onPermissionReqResult starts location only for
     * this code.
     */
    private static final int myCode = 17;
    private PermissionsHelper permissionsHelper;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    static final String[] PERMISSIONS = {//相机,录制,写入外存
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    static final String[] LOCATION_PERMISSIONS = {//地址
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If location is not held yet, it is started later from onPermissionReqResult when request
        // code myCode reports a grant.
        boolean hasAllLocationPermissions = PermissionRequestUtil.judgePermissionOver23(this, LOCATION_PERMISSIONS, myCode);
        listBeans = new ArrayList<>();
        // Registering for a sticky event also delivers a receiver list that was posted before this
        // screen existed.
        EventBus.getDefault().register(this);
        mSession = Session.getSession();
        initTitleBar();
        initImagePicker();
        // Created even without permission so that onDestroy can always stop it; only initLocation
        // starts it.
        mLocationClient = new LocationClient(this);
        if (hasAllLocationPermissions) {
            initLocation();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        //设置需要地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        MyLocationListeners myLocationListeners = new MyLocationListeners();
        mLocationClient.registerLocationListener(myLocationListeners);
        mLocationClient.start();
    }

    /**
     * Sticky and on the main thread, because the handler rebuilds a RecyclerView adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDatas(List<RecevierBean> recevierBeans) {
        initRecever(recevierBeans);

    }

    /**
     * A null list keeps the current receivers but still recomputes the id strings. A non-null list
     * replaces them and rebuilds the horizontal adapter.
     */
    private void initRecever(List<RecevierBean> listBeans) {
        if (listBeans != null) {
            this.listBeans = listBeans;
            ReceiverWeekAdapter receiverAdapter = new ReceiverWeekAdapter(this, listBeans);
            headerRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            headerRlv.setAdapter(receiverAdapter);
            receiverAdapter.setOnClick(new ReceiverAdapter.OnClick() {
                @Override
                public void del(int RecPosition, int delPosition) {
                    // After the adapter removes the item, initRecever is run on the activity's
                    // list to rebuild the adapter and recompute mId1.
                    receiverAdapter.removeData(delPosition);
                    initRecever(WeekLogActivity.this.listBeans);
                }
            });
        }
        // Example: ids 3 and 7 give mId "3,7," and, after the last pass, mId1 "3,7".
        if (this.listBeans.size() != 0) {//获取发送的id
            mId = "";
            for (int i = 0; i < this.listBeans.size(); i++) {
                mId += this.listBeans.get(i).getId() + ",";
                mId1 = mId.substring(0, mId.length() - 1);
            }
        } else {
            // An empty list clears both strings, so the next submit shows the "select a receiver"
            // toast.
            mId = "";
            mId1 = "";
        }
    }

    private void initTitleBar() {
        titleTV.setText("写周报");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
    }

    @OnClick({R.id.backIV, R.id.btn_summit, R.id.img_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.btn_summit:
                mFinish = Workfinishedit.getText().toString();
                mUnfinish = UnfinisheditWork.getText().toString();
                mTalk = TalkeditWork.getText().toString();
                // At least one of finished, unfinished or help text must be non-empty; the remark
                // is optional.
                if ((!TextUtils.isEmpty(mFinish)) || (!TextUtils.isEmpty(mUnfinish)) || (!TextUtils.isEmpty(mTalk))) {
                    mAddedit = Addedit.getText().toString();
                    if (mId1 == null || mId1.equals("")) {
                        ShowMessage.showToast(this, "请选择接收人");
                    } else {
                        // More than one element means at least one real media item besides the
                        // placeholder; otherwise the report is sent directly.
                        if (imageList.size() > 1) {
                            // Clearing earlier URLs and restarting at index 0 keeps a retry after
                            // a failed upload from sending duplicates.
                            imgList.clear();
                            currentPosition = 0;
                            OssAccessIdRefreshUtil ossAccessIdRefreshUtil = OssAccessIdRefreshUtil.getsInstance(getApplicationContext());
                            ossAccessIdRefreshUtil.getOssKey(() -> {

                                // Example: three media items make the list size 4, so this shows
                                // "1/3" before the first upload.
                                ProgressUtils.show(WeekLogActivity.this, "正在上传：" + (currentPosition + 1) + "/" + ((imageList.size() - 1)));
                                uploadMedia();
                            });

                        } else {
                            summit();
                        }

                    }

                } else {
                    ToastUtil.show(this, "内容输入不完整", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.img_add:
                // Collects the current receiver ids so the receiver picker screen gets them as a
                // Serializable list.
                ids = new ArrayList<>();
                if (listBeans.size() != 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        ids.add(Integer.valueOf(listBeans.get(i).getId()));
                    }
                }
                Intent intent = new Intent(this, AddLogReceiverActivity.class);
                intent.putExtra("ids", (Serializable) ids);
                startActivity(intent);
                break;

        }
    }

    //请求数据
    private void summit() {
        // Builds the request body. "address" is added only when location filled the text, and
        // "remarks" is always set by onClick before this runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("finish_work", mFinish);
        map.put("unfinish_work", mUnfinish);
        map.put("help_work", mTalk);
        map.put("type", 2);
        if (!Addressimg.getText().toString().equals("")) {
            map.put("address", Addressimg.getText().toString());
        }
        if (imgList != null) {
            // imgList is never null, so "url" is always sent, as an empty list when there was no
            // media.
            map.put("url", imgList);
        }
        if (mAddedit != null) {
            map.put("remarks", mAddedit);
        }
        map.put("receiver", mId1);
        ApiClient.getApi().addWork(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also closes the progress dialog that the upload chain left open.
                        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                        ShowMessage.showToast(WeekLogActivity.this, "提交失败，请重试");
                    }

                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                        if (delReceiverBean.getCode() == 0) {
                            // Detaching the click listener stops further submissions while the
                            // activity navigates to the report list and finishes.
                            btn_summit.setOnClickListener(null);
                            ToastUtil.show(WeekLogActivity.this, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                            Intent intent = new Intent(WeekLogActivity.this, LookLogActivity.class);
                            intent.putExtra("type", "week");
                            startActivity(intent);
                            WeekLogActivity.this.finish();
                        } else {
                            ShowMessage.showToast(WeekLogActivity.this, delReceiverBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 初始化图片
     */
    private void initImagePicker() {
        // The single empty MediaInfo is the add-button cell that stays last in the grid.
        imageList = new ArrayList<>();
        MediaInfo mediaInfo = new MediaInfo();
        imageList.add(mediaInfo);//默认显示的添加按钮
        imageListAdapter = new ImageAdapter(this);
        imageListAdapter.setData(imageList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageListRlv.setLayoutManager(layoutManager);
        int spacingInPixels = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(spacingInPixels, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClick1(new ImageAdapter.OnItemClick1() {
            @Override
            public void onItemClick1(View view, int position) {
                // The placeholder has no asset path, so tapping it does nothing here. An "mp4"
                // extension opens the video player, and any other extension opens the photo
                // viewer.
                if (imageList.get(position).getAssetpath() != null) {
                    if (getExtensionName(imageList.get(position).getAssetpath()).equals("mp4")) {
                        VideoPlayActivity.startVideoPlayActivity(mContext, imageList.get(position).getAssetpath());
                    } else {
                        PhotoShowActivity.startPhotoShowActivity(WeekLogActivity.this, imageList.get(position).getAssetpath());
                    }
                }
            }
        });
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {

            // More than five real items means six are already chosen, so the picker dialog is not
            // shown.
            if (imageList.size() - 1 > 5) {

                ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            ChooseMediaDialog chooseMediaDialog = new ChooseMediaDialog(null);
            chooseMediaDialog.setOnPhotoBtnClickListener(this);
            chooseMediaDialog.setOnVideoBtnClickListener(this);
            chooseMediaDialog.show(getSupportFragmentManager());

        });
    }

    /**
     * 指定路径上传文件
     */
    private void uploadMedia() {
        // Uploads the item at currentPosition. Images go under the photo folder with a png suffix
        // and videos under the video folder with mp4, whatever the source file's format.
        final String objectPath = imageList.get(currentPosition).getAssetpath();
        final int mimeType = imageList.get(currentPosition).getMimeType();
        String type = "";
        String path = "";
        if (PictureMimeType.ofImage() == mimeType) {
            path = "user/resource/photo/";
            type = "png";
        } else if (PictureMimeType.ofVideo() == mimeType) {
            path = "user/resource/video/";
            type = "mp4";
        }
        String bucketname = mSession.getOssAuth().getBucket();
        // The key is folder + user id + "/" + current millis + eight random characters +
        // extension. The handler later reads the extension back from the URL.
        String objectName = path + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + "." + type;
        // The put starts on a worker thread. Both callbacks only post to the handler, so each next
        // step runs on the handler's thread.
        new Thread() {
            @Override
            public void run() {

                PutObjectRequest put = new PutObjectRequest(bucketname, objectName, objectPath);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());

                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // A public URL for the stored object, which carries the png or mp4 suffix
                        // from objectName.
                        String okUrl = ossClient.presignPublicObjectURL(bucketname, objectName);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        message.obj = okUrl;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // An empty message leaves msg.obj null, which the handler treats as a
                        // failed upload.
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {
                // Advanced even on failure; the next submit resets it to 0.
                currentPosition++;

                String okurl = (String) msg.obj;
                LogListBean.DataBean.WorkBean.UrlBean bean = new LogListBean.DataBean.WorkBean.UrlBean();

                // A successful upload carries its public URL in msg.obj. The failure callback
                // sends the same message code with no object, which ends the chain and closes the
                // dialog.
                if (okurl != null) {
                    // Type 1 for a png URL and 2 for an mp4 URL, matching the suffix chosen in
                    // uploadMedia.
                    if (okurl.endsWith("png")) {
                        bean.setType(1);
                    } else if (okurl.endsWith("mp4") && !okurl.endsWith("png")) {
                        bean.setType(2);
                    }
                    bean.setUrls(okurl);
                    imgList.add(bean);
                    // Example with two items (size 3): after the first upload the index is 1 < 2,
                    // so the next item uploads. After the second the index is 2, so summit sends
                    // the report.
                    if (currentPosition < imageList.size() - 1) {
                        ProgressUtils.show(WeekLogActivity.this, "正在上传：" + (currentPosition + 1) + "/" + ((imageList.size() - 1)));
                        uploadMedia();
                    } else {
                        //如果已执行到文件上传结束 则去执行上传业务操作
                        summit();
                    }
                } else {
                    if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                    ShowMessage.showToast(WeekLogActivity.this, "上传失败，请重试");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void onVideoBtnClick() {
        // The same six-item cap as the add button, checked before asking for camera permissions.
        if (imageList.size() - 1 > 5) {
            ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
            return;
        }
        // With camera, audio and storage permissions already held, the camera opens at once.
        // Otherwise a request starts, and the listener set below opens the camera when all of them
        // are granted.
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
            public void hasLockForever() {

            }

            @Override
            public void onPermissionsDenied() {

            }

            @Override
            public void onAllNeedPermissionsGranted() {
                Intent intent = new Intent(WeekLogActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to both permission mechanisms: PermissionRequestUtil for location, which
        // calls onPermissionReqResult, and the camera helper if one was created.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
        if (permissionsHelper != null) {
            permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean isPermitted) {
        switch (requestCode) {
            case myCode:
                if (isPermitted) {
                    initLocation();
                } else {
                    ShowMessage.showToast(mContext, "已禁止该权限");
                    // With location refused, the address text is cleared, so summit sends no
                    // "address".
                    Addressimg.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores updates without a city, district or street. Otherwise it joins whichever are
     * present, e.g. city "A", no district and street "B" give "AB".
     */
    public class MyLocationListeners extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            String addr = bdLocation.getAddrStr();    //获取详细地址信息
            String country = bdLocation.getCountry();    //获取国家
            String province = bdLocation.getProvince(); //获取省份
            String city = bdLocation.getCity();    //获取城市
            String district = bdLocation.getDistrict();    //获取区县
            String street = bdLocation.getStreet();    //获取街道信息
            if (city == null && district == null && street == null) {
                return;
            }
            Addressimg.setText((city == null ? "" : city) + (district == null ? "" : district) + (street == null ? "" : street));
        }
    }


    @Override
    public void onPhotoBtnClickListener() {
        // Opens the photo picker with request code 188, handled in onActivityResult. The limit of
        // 6 ignores items already chosen; the total is checked on return.
        PhotoSelectUtils.choosePhotos(this, 6, 188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (permissionsHelper != null) {
            // Forwarded so the permission helper can handle results of screens it started.
            permissionsHelper.onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == 188) {
            if (requestCode == 188) {//相册选择返回的图片
                List<LocalMedia> selectPhotos = PictureSelector.obtainMultipleResult(intent);
                if (selectPhotos != null && selectPhotos.size() > 0) {
                    // Example: four chosen items (size 5) plus three picks give 7 > 6, so the
                    // whole selection is rejected and nothing is added.
                    if (imageList.size() - 1 + selectPhotos.size() > 6) {
                        ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                        return;
                    }
                    for (LocalMedia media : selectPhotos) {
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setAssetpath(media.getPath());
                        int pictureMimeType = 0;
                        // The picked type sets the mime type. Media that is neither image nor
                        // video keeps 0 and is skipped.
                        if (media.getPictureType().startsWith("image")) {
                            pictureMimeType = PictureMimeType.ofImage();
                        } else if (media.getPictureType().startsWith("video")) {
                            pictureMimeType = PictureMimeType.ofVideo();
                        }
                        mediaInfo.setMimeType(pictureMimeType);
                        if (pictureMimeType != 0) {
                            // Inserting at size() - 1 keeps the placeholder last.
                            imageList.add(imageList.size() - 1, mediaInfo);
                        }
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // A camera recording is dropped when six items are already chosen.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            if (intent != null) {
                // The recording's file path is read from the "path" extra and always stored as a
                // video.
                String result = intent.getStringExtra("path");
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setMimeType(PictureMimeType.ofVideo());
                mediaInfo.setAssetpath(result);
                imageList.add(imageList.size() - 1, mediaInfo);
                imageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates, drops receivers, unregisters from EventBus and closes any
        // progress dialog so nothing outlives the activity.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (listBeans != null) {
            listBeans.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
    }

    /**
     * 获取文件扩展名，没有扩展名时返回原字符串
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
