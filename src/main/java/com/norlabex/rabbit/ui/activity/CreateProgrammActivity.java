/*
 * Creates a project, or edits one when the intent carries a ProjectSpeed under "data". The form
 * collects a name, a note, an end date from a date-only picker, an interval and one optional
 * image. On publish, commit validates the fields, then either submits directly or first uploads a
 * newly picked image to OSS on a background thread. The upload callback posts to the handler,
 * which counts finished uploads and calls submit once the count is reached. submit sends the form
 * to projectAdd and, for a new project, goes on to choosing participants with the returned pid.
 * Fields carry the state between these steps: shouquanPath holds the local or existing image, and
 * shouquanOssUrl holds the URL to send.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CreateProgramm;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageListAdapter;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @类描述： 创建项目页面
 * @包名： com.norlabex.rabbit.ui.activity
 */
public class CreateProgrammActivity extends BaseActivity {
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    /**
     * Holds the project name; it is locked in edit mode and overwritten by a "title" extra when
     * one is present.
     */
    @BindView(R.id.proNameTv)
    EditText proNameTv;
    @BindView(R.id.beizhuEt)
    EditText beizhuEt;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    /**
     * The interval is sent to the server as the typed string, without being parsed.
     */
    @BindView(R.id.jiangeEt)
    EditText jiangeEt;
    /**
     * The image preview; bmImageR and businessR swap visibility, so either the preview or the
     * picker trigger shows.
     */
    @BindView(R.id.cardbeimianIv1)
    ImageView cardbeimianIv1;
    @BindView(R.id.bmImageR)
    RelativeLayout bmImageR;
    @BindView(R.id.publishBtn)
    ImageView publishBtn;
    private ArrayList<MediaInfo> imageList;
    private ImageListAdapter imageListAdapter;
    /**
     * commit sets needUploadCount to 0 or 1; the handler increments uploadCount for each finished
     * upload and compares it against needUploadCount.
     */
    private int needUploadCount;
    private int uploadCount;
    private int currentPosition;
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    /**
     * Becomes image_path in the request; null leaves the image out.
     */
    private String shouquanOssUrl;//授权
    /**
     * The local path of a picked image, or the existing remote path in edit mode; the delete
     * button sets it to null.
     */
    private String shouquanPath;
    private String proName;
    private String desc;
    @BindView(R.id.businessR)
    RelativeLayout businessR;
    private List<String> imgList = new ArrayList<>();

    /**
     * Created on the UI thread, so messages sent from the OSS callback thread are handled here, on
     * the main thread, where showing progress and submitting can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE:
                    uploadCount++;
                    // Example: with needUploadCount 1, the first message raises uploadCount to 1,
                    // which is not less than 1, so submit runs at once; the progress branch
                    // applies only when more uploads are pending.
                    if (uploadCount < needUploadCount) {
                        //非最后一张图提示图片的上传进度
                        ProgressUtils.show(CreateProgrammActivity.this, "正在上传：" + uploadCount + "/" + needUploadCount);
                    } else {
                        //最后一张图直接提交
                        submit();
                    }
                    break;

            }
        }
    };
    private TimePickerView pvTime;
    /**
     * Only TYPE_END is ever set, and the picker callback acts only on that value.
     */
    private int chooseType;
    private static final int TYPE_START = 1;
    private static final int TYPE_END = 2;
    /**
     * Non-null means edit mode: it sets the title, locks the name and interval, adds the id to the
     * request and skips the participant step.
     */
    private ProjectSpeed mProgramm;
    private OneBtnFatDialog mDialog;
    private String endTme;
    private String jiange;
    private Date startDate;
    private Date endDate;
    /**
     * id defaults to 0 when the extra is absent, and 0 leaves service_id out of the request.
     */
    private int id;
    private String title;
    private int project_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_programm;
    }

    /**
     * Starts the screen with no extras, so it opens in create mode with no service id or title.
     */
    public static void startCreateProgrammActivity(Context context){
        Intent intent = new Intent(context, CreateProgrammActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initViews(Bundle mSavedInstanceState) {
        // getSerializableExtra returns null when there is no "data" extra; that selects create
        // mode, which shows an informational dialog first.
        mProgramm = (ProjectSpeed) getIntent().getSerializableExtra("data");
        if (mProgramm == null) {
            mDialog = new OneBtnFatDialog(mContext, "当前参与人会在指定间隔时间提交进度，否则系统会通知参与进度上传", "确定") {
                @Override
                protected void onGo() {
                    mDialog.dismiss();
                }

                @Override
                protected void onClose() {
                    mDialog.dismiss();
                }
            };
            mDialog.show();
        } else {
            proNameTv.setText(mProgramm.getProject_name());
            // While editing, the name and interval stay fixed; only the note, end date and image
            // can change.
            proNameTv.setEnabled(false);
            proNameTv.setFocusable(false);
            jiangeEt.setText(mProgramm.getInterval()+"");
            jiangeEt.setEnabled(false);
            jiangeEt.setFocusable(false);
            beizhuEt.setText(mProgramm.getDigest());
            // Puts the cursor after the prefilled note.
            beizhuEt.setSelection(beizhuEt.getText().length());
            endTimeTv.setText(mProgramm.getEnd_time());


            // getImage_path must be non-null here; an empty string means the project has no image,
            // so the picker trigger stays visible.
            if (!mProgramm.getImage_path().equals("")) {
                // Keeping the remote path lets commit recognise an unchanged image and skip the
                // upload.
                shouquanPath = mProgramm.getImage_path();
                bmImageR.setVisibility(View.VISIBLE);
                businessR.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(mProgramm.getImage_path()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardbeimianIv1);
            }
        }
        // Runs after the branch above, so a "title" extra replaces the name that was filled in
        // from mProgramm.
        initTitleBar();
        initTimePicker();
    }
    private void initTitleBar() {
        if (mProgramm != null) {
            titleTV.setText("编辑项目");
        } else {
            titleTV.setText("创建项目");
        }
        id = getIntent().getIntExtra("id",0);
        project_id = getIntent().getIntExtra("project_id",0);
        title = getIntent().getStringExtra("title");
        if(title!=null){
            proNameTv.setText(title+"");
        }
        Log.e("zxczxc", "initTitleBar: " +id +" "+ project_id+" "+title );
        mSession.getBaseConfig();
    }
    private void initTimePicker() {// 时间选择器

        // Fires when the user confirms; the boolean array limits the picker to year, month and
        // day.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            if (chooseType == TYPE_END) {
                endTimeTv.setText(getTime(date));
                endDate = date;
            }

        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .build();
        // Restyles the picker's dialog to span the full width and slide in at the bottom; this is
        // skipped when the picker has no dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Produces text in the yyyy-MM-dd pattern using the default locale and time zone; commit later
     * reads this text back from endTimeTv as end_time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.backIV, R.id.publishBtn, R.id.endTimeTv, R.id.businessR, R.id.bmdelIvv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.publishBtn:
                commit();
                break;
            case R.id.endTimeTv:
                chooseType = TYPE_END;
                pvTime.show();
                break;
            case R.id.businessR:
                // Opens photo selection for one image; onActivityResult reads the picked photos
                // under request code 1.
                PhotoSelectUtils.choosePhotos(this,1,1);
                break;
            case R.id.bmdelIvv:
                bmImageR.setVisibility(View.GONE);
                businessR.setVisibility(View.VISIBLE);
                // With the path null, commit skips the upload and submits without image_path.
                shouquanPath = null;
                break;
        }
    }
    /**
     * Copies the form into fields and stops with a toast at the first empty required field: name,
     * then end time, then interval. The note may be empty.
     */
    private void commit() {
        proName = proNameTv.getText().toString();
        if (TextUtils.isEmpty(proName)) {
            ShowMessage.showToast(this, "请输入您的项目名称");
            return;
        }

        desc = beizhuEt.getText().toString();

        endTme = endTimeTv.getText().toString();
        if (TextUtils.isEmpty(endTme)) {
            ShowMessage.showToast(this, "请选择结束时间");
            return;
        }
        jiange = jiangeEt.getText().toString();
        if (TextUtils.isEmpty(jiange)) {
            ShowMessage.showToast(this, "请输入进度间隔时间");
            return;
        }

        // The count becomes 1 only for a non-empty image path.
        needUploadCount = 0;
        if (!TextUtils.isEmpty(shouquanPath)) {
            needUploadCount += 1;
        }
        // Reset so that a URL from an earlier attempt is not sent again after the image has been
        // removed.
        shouquanOssUrl = null;
        // There are three cases: the unchanged remote image is reused as is, a new path is
        // uploaded first, or no image is sent.
        if (mProgramm != null && mProgramm.getImage_path().equals(shouquanPath)) {
            // The program's existing image is already stored remotely, so its URL is sent as is.
            shouquanOssUrl = shouquanPath;
            submit();
        } else if (shouquanPath != null) {
            // The upload starts inside the getOssKey callback; uploadImage then reads the bucket
            // from mSession.getOssAuth().
            OssAccessIdRefreshUtil.getsInstance(this).getOssKey(() -> {
                ProgressUtils.show(this, "正在上传：" + "1/" + needUploadCount);
                if (!TextUtils.isEmpty(shouquanPath)) {
                    uploadImage(1, shouquanPath);
                }
            });
        } else {
            submit();
        }
    }

    /**
     * code selects which URL field receives the result, and 1, the only case, fills
     * shouquanOssUrl. The object key combines the user's uid, the current millis and a random
     * suffix under user/resource/photo/, and always ends in .png.
     */
    private void uploadImage(final int code, final String path) {
        final String bucket = mSession.getOssAuth().getBucket();
        final String objectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight()
                + ".png";
        // The put is issued off the UI thread; both outcomes report back through the handler.
        new Thread() {
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
                final OSSClient oss = OSSClientUtil.getOSSClient(getApplicationContext());

                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // presignPublicObjectURL builds the object's public URL, and that URL
                        // becomes image_path.
                        String url = oss.presignPublicObjectURL(bucket, objectKey);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        switch (code) {
                            case 1:
                                // Set before the message is sent, so it is already in place when
                                // the handler calls submit.
                                shouquanOssUrl = url;
                                break;
                        }
                        message.obj = url;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failed upload still counts as finished, so submit runs with
                        // shouquanOssUrl still null and the request carries no image_path.
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });

            }
        }.start();
    }
    /**
     * Builds the request from the fields that commit filled; type is always 0, and id is included
     * only in edit mode.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        if (mProgramm != null) {
            map.put("id", mProgramm.getId());
        }
        map.put("project_name", proName);
        map.put("digest", desc);
        map.put("type", 0);
        map.put("interval", jiange);
        map.put("end_time", endTme);
        if(id != 0){
            map.put("service_id", id);
        }
        if (shouquanOssUrl != null) {
            map.put("image_path", shouquanOssUrl);
        }
        ApiClient.getApi().projectAdd(map).subscribe(new Subscriber<BaseResponse<CreateProgramm>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both outcomes dismiss the progress dialog if it is showing, so the upload
                // progress ends whether the call succeeds or fails.
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                ShowMessage.showToast(CreateProgrammActivity.this, "提交失败，请重试");
            }

            @Override
            public void onNext(BaseResponse<CreateProgramm> response) {
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                int code = response.getCode();
                CreateProgramm data = response.getData();
                // A non-zero code shows the server's message and keeps the screen open so the user
                // can retry.
                if (code != 0) {
                    ShowMessage.showToast(CreateProgrammActivity.this, response.getMsg());
                } else {
                    // Only a newly created project goes on to participant selection with the
                    // returned pid; an edit simply closes.
                    if(mProgramm == null){
                        ChooseProPersonActivity.startChooseProPersionActivity(CreateProgrammActivity.this,data.getPid(),1);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: a non-empty selection sets shouquanPath to the first
        // item's path and shows it as the preview.
        switch (requestCode) {
            case 1:
                //图片选择结果
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    shouquanPath = selectList.get(0).getPath();
                    bmImageR.setVisibility(View.VISIBLE);
                    businessR.setVisibility(View.INVISIBLE);
                    Glide.with(getApplicationContext()).load(shouquanPath).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardbeimianIv1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set only in create mode; dismissing the dialog here keeps its window from
        // outliving the activity.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
