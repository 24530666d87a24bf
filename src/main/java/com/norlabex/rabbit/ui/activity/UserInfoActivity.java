/*
 * Shows the logged-in user's avatar, nickname and mobile from the session and lets the user change
 * them. Tapping the avatar row opens a photo picker. On return the OSS key is refreshed, the
 * chosen file is uploaded from a background thread, and the upload callbacks post to a main-thread
 * Handler. That Handler shows the new image and sends its URL to the profile update API. A
 * nickname edit returns through onActivityResult and only changes the label, while the mobile row
 * opens a separate edit screen with the uid.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.jianke.ui.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Description: 个人信息
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    CircleImageView headerIv;
    @BindView(R.id.titleTV)
    TextView        titleTv;
    @BindView(R.id.tv_username)
    TextView        usernameTv;
    @BindView(R.id.tv_mobile)
    TextView        mobileTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText("个人信息");
        titleTv.getPaint().setFakeBoldText(true);
        // Without session user info, every view keeps what the layout gives it.
        UserInfo userInfo = mSession.getUserInfo();
        if (null != userInfo) {
            String avatar = userInfo.getAvatar();
            String nickName = userInfo.getNick_name();
            // An empty or null nickname falls back to the mobile number, so a user who never set a
            // nickname sees the phone number in the name row.
            if (TextUtils.isEmpty(nickName)) {
                nickName = userInfo.getMobile();
            }
            String mobile = userInfo.getMobile();

            Glide.with(this)
                    .load(avatar)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_head))
                    .into(headerIv);
            usernameTv.setText(nickName);
            mobileTv.setText(mobile);
        }
    }


    @OnClick({R.id.backIV,R.id.rl_head,R.id.rl_name,R.id.rl_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.rl_head:
                // The picked media comes back in onActivityResult under REQUEST_CODE_HEAD.
                PhotoSelectUtils.choosePhotos(this, 1, REQUEST_CODE_HEAD);
                break;
            case R.id.rl_name:
                // The result code is not checked: any returned Intent with data is read for a
                // "name" extra.
                startActivityForResult(new Intent(this, EditNickNameActivity.class), REQUEST_CODE_EDITNAME);
                break;
            case R.id.rl_mobile:
                // getUserLogin() must be non-null here, and Integer.parseInt throws
                // NumberFormatException if the stored uid is not numeric.
                startActivity(new Intent(this, EditMobileActivity.class).putExtra("type", EditMobileActivity.EditType.TYPE_EDIT).putExtra("uid", Integer.parseInt(mSession.getUserLogin().getUid())));
                break;
        }
    }

    /**
     * Request codes for the two screens started for a result; they must differ so onActivityResult
     * can tell the replies apart.
     */
    private static final int REQUEST_CODE_HEAD     = 0x03;
    private static final int REQUEST_CODE_EDITNAME = 0x01;
    public static final int RESULT_CODE_EDITNAME   = 0x02;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used. The upload starts only inside the getOssKey
        // callback, which also shows the loading indicator; the Handler dismisses it on both
        // success and failure.
        if (requestCode == REQUEST_CODE_HEAD) {
            if (data != null) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias != null && medias.size() > 0) {
                    LocalMedia media = medias.get(0);
                    OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                                showLoading();
                        uploadHeaderImage(media.getPath());
                    });
                }
            }
        } else if (requestCode == REQUEST_CODE_EDITNAME && data != null) {
            // Only the label changes here; this code does not write the new name into the
            // session's UserInfo.
            String name = data.getStringExtra("name");
            usernameTv.setText(name);
        }
    }

    /**
     * what-codes for the Handler below; they only need to be distinct from each other, not from
     * the request codes.
     */
    private static final int MESSAGE_UPLOAD_SUCCESS = 0x01;
    private static final int MESSAGE_UPLOAD_FAILED  = 0x02;

    /**
     * The Handler is created during activity construction on the main thread, so handleMessage
     * runs there; this is how OSS callbacks reach the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_UPLOAD_SUCCESS:
                    String url = (String) msg.obj;
                    // While finishing, only the image load is skipped: the URL is still sent to
                    // the server and the loading indicator is still dismissed.
                    if (!isFinishing()) {
                        Glide.with(UserInfoActivity.this)
                                .load(url)
                                .apply(new RequestOptions().placeholder(R.mipmap.icon_head))
                                .into(headerIv);
                    }
                    editHeaderImage(url);
                    dismissLoading();
                    break;
                case MESSAGE_UPLOAD_FAILED:
                    if (!isFinishing()) {
                        ShowMessage.showToast(UserInfoActivity.this, "上传失败");
                    }
                    dismissLoading();
                    break;
            }

        }
    };

    /**
     * 修改头像图片
     */
    private void editHeaderImage(String url) {
        UserInfo userInfo = mSession.getUserInfo();
        // The request body pairs the uploaded URL under "content" with type 2.
        Map<String, Object> map = new HashMap<>();
        map.put("content", url);
        map.put("type", 2);
        // With no UserInfo in the session, no update request is sent.
        if (null != userInfo) {
            ApiClient.getApi().updateInfo(map)
                    .subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing()) {
                                ShowMessage.showToast(UserInfoActivity.this, "修改失败");
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {
                            if (isFinishing()) {
                                return;
                            }
                            // The server's message is shown as it comes, whatever the response
                            // says.
                            ShowMessage.showToast(UserInfoActivity.this, stringBaseResponse.getMsg());
                        }
                    });
        }
    }

    /**
     * 上传头像图片
     */
    private void uploadHeaderImage(String assetpath) {
        // getOssAuth() and getUserLogin() must be non-null. For uid 42 the key is
        // user/resource/photo/42/<current millis><getRandomEight() result>.png, so two uploads in
        // the same millisecond still get different keys.
        String bucket = mSession.getOssAuth().getBucket();
        String objectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        // The thread only starts asyncPutObject. Its result arrives through the two callbacks, and
        // both post to the Handler instead of touching views.
        Thread thread = new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, assetpath);
                OSSClient oss = OSSClientUtil.getOSSClient(getApplicationContext());
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                        // The public URL built from bucket and key is both displayed and saved
                        // through editHeaderImage.
                        String image_url = oss.presignPublicObjectURL(bucket, objectKey);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_SUCCESS;
                        message.obj = image_url;
                        hander.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                        hander.sendEmptyMessage(MESSAGE_UPLOAD_FAILED);
                    }
                });
            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hander.removeMessages(MESSAGE_UPLOAD_FAILED);
        hander.removeMessages(MESSAGE_UPLOAD_SUCCESS);
        // Drops every queued upload message, so handleMessage is not run for a destroyed activity
        // by anything already posted.
        hander.removeCallbacksAndMessages(null);
    }
}
