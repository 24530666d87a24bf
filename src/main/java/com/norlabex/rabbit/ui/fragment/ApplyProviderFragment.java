/*
 * Collects a merchant application (company name, main business, contact person, phone and up to
 * five photos), uploads the photos to Alibaba OSS, then posts the form to the applyForSP API.
 * Photo pickers return through onActivityResult, which puts each local path in a field and shows a
 * preview; delete icons clear that field. On a tap of the apply button, apply checks the form,
 * counts the photos and calls uploadImage once per photo. Each upload callback puts a presigned
 * URL in its path field and posts one message; the handler counts these messages and calls submit
 * after the last one. getDataNews loads an existing application into the form and, on a first run,
 * may resend it at once; submit's result then reloads it, shows a dialog or opens the shop
 * template screen.
 */
package com.norlabex.rabbit.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 申请成为商家 fragment
 */

public class ApplyProviderFragment extends BaseFragment {
    /**
     * Logged-in user, assigned only when the session holds a user with a mobile number;
     * getDataNews uses its number when the stored record has none.
     */
    private UserLogin userLogin;

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The session must be set before anything below runs, since getDataNews and uploadImage
        // read from it.
        mSession = Session.getSession();
        // The flag is read before false is saved, so this instance keeps true while later openings
        // read false.
        mIsFirst = SharePreUtil.getBoolean(mActivity, "provider", true);
        // Requests storage write permission, passing myCode as the request code.
        PermissionRequestUtil.judgePermissionOver23(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, myCode);
        if (mIsFirst) {
            SharePreUtil.saveBoolean(mActivity, "provider", false);
        }
        UserLogin login = mSession.getUserLogin();
        // userLogin is assigned only inside this check, so for a user without a mobile number it
        // stays null and no record is fetched.
        if (login != null && !TextUtils.isEmpty(login.getMobile())) {
            userLogin = mSession.getUserLogin();
            if (userLogin != null && !TextUtils.isEmpty(userLogin.getMobile())) {
                mobileEt.setText(userLogin.getMobile());
            }
            // An empty type marks the initial load, the only case in which getDataNews may resend
            // an existing record on a first run.
            getDataNews("");
        }
    }

    @BindView(R.id.bussinessEt)
    EditText bussinessEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.chargePersonEt)
    EditText chargePersonEt;
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Form values copied from the text fields by apply; submit's form branch reads them.
     */
    private String name;
    private String bussiness;
    private String chagerPerson;
    private String mobile;
    /**
     * Each path field holds one of these: a local file path after a pick, a remote address after
     * getDataNews, or a presigned URL after a successful upload. Null or empty means no photo.
     * submit sends whatever the field holds.
     */
    private String businessPath;
    private String cardzhengmianPath;
    private String cardbeimianPath;

    @BindView(R.id.businessRl)
    RelativeLayout businessRl;
    @BindView(R.id.cardzhemgmianRl)
    RelativeLayout cardzhemgmianRl;
    @BindView(R.id.carbeimainRl)
    RelativeLayout carbeimainRl;
    @BindView(R.id.businessR)
    RelativeLayout businessR;
    @BindView(R.id.zmImageRl)
    RelativeLayout zmImageRl;
    @BindView(R.id.busImageRl)
    RelativeLayout busImageRl;
    @BindView(R.id.bmImageRl)
    RelativeLayout bmImageRl;
    @BindView(R.id.bmImageR)
    RelativeLayout bmImageR;
    @BindView(R.id.businessIv)
    ImageView businessIv;
    @BindView(R.id.cardzhengmian)
    ImageView cardzhengmian;
    @BindView(R.id.busdelIv)
    ImageView busdelIv;
    @BindView(R.id.zmdelIv)
    ImageView zmdelIv;
    @BindView(R.id.bmdelIv)
    ImageView bmdelIv;
    @BindView(R.id.cardbeimianIv)
    ImageView cardbeimianIv;
    @BindView(R.id.bmdelIvv)
    ImageView bmdelIvv;
    @BindView(R.id.cardbeimianIv1)
    ImageView cardbeimianIv1;
    @BindView(R.id.diagram)
    TextView diagram;
    /**
     * Photo picked through businessR with REQUEST_CODE_ONE and previewed in cardbeimianIv1; it is
     * sent as "power" and is optional in apply.
     */
    private String shouquanPath;
    /**
     * Optional extra photo, sent as "other_data".
     */
    private String otherPath;
    @BindView(R.id.otherRl)
    RelativeLayout otherRl;
    @BindView(R.id.otherImageRl)
    RelativeLayout otherImageRl;
    @BindView(R.id.ortherIv)
    ImageView ortherIv;
    @BindView(R.id.otherdelIv)
    ImageView otherdelIv;
    /**
     * Tapping this view opens the business license picker.
     */
    @BindView(R.id.bussnessHintRl)
    RelativeLayout bussnessHintRl;
    /**
     * 一张拍照
     */
    public static final int REQUEST_CODE_ONE = 0;
    /**
     * 营业执照
     */
    public static final int REQUEST_CODE_BUSINESS = 1;
    /**
     * 证件正面
     */
    public static final int REQUEST_CODE_ZHENGMIAN = 2;
    /**
     * 证件背面
     */
    public static final int REQUEST_CODE_BEIMIAN = 3;
    /**
     * 其他
     */
    public static final int REQUEST_CODE_OTERH = 4;

    /**
     * Routes taps from the listed views. A picker tap opens a single-photo selector; its request
     * code later tells onActivityResult which field to fill. A delete tap hides the preview, shows
     * the picker again and clears the path, so apply's checks treat that photo as missing.
     */
    @OnClick({R.id.bussnessHintRl, R.id.diagram, R.id.busdelIv, R.id.zmdelIv, R.id.bmdelIv, R.id.businessR, R.id.cardzhemgmianRl,
            R.id.carbeimainRl, R.id.tv_apply, R.id.bmdelIvv, R.id.otherdelIv, R.id.otherRl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bussnessHintRl:
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_BUSINESS);
                break;
            case R.id.tv_apply:
                // Clearing mIsFirst before apply makes the later submit take its form branch, so
                // it sends what is on screen and not the values loaded by getDataNews.
                mIsFirst = false;
                apply();
                break;
            case R.id.businessR:
                // businessR picks the photo kept in shouquanPath, not the business license; the
                // license picker is bussnessHintRl.
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_ONE);
                break;
            case R.id.cardzhemgmianRl:
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_ZHENGMIAN);
                break;
            case R.id.carbeimainRl:
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_BEIMIAN);
                break;
            case R.id.diagram:
                getData();
                break;
            case R.id.busdelIv:
                // GONE takes the preview out of the layout while the picker comes back;
                // onActivityResult hides the picker with INVISIBLE instead.
                busImageRl.setVisibility(View.GONE);
                businessRl.setVisibility(View.VISIBLE);
                businessPath = null;

                break;
            case R.id.zmdelIv:
                zmImageRl.setVisibility(View.GONE);
                cardzhemgmianRl.setVisibility(View.VISIBLE);
                cardzhengmianPath = null;

                break;
            case R.id.bmdelIv:
                bmImageRl.setVisibility(View.GONE);
                carbeimainRl.setVisibility(View.VISIBLE);
                cardbeimianPath = null;

                break;
            case R.id.bmdelIvv:
                bmImageR.setVisibility(View.GONE);
                businessR.setVisibility(View.VISIBLE);
                shouquanPath = null;
                break;
            case R.id.otherRl:
                PhotoSelectUtils.choosePhotos(getActivity(), 1, REQUEST_CODE_OTERH);
                break;
            case R.id.otherdelIv:
                otherImageRl.setVisibility(View.GONE);
                otherRl.setVisibility(View.VISIBLE);
                otherPath = null;
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_provider;
    }


    //需要上传的总数
    private int needUploadCount;
    //已经上传的数量
    private int uploadCount;
    /**
     * Failed upload callbacks set this on other threads and the handler reads it, hence volatile;
     * each round resets it to false before uploads start.
     */
    private volatile boolean uploadFailed;

    /**
     * Message code that each upload callback posts once when its upload ends.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;

    private String zhengmianOssUrl;

    private String buinessOssUrl;

    //证件背面
    private String beimianOssUrl;

    private String shouquanOssUrl;

    private String otherOssUrl;

    /**
     * Built without a Looper, so it delivers to the thread that creates the fragment; the counting
     * therefore runs there and not in the OSS callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every upload posts this message exactly once, whether it succeeds or fails, so one
            // failed upload cannot stall the count and the round always ends in submit or in a
            // failure notice. Messages that arrive after the view is gone are ignored.
            if (msg.what == MESSAGE_UPLOAD_CONTINUE && getView() != null) {
                // The count is of finished uploads. Example: with needUploadCount 3, the first
                // message shows 1/3, the second 2/3, and the third reaches the final branches.
                uploadCount++;
                if (uploadCount < needUploadCount) {
                    //继续等待
                    ProgressUtils.show(getActivity(), "正在上传：" + uploadCount + "/" + needUploadCount);
                } else if (uploadFailed) {
                    if (ProgressUtils.isShow()) {
                        ProgressUtils.dismiss();
                    }
                    ShowMessage.showToast(getActivity(), "图片上传失败，请重试");
                } else {
                    // By now each successful upload has put a presigned URL in its path field, and
                    // submit sends those fields.
                    submit();
                }
            }
        }
    };

    /**
     * Checks, in order, company name, main business, contact person, phone, business license and
     * both ID sides, and stops at the first gap with a toast; the authorization and other photos
     * are optional. It then resets the round and counts the non-empty paths before any upload
     * starts, because the handler compares arrivals with that count. Example: license plus both ID
     * sides and nothing else gives needUploadCount 3.
     */
    private void apply() {
        name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ShowMessage.showToast(getActivity(), "请输入公司名称");
            return;
        }
        bussiness = bussinessEt.getText().toString();
        if (TextUtils.isEmpty(bussiness)) {
            ShowMessage.showToast(getActivity(), "请输入主营业务");
            return;
        }
        chagerPerson = chargePersonEt.getText().toString();
        if (TextUtils.isEmpty(chagerPerson)) {
            ShowMessage.showToast(getActivity(), "请输入负责人的名字");
            return;
        }
        mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(getActivity(), "请输入您的联系方式");
            return;
        }
        if (TextUtils.isEmpty(businessPath)) {
            ShowMessage.showToast(getActivity(), "请选择营业执照");
            return;
        }
        if (TextUtils.isEmpty(cardzhengmianPath) || TextUtils.isEmpty(cardbeimianPath)) {
            ShowMessage.showToast(getActivity(), "请上传身份证照片");
            return;
        }
        //计算必要上传的数量
        needUploadCount = 0;//先置零
        // The counters must be zeroed here; a leftover uploadCount or uploadFailed from an earlier
        // round would end this round early or mark it failed.
        uploadCount = 0;
        uploadFailed = false;
        if (!TextUtils.isEmpty(otherPath)) {
            needUploadCount++;
        }
        if (!TextUtils.isEmpty(cardzhengmianPath)) {
            needUploadCount++;
        }
        if (!TextUtils.isEmpty(cardbeimianPath)) {
            needUploadCount++;
        }
        if (!TextUtils.isEmpty(shouquanPath)) {
            needUploadCount++;
        }
        if (!TextUtils.isEmpty(businessPath)) {
            needUploadCount++;
        }

        // Uploads start only when getOssKey invokes this callback; until then no progress is shown
        // and nothing is counted.
        OssAccessIdRefreshUtil util = OssAccessIdRefreshUtil.getsInstance(getActivity());
        util.getOssKey(() -> {
            //上传照片
            ProgressUtils.show(getActivity(), "正在上传：1/" + needUploadCount);
            if (!TextUtils.isEmpty(businessPath)) {
                uploadImage(REQUEST_CODE_BUSINESS, businessPath);//营业执照
            }
            // cardbeimianPath was checked as non-empty above, so this null test matches the case
            // that was counted.
            if (cardbeimianPath != null) {
                uploadImage(REQUEST_CODE_BEIMIAN, cardbeimianPath);
            }

            if (!TextUtils.isEmpty(cardzhengmianPath)) {
                uploadImage(REQUEST_CODE_ZHENGMIAN, cardzhengmianPath);
            }
            if (!TextUtils.isEmpty(otherPath)) {
                uploadImage(REQUEST_CODE_OTERH, otherPath);
            }

            if (!TextUtils.isEmpty(shouquanPath)) {
                uploadImage(REQUEST_CODE_ONE, shouquanPath);
            }
        });


    }

    /**
     * Builds the request body and posts it. The first branch runs when mIsFirst is still true and
     * a record with a contact name was loaded; it sends the text values saved by getDataNews. The
     * other branch sends what is on screen. Both send the photo fields as they stand, which after
     * a round hold presigned URLs, remote addresses or null.
     */
    public void submit() {
        final Map<String, Object> map = new HashMap<>();
        // The same three-part test comes back in onNext, so a resend of loaded data reloads the
        // record whatever the server answers.
        if (mIsFirst && cardzhengmianPath != null && mName != null) {
            map.put("mobile", mMobile);
            map.put("name", mName);
            map.put("company_name", mCompany_name);
            map.put("bus_license", businessPath);
            map.put("card_face", cardzhengmianPath);
            map.put("card_side", cardbeimianPath);
            map.put("service_name", mService_name);
            map.put("power", shouquanPath);
            map.put("other_data", otherPath);


        } else {
            map.put("mobile", mobile);
            // "name" is the contact person taken from the field, while "company_name" takes the
            // name value that apply read from nameEt.
            map.put("name", chargePersonEt.getText().toString());
            map.put("company_name", name);
            map.put("bus_license", businessPath);
            map.put("card_face", cardzhengmianPath);
            map.put("card_side", cardbeimianPath);
            map.put("service_name", bussiness);
            map.put("power", shouquanPath);
            map.put("other_data", otherPath);
        }

        ApiClient.getApi().applyForSP(map)
                .subscribe(new Subscriber<BaseResponse<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the form and the URLs already in the path fields stay
                        // as they are. A new tap starts a new round with those URLs; because they
                        // are not local files, their failed uploads do not set uploadFailed.
                        Log.e("hahah", "submit: " + e.toString());
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        ShowMessage.showToast(getActivity(), "网络异常，请重试");
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        int code = stringBaseResponse.getCode();
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        // Code 0 means success; the counters are zeroed so the finished round
                        // leaves nothing behind.
                        if (code == 0) {
                            needUploadCount = 0;
                            uploadCount = 0;
                            if (mIsFirst && cardzhengmianPath != null && mName != null) {
                                getDataNews("type");
                            } else {

                                // getDataNews sets this button text when a record already exists.
                                // In that case a dialog is shown, and its setNum closes the
                                // screen; for a new application the shop template screen opens and
                                // this one closes.
                                String tv = tvApply.getText().toString();
                                if (tv.equals("更新资料")) {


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
                            // A rejected resend of loaded data also reloads the record, so the
                            // screen shows what the server holds instead of a toast.
                            if (mIsFirst && cardzhengmianPath != null && mName != null) {
                                getDataNews("type");
                            } else {
                                ShowMessage.showToast(getActivity(), stringBaseResponse.getMsg());

                            }
                        }
                    }
                });
    }

    /**
     * Uploads one photo under user/resource/photo/<uid>/. The name joins the current time with
     * RandomUtil.getRandomEight, so two uploads of the same file get different keys. code chooses
     * which path field gets the result. Each callback branch posts one MESSAGE_UPLOAD_CONTINUE, so
     * the handler counts one arrival per call made in the round.
     */
    private void uploadImage(final int code, String path) {
        // Bucket and uid are read on the calling thread before the worker starts, so the session
        // must already hold OSS auth and a logged-in user.
        String bucket = mSession.getOssAuth().getBucket();
        final String objectKey =
                "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        final PutObjectRequest request = new PutObjectRequest(
                bucket, objectKey, path);
//获取OSSClient对象
        new Thread() {
            @Override
            public void run() {
//直接上传
                final OSSClient ossClient = OSSClientUtil.getOSSClient(getActivity().getApplicationContext());
                // asyncPutObject hands the transfer to the SDK, which calls onSuccess or onFailure
                // when it ends; the worker thread only obtains the client and starts the request.
                ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest uploadRequest, PutObjectResult result) {
                        // The presigned public URL takes the place of the local path in the field
                        // chosen by code, and submit later sends that URL.
                        String signedUrl = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPLOAD_CONTINUE;
                        // Example: REQUEST_CODE_BEIMIAN writes cardbeimianPath; a code outside the
                        // five constants writes no field but its message is still counted.
                        switch (code) {
                            case REQUEST_CODE_ONE:
                                shouquanPath = signedUrl;
                                break;
                            case REQUEST_CODE_BUSINESS:
                                businessPath = signedUrl;
                                break;
                            case REQUEST_CODE_ZHENGMIAN:
                                cardzhengmianPath = signedUrl;
                                break;
                            case REQUEST_CODE_BEIMIAN:
                                cardbeimianPath = signedUrl;
                                break;
                            case REQUEST_CODE_OTERH:
                                otherPath = signedUrl;
                                break;
                            default:
                                break;
                        }
                        message.obj = signedUrl;
                        // The field is written before the message is sent, so submit, which runs
                        // from the last message, sees every URL written in the round.
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException
                            clientException, ServiceException serviceException) {
//上传失败
                        // A path that is not a local file is already a remote address and is sent as it is.
                        if (new File(path).exists()) {
                            // Only a local file that fails to upload marks the round failed; a
                            // failed remote address still counts as finished and its field stays
                            // as it was.
                            uploadFailed = true;
                        }
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);

                    }
                });
            }
        }.start();
    }
    /**
     * For each picker request code, the first selected item's local path goes into one path field,
     * its preview is shown and the picker is hidden with INVISIBLE, so the layout keeps its space.
     * An empty selection leaves the earlier path and preview as they were. The first test stands
     * apart from the else-if chain, but the codes differ, so at most one branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ONE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                shouquanPath = selectList.get(0).getPath();
                bmImageR.setVisibility(View.VISIBLE);
                businessR.setVisibility(View.INVISIBLE);
                // REQUEST_CODE_ONE previews in cardbeimianIv1, the same view getDataNews uses for
                // the power photo.
                Glide.with(getActivity().getApplicationContext())
                        .load(shouquanPath)
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardbeimianIv1);

            }
        }
        if (requestCode == REQUEST_CODE_BUSINESS) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                businessPath = selectList.get(0).getPath();
                busImageRl.setVisibility(View.VISIBLE);
                businessRl.setVisibility(View.INVISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(businessPath)
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(businessIv);

            }
        } else if (requestCode == REQUEST_CODE_ZHENGMIAN) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                cardzhengmianPath = selectList.get(0).getPath();
                zmImageRl.setVisibility(View.VISIBLE);
                cardzhemgmianRl.setVisibility(View.INVISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(cardzhengmianPath)
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardzhengmian);

            }
        } else if (requestCode == REQUEST_CODE_BEIMIAN) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                cardbeimianPath = selectList.get(0).getPath();
                bmImageRl.setVisibility(View.VISIBLE);
                carbeimainRl.setVisibility(View.INVISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(cardbeimianPath)
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardbeimianIv);

            }
        } else if (requestCode == REQUEST_CODE_OTERH) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                otherPath = selectList.get(0).getPath();
                otherImageRl.setVisibility(View.VISIBLE);
                otherRl.setVisibility(View.INVISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(otherPath)
                        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(ortherIv);

            }
        }
    }

    /**
     * Set in initViews; uploadImage reads the OSS bucket and the uid from it.
     */
    protected Session mSession;

    /**
     * Fetches sample images and opens PhotoShowActivity with them. A response without data, or an
     * error, which is only logged, leaves the screen unchanged.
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

    /**
     * True only in the instance that found no saved "provider" flag; the apply button clears it.
     * It chooses submit's branch and controls the resend in getDataNews.
     */
    private Boolean mIsFirst;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int myCode = 17;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (ProgressUtils.isShow()) {
            ProgressUtils.dismiss();
        }
    }

    /**
     * Text values from the loaded record, which submit's first branch sends instead of the fields.
     * They stay null unless the record's type is 0 and the value is present.
     */
    private String mMobile;
    private String mCompany_name;
    private String mName;
    private String mService_name;

    /**
     * Loads the existing application. If it has a nonzero service id, the method broadcasts the
     * record type and relabels the button; for type 0 it copies each present value into the form,
     * the m fields and the path fields, with previews. If face, side and license are all present
     * and mIsFirst is true, an empty types starts a resend of those remote addresses, which ends
     * in submit. Any other types, as after a submit, only redraws the previews.
     */
    public void getDataNews(final String types) {
        ApiClient.getApi().enterpriseininfo().subscribe(new Subscriber<EnterpriseinInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(final EnterpriseinInfo enterpriseinInfo) {


                // A service id of 0 is taken to mean there is no application yet, so the form
                // stays empty for a new one.
                if (enterpriseinInfo.getData() != null && enterpriseinInfo.getData().getService().getId() != 0) {
                    int type = enterpriseinInfo.getData().getService().getType();
                    Intent intent = new Intent("com.norlabex.provider");
                    intent.putExtra("types", type);
                    // Sends the record type under "types" to receivers of "com.norlabex.provider".
                    getContext().sendBroadcast(intent);

                    // submit checks for this exact text to tell an update from a new application.
                    tvApply.setText("更新资料");

                    // Only type 0 fills the form and may resend; other types get just the
                    // broadcast and the new label.
                    if (type == 0) {
                        if (enterpriseinInfo.getData().getService().getCompany_name() != null) {
                            mCompany_name = enterpriseinInfo.getData().getService().getCompany_name();
                            nameEt.setText(enterpriseinInfo.getData().getService().getCompany_name());
                        }
                        if (enterpriseinInfo.getData().getService().getName() != null) {
                            mName = enterpriseinInfo.getData().getService().getName();
                            chargePersonEt.setText(enterpriseinInfo.getData().getService().getName());
                        }
                        if (enterpriseinInfo.getData().getService().getService_name() != null) {
                            mService_name = enterpriseinInfo.getData().getService().getService_name();
                            bussinessEt.setText(enterpriseinInfo.getData().getService().getService_name());
                        }

                        // An empty stored mobile falls back to the logged-in user's number, which
                        // initViews has already put in the field.
                        if (!enterpriseinInfo.getData().getService().getMobile().equals("")) {
                            mMobile = enterpriseinInfo.getData().getService().getMobile();
                            mobileEt.setText("" + enterpriseinInfo.getData().getService().getMobile());


                        } else {
                            mobileEt.setText(userLogin.getMobile());
                        }
                        if (!enterpriseinInfo.getData().getService().getBus_license().equals("")) {
                            businessPath = enterpriseinInfo.getData().getService().getBus_license();
                            busImageRl.setVisibility(View.VISIBLE);
                            businessRl.setVisibility(View.INVISIBLE);
                            Glide.with(getActivity().getApplicationContext())
                                    .load(businessPath)
                                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(businessIv);

                        }
                        if (!enterpriseinInfo.getData().getService().getCard_side().equals("")) {
                            cardbeimianPath = enterpriseinInfo.getData().getService().getCard_side();
                            bmImageRl.setVisibility(View.VISIBLE);
                            carbeimainRl.setVisibility(View.INVISIBLE);
                            Glide.with(getActivity().getApplicationContext())
                                    .load(cardbeimianPath)
                                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardbeimianIv);

                        }
                        if (!enterpriseinInfo.getData().getService().getCard_face().equals("")) {
                            cardzhengmianPath = enterpriseinInfo.getData().getService().getCard_face();
                            Log.e("hbc", "onNext122333333333: " + enterpriseinInfo.getData().getService().getCard_face());
                            zmImageRl.setVisibility(View.VISIBLE);
                            cardzhemgmianRl.setVisibility(View.INVISIBLE);
                            Glide.with(getActivity().getApplicationContext())
                                    .load(cardzhengmianPath)
                                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardzhengmian);

                        }
                        if (!enterpriseinInfo.getData().getService().getOther_data().equals("")) {
                            otherPath = enterpriseinInfo.getData().getService().getOther_data();
                            otherImageRl.setVisibility(View.VISIBLE);
                            otherRl.setVisibility(View.INVISIBLE);
                            Glide.with(getActivity().getApplicationContext())
                                    .load(otherPath)
                                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(ortherIv);
                        }

                        if (!enterpriseinInfo.getData().getService().getPower().equals("")) {
                            shouquanPath = enterpriseinInfo.getData().getService().getPower();
                            bmImageR.setVisibility(View.VISIBLE);
                            businessR.setVisibility(View.INVISIBLE);
                            Glide.with(getActivity().getApplicationContext())
                                    .load(enterpriseinInfo.getData().getService().getPower())
                                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter()).into(cardbeimianIv1);

                        }
                        if (!enterpriseinInfo.getData().getService().getCard_face().equals("") && !enterpriseinInfo.getData().getService().getBus_license().equals("") && !enterpriseinInfo.getData().getService().getCard_side().equals("")) {
                            cardzhengmianPath = enterpriseinInfo.getData().getService().getCard_face();
                            cardbeimianPath = enterpriseinInfo.getData().getService().getCard_side();
                            businessPath = enterpriseinInfo.getData().getService().getBus_license();

                            // power is copied even when empty; an empty string counts as no photo
                            // in the checks below.
                            shouquanPath = enterpriseinInfo.getData().getService().getPower();
                            if (mIsFirst) {

                                if (types.equals("")) {
                                    uploadCount = 0;
                                    uploadFailed = false;
                                    // other_data is neither counted nor uploaded in this resend,
                                    // so the count covers the four uploads started below. Example:
                                    // license, both ID sides and an empty power give 1 + 1 + 1 + 0
                                    // = 3.
                                    needUploadCount = (TextUtils.isEmpty(businessPath) ? 0 : 1) + (cardbeimianPath != null ? 1 : 0)
                                            + (TextUtils.isEmpty(cardzhengmianPath) ? 0 : 1) + (TextUtils.isEmpty(shouquanPath) ? 0 : 1);
                                    OssAccessIdRefreshUtil util = OssAccessIdRefreshUtil.getsInstance(getActivity());
                                    // These paths are remote addresses, so failed uploads leave
                                    // uploadFailed false and the round still ends in submit; with
                                    // mIsFirst true and mName loaded, submit sends the loaded
                                    // values.
                                    util.getOssKey(() -> {
                                        //上传照片
                                        if (!TextUtils.isEmpty(businessPath)) {
                                            uploadImage(REQUEST_CODE_BUSINESS, businessPath);//营业执照
                                        }
                                        if (cardbeimianPath != null) {
                                            uploadImage(REQUEST_CODE_BEIMIAN, cardbeimianPath);
                                        }
                                        if (!TextUtils.isEmpty(cardzhengmianPath)) {
                                            uploadImage(REQUEST_CODE_ZHENGMIAN, cardzhengmianPath);
                                        }

                                        if (!TextUtils.isEmpty(shouquanPath)) {
                                            uploadImage(REQUEST_CODE_ONE, shouquanPath);
                                        }
                                    });
                                } else {
                                    // A non-empty types, as after submit, starts no upload; the
                                    // previews are redrawn from the record.
                                    Glide.with(getActivity().getApplicationContext())
                                            .load(enterpriseinInfo.getData().getService().getCard_face())
                                            .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                            .into(cardzhengmian);
                                    Glide.with(getActivity().getApplicationContext())
                                            .load(shouquanPath)
                                            .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                            .into(cardbeimianIv1);
                                    Glide.with(getActivity().getApplicationContext())
                                            .load(enterpriseinInfo.getData().getService().getCard_side())
                                            .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                            .into(cardbeimianIv);
                                    Glide.with(getActivity().getApplicationContext())
                                            .load(enterpriseinInfo.getData().getService().getBus_license())
                                            .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).fitCenter())
                                            .into(businessIv);

                                }
                            }
                            Log.e("企业入驻", "onNext: " + enterpriseinInfo.getData().getService().getBus_license());
                            Log.e("企业入驻", "onNext: " + enterpriseinInfo.getData().getService().getCard_face());
                            Log.e("企业入驻", "onNext: " + enterpriseinInfo.getData().getService().getCard_side());
                            Log.e("企业入驻", "onNext: " + enterpriseinInfo.getData().getService().getPower());

                        }
                    }

                }
            }
        });

    }
}
