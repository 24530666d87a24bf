/*
 * Lets a user write a daily work report with three text sections, a remark, a located address, up
 * to six photos or videos and a set of receivers, and posts it to the server. Receivers arrive as
 * a sticky EventBus list and are flattened into a comma-separated id string. Picked media go into
 * imageList, whose last entry stays the add button because new items are inserted before it. On
 * submit, media upload to OSS one at a time; each success hops back to the main thread through
 * handler, which stores the URL in imgList and starts the next upload, and the last one calls
 * summit(). Without media, summit() runs at once.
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
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageAdapter;
import com.norlabex.rabbit.ui.adapter.ReceiverAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.ChooseMediaDialog;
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

public class WriteLogActivity extends BaseActivity implements ChooseMediaDialog.OnVideoBtnClickListener,ChooseMediaDialog.OnPhotoBtnClickListener,PermissionRequestUtil.PermissionRequestListener{


    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.img_add)
    ImageView Addimg;
    @BindView(R.id.img_address)
    TextView tv_address;
    @BindView(R.id.edit_workfinish)
    EditText Workfinishedit;
    @BindView(R.id.edit_work_unfinish)
    EditText UnfinisheditWork;
    @BindView(R.id.edit_work_talk)
    EditText TalkeditWork;
    @BindView(R.id.edit_add)
    EditText Addedit;
    @BindView(R.id.btn_summit)
    ImageView btn_summit;
    @BindView(R.id.headerRlv)
    RecyclerView headerRlv;
    private String mStreet,mDistrict;
    private String mCity;
    /**
     * Current receivers; replaced by each EventBus delivery and read when building the id string
     * and the ids extra.
     */
    private List<RecevierBean> listBeans;
    private List<Integer> ids;
    private PermissionsHelper permissionsHelper;
    /**
     * Request code for the location permission; onPermissionReqResult matches on it to start or
     * abandon location updates.
     */
    private static final int myCode = 17;
    private static final int REQUEST_CODE_CAMERA = 100;
    /**
     * Permissions the in-app camera needs; all three must be granted before CameraActivity is
     * started.
     */
    static final String[] PERMISSIONS = new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};//要申请的权限
    /**
     * URLs of media already uploaded in the current submit, sent as the "url" parameter; cleared
     * before each upload run.
     */
    private List<LogListBean.DataBean.WorkBean.UrlBean> imgList=new ArrayList<>();
    private LocationClient mLocationClient;
    /**
     * mId holds the ids with a trailing comma, for example "3,7,", and mId1 the same string
     * without it, "3,7", which is what gets submitted as the receiver.
     */
    private String mFinish,mUnfinish,mAddedit, mTalk,mId,mId1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_log;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Checks the location permission with request code myCode; if it is not yet granted,
        // location starts later from onPermissionReqResult.
        boolean myLocationPermisson = PermissionRequestUtil.judgePermissionOver23(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},  myCode);
        listBeans=new ArrayList<>();
        EventBus.getDefault().register(this);
        mId="";
        initTitleBar();
        initImagePicker();
        // The client is created even without permission, so onDestroy can always stop it; only
        // initLocation registers the listener and starts it.
        mLocationClient = new LocationClient(this);
        if (myLocationPermisson) {
            initLocation();
        }
    }
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//坐标系类型
        // A scan span of 1000 asks for repeated fixes, so the listener may overwrite the address
        // field many times while the screen is open.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//是否需要地址信息
        mLocationClient.setLocOption(option);
        MyLocationListeners myLocationListeners = new MyLocationListeners();
        mLocationClient.registerLocationListener(myLocationListeners);
        mLocationClient.start();
    }



    /**
     * Sticky, so a receiver list posted before this activity registered is still delivered on
     * registration, and on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getDatas(List<RecevierBean> recevierBeans) {
        initRecever(recevierBeans);
    }
    ReceiverAdapter receiverAdapter ;
    /**
     * A null list is ignored and leaves the previous receivers and id strings untouched; an empty
     * list clears both id strings.
     */
    private void initRecever(List<RecevierBean> recevierBeans) {
        if(recevierBeans!=null){
            listBeans=recevierBeans;
            receiverAdapter = new ReceiverAdapter(this, listBeans);
            headerRlv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            headerRlv.setAdapter(receiverAdapter);
            receiverAdapter.setOnClick(new ReceiverAdapter.OnClick() {
                @Override
                public void del(int position, int po) {
                    // After removing the entry, the whole adapter and both id strings are rebuilt
                    // from listBeans so the submitted receivers match what is shown.
                    receiverAdapter.removeData(po);
                    initRecever(listBeans);
                }
            });
            if(listBeans.size()!=0){
                mId="";
                // mId1 is recomputed on every pass, so after the loop it holds the full list minus
                // the final comma; for ids 3 and 7, mId ends as "3,7," and mId1 as "3,7".
                for (int i=0;i<listBeans.size();i++){
                    mId += listBeans.get(i).getId() + ",";
                    mId1 = mId.substring(0, mId.length() - 1);
                }
            }else {
                mId="";
                mId1="";
            }
        }
    }

    private void initTitleBar() {
        titleTV.setText("写日报");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
    }

    @OnClick({R.id.backIV, R.id.img_add,R.id.btn_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.img_add:
                 // The ids already chosen are passed to the receiver picker as a serializable
                 // ArrayList, each converted with Integer.valueOf.
                 ids = new ArrayList<>();
                if(listBeans.size()!=0){
                    for (int m = 0; m < listBeans.size(); m++) {
                        ids.add(Integer.valueOf(listBeans.get(m).getId()));
                    }
                }
                Intent intent=new Intent(this,AddLogReceiverActivity.class);
                intent.putExtra("ids",(Serializable)ids);
                startActivity(intent);
                break;
            case R.id.btn_summit:
                mFinish = Workfinishedit.getText().toString();
                mUnfinish = UnfinisheditWork.getText().toString();
                mTalk = TalkeditWork.getText().toString();
                // The report is rejected only when all three sections are empty; any one filled
                // section is enough, and the remark is not checked.
                if (TextUtils.isEmpty(mFinish) && TextUtils.isEmpty(mUnfinish) && TextUtils.isEmpty(mTalk)) {
                    ToastUtil.show(this, "内容输入不完整", Toast.LENGTH_SHORT);
                    return;
                }
                mAddedit = Addedit.getText().toString();
                // A receiver is required; mId1 is null until a receiver list has been delivered,
                // and empty after the last receiver is removed.
                if(mId1==null || mId1.equals("")){
                    ShowMessage.showToast(mContext, "请选择接收人");
                }else {
                    // The add button counts as one entry, so a size above 1 means at least one
                    // real photo or video needs uploading.
                    if (imageList.size()>1) {
                        // The URL list and upload index are reset so a retry after a failed run
                        // starts again from the first media item.
                        imgList.clear();
                        currentPosition = 0;
                        // The OSS credentials are refreshed first; the progress dialog and the
                        // first upload start only from this callback.
                        OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                            // The total shown excludes the add button; with three media items
                            // imageList has size 4 and the dialog starts at "1/3".
                            ProgressUtils.show(this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                            uploadMedia();
                        });
                    }else {
                         summit();
                    }
                }
                break;
        }
    }
    /**
     * Sends the report built from the fields captured on the submit click, plus the uploaded URLs
     * and the receiver string, through the API client.
     */
    private void  summit(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("finish_work", mFinish);
        params.put("unfinish_work", mUnfinish);
        params.put("help_work", mTalk);
        params.put("type",1);
        // The address is sent only when location filled the field; an empty field omits the key
        // entirely.
        if(!tv_address.getText().toString().equals("")){
            params.put("address", tv_address.getText().toString());
        }
        if (imgList != null) {
            params.put("url", imgList);
        }
        if (mAddedit != null) {
            params.put("remarks", mAddedit);
        }
        params.put("receiver", mId1);
        ApiClient.getApi().addWork(params)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks close the progress dialog, which is open only when media
                        // were uploaded first.
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        ShowMessage.showToast(WriteLogActivity.this, "提交失败，请重试");
                    }

                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        if(ProgressUtils.isShow()){
                            ProgressUtils.dismiss();
                        }
                        if(delReceiverBean.getCode() == 0){
                            // After a successful save, clearing the listener stops a second tap
                            // from posting the same report before the screen closes.
                            btn_summit.setOnClickListener(null);
                            ToastUtil.show(WriteLogActivity.this, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                            // On success the user is taken to the report list in "day" mode and
                            // this screen finishes; any other code shows the server message and
                            // stays.
                            Intent intent = new Intent(WriteLogActivity.this, LookLogActivity.class);
                            intent.putExtra("type","day");
                            startActivity(intent);
                            finish();
                        }else {
                            ShowMessage.showToast(WriteLogActivity.this, delReceiverBean.getMsg());
                        }
                    }
                });
    }

    private ImageAdapter imageListAdapter;
    /**
     * Indexes 0 to size-2 are real media; the final MediaInfo is only the add-button placeholder
     * and is never uploaded.
     */
    private ArrayList<MediaInfo> imageList; // 所有的图片和视频，最后一项为添加按钮
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;

    private void initImagePicker() {
        imageList = new ArrayList<>();
        // Seeds the placeholder that becomes the add button.
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int itemSpace = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(itemSpace, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // size()-1 is the number of real media, so a sixth item already present blocks the
            // dialog.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(WriteLogActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            ChooseMediaDialog cmd = new ChooseMediaDialog(null);
            cmd.setOnPhotoBtnClickListener(this);
            cmd.setOnVideoBtnClickListener(this);
            cmd.show(getSupportFragmentManager());
        });

        imageListAdapter.setOnItemClick1(new ImageAdapter.OnItemClick1() {
            @Override
            public void onItemClick1(View view, int position) {
                // The add button's entry carries no asset path here, so tapping it opens nothing
                // through this listener.
                String assetpath = imageList.get(position).getAssetpath();
                if(assetpath!=null){
                    // Files ending in "mp4" open in the video player; anything else, including
                    // camera clips with other extensions, opens in the photo viewer.
                    if(getExtensionName(imageList.get(position).getAssetpath()).equals("mp4")){
                        VideoPlayActivity.startVideoPlayActivity(mContext,imageList.get(position).getAssetpath());
                    }else {
                        PhotoShowActivity.startPhotoShowActivity(WriteLogActivity.this,imageList.get(position).getAssetpath());
                    }
                }
            }
        });
    }

    /**
     * Index into imageList of the media item now uploading; advanced only in handler, so uploads
     * run strictly one after another.
     */
    private int currentPosition;
    /**
     * Uploads the item at currentPosition and reports back through handler; it must be called on
     * the main thread after imageList is filled and currentPosition set.
     */
    private void uploadMedia() {
        String assetPath = imageList.get(currentPosition).getAssetpath();
        int mediaType = imageList.get(currentPosition).getMimeType();
        String folder = "";
        String ext = "";
        // Images are stored under the photo folder with a png extension and videos under the video
        // folder with mp4, whatever the source format.
        if (PictureMimeType.ofImage() == mediaType) {
            folder = "user/resource/photo/";
            ext = "png";
        } else if (PictureMimeType.ofVideo() == mediaType) {
            folder = "user/resource/video/";
            ext = "mp4";
        }
        String bucket = mSession.getOssAuth().getBucket();
        // The object key is folder, user id, a slash, the current time in milliseconds, eight
        // random characters and the extension, so repeated uploads of one file get distinct keys.
        String objectKey = folder + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + "." + ext;
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, assetPath);
                OSSClient client = OSSClientUtil.getOSSClient(mContext);
                // The OSS callbacks run off the main thread, so results are passed to handler
                // instead of touching views or lists here.
                client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                        // On success the public object URL is sent as the message object; the
                        // failure path sends none, which handler treats as a failed run.
                        String objectUrl = client.presignPublicObjectURL(bucket, objectKey);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        message.obj = objectUrl;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        }.start();
    }

    private static final int MESSAGE_UPLOAD_CONTINUE = 0x01;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {
                // currentPosition advances before the check, so after the last of three items it
                // becomes 3, 3 < 3 fails and summit() is called.
                currentPosition++;
                String url = (String) msg.obj;
                LogListBean.DataBean.WorkBean.UrlBean urlBean = new LogListBean.DataBean.WorkBean.UrlBean();
                // The failure callback sends no obj, so url is null. In that case nothing is added,
                // the chain ends and the dialog closes.
                if (url != null) {
                    // The URL's ending picks the server type: png gives 1 for a photo and mp4
                    // gives 2 for a video, matching the extensions chosen in uploadMedia.
                    if ((url.endsWith("png"))){
                         urlBean.setType(1);
                    }else if((url.endsWith("mp4"))){
                         urlBean.setType(2);
                    }
                    urlBean.setUrls(url);
                    imgList.add(urlBean);
                    if (currentPosition < imageList.size()  - 1) {
                        // The dialog is shown again with the next count, for example "2/3" after
                        // the first of three uploads succeeds.
                        ProgressUtils.show(WriteLogActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    } else {
                        summit();
                    }
                } else {
                    if (ProgressUtils.isShow()) {
                        ProgressUtils.dismiss();
                    }
                    ShowMessage.showToast(WriteLogActivity.this, "上传失败，请重试");
                }
            }
        }
    };
    private static final int MESSAGE = 2;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the permission helper first, since it may have opened the
        // system settings screen from onVideoBtnClick.
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias == null || localMedias.size() <= 0) {
                        break;
                    }
                    // The whole batch is rejected when it would push the total past six; with four
                    // items and three picked, 4 + 3 = 7 and nothing is added.
                    if (imageList.size() - 1 + localMedias.size() > 6) {
                        ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                        return;
                    }
                    for (LocalMedia media : localMedias) {
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setAssetpath(media.getPath());
                        int mediaType = 0;
                        // Only items whose type starts with "image" or "video" are kept, as 1 or
                        // 2; any other type stays 0 and is skipped.
                        if (media.getPictureType().startsWith("image")) {
                            mediaType = 1;
                        } else if (media.getPictureType().startsWith("video")) {
                            mediaType = 2;
                        }
                        mediaInfo.setMimeType(mediaType);
                        if (mediaType != 0) {
                            // Inserting at size()-1 places each item just before the add button so
                            // it stays last.
                            imageList.add(imageList.size() - 1, mediaInfo);
                        }
                    }
                    imageListAdapter.notifyDataSetChanged();
                    break;
            }
        } else if(requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // Camera results are checked against the same six-item limit, since the camera could
            // have been opened before another item was added.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(WriteLogActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            if (data != null) {
                String path = data.getStringExtra("path");
                MediaInfo mediaInfo = new MediaInfo();
                // Camera captures are always stored as type 2, a video.
                mediaInfo.setMimeType(2);
                mediaInfo.setAssetpath(path);
                imageList.add(imageList.size() - 1, mediaInfo);
                imageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onVideoBtnClick() {
        if(imageList.size()-1>5){
            ShowMessage.showToast(WriteLogActivity.this,"您可选择的图片和视频总数最多为6个");
            return;
        }
        // A new helper is built on every tap and kept in the field so permission and activity
        // results can be forwarded to it.
        permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);
        // When everything is already granted the camera opens at once; otherwise the request
        // starts and the listener set below opens it after all three are granted.
        if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {
            permissionsHelper.onDestroy();
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            permissionsHelper.startRequestNeedPermissions();// 启动，调用新权限
        }
        permissionsHelper.setonAllNeedPermissionsGrantedListener(new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
            @Override
            public void onAllNeedPermissionsGranted() {
                Intent intent = new Intent(WriteLogActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
            @Override
            public void onPermissionsDenied() {

            }
            @Override
            public void hasLockForever() {

            }
            @Override
            public void onBeforeRequestFinalPermissions(PermissionsHelper originalHelper) {

            }
        });

    }
    @Override
    public void onPhotoBtnClickListener() {
        // Opens the gallery picker with a cap of 6; the result arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PhotoSelectUtils.choosePhotos(this, 6, PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    protected void onDestroy() {
        // Stops location updates, drops the receiver list, leaves EventBus and closes any progress
        // dialog left by an unfinished upload.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if(listBeans!=null){
            listBeans.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(ProgressUtils.isShow()){
            ProgressUtils.dismiss();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go both to PermissionRequestUtil and, when one exists, to the helper created in
        // onVideoBtnClick, so each sees its own request.
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);

        if (null != permissionsHelper) {
            permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);// 处理权限请求结果
        }
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean permissionState) {
        switch (requestCode){
            case myCode:
                // A grant starts location updates; a denial clears the address, so summit() then
                // omits the address parameter.
                if (permissionState) {
                    initLocation();
                }else {
                    ShowMessage.showToast(mContext, "已禁止该权限");
                    tv_address.setText("");
                }
                break;
        }
    }
    public class MyLocationListeners extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                return;
            }
            location.getAddrStr();
            location.getCountry();
            location.getProvince();
            mCity = location.getCity();
            mDistrict = location.getDistrict();//区
            mStreet = location.getStreet();
            // When all three parts are missing the earlier address is kept; otherwise missing
            // parts become empty, so city "A", no district and street "B" give "AB".
            if (mCity == null && mDistrict == null && mStreet == null) {
                return;
            }
            tv_address.setText((mCity == null ? "" : mCity) + (mDistrict == null ? "" : mDistrict) + (mStreet == null ? "" : mStreet));
        }
    }
    /**
     * @param file_url 文件路径
     * @return 文件扩展名
     */
    public static String getExtensionName(String file_url) {
        // Returns the text after the last dot, so "a/b/c.mp4" gives "mp4". With no dot, a trailing
        // dot, an empty string or null, the input comes back unchanged, so "photo." returns
        // "photo.".
        if ((file_url != null) && (file_url.length() > 0)) {
            int dot = file_url.lastIndexOf('.');
            if ((dot > -1) && (dot < (file_url.length() - 1))) {
                return file_url.substring(dot + 1);// 格式名--后缀名
            }
        }
        return file_url;
    }

}
