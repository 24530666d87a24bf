/*
 * Form screen where a person applies as a service provider. It collects a name, a field of
 * expertise, a contact number, front and back ID-card photos and an optional third photo sent as
 * power, uploads the photos to OSS and posts the form with the resulting URLs to applyForSP. The
 * picker's request codes later tell uploadImage which path field receives the uploaded URL. Each
 * upload reports back through the handler, which counts finished uploads against needUploadCount
 * and calls submit once all have reported. On the first opening, recorded in the "person"
 * preference, getDataNews fills the form from an existing application and, when both card images
 * exist, sends them through the same upload chain without a tap.
 */
package com.norlabex.rabbit.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.norlabex.rabbit.model.EnterpriseinInfo;
import com.norlabex.rabbit.model.ImgInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.activity.ShopTemplateActivity;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.InputServicesDialog;
import com.norlabex.rabbit.views.SharePreUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The path fields are shared by the picker result, the server loader, the upload callbacks and
 * submit, and each of them overwrites the fields in turn.
 */
public class ApplyPersonFragment extends BaseFragment {
    @BindView(R.id.edit_name)
    EditText Nameedit;
    @BindView(R.id.goodsedit)
    EditText goodsedit;
    @BindView(R.id.tv_hint)
    TextView Hinttv;
    @BindView(R.id.chargePersonEt)
    EditText chargePersonEt;
    @BindView(R.id.businessR)
    RelativeLayout businessR;
    @BindView(R.id.bmImageR)
    RelativeLayout bmImageR;
    @BindView(R.id.bmdelIvv)
    ImageView bmdelIvv;
    @BindView(R.id.tv_apply)
    TextView Applytv;
    @BindView(R.id.cardzhemgmianRl_per)
    RelativeLayout cardzhemgmianRl_per;
    @BindView(R.id.cardzhengmian_per)
    ImageView cardzhengmian_per;
    @BindView(R.id.zmImageRl_per)
    RelativeLayout zmImageRl_per;
    @BindView(R.id.zmdelIv_per)
    ImageView zmdelIv_per;
    @BindView(R.id.carbeimainRl_per)
    RelativeLayout carbeimainRl_per;
    @BindView(R.id.cardbeimianIv_per)
    ImageView cardbeimianIv_per;
    @BindView(R.id.bmImageRl_per)
    RelativeLayout bmImageRl_per;
    @BindView(R.id.bmdelIv_per)
    ImageView bmdelIv_per;

    @BindView(R.id.otherRl_per)
    RelativeLayout otherRl_per;
    @BindView(R.id.ortherIv_per)
    ImageView ortherIv_per;
    @BindView(R.id.otherImageRl_per)
    RelativeLayout otherImageRl_per;
    @BindView(R.id.otherdelIv_per)
    ImageView otherdelIv_per;
    @BindView(R.id.cardbeimianIv1)
    ImageView cardbeimianIv1;//营业执照
    private Unbinder mUnbinder;
    private Session mSession;
    private UserLogin userLogin;
    /**
     * Request codes double as slot keys. The picker returns under them, and uploadImage uses them
     * to choose the field that receives the uploaded URL: 0 writes zhapshangpath, 5 writes
     * cardzhengmianPath and 6 writes cardbeimianPath.
     */
    public static final int REQUEST_CODE_ZHENGMIAN_ONE = 0;//上传执照
    public static final int REQUEST_CODE_ZHENGMIAN_PER = 5;
    public static final int REQUEST_CODE_BEIMIAN_PER = 6;
    public static final int REQUEST_CODE_OTERH_PER = 7;

    /**
     * Read from the "person" preference in initViews and forced to false by the apply button.
     * While it is true, submit may send the server-loaded values, and a failed upload does not
     * stop submission.
     */
    private Boolean mIsFirst;//是否是第一次提交
    private String mName;//名字
    private String mMobile;
    private String mService_name;
    //上传路径
    private String businessPath;
    /**
     * Each path field holds a local file path after picking, a server URL after getDataNews, or a
     * presigned URL after a successful upload. Null or empty means no photo, and the delete
     * buttons set it back to null.
     */
    private String cardzhengmianPath;//上传的相机路径，上传身份证正面
    private String cardbeimianPath;//上传背面
    private String zhapshangpath;//上传闸上照片

    /**
     * 获取到要上传的资源文件个数
     */
    private int needUploadCount;
    /**
     * 已经上传成功的个数
     */
    private int uploadCount;
    /**
     * 本轮是否有上传失败
     */
    private boolean uploadFailed;
    private String chagerPerson;
    /**
     * name, mobile and goods are copied from the inputs by apply and read by the second branch of
     * submit.
     */
    private String name;
    private String mobile;
    private String goods;
    private String card_face;
    private String card_side;
    /**
     * Request code passed with the storage permission request in initViews.
     */
    private static final int myCode = 17;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Upload callbacks post here, so counting and the call to submit happen one
     * message at a time on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The getView() check drops reports that arrive after the view has been destroyed.
            if (msg.what == MESSAGE_UPLOAD_CONTINUE && getView() != null) {
                // Counted on success and on failure alike, since onFailure sends the same message
                // with arg1 set, so one failed upload does not stall the sequence. That slot's
                // field then keeps the value it had before the upload.
                uploadCount++;
                if (msg.arg1 == 1) {
                    uploadFailed = true;
                }

                // Worked example with three uploads: the first report raises uploadCount to 1 and
                // shows 2/3, and the second shows 3/3. The third raises it to 3, which is not
                // below 3, so control falls to the branches below. The shown number follows
                // completions, not which photo finished.
                if (uploadCount < needUploadCount) {
                    //勿删除，还未上传完毕
                    ProgressUtils.show(getActivity(), "正在上传：" + (uploadCount + 1) + "/" + needUploadCount);
                } else if (uploadFailed && !mIsFirst) {
                    if (ProgressUtils.isShow()) {
                        ProgressUtils.dismiss();
                    }
                    ShowMessage.showToast(getActivity(), "上传失败，请重试");
                } else {
                    submit();
                }
            }
        }
    };

    /**
     * The same what code is used for success and failure reports; arg1 tells them apart.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 0X01;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_person;
    }

    @Override
    public void initViews(View contentView, Bundle savedInstanceState) {
        // Runs once the view is bound: it reads the session and the first-opening flag, prefills
        // the contact field, then loads any existing application.
        mSession = Session.getSession();
        // A missing key reads as true. The save below stores false, so later openings read false
        // while this instance keeps true.
        mIsFirst = SharePreUtil.getBoolean(mActivity, "person", true);
        PermissionRequestUtil.judgePermissionOver23(mActivity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, myCode);
        if (mIsFirst) {
            SharePreUtil.saveBoolean(getActivity(), "person", false);
        }
        userLogin = mSession.getUserLogin();
        if (userLogin != null) {
            if (!TextUtils.isEmpty(userLogin.getMobile())) {
                chargePersonEt.setText(userLogin.getMobile());
            }
        }
        // An empty type lets getDataNews start the automatic upload round when mIsFirst is true.
        getDataNews("");//联网获取信息
    }

    /**
     * 点击申请时
     */
    private void apply() {
        // Checks name, expertise, contact and both card photos in that order and stops at the
        // first gap with a toast.
        name = Nameedit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ShowMessage.showToast(getActivity(), "请输入入驻人姓名");
            return;
        }
        goods = goodsedit.getText().toString();
        if (TextUtils.isEmpty(goods)) {
            ShowMessage.showToast(getActivity(), "请输入擅长领域");
            return;
        }

        mobile = chargePersonEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(getActivity(), "请输入您的联系方式");
            return;
        }
        //在上传了身份证正面和反面之后才提交
        if (TextUtils.isEmpty(cardzhengmianPath) || TextUtils.isEmpty(cardbeimianPath)) {
            ShowMessage.showToast(getActivity(), "请上传身份证照片");
            return;
        }
        // Counters are reset before each round. Both card paths are non-empty past the check
        // above, so needUploadCount ends at 2, or at 3 when zhapshangpath is set.
        needUploadCount = 0;
        uploadCount = 0;
        uploadFailed = false;
        if (!TextUtils.isEmpty(cardzhengmianPath)) {
            needUploadCount++;
        }
        if (!TextUtils.isEmpty(cardbeimianPath)) {
            needUploadCount++;
        }
        if (!TextUtils.isEmpty(zhapshangpath)) {
            needUploadCount++;
        }

        // Uploads start inside the getOssKey callback, and uploadImage then reads the bucket from
        // the session's OSS auth.
        OssAccessIdRefreshUtil.getsInstance(getActivity()).getOssKey(() -> {
            //勿删除，一开始的提示进度
            ProgressUtils.show(getActivity(), "正在上传：1/" + needUploadCount);
            //开启一个子线程来上传文件
            if (cardbeimianPath != null) {
                // All uploads start at once, each on its own thread, so they can finish in any
                // order; the handler only counts them.
                uploadImage(REQUEST_CODE_BEIMIAN_PER, cardbeimianPath);
            }
            if (!TextUtils.isEmpty(zhapshangpath)) {
                uploadImage(REQUEST_CODE_ZHENGMIAN_ONE, zhapshangpath);
            }
            if (!TextUtils.isEmpty(cardzhengmianPath)) {
                uploadImage(REQUEST_CODE_ZHENGMIAN_PER, cardzhengmianPath);
            }
        });
    }

    @OnClick({R.id.tv_apply, R.id.cardzhemgmianRl_per, R.id.zmdelIv_per, R.id.carbeimainRl_per,
            R.id.bmdelIv_per, R.id.businessR, R.id.bmdelIvv, R.id.imgage, R.id.otherRl_per, R.id.otherdelIv_per})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                //提交申请
                mIsFirst = false;
                apply();
                break;
            case R.id.cardzhemgmianRl_per:
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_ZHENGMIAN_PER);
                break;
            case R.id.otherRl_per:
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_OTERH_PER);
                break;
            case R.id.zmdelIv_per:
                zmImageRl_per.setVisibility(View.GONE);
                cardzhemgmianRl_per.setVisibility(View.VISIBLE);
                cardzhengmianPath = null;
                break;
            case R.id.carbeimainRl_per:
                //上传身份证反面
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_BEIMIAN_PER);
                break;
            case R.id.bmdelIv_per:
                bmImageRl_per.setVisibility(View.GONE);
                carbeimainRl_per.setVisibility(View.VISIBLE);
                cardbeimianPath = null;
                break;
            case R.id.businessR:
                //上传闸上
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_ZHENGMIAN_ONE);
                break;
            case R.id.bmdelIvv:
                //删除闸上
                bmImageR.setVisibility(View.GONE);
                businessR.setVisibility(View.VISIBLE);
                zhapshangpath = null;
                break;
            case R.id.imgage:
                getData();
                break;
        }
    }

    /**
     * Both branches send type 1 and the same three photo fields. They differ only in where the
     * text values come from.
     */
    public void submit() {
        Map<String, Object> map = new HashMap<>();
        // This branch sends mName, mMobile and mService_name captured by getDataNews. The fields
        // name and mobile are set only by apply, so they can be unset during the automatic round.
        if (mIsFirst && cardzhengmianPath != null && mName != null) {
            map.put("type", 1);
            map.put("mobile", mMobile);
            map.put("name", mName);
            map.put("card_face", cardzhengmianPath);
            map.put("card_side", cardbeimianPath);
            map.put("service_name", mService_name);
            map.put("power", zhapshangpath);
        } else {
            map.put("type", 1);
            map.put("mobile", mobile);
            map.put("name", name);
            map.put("card_side", cardbeimianPath);
            map.put("card_face", cardzhengmianPath);
            map.put("power", zhapshangpath);
            map.put("service_name", goodsedit.getText().toString());
        }

        // The request map is posted. Either callback dismisses the progress dialog; a transport
        // error ends in a retry toast.
        ApiClient.getApi().applyForSP(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.i("ApplyPersonFragment", String.valueOf(e.getMessage()));
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                ShowMessage.showToast(getActivity(), "提交失败，请重试");
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                int code = baseResponse.getCode();
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                // Counters are cleared so a later round starts from zero.
                if (code == 0) {
                    needUploadCount = 0;
                    uploadCount = 0;
                    // After the automatic round, the form reloads with type "type". That redraws
                    // the images without starting another upload round.
                    if (mIsFirst && cardzhengmianPath != null && mName != null) {
                        getDataNews("type");//重新获取信息
                    } else {
                        // getDataNews sets the button text to 更新资料 when an application exists. In
                        // that case a dialog closes the activity through setNum; otherwise the
                        // shop template screen opens and this activity closes.
                        if (Applytv.getText().toString().equals("更新资料")) {
                            InputServicesDialog dialog = new InputServicesDialog(getContext()) {
                                @Override
                                protected void setNum() {
                                    getActivity().finish();
                                }
                            };
                            dialog.show();
                        } else {
                            ShopTemplateActivity.startShopTemplateActivity(getContext());
                            getActivity().finish();
                        }
                    }

                } else {
                    // A non-zero code during a first-opening round also reloads the form;
                    // otherwise the server's message is shown.
                    if (mIsFirst && cardzhengmianPath != null) {
                        getDataNews("type");//重新获取信息
                    } else {
                        ShowMessage.showToast(getActivity(), baseResponse.getMsg());
                    }

                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(int showRequestCode, String filePath) {
        // The bucket and object key are fixed on the calling thread and captured by the worker and
        // its callbacks, so the success URL is presigned for exactly the key that was put.
        final String BUCKET_NAME = mSession.getOssAuth().getBucket();
        // The key has the form user/resource/photo/<uid>/<current millis><RandomUtil suffix>.png.
        // The .png ending is used whatever the picked format.
        final String OBJECT = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() +
                RandomUtil.getRandomEight() + ".png";
        new Thread() {
            public void run() {
                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, OBJECT, filePath);
                OSSClient ossClient = OSSClientUtil.getOSSClient(getActivity().getApplicationContext());
                // asyncPutObject returns at once, and the callbacks below run later from the OSS
                // client.
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public URL replaces the path in the slot chosen by showRequestCode.
                        // After a full round, each uploaded field holds the URL that submit sends.
                        String fileUrl = ossClient.presignPublicObjectURL(BUCKET_NAME, OBJECT);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        switch (showRequestCode) {
                            case REQUEST_CODE_ZHENGMIAN_ONE:
                                //营业执照
                                zhapshangpath = fileUrl;
                                break;
                            case REQUEST_CODE_BEIMIAN_PER:
                                cardbeimianPath = fileUrl;
                                //身份证反面
                                break;
                            case REQUEST_CODE_ZHENGMIAN_PER:
                                //身份证正面
                                cardzhengmianPath = fileUrl;
                                break;
                        }

                        message.obj = fileUrl;
                        // Message.obtain leaves arg1 at 0, so the handler counts this report as a
                        // success.
                        handler.sendMessage(message);
                    }

                    // For a file that exists locally, a failure sends arg1 1, which marks the
                    // round as failed. For a path with no local file, arg1 is 0 and the report
                    // counts as a success.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A path that is not a local file is already a remote address and is sent as it is.
                        handler.obtainMessage(MESSAGE_UPLOAD_CONTINUE, new File(filePath).exists() ? 1 : 0, 0).sendToTarget();
                    }
                });
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        switch (requestCode) {
            case REQUEST_CODE_ZHENGMIAN_ONE:
                if (requestCode == REQUEST_CODE_ZHENGMIAN_ONE) {
                    // 图片、视频、音频选择结果回调  营业执照
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection, such as a cancelled pick, leaves the field and
                    // the views as they were.
                    if (selectList != null && selectList.size() > 0) {
                        zhapshangpath = selectList.get(0).getPath();
                        bmImageR.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the tile's layout space, while the delete buttons use
                        // GONE on the preview.
                        businessR.setVisibility(View.INVISIBLE);
                        Glide.with(getActivity().getApplicationContext())
                                .load(zhapshangpath)
                                .apply(new RequestOptions().
                                        placeholder(R.mipmap.default_image_middle).fitCenter())
                                .into(cardbeimianIv1);
                    }
                }
                break;

            case REQUEST_CODE_ZHENGMIAN_PER:
                if (requestCode == REQUEST_CODE_ZHENGMIAN_PER) {
                    // 图片、视频、音频选择结果回调  身份证正面
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // This is a local path until an upload round replaces it with a URL.
                        cardzhengmianPath = selectList.get(0).getPath();
                        zmImageRl_per.setVisibility(View.VISIBLE);
                        cardzhemgmianRl_per.setVisibility(View.INVISIBLE);
                        Glide.with(getActivity().getApplicationContext())
                                .load(cardzhengmianPath)
                                .apply(new RequestOptions().
                                        placeholder(R.mipmap.default_image_middle).fitCenter())
                                .into(cardzhengmian_per);
                    }
                }
                break;
            case REQUEST_CODE_BEIMIAN_PER:
                if (requestCode == REQUEST_CODE_BEIMIAN_PER) {
                    // 图片、视频、音频选择结果回调  身份证反面
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Same as the front photo, for the back slot.
                        cardbeimianPath = selectList.get(0).getPath();
                        bmImageRl_per.setVisibility(View.VISIBLE);
                        carbeimainRl_per.setVisibility(View.INVISIBLE);
                        Glide.with(getActivity().getApplicationContext())
                                .load(cardbeimianPath)
                                .apply(new RequestOptions().
                                        placeholder(R.mipmap.default_image_middle).fitCenter())
                                .into(cardbeimianIv_per);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes queued upload reports. Reports from uploads still running are later ignored by
        // the getView() check in the handler.
        handler.removeCallbacksAndMessages(null);
        if (ProgressUtils.isShow()) {
            ProgressUtils.dismiss();
        }
    }

    /**
     * Fetches a list of images and opens PhotoShowActivity with them. Errors are only logged, and
     * an empty data field does nothing.
     */
    public void getData() {
        ApiClient.getApi().imgage().subscribe(new Subscriber<ImgInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(ImgInfo imgInfo) {
                if (imgInfo.getData() != null) {
                    PhotoShowActivity.startPhotoShowActivity(getActivity(), imgInfo.getData().getImages());
                }

            }
        });
    }

    //联网拿到信息
    public void getDataNews(final String type) {
        // A type of "" (from initViews) allows the automatic upload round. "type" (from submit)
        // only redraws the images.
        ApiClient.getApi().enterpriseininfo().subscribe(new Subscriber<EnterpriseinInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(EnterpriseinInfo enterpriseinInfo) {
                // A null data field, or an error, leaves the form as it is.
                if (enterpriseinInfo.getData() != null) {
                    int ownType = enterpriseinInfo.getData().getOwn().getType();
                    // A non-null own name is taken as an existing application. The type is
                    // broadcast under action com.norlabex.provider with the extra "types", and the
                    // button switches to 更新资料.
                    if (enterpriseinInfo.getData().getOwn().getName() != null) {
                        Intent intent = new Intent("com.norlabex.provider");
                        intent.putExtra("types", ownType);
                        getContext().sendBroadcast(intent);
                        Applytv.setText("更新资料");
                        // The form is filled only for own type 1. For other types, only the
                        // broadcast and the button text change.
                        if (ownType == 1) {
                            // Each value is copied only when it is not empty. Otherwise mName,
                            // mService_name and mMobile keep their earlier values, which is what
                            // the first branch of submit sends.
                            if (!enterpriseinInfo.getData().getOwn().getName().equals("")) {
                                mName = enterpriseinInfo.getData().getOwn().getName();
                                Nameedit.setText(enterpriseinInfo.getData().getOwn().getName());
                            }
                            if (!enterpriseinInfo.getData().getOwn().getService_name().equals("")) {
                                mService_name = enterpriseinInfo.getData().getOwn().getService_name();
                                goodsedit.setText(enterpriseinInfo.getData().getOwn().getService_name());
                            }
                            if (!enterpriseinInfo.getData().getOwn().getMobile().equals("")) {
                                mMobile = enterpriseinInfo.getData().getOwn().getMobile();
                                chargePersonEt.setText("" + enterpriseinInfo.getData().getOwn().getMobile());
                            } else {
                                //手机号使用注册账号的手机
                                chargePersonEt.setText(userLogin.getMobile());
                            }

                            if (!enterpriseinInfo.getData().getOwn().getCard_face().equals("")) {
                                //正面不为空
                                cardzhengmianPath = enterpriseinInfo.getData().getOwn().getCard_face();
                                zmImageRl_per.setVisibility(View.VISIBLE);
                                cardzhemgmianRl_per.setVisibility(View.INVISIBLE);
                                Glide.with(getActivity().getApplicationContext())
                                        .load(enterpriseinInfo.getData().getOwn().getCard_face())
                                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                        .into(cardzhengmian_per);
                            }
                            if (!enterpriseinInfo.getData().getOwn().getCard_side().equals("")) {
                                //反面不为空
                                cardbeimianPath = enterpriseinInfo.getData().getOwn().getCard_side();
                                bmImageRl_per.setVisibility(View.VISIBLE);
                                carbeimainRl_per.setVisibility(View.INVISIBLE);
                                Glide.with(getActivity().getApplicationContext())
                                        .load(enterpriseinInfo.getData().getOwn().getCard_side())
                                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                        .into(cardbeimianIv_per);
                            }
                            if (!enterpriseinInfo.getData().getOwn().getPower().equals("")) {
                                //执照
                                zhapshangpath = enterpriseinInfo.getData().getOwn().getPower();
                                bmImageR.setVisibility(View.VISIBLE);
                                businessR.setVisibility(View.INVISIBLE);
                                Glide.with(getActivity().getApplicationContext())
                                        .load(enterpriseinInfo.getData().getOwn().getPower())
                                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                        .into(cardbeimianIv1);
                            }
                            //正反面都不为空
                            if (!enterpriseinInfo.getData().getOwn().getCard_face().equals("") && !enterpriseinInfo.getData().getOwn().getCard_side().equals("")) {
                                // This runs only when both card images exist. It restores all
                                // three paths from the server, power included, which may be empty,
                                // so any photo picked or deleted before this reply is replaced.
                                cardzhengmianPath = enterpriseinInfo.getData().getOwn().getCard_face();
                                cardbeimianPath = enterpriseinInfo.getData().getOwn().getCard_side();
                                zhapshangpath = enterpriseinInfo.getData().getOwn().getPower();
                                // Automatic round: the stored URLs go through uploadImage. A URL
                                // is not a local file, so if its upload reports failure it still
                                // counts as a success, the URL stays in its field, and the handler
                                // then calls submit.
                                if (mIsFirst) {
                                    if (type.equals("")) {
                                        uploadCount = 0;
                                        // Both card URLs are non-empty here, and a non-empty power
                                        // adds a third upload. For example, an empty power gives
                                        // 2.
                                        needUploadCount = TextUtils.isEmpty(zhapshangpath) ? 2 : 3;
                                        OssAccessIdRefreshUtil.getsInstance(getActivity()).getOssKey(() -> {
                                            //开启一个子线程来上传文件
                                            if (cardbeimianPath != null) {
                                                uploadImage(REQUEST_CODE_BEIMIAN_PER, cardbeimianPath);
                                            }
                                            if (!TextUtils.isEmpty(zhapshangpath)) {
                                                uploadImage(REQUEST_CODE_ZHENGMIAN_ONE, zhapshangpath);
                                            }
                                            if (!TextUtils.isEmpty(cardzhengmianPath)) {
                                                uploadImage(REQUEST_CODE_ZHENGMIAN_PER, cardzhengmianPath);
                                            }
                                        });
                                    } else {
                                        // With type "type" (the reload after submit), only the
                                        // three images are redrawn, so no second upload round
                                        // starts.
                                        Glide.with(getActivity().getApplicationContext())
                                                .load(enterpriseinInfo.getData().getOwn().getCard_face())
                                                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                                .into(cardzhengmian_per);
                                        Glide.with(getActivity().getApplicationContext())
                                                .load(enterpriseinInfo.getData().getOwn().getCard_side())
                                                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                                .into(cardbeimianIv_per);
                                        Glide.with(getActivity().getApplicationContext())
                                                .load(enterpriseinInfo.getData().getOwn().getPower())
                                                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                                .into(cardbeimianIv1);
                                    }
                                }
                                // Logs the three stored photo values after both card images have
                                // been found.
                                Log.e("个人入驻", "onNext: "+enterpriseinInfo.getData().getOwn().getPower());
                                Log.e("个人入驻", "onNext: "+enterpriseinInfo.getData().getOwn().getCard_face());
                                Log.e("个人入驻", "onNext: "+enterpriseinInfo.getData().getOwn().getCard_side());
                            }
                        }
                    }
                }
            }
        });
    }
}
