/*
 * Lets the user write a post, choose topics, a location, and either up to nine photos or one
 * video, then publishes it. imageList holds the chosen media followed by an empty MediaInfo that
 * acts as the add button, which is why counts use size() - 1. Publishing uploads the files one at
 * a time. uploadMedia builds an object key and starts a worker thread running pullFP, which sends
 * the finished URL to handler. The handler records the URL in imgList and then either starts the
 * next upload or calls submit. Topic, address and media choices come back through
 * onActivityResult, keyed by request code.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LogListBean;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.PublishTieAdapter;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.ChooseMediaDialog;
import com.norlabex.rabbit.views.FlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PublishTieActivity extends BaseActivity implements ChooseMediaDialog.OnPhotoBtnClickListener, ChooseMediaDialog.OnVideoBtnClickListener {
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //图片列表适配器
    private PublishTieAdapter imageListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_tie;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText("发帖");
        titleTv.getPaint().setFakeBoldText(true);
        // The list starts with only the placeholder item. Real media is always inserted before it,
        // so the placeholder stays last.
        imageList = new ArrayList<MediaInfo>() {{
            add(new MediaInfo());
        }};

        imageListAdapter = new PublishTieAdapter(this);
        imageListAdapter.setData(imageList);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        imageListRlv.setLayoutManager(manager);
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // size() - 1 counts the real items, so with nine already chosen (size 10) the dialog
            // is not shown.
            if ((imageList.size() - 1) > 8) {
                ShowMessage.showToast(this, "您可选择的图片总数最多为9个");
                return;
            }
            //选择图片
            ChooseMediaDialog dialog = new ChooseMediaDialog("hot");
            dialog.setOnPhotoBtnClickListener(this);
            dialog.setOnVideoBtnClickListener(this);
            dialog.show(getSupportFragmentManager());
        });
    }

    @OnClick({R.id.backIV, R.id.topicRl, R.id.addressRl, R.id.publishBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publishBtn:       //确认发表
                mContent = feedBackEt.getText().toString();
                if (TextUtils.isEmpty(mContent)) {
                    ShowMessage.showToast(mContext, "内容不能为空");
                    return;
                }
                mAddresss = address.getText().toString();
                // mId1 is null until the topic chooser has returned a result.
                if (mId1 == null) {
                    ShowMessage.showToast(mContext, "请选择话题");
                    return;
                }
                // If the list holds more than the placeholder, the media must be uploaded first,
                // and submit then runs from the handler after the last file. Resetting imgList and
                // currentPosition is needed because the field starts at 1 and an earlier attempt
                // may have left URLs and a later index behind.
                if (imageList.size() > 1) {
                    imgList.clear();
                    currentPosition = 0;
                    // The OSS key refresh finishes before the first upload starts. With three
                    // files the progress text reads "正在上传：1/3".
                    OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                        ProgressUtils.show(PublishTieActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    });
                } else{
                    submit();
                }
                break;
            case R.id.backIV:       //返回键
                finish();
                break;
            case R.id.topicRl:      //话题
                // Collects the ids of the topics already chosen and sends them as "list". The
                // result comes back with request code 100 and result code 2.
                ids = new ArrayList<>();
                Intent intent = new Intent(this, ChooseTopicActivity.class);
                if (mTopics != null && mTopics.size() != 0) {
                    for (int i = 0; i < mTopics.size(); i++) {
                        ids.add(mTopics.get(i).getId());
                    }
                }
                intent.putExtra("list", (Serializable) ids);
                startActivityForResult(intent, 100);
                break;
            case R.id.addressRl:        //位置
                // A previously chosen PoiInfo is passed back under "type". The result comes back
                // with request code 101.
                Intent intent1 = new Intent(this, ChooseAddressActivity.class);
                if (mPoiInfo != null) {
                    intent1.putExtra("type", mPoiInfo);
                }
                startActivityForResult(intent1, 101);
                break;
        }
    }

    //提交数据
    private void submit() {
        // Builds the post request from content, url, address and cate_id. url is added only when
        // uploads produced entries, and address only when the label no longer shows the default
        // "所在位置" text. cate_id is the comma-joined topic ids.
        Map<String, Object> map = new HashMap<>(); //请求参数
        if (!mContent.equals("")) {
            map.put("content", mContent); //内容
        }
        if (imgList.size() != 0) {
            map.put("url", imgList);//图片
        }
        if (!mAddresss.equals("所在位置")) {
            map.put("address", mAddresss); //添加地址
        }
        map.put("cate_id", mId1); //话题

        // Both the error and the response path close the upload progress if it is still showing.
        ApiClient.getApi().addHot(map).subscribe(new Subscriber<BaseResponse<String>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                // Code 0 means the post was accepted. Removing the click listener stops a second
                // publish before finish() takes effect.
                if (baseResponse.getCode() == 0) {
                    publishBtn.setOnClickListener(null);
                    ShowMessage.showToast(mContext, baseResponse.getMsg());
                    finish();
                } else {
                    ShowMessage.showToast(mContext, baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * Uploads the item at currentPosition. The handler advances the index and calls back here
     * until every real item is done.
     */
    private void uploadMedia() {
        String assetPath = imageList.get(currentPosition).getAssetpath();
        int mimeType = imageList.get(currentPosition).getMimeType();
        String path = "";
        String suffix = "";
        // MediaInfo type codes are compared with PictureMimeType's image and video values. A type
        // matching neither leaves path and suffix empty. The suffix chosen here is later used by
        // the handler to tell photos from videos.
        if (PictureMimeType.ofImage() == mimeType) {
            path = "user/resource/photo/";// 存储图片的路径
            suffix = "png";//存储的后缀
        } else if (PictureMimeType.ofVideo() == mimeType) {
            path = "user/resource/video/"; // 存储视频的路径
            suffix = "mp4";
        }
        mSession.getOssAuth().getBucket(); // 容器名
        // The key is folder + uid + "/" + current millis + RandomUtil.getRandomEight() + "." +
        // suffix, e.g. "user/resource/photo/<uid>/<millis><random>.png". objectKey is a field, so
        // it is overwritten for each file.
        objectKey = path + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + "." + suffix;
        // The OSS calls run off the main thread, and their results come back through handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                pullFP(assetPath, objectKey);
            }

        }.start(); // 开始上传
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For an address result, the chosen PoiInfo is stored and its name replaces the label.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //选择地址
            mPoiInfo = data.getParcelableExtra("address");
            if (mPoiInfo != null) {
                address.setText(mPoiInfo.getName());
            }
        }

        // Topics use request code 100 with result code 2. This keeps them apart from the camera
        // result, which uses 100 with RESULT_OK further below.
        if (requestCode == 100 && resultCode == 2) {
            mTopics = (List) data.getSerializableExtra("data");
            if (mTopics != null && mTopics.size() > 0) {
                //集合有值
                topiccc.setText("");
                topic.setVisibility(View.VISIBLE);
                // The outer loop repeats the whole rebuild once per topic. Each pass clears the
                // layout first, so the layout ends with one "#name#" label per topic.
                for (int i = 0; i < mTopics.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 5, 10, 5);
                    if (topic != null) {
                        topic.removeAllViews();
                    }

                    for (int j = 0; j < mTopics.size(); j++) {
                        TextView mTextView = new TextView(mContext);
                        mTextView.setTextSize(14);
                        mTextView.setSingleLine(true);
                        mTextView.setText("#" + mTopics.get(j).getName() + "#");
                        mTextView.setLayoutParams(params);
                        mTextView.setTextColor(Color.parseColor("#333333"));
                        topic.addView(mTextView, params);
                    }
                }
                if (mTopics.size() != 0) {
                    String joinedIds = "";
                    String trimmedIds = "";
                    // Topic ids 3 and 7 become mId "3,7," and mId1 "3,7". Only mId1 is sent, as
                    // cate_id.
                    for (int i = 0; i < mTopics.size(); i++) {
                        joinedIds = joinedIds + mTopics.get(i).getId() + ",";
                        trimmedIds = joinedIds.substring(0, joinedIds.length() - 1);
                    }
                    mId = joinedIds;
                    mId1 = trimmedIds;
                } else {
                    mId = "";
                    mId1 = mId;
                }
            } else {
                //集合没有值
                topic.setVisibility(View.GONE);
                topiccc.setText("选择话题");
                // Clearing the selection leaves mId1 as an empty string rather than null.
                mId1 = "";
            }
        }

        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 188 is the photo picker. Each selected item gets type 1 or 2 from its mime
        // prefix, and items of any other type are dropped. The rest are inserted before the
        // placeholder.
        if (requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // The whole selection is rejected if it would push the real count past nine, e.g.
                // 7 already chosen plus 3 new.
                if ((imageList.size() - 1 + selectList.size()) > 9) {
                    ShowMessage.showToast(this, "您可选择的图片和视频总数最多为9个");
                    return;
                }
                for (LocalMedia localMedia : selectList) {
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setAssetpath(localMedia.getPath());
                    int type = 0;
                    if (localMedia.getPictureType().startsWith("image")) {
                        type = 1;
                    } else if (localMedia.getPictureType().startsWith("video")) {
                        type = 2;
                    }
                    mediaInfo.setMimeType(type);
                    if (type != 0) {
                        imageList.add(imageList.size() - 1, mediaInfo);
                    }
                }
                imageListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if ((imageList.size() - 1) > 8) {
                    ShowMessage.showToast(this, "您可选择的图片总数最多为9个");
                    return;
                }
                if (data != null) {
                    String path = data.getStringExtra("path");
                    MediaInfo info = new MediaInfo();
                    // A camera result is always recorded as a video (type 2) at the returned
                    // "path".
                    info.setMimeType(2);
                    info.setAssetpath(path);
                    imageList.add(imageList.size() - 1, info);
                    imageListAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 3) {
            // Request code 3 is the video chooser started from onVideoBtnClick. Only the first
            // selected item is added.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                mPath = localMedia.get(0).getPath();
                MediaInfo info = new MediaInfo();
                info.setMimeType(2);
                info.setAssetpath(mPath);
                imageList.add(imageList.size() - 1, info);
                imageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onVideoBtnClick() {
        // Only a list holding just the placeholder reaches the chooser. Otherwise the first item
        // decides the message: a video at index 0 gives the one-video limit, and anything else
        // gives the photo-or-video rule.
        if (imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.size() - 1 > 0 && imageList.get(i).getMimeType() == 2) {
                    ShowMessage.showToast(this, "您可以视频数量最多为1个");
                    return;
                } else if (imageList.size() - 1 > 0) {
                    ShowMessage.showToast(this, "您只可以视频，图片任选其一奥~~");
                    return;
                }
            }
        }
        PhotoSelectUtils.chooseVideo(this, 1, 3);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {
                // 每返回一次当前位置自增加一直到全部上传完成
                currentPosition++;
                String fileUrl = (String) msg.obj;
                LogListBean.DataBean.WorkBean.UrlBean imgBean = new LogListBean.DataBean.WorkBean.UrlBean();
                // A null location records nothing and neither continues nor submits.
                if (null != fileUrl) {
                    // The object key's suffix sets the bean type: png gives 1 and mp4 gives 2. Any
                    // other ending keeps the bean's default.
                    if (fileUrl.endsWith("png")) {
                        // 图片
                        imgBean.setType(1);
                    } else {
                        // 视频
                        if (fileUrl.endsWith("mp4") &&
                                (!fileUrl.endsWith("png"))) {
                            imgBean.setType(2);
                        }
                    }

                    imgBean.setUrls(fileUrl);
                    imgList.add(imgBean);
                    // 不是最后一个，继续
                    if (currentPosition < imageList.size() - 1) {
                        ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadMedia();
                    } else {
                        submit();
                    }
                }
            }
        }
    };
    /**
     * The adapter shows this same list, so every change needs notifyDataSetChanged.
     */
    private List<MediaInfo> imageList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ProgressUtils.isShow()) {
            ProgressUtils.dismiss();
        }
    }

    @Override
    public void onPhotoBtnClickListener() {
        // Any video already chosen blocks adding photos.
        if (imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).getMimeType() == 2) {
                    ShowMessage.showToast(this, "您只可以视频，图片任选其一奥~~");
                    return;
                }
            }
        }

        // The remaining slots are 10 - size(): 9 with only the placeholder, 5 when four photos are
        // chosen.
        int selectMax = 9 - imageList.size() + 1;
        // 188 为图片选择的请求码
        PhotoSelectUtils.choosePhotos(mContext, selectMax, 188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public interface OnUploadFile {
        void onUploadFileFailed(String errorMsg);

        void onUploadFileSuccess(String mediaUrl);
    }

    public void setOnUploadFile(AddProSpeedActivity.OnUploadFile onUploadFile) {
        this.onUploadFile = onUploadFile;
    }

    private AddProSpeedActivity.OnUploadFile onUploadFile;
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 3;
    /**
     * This is the what value for a completed upload, and handleMessage acts on no other value.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.nextTV)
    TextView nextTv;
    @BindView(R.id.rlv_image_list)
    RecyclerView imageListRlv;
    private String bucket;
    private String mContent;
    /**
     * Holds the topic ids with a trailing comma. mId1 holds the same ids without it and is the
     * value submit sends.
     */
    private String mId = "";
    private String mId1;
    private String mAddresss;
    private PoiInfo mPoiInfo;
    //获取flowlayout的集合
    private List<RecevierBean> mTopics;
    //保存已选中的数据的id
    private List<Integer> ids;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.et_feedback)
    EditText feedBackEt;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.topic)
    FlowLayout topic;
    @BindView(R.id.topiccc)
    TextView topiccc;
    private String mPath;
    //收集上传视频返回的json
    private List<LogListBean.DataBean.WorkBean.UrlBean> imgList = new ArrayList<>();
    private String img = "";

    private String objectKey;
    private OSSClient oss;
    String uploadId;
    private PermissionsHelper permissionsHelper;

    /**
     * Index into imageList of the file being uploaded. It is set to 0 before each publish.
     */
    private int currentPosition = 1;


    protected void onStart() {
        super.onStart();
        Log.e("AlexMorgan", "onStart: ");
    }


    protected void onResume() {
        super.onResume();
        Log.e("AlexMorgan", "onResume: ");
    }

    protected void onRestart() {
        super.onRestart();
        Log.e("AlexMorgan", "onRestart: ");
    }

    protected void onPause() {
        super.onPause();
        Log.e("AlexMorgan", "onPause: ");
    }

    //上传图片、视频
    public void pullFP(String path, String objectKey) {
        // Runs on the worker thread started by uploadMedia. It opens a multipart upload in the
        // session bucket, sends the file in parts, completes the upload and reports the resulting
        // location to handler.
        bucket = mSession.getOssAuth().getBucket(); // 容器名
        oss = OSSClientUtil.getOSSClient(this);
        // 创建分片上传请求，参数中给出上传的空间和Objectkey
        InitiateMultipartUploadRequest ini = new InitiateMultipartUploadRequest(bucket, objectKey);
        try {
            InitiateMultipartUploadResult initiateMultipartUploadResult = oss.initMultipartUpload(ini);
            // 获取uploadId
            uploadId = initiateMultipartUploadResult.getUploadId();
            // 创建文件路径
            File file = new File(path);
            // 获取指定文件的输入流
            InputStream instream = new FileInputStream(file);
            // 设置上传的分片流的总长度
            long fileLength = file.length();
            List<PartETag> partETags = new ArrayList<>();
            //partETags是PartETag的集合。PartETag由分片的ETag和分片号组成。
            UploadPartResult result = null;
            // Part numbers start at 1. Each part's ETag is kept together with its number for the
            // completion step.
            int partNumber = 1;
            long curPartOffset = 0;
            int partSize;
            //每个分片的大小,用于计算文件有多少个分片。单位为字节。
            while (curPartOffset < fileLength) {
                // Parts are at most 1 MiB, so a 2.5 MiB file is sent as parts of 1048576, 1048576
                // and 524288 bytes. An empty file sends no parts.
                partSize = (int) Math.min(1024 * 1024, (fileLength - curPartOffset));
                byte[] buffer = IOUtils.readStreamAsBytesArray(instream, partSize);
                UploadPartRequest uploadPart = new UploadPartRequest(bucket, objectKey, uploadId, partNumber);
                uploadPart.setPartContent(buffer);
                result = oss.uploadPart(uploadPart);
                partETags.add(new PartETag(partNumber, result.getETag()));
                partNumber++;
                curPartOffset += partSize;
            }
            try {
                instream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Completion joins the uploaded parts listed in partETags into one object under
            // objectKey.
            CompleteMultipartUploadRequest completeMultipartUploadRequest =
                    new CompleteMultipartUploadRequest(bucket, objectKey, uploadId, partETags);
            final CompleteMultipartUploadResult completeResult = oss.completeMultipartUpload(completeMultipartUploadRequest);
            //回调
            completeMultipartUploadRequest.setCallbackParam(new HashMap<String, String>() {{
                Message msg = Message.obtain();
                msg.what = MESSAGE_UPLOAD_CONTINUE;
                msg.obj = completeResult.getLocation();
                handler.sendMessage(msg);
            }});
        } catch (FileNotFoundException e) {
            // A file that cannot be opened ends this upload with "上传失败".
            Log.e("alexmorgan", "FileNotFoundException: " + e.toString());
            e.printStackTrace();
            handler.post(() -> {
                ToastUtil.showToast(this, "上传失败");
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
            });
        } catch (ClientException e1) {
            // The toast and the dismissal run on the main thread; this worker thread ends here.
            handler.post(() -> {
                ToastUtil.showToast(this, "请检查网络是否连接");
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
            });
            Log.e("alexmorgan", "ClientException: " + e1.toString());
            e1.printStackTrace();
        } catch (ServiceException e2) {
            // After these failures no later file is uploaded and submit() is not called. A refused
            // upload closes the upload dialog with a message.
            Log.e("alexmorgan", "ServiceException: " + e2.toString());
            e2.printStackTrace();
            handler.post(() -> {
                ToastUtil.showToast(this, "上传失败");
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
            });
        } catch (IOException e2) {
            Log.e("alexmorgan", "IOException: " + e2.toString());
            e2.printStackTrace();
            handler.post(() -> {
                ToastUtil.showToast(this, "上传失败");
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
            });
        }
    }
}
