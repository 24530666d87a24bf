/*
 * Collects a refund explanation and up to six photos, uploads the photos one at a time to OSS
 * object storage, then posts the text and the uploaded photo URLs as a note. imageList is built so
 * that its last entry is a placeholder and its size minus one is the photo count. submit checks
 * the text, then either posts at once or starts an upload chain. In that chain uploadImage sends a
 * message to handler on success, and handler uploads the next photo or, after the last one, calls
 * submitFeedBack. currentPosition and imgList are the state shared along that chain.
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

public class RefundMoneyActivity extends BaseActivity
{
    /**
     * Request code passed to the photo picker and matched in onActivityResult to read the chosen
     * photos.
     */
    public static final int REQUEST_CODE_ONE = 0;

    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.rlv_image_list)
    RecyclerView imageListRlv;
    @BindView(R.id.contentEt)
    EditText contentEt;

    /**
     * Text captured by submit and kept in a field because submitFeedBack reads it later, after any
     * uploads finish.
     */
    private String mFeedback;

    /**
     * URLs of photos uploaded during the current submit, in upload order; cleared when a submit
     * with photos starts, and sent as the images field.
     */
    private List<String> imgList = new ArrayList<>();

    private PermissionsHelper permissionsHelper;
    private ImageDemandAdapter imageListAdapter;
    /**
     * Grid entries: chosen photos come first, followed by the trailing placeholder.
     */
    private List<MediaInfo> imageList;

    /**
     * Message code that handler reads as one finished upload carrying its URL.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 0x01;

    /**
     * Index into imageList of the photo being uploaded; submit resets it to 0 and handler advances
     * it after each success.
     */
    private int currentPosition = 1;

    public static void startRefundMoneyActivity(Context context)
    {
        Intent intent = new Intent(context, RefundMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_refund_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        initTitleBar();
        imageList = new ArrayList<>();
        // Seed entry with no path; onActivityResult inserts photos ahead of it, so it stays last
        // and the photo count is imageList.size() - 1.
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageDemandAdapter(this);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int spacing = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(spacing, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // Blocks once six photos are chosen: with the placeholder, size 7 gives 7 - 1 = 6,
            // which is greater than 5.
            if (imageList.size() - 1 > 5)
            {
                ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                return;
            }
            // Asks for at most the remaining slots, 6 - (size - 1); with two photos the size is 3,
            // so up to 4 more may be picked.
            PhotoSelectUtils.choosePhotos(mContext, 6 - imageList.size() + 1, REQUEST_CODE_ONE);
        });
    }

    @OnClick({R.id.backIV, R.id.publishBtn})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.backIV:
                finish();
                break;
            case R.id.publishBtn:
                submit();
                break;
        }
    }

    private void submit()
    {
        mFeedback = contentEt.getText().toString();
        if (TextUtils.isEmpty(mFeedback))
        {
            ShowMessage.showToast(this, "请输入内容");
            return;
        }
        // Length counts UTF-16 code units, and the accepted range is 6 to 140 inclusive.
        if (mFeedback.length() < 6)
        {
            ShowMessage.showToast(mContext, "退款说明低于6个字");
            return;
        }
        if (mFeedback.length() > 140)
        {
            ShowMessage.showToast(mContext, "最多输入140字");
            return;
        }

        // A size above 1 means at least one real photo sits before the placeholder, so uploads
        // must finish before posting.
        if (imageList.size() > 1)
        {
            imgList.clear();
            // Restarts the chain at the first photo, and drops URLs left from an earlier attempt
            // so they are not sent twice.
            currentPosition = 0;
            // Uploading begins only from this callback, after getOssKey; the progress text is the
            // 1-based index over the photo count, e.g. 1/3 for three photos.
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                ProgressUtils.show(this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                uploadImage();
            });
        } else
        {
            submitFeedBack();
        }
    }

    private void submitFeedBack()
    {
        // Request body for addNote; images carries imgList, the URLs the upload chain collected.
        Map<String, Object> map = new HashMap<>();
        UserLogin userLogin = mSession.getUserLogin();
        // Concatenating with an empty string turns each value into a String before it goes into
        // the map.
        map.put("name", "" + mSession.getUserInfo().getNick_name());
        map.put("mobile", "" + userLogin.getMobile());
        map.put("content", mFeedback);
        map.put("type", 18);
        map.put("images", imgList);
        ApiClient.getApi().addNote(map).subscribe(new Subscriber<BaseResponse<String>>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                ShowMessage.showToast(RefundMoneyActivity.this, "提交失败");
                cancelLoading();
            }

            @Override
            public void onNext(BaseResponse<String> response)
            {
                // A code of 0 counts as success: the progress dialog closes and the screen
                // finishes. Any other code only shows the server message, and the screen stays
                // open.
                if (response.getCode() == 0)
                {
                    if (ProgressUtils.isShow())
                    {
                        ProgressUtils.dismiss();
                    }
                    ShowMessage.showToast(RefundMoneyActivity.this, response.getMsg());
                    finish();
                } else
                {
                    ShowMessage.showToast(RefundMoneyActivity.this, response.getMsg());
                }
                // Runs in both branches, so the loading state ends whatever code comes back.
                cancelLoading();
            }
        });
    }

    private void initTitleBar()
    {
        titleTv.setText("申请退款");
        contentEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Only warns and does not trim the text, so submit still rejects anything over
                // 140.
                if (contentEt.getText().toString().length() > 140)
                {
                    ShowMessage.showToast(mContext, "最多输入140个字奥");
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private void uploadImage()
    {
        OssBean ossAuth = mSession.getOssAuth();
        // Reads the photo path on the calling thread, before the worker thread starts.
        final String filePath = imageList.get(currentPosition).getAssetpath();
        Log.e("hbc", "uploadImage: " + filePath);
        final String bucket = ossAuth.getBucket();
        // The key groups objects by user uid and is made unique by the current time in
        // milliseconds plus RandomUtil.getRandomEight; the .png suffix is fixed whatever the file
        // type.
        final String objectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() +
                RandomUtil.getRandomEight() + ".png";
        new Thread()
        {
            @Override
            public void run()
            {
                // 构造上传请求。
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                // Results reach the main thread through handler or runOnUiThread before any toast
                // or change to shared state.
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>()
                {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result)
                    {
                        // The URL sent with the note is the public object URL built from the same
                        // bucket and key.
                        String url = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        msg.obj = url;
                        // Posting to handler, rather than calling uploadImage here, keeps changes
                        // to currentPosition and imgList on the main thread.
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                          ServiceException serviceException)
                    {
                        // A failure sends no message, so the chain stops and submitFeedBack is not
                        // called. Pressing publish again restarts from the first photo.
                        Log.e("hbc", "onFailure: " + request + " " + clientExcepion + " " + serviceException);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.showToast(mContext, "请求超时，请重新上传");
                                if (ProgressUtils.isShow())
                                {
                                    ProgressUtils.dismiss();
                                }
                            }
                        });
                        if (clientExcepion != null)
                        {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            try
                            {
                                // A service-side error and a local one get different toasts, both
                                // shown after the timeout toast above.
                                if (serviceException != null)
                                {
                                    ToastUtil.showToast(mContext, "ues");
                                } else
                                {
                                    ToastUtil.showToast(mContext, "上传失败");
                                }
                            } catch (Exception e)
                            {
                                ToastUtil.showToast(mContext, "上传失败");
                            }
                        });
                    }
                });
            }
        }.start();
    }

    /**
     * Created while the activity is built on the main thread, so the no-argument Handler uses that
     * thread's Looper and handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MESSAGE_UPLOAD_CONTINUE)
            {
                // Advances first, so the index now counts finished uploads. With three photos it
                // becomes 3 after the third success, is not below 3, and the note is posted.
                currentPosition++;
                String url = (String) msg.obj;
                // A null URL ends the chain without uploading more photos or posting the note.
                if (url != null)
                {
                    imgList.add(url);
                    if (currentPosition < imageList.size() - 1)
                    {
                        ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                        uploadImage();
                    } else
                    {
                        submitFeedBack();
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to permissionsHelper only once it has been set.
        if (permissionsHelper != null)
        {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode)
        {
            case REQUEST_CODE_ONE:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0)
                {
                    // The whole batch is rejected if it would push the total past six; e.g. four
                    // chosen plus three picked gives 7.
                    if (imageList.size() - 1 + selectList.size() > 6)
                    {
                        ShowMessage.showToast(this, "您可选择的图片总数最多为6个");
                        return;
                    }
                    for (LocalMedia localMedia : selectList)
                    {
                        MediaInfo info = new MediaInfo();
                        info.setAssetpath(localMedia.getPath());
                        // Inserting at size - 1 keeps the placeholder last and keeps the photos in
                        // the order they were picked.
                        imageList.add(imageList.size() - 1, info);
                    }
                    imageListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
