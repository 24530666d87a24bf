/*
 * Collects a monthly work log and posts it with addWork as type 3. The log holds finished,
 * unfinished and help text, remarks, an address from repeated location updates, receivers
 * delivered over EventBus, and photos or videos. Submitting checks the text and receivers. If
 * media were picked, it refreshes the OSS key and uploads the files one at a time: uploadMedia
 * sends one file on a worker thread, and the handler on the main thread stores its URL, advances
 * currentPosition and either starts the next file or calls summit. imageList keeps one trailing
 * empty MediaInfo as the add button, so the real media count is imageList.size() - 1.
 */
package com.norlabex.rabbit.ui.activity;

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
import com.norlabex.rabbit.ui.adapter.ReceiverMonthAdapter;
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
 * 写月报: the monthly twin of WeekLogActivity (same layout, same flow), sent as work log type 3.
 * WeekLogActivity keeps its type, title and receiver adapter in private code, so the flow is
 * repeated here; the permission lists and getExtensionName are WeekLogActivity's.
 */
public class MonthLogActivity extends BaseActivity implements ChooseMediaDialog.OnVideoBtnClickListener, ChooseMediaDialog.OnPhotoBtnClickListener, PermissionRequestUtil.PermissionRequestListener {
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_PHOTO = 188;
    /**
     * Request code of the location permission check in initViews; onPermissionReqResult acts only
     * on this code.
     */
    private static final int myCode = 17;
    /**
     * Value of Message.what that the upload success callback sends to handler.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;

    private ImageView btn_summit;
    private RecyclerView headerRlv;
    private RecyclerView imageListRlv;
    private EditText TalkeditWork;
    private EditText Workfinishedit;
    private EditText UnfinisheditWork;
    private EditText Addedit;
    private TextView Addressimg;

    private String mFinish;
    private String mUnfinish;
    private String mTalk;
    private String mAddedit;
    /**
     * Receiver ids joined with commas, rebuilt by initRecever. It stays null until initRecever
     * first runs, and the submit check treats null the same as an empty string.
     */
    private String mReceiverIds;
    private List<RecevierBean> listBeans;
    private LocationClient mLocationClient;
    /**
     * Picked media in order, followed by one empty MediaInfo that the adapter shows as the add
     * button. Every count and limit subtracts 1 for it.
     */
    private ArrayList<MediaInfo> imageList;
    private ImageAdapter imageListAdapter;
    /**
     * Public URLs of uploaded files, added in upload order by the handler and sent as url; onClick
     * clears it before each upload round.
     */
    private List<LogListBean.DataBean.WorkBean.UrlBean> imgList = new ArrayList<>();
    /**
     * Index in imageList of the file being uploaded; it also feeds the progress text.
     */
    private int currentPosition;
    /**
     * Holds the helper from the latest video request so permission and activity results can be
     * forwarded to it.
     */
    private PermissionsHelper permissionsHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_log;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView titleTV = findViewById(R.id.titleTV);
        btn_summit = findViewById(R.id.btn_summit);
        headerRlv = findViewById(R.id.headerRlv);
        imageListRlv = findViewById(R.id.imageListRlv);
        TalkeditWork = findViewById(R.id.edit_work_talk);
        Workfinishedit = findViewById(R.id.edit_workfinish);
        UnfinisheditWork = findViewById(R.id.edit_work_unfinish);
        Addedit = findViewById(R.id.edit_add);
        Addressimg = findViewById(R.id.img_address);
        findViewById(R.id.backIV).setOnClickListener(this::onClick);
        findViewById(R.id.img_add).setOnClickListener(this::onClick);
        btn_summit.setOnClickListener(this::onClick);

        // Returns whether all location permissions are already held. When they are not, location
        // starts only later, from onPermissionReqResult with myCode.
        boolean hasAllLocationPermissions = PermissionRequestUtil.judgePermissionOver23(this, WeekLogActivity.LOCATION_PERMISSIONS, myCode);
        listBeans = new ArrayList<>();
        // Registered after headerRlv and listBeans exist, because EventBus delivers an already
        // posted sticky receiver list to getDatas during this call, and initRecever uses both.
        EventBus.getDefault().register(this);
        titleTV.setText("写月报");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
        initImagePicker();
        // The client is created even without permission, so onDestroy can stop it and initLocation
        // can use it once permission is granted.
        mLocationClient = new LocationClient(this);
        if (hasAllLocationPermissions) {
            initLocation();
        }
    }

    /**
     * Requests GPS-backed fixes with address lookup every 1000 ms and writes the newest city,
     * district and street into Addressimg. It is called from initViews or after a location
     * permission grant.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The text is updated only when at least one of the three address parts is known,
                // so a fix without an address keeps the previous text. Missing parts become empty
                // strings, e.g. a city and street with no district are simply concatenated.
                if (bdLocation != null && (bdLocation.getCity() != null || bdLocation.getDistrict() != null || bdLocation.getStreet() != null)) {
                    Addressimg.setText((bdLocation.getCity() == null ? "" : bdLocation.getCity()) + (bdLocation.getDistrict() == null ? "" : bdLocation.getDistrict())
                            + (bdLocation.getStreet() == null ? "" : bdLocation.getStreet()));
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * The receivers picked in AddLogReceiverActivity, posted sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDatas(List<RecevierBean> recevierBeans) {
        initRecever(recevierBeans);
    }

    /**
     * Shows the given receivers in a horizontal list and rebuilds mReceiverIds from
     * this.listBeans. A null argument keeps the previous list and only recomputes the ids.
     */
    private void initRecever(List<RecevierBean> listBeans) {
        if (listBeans != null) {
            this.listBeans = listBeans;
            ReceiverMonthAdapter receiverAdapter = new ReceiverMonthAdapter(this, listBeans);
            headerRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            headerRlv.setAdapter(receiverAdapter);
            // When a receiver's delete is tapped, the adapter removes it, then the list is redrawn
            // from this.listBeans and the ids are recomputed from it.
            receiverAdapter.setOnClick((id, delPosition) -> {
                receiverAdapter.removeData(delPosition);
                initRecever(MonthLogActivity.this.listBeans);
            });
        }
        // Ids are joined with no leading comma: the first bean adds only its id and each later one
        // adds a comma and its id, e.g. 3, 7 and 12 give "3,7,12". An empty list leaves "", which
        // blocks submitting.
        mReceiverIds = "";
        for (RecevierBean bean : this.listBeans) {
            mReceiverIds += (mReceiverIds.isEmpty() ? "" : ",") + bean.getId();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.btn_summit:
                mFinish = Workfinishedit.getText().toString();
                mUnfinish = UnfinisheditWork.getText().toString();
                mTalk = TalkeditWork.getText().toString();
                // At least one of finished, unfinished or help text is needed; the log is rejected
                // only when all three are empty.
                if (TextUtils.isEmpty(mFinish) && TextUtils.isEmpty(mUnfinish) && TextUtils.isEmpty(mTalk)) {
                    ToastUtil.show(this, "内容输入不完整", Toast.LENGTH_SHORT);
                } else if (mReceiverIds == null || mReceiverIds.equals("")) {
                    ShowMessage.showToast(this, "请选择接收人");
                } else {
                    mAddedit = Addedit.getText().toString();
                    // More than one entry means at least one real file besides the placeholder. In
                    // that case the files go up first and summit runs from the handler after the
                    // last one; otherwise the log is sent at once.
                    if (imageList.size() > 1) {
                        // Resets the collected URLs and the index, so a new submit after a failed
                        // upload starts again from the first file instead of adding URLs twice.
                        imgList.clear();
                        currentPosition = 0;
                        // Uploading starts only in this callback, after the OSS key refresh, since
                        // uploadMedia reads the bucket from the session's OSS auth. Progress is
                        // 1-based, e.g. "1/3" for three files.
                        OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                            ProgressUtils.show(MonthLogActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                            uploadMedia();
                        });
                    } else {
                        summit();
                    }
                }
                break;
            case R.id.img_add:
                // Passes the current receiver ids so the picker can mark them. The picked list
                // comes back through the sticky getDatas event, not through an activity result.
                List<Integer> ids = new ArrayList<>();
                for (RecevierBean bean : listBeans) {
                    ids.add(Integer.valueOf(bean.getId()));
                }
                Intent intent = new Intent(this, AddLogReceiverActivity.class);
                intent.putExtra("ids", (Serializable) ids);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the addWork map from the text captured in onClick and the URLs in imgList, which is
     * empty when no media were picked. Address and remarks are added only when present. On code 0
     * it detaches the submit listener so the log cannot be posted twice, opens LookLogActivity on
     * the monthly list and finishes.
     */
    private void summit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("finish_work", mFinish);
        map.put("unfinish_work", mUnfinish);
        map.put("help_work", mTalk);
        map.put("type", 3);
        // The address is left out when location never produced text or when a refused permission
        // cleared it.
        if (!Addressimg.getText().toString().equals("")) {
            map.put("address", Addressimg.getText().toString());
        }
        map.put("url", imgList);
        if (mAddedit != null) {
            map.put("remarks", mAddedit);
        }
        map.put("receiver", mReceiverIds);
        ApiClient.getApi().addWork(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the progress dialog shown during uploads; the submit button keeps
                        // its listener, so the user can try again.
                        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                        ShowMessage.showToast(MonthLogActivity.this, "提交失败，请重试");
                    }

                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                        if (delReceiverBean.getCode() == 0) {
                            btn_summit.setOnClickListener(null);
                            ToastUtil.show(MonthLogActivity.this, delReceiverBean.getMsg(), Toast.LENGTH_SHORT);
                            Intent intent = new Intent(MonthLogActivity.this, LookLogActivity.class);
                            intent.putExtra("type", "month");
                            startActivity(intent);
                            finish();
                        } else {
                            ShowMessage.showToast(MonthLogActivity.this, delReceiverBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets up the three-column media grid over imageList. Tapping an item plays an mp4 or shows a
     * photo, and tapping the placeholder opens ChooseMediaDialog unless six files are already
     * picked.
     */
    private void initImagePicker() {
        imageList = new ArrayList<>();
        imageList.add(new MediaInfo());//默认显示的添加按钮
        imageListAdapter = new ImageAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        imageListRlv.addItemDecoration(new GridItemDecoration(DensityUtil.dip2px(this, 10), getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClick1((view, position) -> {
            String path = imageList.get(position).getAssetpath();
            // Entries without a path, such as the add-button placeholder, do nothing here.
            if (path != null) {
                if (WeekLogActivity.getExtensionName(path).equals("mp4")) {
                    VideoPlayActivity.startVideoPlayActivity(mContext, path);
                } else {
                    PhotoShowActivity.startPhotoShowActivity(MonthLogActivity.this, path);
                }
            }
        });
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // size() - 1 is the real media count, so seven entries mean six files and the dialog
            // is refused.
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
     * Uploads the media at currentPosition; the handler starts the next one, then summit().
     */
    private void uploadMedia() {
        final String objectPath = imageList.get(currentPosition).getAssetpath();
        final int mimeType = imageList.get(currentPosition).getMimeType();
        // Videos go under the video prefix with an mp4 extension; everything else goes under the
        // photo prefix with png, whatever the local file's format.
        String path = PictureMimeType.ofVideo() == mimeType ? "user/resource/video/" : "user/resource/photo/";
        String type = PictureMimeType.ofVideo() == mimeType ? "mp4" : "png";
        String bucketname = mSession.getOssAuth().getBucket();
        // Object names combine the prefix, the user's uid, the current milliseconds and
        // RandomUtil's random suffix. The suffix keeps two files uploaded in the same millisecond
        // apart.
        String objectName = path + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + "." + type;
        // The request is built and sent off the main thread. Both outcomes reach the UI through
        // handler, which was created on the main thread with the activity.
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucketname, objectName, objectPath);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        // The message carries the public URL of the stored object, which the
                        // handler keeps for summit.
                        message.obj = ossClient.presignPublicObjectURL(bucketname, objectName);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failure stops the chain: no further file is sent and summit is not
                        // called. The next submit clears imgList and starts over.
                        handler.post(() -> {
                            if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                            ShowMessage.showToast(MonthLogActivity.this, "上传失败，请重试");
                        });
                    }
                });
            }
        }.start();
    }

    /**
     * Advances the upload chain on each success: it bumps currentPosition, stores the URL as type
     * 2 for mp4 or 1 otherwise, then uploads the next file while real media remain or submits.
     * With three files (four entries) the index goes 1, 2, 3, and at 3 the check 3 < 4 - 1 fails,
     * so summit runs.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {
                currentPosition++;
                String okurl = (String) msg.obj;
                if (okurl != null) {
                    LogListBean.DataBean.WorkBean.UrlBean bean = new LogListBean.DataBean.WorkBean.UrlBean();
                    bean.setType(okurl.endsWith("mp4") ? 2 : 1);
                    bean.setUrls(okurl);
                    imgList.add(bean);
                    if (currentPosition < imageList.size() - 1) {
                        ProgressUtils.show(MonthLogActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    } else {
                        summit();
                    }
                }
            }
        }
    };

    /**
     * Opens CameraActivity to record a video once the permissions in WeekLogActivity.PERMISSIONS
     * are held, and asks for them first when they are missing. The listener set afterwards starts
     * the camera when the request is granted.
     */
    @Override
    public void onVideoBtnClick() {
        // Same six-file limit as the add button, checked again because the dialog may have been
        // opened before the count changed.
        if (imageList.size() - 1 > 5) {
            ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
            return;
        }
        // A new helper is made on each tap and kept in the field, so permission and activity
        // results reach the one from the latest tap.
        permissionsHelper = new PermissionsHelper(this, WeekLogActivity.PERMISSIONS, true);
        if (permissionsHelper.checkAllPermissions(WeekLogActivity.PERMISSIONS)) {
            permissionsHelper.onDestroy();
            startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CODE_CAMERA);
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
                startActivityForResult(new Intent(MonthLogActivity.this, CameraActivity.class), REQUEST_CODE_CAMERA);
            }

            @Override
            public void onBeforeRequestFinalPermissions(PermissionsHelper permissionsHelper) {

            }
        });
    }

    @Override
    public void onPhotoBtnClickListener() {
        // The picker may return up to 6 items at once; onActivityResult checks the combined total.
        PhotoSelectUtils.choosePhotos(this, 6, REQUEST_CODE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionRequestUtil, which handles the location request, and to the
        // helper of the last video request, if there is one.
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
        if (permissionsHelper != null) {
            permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean isPermitted) {
        // Only the location request uses myCode. Granting starts location updates; refusing clears
        // the address, so summit leaves it out.
        if (requestCode == myCode) {
            if (isPermitted) {
                initLocation();
            } else {
                ShowMessage.showToast(mContext, "已禁止该权限");
                Addressimg.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, intent);
        }
        // Picked photos and videos are inserted before the placeholder in the picker's order. The
        // whole batch is rejected if it would push the total past six, e.g. 4 picked plus 3 new is
        // 7.
        if (requestCode == REQUEST_CODE_PHOTO) {
            List<LocalMedia> selectPhotos = PictureSelector.obtainMultipleResult(intent);
            if (selectPhotos != null && selectPhotos.size() > 0) {
                if (imageList.size() - 1 + selectPhotos.size() > 6) {
                    ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                    return;
                }
                for (LocalMedia media : selectPhotos) {
                    // Items whose type is neither image nor video keep 0 and are skipped.
                    int pictureMimeType = 0;
                    if (media.getPictureType().startsWith("image")) {
                        pictureMimeType = PictureMimeType.ofImage();
                    } else if (media.getPictureType().startsWith("video")) {
                        pictureMimeType = PictureMimeType.ofVideo();
                    }
                    if (pictureMimeType != 0) {
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setAssetpath(media.getPath());
                        mediaInfo.setMimeType(pictureMimeType);
                        imageList.add(imageList.size() - 1, mediaInfo);
                    }
                }
                imageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && intent != null) {
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setMimeType(PictureMimeType.ofVideo());
            mediaInfo.setAssetpath(intent.getStringExtra("path"));
            imageList.add(imageList.size() - 1, mediaInfo);
            imageListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates, clears the receivers, unregisters from EventBus and hides any
        // progress dialog left over from an upload.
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
        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
    }
}
