/*
 * Lets a logged-in user write a private message with up to eight pictures and send it. Pictures
 * chosen in onActivityResult go into imageList ahead of a trailing empty entry. On publish, after
 * an OSS key request, uploadImage and the handler upload the pictures one at a time and collect
 * each returned URL in imgList. submit then posts the text, the URLs, and the user's mobile and
 * nickname to addNote. Without pictures submit is called directly, and without a logged-in user
 * the login screen opens instead.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageDemandAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PrivateActivity extends BaseActivity {

    /**
     * Both upload callbacks send this message. A success carries the URL in obj; a failure leaves
     * obj null.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;   //开始上传剩下的图片文件
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.name)
    TextView name1;
    @BindView(R.id.titleDividerView)
    View titleDividerView;

    /**
     * Chosen pictures followed by one empty MediaInfo added in initViews. Pictures are inserted
     * before it, so the picture count is size() - 1.
     */
    private ArrayList<MediaInfo> imageList;
    private ImageDemandAdapter imageListAdapter;
    /**
     * URLs of the pictures uploaded during the current send. It is cleared at each publish and
     * sent as imgs.
     */
    private List<String> imgList = new ArrayList<>();
    private int currentPosition;    //上传的图片的索引
    /**
     * Recipient name from the intent. It is only shown in the name label; submit sends the
     * sender's own mobile and nickname.
     */
    private String name;
    private String mMobile;

    private String mName;
    /**
     * Puts the recipient name in the "name" extra that handleIntent reads.
     */
    public static void startApplyProviderActivity(Context context, String name) {
        Intent intent = new Intent(context, PrivateActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("发私信");
        backTV.setVisibility(View.VISIBLE);
        backTV.setText("取消");
        backTV.setTextSize(16);
        backIV.setVisibility(View.GONE);

        handleIntent();
        //图片列表
        imageList = new ArrayList<>();
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageDemandAdapter(mContext);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(PrivateActivity.this, 3));
        // A 10dp gap, converted to pixels, is used as the grid spacing and drawn transparent.
        int dimen = DensityUtil.dip2px(PrivateActivity.this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(dimen, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            PhotoSelectUtils.choosePhotos(PrivateActivity.this);
        });

    }


    private void handleIntent() {
                name = getIntent().getStringExtra("name");
                if (name!=null){
                    // A null name gets an empty label rather than the text "null" that the string
                    // concatenation would produce.
                    name1.setText(""+name);
                }else {
                    name1.setText("");
                }


    }

    public void submit(){
        Map<String, Object> params = new HashMap<>();
        // mMobile and mName are filled from the session in onClick just before this call, so
        // submit depends on publish having been tapped.
        params.put("type", 17);
        params.put("mobile", mMobile);
        params.put("name", mName);
        params.put("content", contentEt.getText().toString());
        params.put("imgs", imgList);
        ApiClient.getApi().addNote(params).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The screen stays open so the message can be sent again; imgList is rebuilt at
                // the next publish.
                ProgressUtils.dismiss();
                ShowMessage.showToast(PrivateActivity.this, "提交失败");
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // The progress closes and the server message is shown either way; the activity
                // closes only on code 0.
                ProgressUtils.dismiss();
                if (response.getCode() == 0) {
                    finish();
                }
                ShowMessage.showToast(PrivateActivity.this, response.getMsg());
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_private;
    }

    @OnClick({R.id.backTV, R.id.publishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTV:
                finish();
                break;
            case R.id.publishBtn:
                Session session = Session.getSession();
                UserInfo userLogin = session.getUserInfo();
                if (userLogin != null) {
                    mMobile = userLogin.getMobile();
                    mName = userLogin.getNick_name();
                    // Empty text blocks sending even when pictures are attached. Text made only of
                    // spaces passes, because isEmpty checks length only.
                    if (TextUtils.isEmpty(contentEt.getText().toString())) {
                        ShowMessage.showToast(mContext, "请输入内容");
                        return;
                    }
                    imgList.clear();
                    // More than one entry means there is at least one real picture besides the
                    // trailing empty entry.
                    if (imageList.size() > 1) {
                        currentPosition = 0;
                        // Uploading starts inside the getOssKey callback, so the OSS auth read in
                        // uploadImage is read only after that request completes.
                        OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                            // The progress text counts real pictures from 1; for three pictures it
                            // starts at "1/3".
                            ProgressUtils.show(PrivateActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                            uploadImage();
                        });
                    } else {
                        submit();
                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage(){
        String imagePath = imageList.get(currentPosition).getAssetpath();
        String bucket = mSession.getOssAuth().getBucket();
        // The object key is a fixed folder, the user's uid, the current time in milliseconds and
        // getRandomEight. The .png suffix is added whatever the picture's format.
        String objectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        // The upload callbacks post to handler, which is created on the main thread, so the
        // changes to lists and views happen there.
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, imagePath);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // presignPublicObjectURL builds the object's public URL without a
                        // signature, and this string is what ends up in imgList.
                        String url = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        message.obj = url;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                // currentPosition also advances on failure, but a failure ends the chain, and the
                // next publish resets it to 0.
                currentPosition += 1;
                String url = (String) msg.obj;
                // Only a message that carries a URL moves on to the next image or to submit; a
                // failed upload ends the send and closes the progress.
                if (url != null) {
                    imgList.add(url);
                    // With two pictures imageList has size 3. After the first URL currentPosition
                    // is 1, which is less than 2, so picture 2 uploads. After the second URL it is
                    // 2, and submit runs with both URLs.
                    if (currentPosition < imageList.size() - 1) {
                        ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadImage();
                    } else {
                        submit();
                    }
                } else {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(PrivateActivity.this, "上传失败");
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:  //选择图片回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // The limit counts pictures already chosen plus the new ones. For example, 3
                    // chosen plus 6 picked gives 9, which is more than 8, so the whole selection
                    // is dropped, not just the extra.
                    if (imageList.size() - 1 + selectList.size() > 8) {
                        ShowMessage.showToast(this, "您最多可以选择8张图片");
                        return;
                    }
                    for (LocalMedia media : selectList) {
                        MediaInfo image = new MediaInfo();
                        image.setAssetpath(media.getPath());
                        // Inserting at size() - 1 keeps the empty MediaInfo last and adds the
                        // pictures in the order they were selected.
                        imageList.add(imageList.size() - 1, image);
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
