/*
 * Lets a user write feedback text, attach up to six images from the picture picker, and submit
 * both. Submitting with images first obtains OSS credentials, then uploads the images one at a
 * time. Each upload runs off the main thread, and its success is posted back through a Handler
 * that advances currentPosition and either starts the next upload or sends the feedback request
 * with the collected image URLs. imageList holds the chosen images followed by one empty MediaInfo
 * used as the add slot, so the real image count is size minus one. The uploading flag stops a
 * second submit from starting a parallel run.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.OssBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageDemandAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements ImageDemandAdapter.OnAddImageBtnClickListener {

    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.nextTV)
    TextView nextTv;
    @BindView(R.id.rlv_image_list)
    RecyclerView imageListRlv;
    @BindView(R.id.et_feedback)
    EditText feedBackEt;

    private ImageDemandAdapter imageListAdapter;

    private List<MediaInfo> imageList;
    private PermissionsHelper permissionsHelper;

    public static final int REQUEST_CODE_ONE = 0;


    public static void startFeedBackActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText("投诉与反馈");
        nextTv.setText("保存");
        titleTv.getPaint().setFakeBoldText(true);

        imageList = new ArrayList<>();
        // This empty entry stays at the end, because selected images are inserted in front of it.
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageDemandAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int dp = DensityUtil.dip2px(this, 10.0f);
        imageListRlv.addItemDecoration(new GridItemDecoration(dp, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // Six real images give a list size of 7, and 7 - 1 = 6 > 5, so the picker is refused;
            // with five it opens asking for up to six, and any excess is rejected in
            // onActivityResult.
            if ((imageList.size() - 1) > 5) {
                ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                return;
            }
            PhotoSelectUtils.choosePhotos(this, 6, REQUEST_CODE_ONE);
        });
    }

    @OnClick({R.id.backIV, R.id.publishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.publishBtn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (TextUtils.isEmpty(feedBackEt.getText().toString())) {
            ShowMessage.showToast(this, "请输入意见内容");
            return;
        }

        // A run already in progress is not restarted; further taps are ignored until it finishes
        // or fails.
        if (uploading) {
            return;
        }
        // URLs from an earlier failed run are discarded, so each submission sends only the images
        // uploaded in this run.
        imgList.clear();
        // More than one entry means at least one real image besides the add slot; otherwise the
        // feedback is sent at once with an empty img list.
        if (imageList.size() > 1) {
            currentPosition = 0;
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext())
                    .getOssKey(() -> {
                        // The credential callback arrives later, so the flag is checked again here
                        // before the run is claimed. With three images the progress shows 1/3.
                        if (uploading) {
                            return;
                        }
                        uploading = true;
                        ProgressUtils.show(this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadImage();
                    });
            return;
        }

        submitFeedBack();
    }

    private void submitFeedBack() {
        // Clears the flag and the progress dialog for both the no-image path and the end of an
        // upload run.
        uploading = false;
        ProgressUtils.dismiss();
        String content = feedBackEt.getText().toString();

        Map<String, Object> params = new HashMap<>();
        // img carries the uploaded object URLs in the same order as the images in imageList.
        params.put("img", imgList);
        params.put("content", content);
        ApiClient.getApi().feedback(params)
                .subscribe(response -> {
                    // Code 0 closes the screen, and the server's message is toasted either way; an
                    // error from the request shows a generic failure toast instead.
                    if (response.getCode() == 0) {
                        finish();
                    }
                    ShowMessage.showToast(this, response.getMsg());
                }, e -> {
                    ShowMessage.showToast(this, "提交失败");
                });
    }

    /**
     * Index into imageList of the image being uploaded; submit resets it to 0 before each run.
     */
    private int currentPosition = 1;
    private boolean uploading = false;
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    /**
     * This Handler is created with the activity on the main thread, so upload results posted to it
     * are handled where the views and progress dialog can be touched.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {// 截取handler消息
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {
                // With three images (list size 4), the first success sets currentPosition to 1;
                // since 1 < 3, image two uploads and shows 2/3. After the third success it becomes
                // 3, which is not < 3, so the feedback is submitted.
                currentPosition++;
                String picUrl = (String) msg.obj;
                if (picUrl != null) {
                    imgList.add(picUrl);
                    if (currentPosition < (imageList.size() - 1)) {
                        ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadImage();
                    } else {
                        submitFeedBack();
                    }
                } else {
                    // A null URL ends the run without submitting and clears the flag so submit can
                    // be retried.
                    uploading = false;
                }
            }
        }
    };

    private List<String> imgList = new ArrayList<>();
    private String img = "";

    private void uploadImage() {
        // Relies on the OSS credentials that getOssKey fetched before the run started.
        final OssBean ossBean = mSession.getOssAuth();
        final String path = imageList.get(currentPosition).getAssetpath();
        final String bucketName = ossBean.getBucket();
        // Each object key is built under the user's uid from the current time plus
        // RandomUtil.getRandomEight, with a .png suffix regardless of the source file.
        final String abjectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        new Thread() {
            public void run() {
                final PutObjectRequest put = new PutObjectRequest(bucketName, abjectKey, path);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                // asyncPutObject reports back through callbacks; results reach UI state only
                // through the handler or runOnUiThread.
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // This presigned public URL is what ends up in imgList and is sent with
                        // the feedback.
                        String objectURL = ossClient.presignPublicObjectURL(bucketName, abjectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        msg.obj = objectURL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failure stops the whole run: the flag is reset, the dialog is closed,
                        // and images already uploaded are not sent, so the next submit starts
                        // again from the first image.
                        FeedBackActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                uploading = false;
                                ToastUtil.showToast(FeedBackActivity.this.mContext, "请求超时，请重新上传");
                                if (ProgressUtils.isShow()) {
                                    ProgressUtils.dismiss();
                                }
                            }
                        });
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }
                        try {
                            if (serviceException != null) {
                                ToastUtil.showToast(FeedBackActivity.this.mContext, "ues");
                            } else {
                                ToastUtil.showToast(FeedBackActivity.this.mContext, "上传失败");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(FeedBackActivity.this.mContext, "上传失败");
                        }
                    }
                });
            }
        }.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case REQUEST_CODE_ONE:
                List<LocalMedia> resultsOne = PictureSelector.obtainMultipleResult(data);
                if (resultsOne != null && resultsOne.size() > 0) {
                    // The whole selection is rejected if it would exceed six: four existing plus
                    // three picked gives 7 > 6, so none are added.
                    if (resultsOne.size() + (imageList.size() - 1) > 6) {
                        ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                        return;
                    }
                    for (LocalMedia media : resultsOne) {
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setAssetpath(media.getPath());
                        // Inserting at size()-1 places each new image before the add slot, which
                        // keeps the slot last and preserves pick order.
                        imageList.add(imageList.size() - 1, mediaInfo);
                    }
                    // One full refresh after the loop redraws the grid with all new images and the
                    // add slot.
                    imageListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddImageBtnClick() {
        // Interface callback that opens the picker through the single-argument choosePhotos
        // overload.
        PhotoSelectUtils.choosePhotos(this);
    }
}
