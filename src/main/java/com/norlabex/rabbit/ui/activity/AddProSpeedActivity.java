/*
 * Lets the user write a progress description for a project and attach up to six photos or videos,
 * uploads each file to object storage one at a time, then posts the description and the file URLs
 * to the addSpeed API. imageList always ends with an empty placeholder entry that the adapter
 * shows as the add button, which is why counts use size() - 1. Uploads are chained: uploadMedia
 * sends the item at currentPosition from a worker thread, and on success the handler records the
 * URL, advances currentPosition, and either uploads the next item or calls submit. addSpeedTv's
 * listener is removed while a run is in progress and put back when it fails. On success the
 * activity sets result 100 and finishes.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageListAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.ChooseMediaDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AddProSpeedActivity extends BaseActivity
        implements ChooseMediaDialog.OnPhotoBtnClickListener, ChooseMediaDialog.OnVideoBtnClickListener {

    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.addSpeedTv)
    ImageView addSpeedTv;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.text)
    TextView mTextView;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.speedDescEt)
    EditText speedDescEt;
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    /**
     * Holds the chosen media followed by a single trailing placeholder; new entries are always
     * inserted just before that placeholder so it stays last.
     */
    private ArrayList<MediaInfo> imageList;
    private ImageListAdapter imageListAdapter;
    private PermissionsHelper permissionsHelper;
    /**
     * Project id sent as "pid"; it is 0 if the launching intent carried no "id" extra.
     */
    private int id;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    /**
     * Index in imageList of the item being uploaded; addSpeed resets it to 0 and only the handler
     * advances it.
     */
    private int currentPosition;
    /**
     * Upload results in upload order, sent as "imgs"; addSpeed clears it, so a retry never resends
     * URLs from a failed run.
     */
    private List<ProjectSpeed.SpeedListBean.ImgsBean> imgList = new ArrayList<>();
    /**
     * Captured in addSpeed and read later by submit, once the asynchronous uploads have finished.
     */
    private String desc;
    private static final int REQUEST_CODE_CAMERA = 100;
    /**
     * All three must be granted before CameraActivity is opened from onVideoBtnClick.
     */
    static final String[] PERMISSIONS = new String[]{
            //相机权限
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            // 文件存储读写权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Started for result with request code 0, so the caller can detect the result code 100 that is
     * set after a successful submit.
     */
    public static void startAddProSpeedActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, AddProSpeedActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pro_speed;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 处理Intent
        handlleIntent();
        // 初始化TitleBar
        initTitleBar();
        //图片上传初始化
        initImagePicker();
    }

    private void handlleIntent() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
    }

    private void initTitleBar() {
        titleTV.setText("新增进度");
    }

    private void initImagePicker() {
        imageList = new ArrayList<>();
        // The placeholder added here is the add-button cell and is never uploaded.
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageListAdapter(AddProSpeedActivity.this);
        imageListAdapter.setData(imageList);
        // Three-column grid; the 6dp gap is converted to pixels for the current screen density
        // before the decoration is built.
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int space = DensityUtil.dip2px(this, 6);
        imageListRlv.addItemDecoration(new GridItemDecoration(space, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // Six real items already means size 7, and 7 - 1 > 5 blocks opening the media dialog.
            if ((imageList.size() - 1) > 5) {
                ShowMessage.showToast(AddProSpeedActivity.this, "您可选择的图片和视频总数最多为6个");
                return;
            }
            ChooseMediaDialog mediaDialog = new ChooseMediaDialog(null);
            mediaDialog.setOnPhotoBtnClickListener(AddProSpeedActivity.this);
            mediaDialog.setOnVideoBtnClickListener(AddProSpeedActivity.this);
            mediaDialog.show(getSupportFragmentManager());
        });
    }


    @OnClick({R.id.addSpeedTv, R.id.backIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.addSpeedTv:
                addSpeed();
                break;
        }
    }

    private void addSpeed() {
        desc = speedDescEt.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ShowMessage.showToast(this, "请描述当前项目进度情况");
            return;
        }
        // Size 1 means only the placeholder is present, so nothing was chosen.
        if (imageList.size() == 1) {
            ShowMessage.showToast(this, "请选择进度图片或视频");
            return;
        }
        Log.e("cxczcz", "publish: " + imageList.size());
        imgList.clear();

        currentPosition = 0;
        // Upload starts only after getOssKey's callback fires. With three items, size is 4, and
        // the first label reads "1/3".
        OssAccessIdRefreshUtil.getsInstance(this.getApplicationContext()).getOssKey(() -> {
            ProgressUtils.show(AddProSpeedActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
            // Removing the listener stops a second tap from launching a concurrent upload chain;
            // every failure path sets it back.
            addSpeedTv.setOnClickListener(null);
            uploadMedia();
        });

    }

    private void submit() {
        // Request body: "pid" is the project id, "content" is the description, and "imgs" is the
        // list of uploaded URL and type entries.
        Map<String, Object> map = new HashMap<>();
        map.put("pid", id);
        map.put("content", desc);
        Log.e("mmmm", "onActivityResult: " + imgList.size());
        map.put("imgs", imgList);
        ApiClient.getApi().addSpeed(map)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(AddProSpeedActivity.this, "请求超时，请重新上传");
                        // Restoring the listener lets the user retry; the retry re-runs addSpeed,
                        // which uploads every file again from the first one.
                        addSpeedTv.setOnClickListener(v -> onClick(v));
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        // A code of 0 counts as success. Any other code shows the server message
                        // and re-enables the button.
                        if (response.getCode() == 0) {
                            addSpeedTv.setOnClickListener(null);
                            setResult(100);
                            finish();
                        } else {
                            ShowMessage.showToast(AddProSpeedActivity.this, response.getMsg());
                            addSpeedTv.setOnClickListener(v -> onClick(v));
                        }

                    }
                });
    }



    private void uploadMedia() {
        // The item's mime type selects the storage folder and the file suffix. Any other type gets
        // an empty folder and suffix, so its key ends in "." with no suffix.
        final String assetPath = imageList.get(currentPosition).getAssetpath();
        int mimeType = imageList.get(currentPosition).getMimeType();
        final String dir;
        String suffix = "";
        if (PictureMimeType.ofImage() == mimeType) {
            dir = "user/resource/photo/";
            suffix = "png";
        } else if (PictureMimeType.ofVideo() == mimeType) {
            dir = "user/resource/video/";
            suffix = "mp4";
        } else {
            dir = "";
        }

        final String bucket = mSession.getOssAuth().getBucket();
        // The key is folder, user id, "/", the current millis, the value from
        // RandomUtil.getRandomEight() and the suffix. For a photo that gives
        // "user/resource/photo/<uid>/<millis><rand>.png".
        String objectKey = dir + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis()
                + RandomUtil.getRandomEight() + "." + suffix;

        // The worker thread only builds the request and calls asyncPutObject; the result arrives
        // later through the callback.
        Thread mThread = new Thread() {
            public void run() {

                PutObjectRequest request = new PutObjectRequest(bucket, objectKey, assetPath);

                OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());

                ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                        // The public URL is built from bucket and key and posted to handler. That
                        // handler was created on the main thread along with the activity, so list
                        // changes and the next upload run on the UI thread.
                        String fileUrl = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        msg.obj = fileUrl;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Log.e("hbc", "onFailure: " + request + " " + clientException + " " + serviceException);
                        // Re-enabling the button and dismissing progress are posted to the UI
                        // thread, because this callback may run on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(AddProSpeedActivity.this, "请求超时，请重新上传");
                                addSpeedTv.setOnClickListener(v -> onClick(v));
                                if (ProgressUtils.isShow()) {
                                    ProgressUtils.dismiss();
                                }
                            }
                        });
                        // 请求异常
                        if (null != clientException) {
                            clientException.printStackTrace();
                        }
                        try {
                            // 服务异常
                            if (null != serviceException) {
                                ToastUtil.showToast(AddProSpeedActivity.this, "ues");
                            } else {
                                ToastUtil.showToast(AddProSpeedActivity.this, "上传失败");

                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(AddProSpeedActivity.this, "上传失败");
                        }
                        Log.e("hbc", "onFailure: " + request + clientException);
                    }
                });
            }
        };
        mThread.start();
    }

    /**
     * Drives the upload chain; each MESSAGE_UPLOAD_CONTINUE carries the URL of the file that just
     * finished uploading.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE:
                    // currentPosition is advanced before the comparison below. With three items
                    // (size 4), the first success makes it 1 and 1 < 3 uploads item two with the
                    // label "2/3", while the third success makes it 3 and 3 < 3 is false, so
                    // submit runs.
                    currentPosition++;
                    String url = (String) msg.obj;
                    ProjectSpeed.SpeedListBean.ImgsBean pro = new ProjectSpeed.SpeedListBean.ImgsBean();
                    if (url != null) {
                        // The type comes from the URL's ending: "png" gives 1 (photo) and "mp4"
                        // gives 2 (video). The ending follows the suffix chosen in uploadMedia.
                        if (url.endsWith("png")) {
                            pro.setType(1);
                        } else if (url.endsWith("mp4") && !url.endsWith("png")) {
                            pro.setType(2);
                        }
                        pro.setUrl(url);
                        Log.e("bbbbb", "handleMessage: " + url);
                        imgList.add(pro);
                        if (currentPosition < (imageList.size() - 1)) {
                            ProgressUtils.show(AddProSpeedActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                            uploadMedia();


                        } else {
                            submit();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private OnUploadFile onUploadFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission helper sees every result first; it is null until onVideoBtnClick creates
        // it.
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 188:
                if (requestCode == 188) {
                    // Request code 188 is the one onPhotoBtnClickListener passes to the photo
                    // picker; an empty or missing selection leaves the list unchanged.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    // The cap applies to the whole selection. With four items (size 5), choosing
                    // three gives 4 + 3 = 7 > 6, so none are added.
                    if ((imageList.size() - 1) + selectList.size() > 6) {
                        ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                        return;
                    }
                    for (LocalMedia media : selectList) {
                        MediaInfo info = new MediaInfo();
                        info.setAssetpath(media.getPath());
                        int mediaType;
                        // The picture type's prefix maps to 1 for images and 2 for videos.
                        // Anything else becomes 0, and those entries are skipped below.
                        if (media.getPictureType().startsWith("image")) {
                            mediaType = 1;
                        } else if (media.getPictureType().startsWith("video")) {
                            mediaType = 2;
                        } else {
                            mediaType = 0;
                        }
                        info.setMimeType(mediaType);
                        if (mediaType != 0) {
                            imageList.add(imageList.size() - 1, info);
                        }
                    }
                    imageListAdapter.notifyDataSetChanged();
                }

                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Only a successful capture is added, and it is always stored as a video (type
                    // 2) with the path CameraActivity returns in "path".
                    if ((imageList.size() - 1) > 5) {
                        ShowMessage.showToast(this, "您可选择的图片和视频总数最多为6个");
                        break;
                    }
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        MediaInfo info = new MediaInfo();
                        info.setMimeType(2);
                        info.setAssetpath(path);
                        imageList.add(imageList.size() - 1, info);
                        imageListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onVideoBtnClick() {
        if ((imageList.size() - 1) > 5) {
            ShowMessage.showToast(AddProSpeedActivity.this, "您可选择的图片和视频总数最多为6个");
            return;
        }

        // A new helper is made on every tap. If all permissions are already held, the camera opens
        // at once; otherwise a request is started, and the listener below opens the camera once
        // every permission is granted.
        permissionsHelper = new PermissionsHelper(this, PERMISSIONS, true);
        if (permissionsHelper.checkAllPermissions(PERMISSIONS)) {
            permissionsHelper.onDestroy();
            //具有相机权限
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            //没有相机权限，请求权限
            permissionsHelper.startRequestNeedPermissions();
        }

        permissionsHelper.setonAllNeedPermissionsGrantedListener(new PermissionsHelper.onAllNeedPermissionsGrantedListener() {
            @Override
            public void onAllNeedPermissionsGranted() {
                Intent intent = new Intent(AddProSpeedActivity.this, CameraActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onPermissionsDenied() {

            }

            @Override
            public void hasLockForever() {

            }

            @Override
            public void onBeforeRequestFinalPermissions(PermissionsHelper permHelper) {

            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here means a progress dialog from an upload still under way is not left
        // showing after the activity is destroyed.
        if (ProgressUtils.isShow()) {
            ProgressUtils.dismiss();
        }
    }

    @Override
    public void onPhotoBtnClickListener() {
        // The picker allows up to 6 picks no matter how many items exist already; the 6-item total
        // is enforced when the result arrives under code 188.
        PhotoSelectUtils.choosePhotos(this, 6, 188);
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        this.onUploadFile = onUploadFile;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the helper created in onVideoBtnClick, which then fires
        // its granted or denied callback.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Callback contract for one upload: success delivers the file URL and failure delivers a
     * message. An implementation is stored through setOnUploadFile.
     */
    public interface OnUploadFile {
        void onUploadFileSuccess(String url);

        void onUploadFileFailed(String message);
    }
}
