/*
 * Lets the user enter a title, pick a category from SwitchVideoCateActivity and pick one video,
 * then uploads the video to object storage in 1 MiB parts on a worker thread and submits the
 * title, the category id and the resulting URL to the server. onClick dispatches the taps,
 * onActivityResult stores the chosen category and video path, and startPublish checks all three
 * before it calls pullFP. The worker thread reports back through the main-thread handler: an
 * UPLOAD_SUCCESS message carries the URL on to publish, while pullFP's errors post toasts
 * directly. The progress dialog opened before the upload stays up until publish gets a response or
 * an error is reported.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PublishVideoActivity extends BaseActivity {
    /**
     * Request code for the category picker; its result carries the chosen MovieCate under the
     * "cate" extra.
     */
    private static final int REQUEST_CODE_VIDEO = 100;
    /**
     * Request code for the video picker; its result is read with
     * PictureSelector.obtainMultipleResult.
     */
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 3;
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
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.businessRl)
    RelativeLayout businessRl;
    @BindView(R.id.businessIv)
    ImageView businessIv;
    @BindView(R.id.busdelIv)
    ImageView busdelIv;
    @BindView(R.id.busImageRl)
    RelativeLayout busImageRl;
    @BindView(R.id.bussnessHintRl)
    RelativeLayout bussnessHintRl;
    @BindView(R.id.reqHintTv)
    TextView reqHintTv;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.reqNameTv)
    TextView reqNameTv;
    @BindView(R.id.cateRl)
    RelativeLayout cateRl;
    @BindView(R.id.publishBtn)
    TextView publishBtn;

    /**
     * Set only by a category result in onActivityResult; startPublish refuses to upload while it
     * is null, and publish reads its id.
     */
    private MovieCate movieCate;

    /**
     * Captured by startPublish from the text box and read later by publish, after the upload ends,
     * so edits made during the upload are not sent.
     */
    private String title;
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_FAILED = 2;
    /**
     * Static, so one timestamp is shared by every instance of this activity and kept between them.
     */
    private static long lastClickTime;
    /**
     * Path of the first selected video; empty until a pick succeeds, which blocks startPublish.
     */
    private String videoPath;
    /**
     * This field, bucket and uploadId are written on pullFP's worker thread while a multipart
     * upload runs.
     */
    private OSSClient oss;
    private String bucket;
    private String uploadId;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    // The success message always carries the object URL as a String in obj.
                    String url = (String) msg.obj;
                    publish(url);
                    break;
                case UPLOAD_FAILED:
                    // Closes the dialog opened by uploadVideo before the toast, since publish will
                    // not run on this path.
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(PublishVideoActivity.this, "上传超时，请重新上传");
                    break;
            }
        }
    };

    @Override
    protected void initViews(Bundle bundle) {
        titleTV.setText("视频发布");
    }

    /**
     * 进入视频发布界面
     *
     * @param context
     */
    public static void startPublishVideoActivity(Context context) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @OnClick({R.id.backIV, R.id.publishBtn, R.id.cateRl, R.id.bussnessHintRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.cateRl:
                // The category screen returns its choice through onActivityResult under
                // REQUEST_CODE_VIDEO.
                Intent intent = new Intent(this, SwitchVideoCateActivity.class);
                startActivityForResult(intent, REQUEST_CODE_VIDEO);
                break;
            case R.id.publishBtn:
                startPublish();
                break;

            case R.id.bussnessHintRl:
                // Asks the picker for at most one video, so onActivityResult only ever reads the
                // first entry.
                PhotoSelectUtils.chooseVideo(this, 1, REQUEST_CODE_CHOOSE_VIDEO);
                break;

        }
    }

    private void startPublish() {
        // Checks run in the order title, category, video; the first one that fails shows its toast
        // and returns before any upload starts.
        title = contentEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ShowMessage.showToast(PublishVideoActivity.this, "请输入视频标题");
            return;
        }
        if (movieCate == null) {
            ShowMessage.showToast(PublishVideoActivity.this, "请选择视频分类");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            ShowMessage.showToast(PublishVideoActivity.this, "请选择视频");
            return;
        }
        // Uses the chunked upload path; the single-request uploadVideo is not called here.
        pullFP(videoPath);
    }

    /**
     * Uploads the whole file with one put request; on success it builds a public URL for the
     * object and hands it to the handler as UPLOAD_SUCCESS, and on any failure it sends
     * UPLOAD_FAILED.
     */
    private void uploadVideo(final String videoPath) {
        ProgressUtils.show(this, "视频上传中");
        final String bucket = mSession.getOssAuth().getBucket();
        // Key layout is user/resource/video/<uid>/<current millis><random part>.mp4; the timestamp
        // and random suffix keep repeated uploads by one user from sharing a key.
        final String objectKey = "user/resource/video/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".mp4";
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, videoPath);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                // asyncPutObject returns at once and the callbacks fire later, so the surrounding
                // thread only starts the request.
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() { //异步上传
                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                        String url = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message message = Message.obtain();
                        message.what = UPLOAD_SUCCESS;
                        message.obj = url;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        handler.sendEmptyMessage(UPLOAD_FAILED);
                    }
                });
            }
        }.start();

    }

    /**
     * 分片上传
     */
    public void pullFP(final String inputPath) {
        ProgressUtils.show(this, "视频上传中");
        bucket = mSession.getOssAuth().getBucket();
        final String objectKey = "user/resource/video/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".mp4";
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 1 MiB = 1,048,576 bytes; a 2.5 MiB file (2,621,440 bytes) goes up as parts of
                // 1,048,576, 1,048,576 and 524,288 bytes, numbered 1 to 3.
                int partSize = 1 * 1024 * 1024;
                oss = OSSClientUtil.getOSSClient(PublishVideoActivity.this);
                InitiateMultipartUploadRequest init = new InitiateMultipartUploadRequest(bucket, objectKey);
                try {
                    // Blocking network call, which is why this runs off the main thread; its
                    // upload id must be passed with every part and with the completion.
                    InitiateMultipartUploadResult initRsp = oss.initMultipartUpload(init);
                    uploadId = initRsp.getUploadId();
                    File partFile = new File(inputPath);
                    InputStream input = new FileInputStream(partFile);
                    // A zero-length file never enters the loop, so completion is sent with an
                    // empty part list.
                    long fLen = partFile.length();
                    List<PartETag> parts = new ArrayList<PartETag>();
                    long offset = 0;
                    int partNumber = 1;
                    while (offset < fLen) {
                        // The last part takes only the bytes left; the cast cannot overflow
                        // because the value never exceeds partSize.
                        int curSize = (int) (offset + partSize < fLen ? partSize : (fLen - offset));
                        // Reads exactly curSize bytes from the shared stream, so the parts come
                        // out in file order with no seeking.
                        byte[] partData = IOUtils.readStreamAsBytesArray(input, curSize);
                        UploadPartRequest uploadPartReq = new UploadPartRequest(bucket, objectKey, uploadId, partNumber);
                        uploadPartReq.setPartContent(partData);
                        UploadPartResult result = oss.uploadPart(uploadPartReq);
                        // The post-increment records this part's number with its ETag, then
                        // advances the counter for the next request.
                        PartETag part = new PartETag(partNumber++, result.getETag());
                        parts.add(part);
                        offset += curSize;
                        Log.e("hahah", "pullFP: 分片");
                    }
                    //关闭文件
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Completion needs every part's number and ETag collected in the loop above.
                    CompleteMultipartUploadRequest req = new CompleteMultipartUploadRequest(bucket, objectKey, uploadId, parts);
                    final CompleteMultipartUploadResult finalCompleteResult = oss.completeMultipartUpload(req);
                    // The map's instance initializer runs as soon as the map is built, right after
                    // completion returns, so this is the point where UPLOAD_SUCCESS is sent with
                    // the object's location.
                    req.setCallbackParam(new HashMap<String, String>() {
                        {
                            Message message = Message.obtain();
                            message.what = UPLOAD_SUCCESS;
                            message.obj = finalCompleteResult.getLocation();
                            handler.sendMessage(message);
                        }
                    });

                } catch (FileNotFoundException e) {
                    Log.e("uploader", "FileNotFoundException: " + e.toString());
                    e.printStackTrace();
                    // Runs the toast and the dialog dismissal on the main thread through the
                    // handler, since this catch block runs on the worker thread.
                    handler.post(() -> {
                        ToastUtil.showToast(PublishVideoActivity.this, "上传失败");
                        // Guards the dismissal so it only runs while the dialog is open.
                        if (ProgressUtils.isShow())
                            ProgressUtils.dismiss();
                    });
                } catch (ClientException e) {
                    // The toast and the dismissal run on the main thread; this worker thread ends here.
                    handler.post(() -> {
                        ToastUtil.showToast(PublishVideoActivity.this, "请检查网络是否连接");
                        if (ProgressUtils.isShow())
                            ProgressUtils.dismiss();
                    });
                    Log.e("uploader", "ClientException: " + e.toString());
                    e.printStackTrace();
                } catch (ServiceException e) {
                    Log.e("uploader", "ServiceException: " + e.toString());
                    e.printStackTrace();
                    handler.post(() -> {
                        ToastUtil.showToast(PublishVideoActivity.this, "上传失败");
                        if (ProgressUtils.isShow())
                            ProgressUtils.dismiss();
                    });
                } catch (IOException e) {
                    Log.e("uploader", "IOException: " + e.toString());
                    e.printStackTrace();
                    handler.post(() -> {
                        ToastUtil.showToast(PublishVideoActivity.this, "上传失败");
                        if (ProgressUtils.isShow())
                            ProgressUtils.dismiss();
                    });
                }

            }
        }.start();
    }

    //发布视频接口
    private void publish(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("group_id", movieCate.getId());
        map.put("url", url);
        ApiClient.getApi().subMov(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ProgressUtils.dismiss();
                ShowMessage.showToast(PublishVideoActivity.this, "请求超时，请重新上传");
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                ProgressUtils.dismiss();
                ShowMessage.showToast(PublishVideoActivity.this, baseResponse.getMsg());
                if (baseResponse.getCode() == 0) {
                    PublishVideoActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries data counts.
        if (requestCode == REQUEST_CODE_VIDEO) {
            // A cancelled pick returns no data and leaves the earlier category in place.
            if (data != null) {
                movieCate = (MovieCate) data.getSerializableExtra("cate");
                reqNameTv.setText(movieCate.getName());
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {
            // The picker's list is read for the video request; an empty or null list leaves
            // videoPath and the views as they were.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                videoPath = selectList.get(0).getPath();
                // Swaps the empty placeholder for the preview area that shows the chosen video.
                businessRl.setVisibility(View.INVISIBLE);
                busImageRl.setVisibility(View.VISIBLE);
                // frame(...) makes Glide decode a still image from the video at that time offset
                // instead of loading the file as a picture.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .frame(1000000)
                        .centerCrop();
                Glide.with(mContext)
                        .load(videoPath)
                        .apply(options)
                        .into(businessIv);
            }
        }
    }

    /**
     * Returns true when less than FAST_CLICK_DELAY_TIME ms have passed since the previous call,
     * and records this call's time either way; with lastClickTime at 5000, a call at 5600 gives
     * 600 < 1000 and returns true, and a following call at 6200 also returns true because the
     * window restarts at 5600.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= FAST_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
