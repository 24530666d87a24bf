/*
 * Lets the user add written detail and up to six photos to the item whose id arrived in the
 * launching Intent, then sends both to the server. The `imageList` grid always ends with one blank
 * placeholder entry for the add button, and picked photos are inserted just before it. On publish,
 * the text is checked. If there are photos, each one is uploaded to OSS in turn by `uploadImage`,
 * and `handler` moves `currentPosition` forward and collects the returned URLs in `imgList`. After
 * the last photo, `submitFeedBack` posts the id, the text and the URLs, then closes the screen.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHotRequeimentActivity extends BaseActivity {
    /**
     * Message code sent from the OSS success callback to `handler` after one photo has uploaded,
     * so the next step runs on the main thread.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 0x1;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlv_image_list)
    RecyclerView imageListRlv;
    @BindView(R.id.contentEt)
    EditText contentEt;

    private PermissionsHelper permissionsHelper;
    private ImageDemandAdapter imageListAdapter;
    /**
     * The last element is always the blank placeholder added in `initViews`, so the number of real
     * photos is `size() - 1` everywhere below.
     */
    private List<MediaInfo> imageList;
    public static final int REQUEST_CODE_ONE = 0;

    private int id;
    private String feedback;
    /**
     * Presigned URLs of the photos uploaded so far, in upload order. The whole list is sent as
     * "imgs" by `submitFeedBack`, and is empty when there are no photos.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Index into `imageList` of the photo being uploaded; `submit` resets it to 0 before each
     * upload run.
     */
    private int currentPosition = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg1) {
            if (msg1.what == MESSAGE_UPLOAD_CONTINUE) {
                // The index moves forward before the test. With three photos (size 4), uploads run
                // for indexes 0, 1 and 2, and `currentPosition` becomes 1, 2 and then 3. Since 3
                // is not below 3, the feedback is then submitted.
                currentPosition++;
                String objectKey = (String) msg1.obj;
                // If the message carries no URL, nothing more happens: the chain stops and the
                // progress dialog stays up.
                if (objectKey != null) {
                    imgList.add(objectKey);
                    if (currentPosition < imageList.size() - 1) {
                        ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadImage();
                    } else {
                        submitFeedBack();
                    }
                }
            }
        }
    };

    /**
     * 启动
     *
     * @param context
     */
    public static void startAddHotRequeimentActivity(Context context,int id) {
        Intent intent = new Intent(context, AddHotRequeimentActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        imageList = new ArrayList<>();
        // This placeholder entry stands in for the add-photo button and must stay last.
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageDemandAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int px = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(px, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // `size() - 1 > 5` means six photos are already present.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                return;
            }
            // Asks for no more than the remaining room. For example, with two photos (size 3), 6 -
            // 3 + 1 = 4 more can be picked.
            PhotoSelectUtils.choosePhotos(mContext, 6 - imageList.size() + 1, REQUEST_CODE_ONE);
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
        }
    }

    /**
     * 提交
     */
    private void submit() {
        feedback = contentEt.getText().toString();
        if (TextUtils.isEmpty(feedback)) {
            ShowMessage.showToast(this, "请输入内容");
            return;
        }
        // The accepted length is 6 to 140 characters inclusive; shorter or longer text stops here
        // with a toast.
        if (feedback.length() < 6) {
            ShowMessage.showToast(mContext, "补充需求低于6个字");
            return;
        }
        if (feedback.length() > 140) {
            ShowMessage.showToast(mContext, "最多输入140字");
            return;
        }
        if (imageList.size() > 1) {
            currentPosition = 0;
            // 重新上传前清空上次已上传的地址
            imgList.clear();
            // The upload chain starts only from this callback, and `uploadImage` then reads the
            // OSS credentials from `mSession`.
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                ProgressUtils.show(this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                this.uploadImage();
            });
        } else {
            submitFeedBack();
        }
    }

    /**
     * On a server reply, the screen closes whether the code is 0 or not, after a toast with the
     * result. On a request error, only the progress dialog is dismissed, so the user stays on the
     * screen and can publish again.
     */
    private void submitFeedBack() {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("content", feedback);
        map.put("imgs", imgList);
        ApiClient.getApi().fillDemand(map).subscribe(response -> {
            int code = response.getCode();
            String msg = response.getMsg();
            if (code == 0) {
                ShowMessage.showToast(mContext, "补充成功");
            } else {
                ShowMessage.showToast(mContext, msg);
            }
            if (ProgressUtils.isShow()) {
                ProgressUtils.dismiss();
            }
            finish();
        }, e -> {
            if (ProgressUtils.isShow()) {
                ProgressUtils.dismiss();
            }
        });
    }

    private void initTitleBar() {
        id = getIntent().getIntExtra("id",0);
         Log.e("buchongxuqiuid","initTitleBar: "+id );
        titleTv.setText("订单详情");
        title.setText("补充需求");
        contentEt.setHint("补充您的需求");
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only warns; the text is not cut, and `submit` is what rejects more than 140
                // characters.
                if (contentEt.getText().toString().length() > 140) {
                    ShowMessage.showToast(mContext, "最多输入140个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * OSS上传
     */
    private void uploadImage() {
        // Builds a unique object key under the user's uid folder from the current millis plus an
        // eight-part random suffix, so repeated uploads do not overwrite each other.
        OssBean ossAuth = mSession.getOssAuth();
        String headerImage = imageList.get(currentPosition).getAssetpath();
        String bucketName = ossAuth.getBucket();
        String eDir = "user/resource/photo/";
        String svaeName = System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        String objectKey = eDir + mSession.getUserLogin().getUid() + "/" + svaeName;
        // The put is started from a new thread, and its callbacks come back on an SDK thread.
        // Results therefore reach the UI through `handler` or `runOnUiThread`.
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, headerImage);
                OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                        // What is stored and later submitted is a public URL built from the bucket
                        // and key, not the bare key.
                        String url = ossClient.presignPublicObjectURL(bucketName, objectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        msg.obj = url;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                        Log.e("hbc", "onFailure: " + putObjectRequest + " " + e + " " + e1);
                        // A failure ends the chain without sending anything to `handler`. The
                        // photos already uploaded stay in `imgList` until the next `submit` clears
                        // it and starts again from index 0.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext, "请求超时，请重新上传");
                                if (ProgressUtils.isShow()) {
                                    ProgressUtils.dismiss();
                                }
                            }
                        });
                        // 请求异常
                        if (e != null) {
                            // 本地异常如网络异常等
                            e.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            try {
                                if (e1 != null) {
                                    // 服务异常
                                    ToastUtil.showToast(mContext, "ues");
                                } else {
                                    ToastUtil.showToast(mContext, "上传失败");
                                }
                            } catch (Exception e2) {
                                ToastUtil.showToast(mContext, "上传失败");
                            }
                        });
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
        if (requestCode == REQUEST_CODE_ONE) {
            List<LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                // The whole selection is rejected if it would pass six. For example, 4 existing
                // plus 3 picked is 7, so none are added.
                if ((imageList.size() - 1 + result.size()) > 6) {
                    ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                    return;
                }
                for (LocalMedia localMedia : result) {
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setAssetpath(localMedia.getPath());
                    // Inserting at `size() - 1` places each photo just before the placeholder,
                    // keeping it last and preserving the pick order.
                    imageList.add(imageList.size() - 1, mediaInfo);
                }
                imageListAdapter.notifyDataSetChanged();
            }
        }


    }


}
