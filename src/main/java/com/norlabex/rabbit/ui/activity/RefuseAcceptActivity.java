/*
 * Lets the user write a refusal reason, attach up to six local photos, upload those photos to OSS
 * and then post the text with the resulting URLs as a note. imageList is built with an empty
 * MediaInfo as its last entry, so the real photo count is size minus one, and new picks are
 * inserted before that entry. Submitting checks the text, refreshes the OSS key, then uploads the
 * photos one after another. Each upload runs on its own thread, and its success callback posts the
 * URL to handler, which appends it to imgList and then either starts the next upload or calls
 * submitFeedBack. currentPosition is the shared cursor for this chain, so an upload starts only
 * after the previous one succeeds, and the URLs keep the photos' order.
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
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.OssBean;
import com.norlabex.rabbit.model.UserLogin;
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

import rx.Subscriber;

public class RefuseAcceptActivity extends BaseActivity {
    /**
     * Request code passed to the photo picker and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_ONE = 0;
    /**
     * Message code that carries a finished upload's URL from the OSS callback to handler.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlv_image_list)
    RecyclerView imageListRlv;
    @BindView(R.id.contentEt)
    EditText contentEt;
    private ImageDemandAdapter imageListAdapter;
    private List<MediaInfo> imageList;
    /**
     * URLs of uploaded photos, in upload order, sent as the "images" field.
     */
    private List<String> imgList = new ArrayList<String>();
    private String img = "";
    private String mFeedback;
    private PermissionsHelper permissionsHelper;
    /**
     * Index into imageList of the photo being uploaded; submit resets it to 0 before a new chain.
     */
    private int currentPosition = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE:
                    currentPosition++;
                    String url = (String) msg.obj;
                    // If the URL is null, the chain stops here with no further upload and no
                    // submit, although the cursor has already moved.
                    if (url != null) {
                        imgList.add(url);
                        // Example with three photos (size 4): after the first upload the cursor
                        // becomes 1, 1 < 3, so it shows "2/3" and uploads index 1; after the third
                        // upload 3 < 3 fails and the note is submitted.
                        if (currentPosition < imageList.size() - 1) {
                            ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                            uploadImage();
                        } else {
                            submitFeedBack();
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void startRefuseAcceptActivity(Context from) {
        from.startActivity(new Intent(from, RefuseAcceptActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        // The single empty MediaInfo is the trailing entry that every real photo is inserted in
        // front of.
        imageList = new ArrayList<>();
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageDemandAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(
                spacing, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // size - 1 > 5 means six photos are already attached; otherwise the picker may return
            // 6 - (size - 1), e.g. two photos (size 3) allow four more.
            if (imageList.size() - 1 > 5) {
                ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
            } else {
                PhotoSelectUtils.choosePhotos(mContext, 6 - imageList.size() + 1, REQUEST_CODE_ONE);
            }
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
     * Checks the reason text, then either uploads the photos first or submits the note directly
     * when only the empty entry is present.
     */
    private void submit() {
        mFeedback = contentEt.getText().toString();
        if (TextUtils.isEmpty(mFeedback)) {
            ShowMessage.showToast(this, "请输入内容");
            return;
        }
        // Length is counted in Java chars; the reason must be 6 to 140 chars long.
        if (mFeedback.length() < 6) {
            ShowMessage.showToast(mContext, "拒绝原因低于6个字");
            return;
        }

        if (mFeedback.length() > 140) {
            ShowMessage.showToast(mContext, "最多输入140字");
            return;
        }
        // Cleared so that URLs from an earlier, interrupted attempt are not sent again.
        imgList.clear();
        if (imageList.size() > 1) {
            currentPosition = 0;
            //先检查并更新oss的key，再开始上传
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                ProgressUtils.show(this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                uploadImage();
            });

        } else {
            submitFeedBack();
        }
    }

    /**
     * Builds the note body from the session's nick name and mobile, the reason text, the fixed
     * type 19, and imgList (empty when no photos were attached).
     */
    private void submitFeedBack() {
        Map<String, Object> map = new HashMap<>();
        UserLogin userLogin = mSession.getUserLogin();


        map.put("name", "" + mSession.getUserInfo().getNick_name());
        map.put("mobile", "" + userLogin.getMobile());
        map.put("content", mFeedback);
        map.put("type", 19);
        map.put("images", imgList);

        ApiClient.getApi().addNote(map)
                .subscribe(new Subscriber<BaseResponse<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(RefuseAcceptActivity.this, "提交失败");
                        cancelLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Code 0 means the note was accepted: the progress dialog is closed and
                        // the screen finishes; any other code shows the server message and keeps
                        // the screen open.
                        if (response.getCode() == 0) {
                            if (ProgressUtils.isShow()) {
                                ProgressUtils.dismiss();
                            }
                            ShowMessage.showToast(RefuseAcceptActivity.this, response.getMsg());
                            finish();

                        } else {
                            ShowMessage.showToast(RefuseAcceptActivity.this, response.getMsg());
                        }
                        cancelLoading();
                    }
                });
        Log.e("拒绝验收", imgList.toString());
    }

    private void initTitleBar() {
        titleTv.setText("拒绝验收");
        title.setText("拒绝原因");
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns while typing; the text is not cut, and submit rejects anything over
                // 140 chars.
                if (contentEt.getText().toString().length() > 140) {
                    ShowMessage.showToast(mContext, "最多输入140个字奥");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Uploads the photo at currentPosition under a key built from the user's uid, the current time
     * in milliseconds and a random suffix, always ending in ".png".
     */
    private void uploadImage() {
        // 构造上传请求
        OssBean ossAuth = mSession.getOssAuth();
        String assetpath = imageList.get(currentPosition).getAssetpath();
        Log.e("hbc", "uploadImage: " + assetpath);
        final String bucket = ossAuth.getBucket();
        final String key = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        // Each upload gets a new thread; the async callbacks hand results back through handler or
        // runOnUiThread, because views and progress dialogs are touched there.
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, key, assetpath);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The URL stored for the note is the public object URL for this bucket and
                        // key.
                        String url = ossClient.presignPublicObjectURL(bucket, key);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        message.obj = url;
                        handler.sendMessage(message);
                    }

                    // A failure closes the progress dialog and shows toasts; the chain stops, and
                    // imgList keeps earlier URLs until the next submit clears it.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        Log.e("hbc", "onFailure: " + request + " " + clientException + " " + serviceException);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext, "请求超时，请重新上传");
                                if (ProgressUtils.isShow()) {
                                    ProgressUtils.dismiss();
                                }
                            }
                        });
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            try {
                                if (serviceException != null) {
                                    ToastUtil.showToast(mContext, "ues");
                                } else {
                                    ToastUtil.showToast(mContext, "上传失败");
                                }

                            } catch (Exception e) {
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
        // Results are also forwarded to the permissions helper when one has been set.
        if (permissionsHelper != null) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case REQUEST_CODE_ONE:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // The whole batch is rejected if it would go over six, e.g. four attached plus
                    // three picked gives 7.
                    if (imageList.size() - 1 + selectList.size() > 6) {
                        ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                        return;
                    }
                    for (LocalMedia media : selectList) {
                        MediaInfo mediaInfo = new MediaInfo();
                        mediaInfo.setAssetpath(media.getPath());
                        // Each photo is inserted just before the trailing empty entry, which keeps
                        // that entry last and keeps the picked order.
                        imageList.add(imageList.size() - 1, mediaInfo);
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
