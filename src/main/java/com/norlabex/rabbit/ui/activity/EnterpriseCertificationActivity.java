/*
 * Collects a company certification request (contact name, position, company name, an optional
 * invite code and a business-license image), uploads the image to Alibaba Cloud OSS and posts a
 * signed form to the server. On start, getDataNews fills the form from earlier server data. apply
 * then validates the input and either submits at once, uploads first, or checks the invite code
 * through getCodePerson and showInvite before doing either. uploadImage's callbacks post
 * MESSAGE_UPLOAD_CONTINUE to handler, and handler calls submit once uploadCount reaches
 * needUploadCount. shouquanPath is the image reference they all share: a locally picked path, a
 * server URL, or the presigned URL written after a successful upload.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.EnterpriseinformationInfo;
import com.norlabex.rabbit.model.InviteBean;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.SharePreUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/*
*
* @packName com.norlabex.rabbit.ui.activity
* @description 企业认证
**/
public class EnterpriseCertificationActivity extends BaseActivity implements PermissionRequestUtil.PermissionRequestListener {
    /**
     * Sent to handler by both the success and the failure callback of uploadImage, so the flow
     * reaches submit either way.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 0x01;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.businessR)
    RelativeLayout businessR;
    @BindView(R.id.bmImageR)
    RelativeLayout bmImageR;
    @BindView(R.id.bmdelIvv)
    ImageView bmdelIvv;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.bothRl)
    LinearLayout bothRl;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    @BindView(R.id.tv_apply)
    ImageView tv_apply;
    @BindView(R.id.chargePersonEt)
    EditText chargePersonEt;
    @BindView(R.id.bussinessEt)
    EditText bussinessEt;
    @BindView(R.id.cardbeimianIv1)
    ImageView cardbeimianIv1;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.personEt)
    EditText personEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    /**
     * Counts upload messages handled by handler and is compared with needUploadCount there; it is
     * only ever incremented.
     */
    private int uploadCount;
    private String mobile;
    private String name;
    /**
     * mName, mCompany_name and mPosition hold values loaded by getDataNews and are read only by
     * the first branch of submit.
     */
    private String mName;
    /**
     * Set once in initViews from getAuth, so every submit from this screen sends and signs the
     * same time value.
     */
    private String mAuth;
    private String mCode;
    private String mCompany_name;
    private String mPosition;
    /**
     * A local file path after picking, the server's license URL after getDataNews, or the
     * presigned OSS URL after a successful upload; null after the delete icon is tapped.
     */
    private String shouquanPath;
    private String mMobile;
    /**
     * mStr1 and mStr hold the plain text that is hashed into the sign field by the two branches of
     * submit.
     */
    private String mStr1;
    private String mStr;
    /**
     * Used both as the photo-picker request code and as the index uploadImage checks before
     * writing the uploaded URL into shouquanPath.
     */
    public static final int REQUEST_CODE_ONE = 0;
    private boolean fig = false;
    /**
     * apply sets this to 1 when an image path exists and to 0 otherwise; before apply runs it is
     * 0.
     */
    private int needUploadCount;
    private String chagerPerson;
    private String bussiness;
    private AlertDialog mDialog1;
    private OneBtnFatDialog mDialog;
    /**
     * True only on the first visit, and set to false when the apply button is tapped, which steers
     * submit to its second branch.
     */
    private Boolean mIsFirst;
    /**
     * Request code for the storage permission request made in initViews.
     */
    private static final int myCode = 17;

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the top offset is 20 px whatever the screen density.
        layoutParams.setMargins(0, 20, 0, 0);
        nextTV.setLayoutParams(layoutParams);
        titleTV.setText("申请认证");
        titleTV.getPaint().setFakeBoldText(true);
        // The float overload of setTextSize uses sp, so this is 18 sp.
        titleTV.setTextSize(18);
    }

    public static void startApplyProviderActivity(Context context) {
        context.startActivity(new Intent(context, EnterpriseCertificationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSession = Session.getSession();
        // The stored flag is read before it is cleared below, so mIsFirst stays true for this
        // visit while later visits read false.
        mIsFirst = SharePreUtil.getBoolean(getApplicationContext(), "isfirst", true);
        // The result returns through onRequestPermissionsResult with myCode as the request code.
        PermissionRequestUtil.judgePermissionOver23(mContext,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, myCode);

        if (mIsFirst) {
            SharePreUtil.saveBoolean(getApplicationContext(), "isfirst", false);
        }
        mAuth = getAuth();
        initTitleBar();
        // An empty type means a license already stored on the server is uploaded again on the
        // first visit; see getDataNews.
        getDataNews("");
    }

    @OnClick({R.id.backIV, R.id.businessR, R.id.tv_apply, R.id.bmdelIvv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.businessR:
                // Lets the user pick at most one image; the choice arrives in onActivityResult
                // under REQUEST_CODE_ONE.
                PhotoSelectUtils.choosePhotos(this, 1, REQUEST_CODE_ONE);
                break;
            case R.id.tv_apply:
                // Clearing the flag here makes submit use the text the user typed rather than the
                // values getDataNews loaded.
                mIsFirst = false;
                apply();
                break;
            case R.id.bmdelIvv:
                businessR.setVisibility(View.VISIBLE);
                bmImageR.setVisibility(View.GONE);
                // With the path cleared, apply uploads nothing and submit leaves bus_license out
                // of both the form and the signature.
                shouquanPath = null;
                break;
            default:
                break;
        }
    }

    /**
     * 申请认证
     */
    private void apply() {
        // Checks run in order: contact name, position, company name; the first empty one shows a
        // toast and stops. The invite code is optional.
        chagerPerson = chargePersonEt.getText().toString();
        if (TextUtils.isEmpty(chagerPerson)) {
            ShowMessage.showToast(this, "请输入姓名");
            return;
        }
        bussiness = bussinessEt.getText().toString();
        if (TextUtils.isEmpty(bussiness)) {
            ShowMessage.showToast(this, "请输入您在公司的职位");
            return;
        }
        name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ShowMessage.showToast(this, "请输入公司名称");
            return;
        }
        mCode = codeEt.getText().toString();
        needUploadCount = 0;
        // Only one image exists, so the count is 0 or 1.
        if (!TextUtils.isEmpty(shouquanPath)) needUploadCount++;

        // With no invite code, the upload or submit starts at once; with a code, getCodePerson
        // validates it first and the user confirms in showInvite.
        if (TextUtils.isEmpty(mCode)) {
            if (shouquanPath != null) {
                // uploadImage reads the bucket from the session's OSS auth, so the upload is
                // started inside the getOssKey callback.
                OssAccessIdRefreshUtil.getsInstance(this).getOssKey(() -> {
                    // With one image this shows "正在上传：1/1".
                    ProgressUtils.show(this, "正在上传：1/" + needUploadCount);
                    if (!TextUtils.isEmpty(shouquanPath)) uploadImage(REQUEST_CODE_ONE, shouquanPath);
                });
            } else {
                submit();
            }
        } else {
            getCodePerson();
        }
    }

    /**
     * 邀请码检验
     */
    private void getCodePerson() {
        // Server code 0 leads to the inviter dialog; any other code shows the server message and
        // the request goes no further.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", mCode);
        ApiClient.getApi().invite(map).subscribe(new Subscriber<InviteBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(InviteBean inviteBean) {
                if (inviteBean.getCode() == 0) {
                    InviteBean.DataBean data = inviteBean.getData();
                    showInvite(data);
                } else {
                    ShowMessage.showToast(mContext, inviteBean.getMsg());
                }
            }
        });
    }

    /**
     * 展示邀请人信息
     */
    private void showInvite(InviteBean.DataBean data) {
        mDialog1 = new AlertDialog.Builder(this).create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(this, R.layout.dialog_collect, null);
        ImageView im = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.nameTv);
        TextView num = view.findViewById(R.id.num);
        // The avatar is cropped with 50 px rounded corners and sized to 300 by 300 px.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(50))
                .override(300, 300);
        Glide.with(mContext).load(data.getAvatar()).apply(requestOptions).into(im);
        name.setText(data.getName());
        num.setText("邀请码：" + data.getInvite());
        mDialog1.setView(view);
        mDialog1.show();
        // Confirming follows the same upload-or-submit path as apply without an invite code.
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog1.dismiss();
                if (shouquanPath != null) {
                    OssAccessIdRefreshUtil.getsInstance(mContext).getOssKey(() -> {
                        ProgressUtils.show(mContext, "正在上传：1/" + needUploadCount);
                        if (!TextUtils.isEmpty(shouquanPath)) uploadImage(REQUEST_CODE_ONE, shouquanPath);
                    });
                } else {
                    submit();
                }
            }
        });
        // This button only closes the dialog, so nothing is submitted until the user taps apply
        // again.
        view.findViewById(R.id.btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog1.dismiss();
            }
        });
    }

    /**
     * Returns the current time in milliseconds as a decimal string, used as the time field and
     * inside the signature.
     */
    public synchronized static String getAuth() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Handling runs on the thread that created the handler, the one building the activity, so the
     * UI calls inside stay off the OSS callback thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE:
                    uploadCount++;
                    // Worked case: after apply, needUploadCount is 1 and uploadCount goes from 0
                    // to 1; 1 is not below 1, so submit runs. From the automatic upload in
                    // getDataNews, needUploadCount is still 0, so submit runs as well.
                    if (uploadCount < needUploadCount) {
                        ProgressUtils.show(EnterpriseCertificationActivity.this, "正在上传：" + uploadCount + "/" + needUploadCount);
                        uploadImage(REQUEST_CODE_ONE, shouquanPath);
                    } else {
                        submit();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the form, signs it and posts it; the branch decides whether loaded values or typed
     * values are sent.
     */
    public void submit() {
        Map<String, Object> map = new HashMap<>();
        // Taken only while mIsFirst is still true (the automatic upload from getDataNews, not the
        // apply button), an image reference exists and the server returned a name.
        if (mIsFirst && shouquanPath != null && mName != null) {
            map.put("name", mName);
            map.put("company_name", mCompany_name);
            map.put("bus_license", shouquanPath);
            map.put("invite", mCode);
            map.put("position", mPosition);
            map.put("time", mAuth);
            if (shouquanPath != null) {
                // The signed text lists the fields in alphabetical key order as key=value pairs
                // joined by &, including a key entry that is not put in the map; it passes through
                // SHA1.encode, then MD5Utils.encode, and is upper-cased into sign.
                mStr1 = "bus_license=" + shouquanPath + "&" + "company_name=" + mCompany_name + "&" + "invite=" + mCode + "&" + "key=YOUR_SIGN_KEY" + "&" + "name=" + mName + "&" + "position=" + mPosition + "&" + "time=" + mAuth;
            } else {
                mStr1 = "company_name=" + mCompany_name + "&" + "invite=" + mCode + "&" + "key=YOUR_SIGN_KEY" + "&" + "name=" + mName + "&" + "position=" + mPosition + "&" + "time=" + mAuth;
            }
            String sha = SHA1.encode(mStr1);
            String aesstr = MD5Utils.encode(sha);
            String upperCase = aesstr.toUpperCase();
            Log.e("加密后", "submit: " + upperCase);
            map.put("sign", upperCase);
        } else {
            map.put("name", chagerPerson);
            map.put("company_name", name);
            // bus_license is sent only when an image exists, and the signature string below leaves
            // it out in the same case, so the map and the signed text match.
            if (shouquanPath != null) {
                map.put("bus_license", shouquanPath);
            }
            map.put("invite", mCode);
            map.put("position", bussiness);
            map.put("time", mAuth);
            if (shouquanPath != null) {
                mStr = "bus_license=" + shouquanPath + "&" + "company_name=" + name + "&" + "invite=" + mCode + "&" + "key=YOUR_SIGN_KEY" + "&" + "name=" + chagerPerson + "&" + "position=" + bussiness + "&" + "time=" + mAuth;
            } else {
                mStr = "company_name=" + name + "&" + "invite=" + mCode + "&" + "key=YOUR_SIGN_KEY" + "&" + "name=" + chagerPerson + "&" + "position=" + bussiness + "&" + "time=" + mAuth;
            }
            String sha = SHA1.encode(mStr);
            String aesstr = MD5Utils.encode(sha);
            String upperCase = aesstr.toUpperCase();
            Log.e("加密后", "submit: " + upperCase);
            map.put("sign", upperCase);
        }
        // The progress indicator is dismissed whatever the server code is; a code other than 0
        // only shows the server message.
        ApiClient.getApi().myaccreditation(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                int code = baseResponse.getCode();
                if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                if (code == 0) {
                    // Refreshes the session's user info after any accepted submission.
                    getInfo();
                    if (!TextUtils.isEmpty(mCode)) {
                        // Automatic first-visit submissions reload with type "type", so
                        // getDataNews only shows the license and does not upload it again. Manual
                        // submissions with an invite code toast and close; those without one open
                        // the success dialog.
                        if (mIsFirst && shouquanPath != null && mName != null) {
                            getDataNews("type");
                        } else {
                            ShowMessage.showToast(mContext, baseResponse.getMsg());
                            finish();
                        }
                    } else {
                        if (mIsFirst && shouquanPath != null && mName != null) {
                            getDataNews("type");
                        } else {
                            showSuccess();
                        }
                    }
                } else {
                    ShowMessage.showToast(EnterpriseCertificationActivity.this, baseResponse.getMsg());
                }


            }
        });
    }

    /**
     * 重新获取用户信息
     */
    private void getInfo() {
        // The response is unwrapped through ApiClient.map into a UserInfo and stored in the
        // session.
        ApiClient.getApi().userInfo().map(ApiClient::<UserInfo>map)
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfo response) {
                        mSession.setUserInfo(response);
                    }
                });
    }

    private void showSuccess() {
        // Both the button and the close action finish the activity.
        mDialog = new OneBtnFatDialog(mContext, "您的资料已经提交成功,我们会尽快审核,审核成功后会享受我们更多的优惠", "确定") {

            @Override
            protected void onGo() {
                finish();
            }

            @Override
            protected void onClose() {
                finish();
            }
        };
        mDialog.show();
    }

    private void uploadImage(int index, String imagePath) {
        String bucketName = mSession.getOssAuth().getBucket();
        // The object key is user/resource/photo/<uid>/ followed by the current milliseconds, eight
        // random characters and ".png"; bucket and key are computed on the caller's thread before
        // the worker thread starts.
        String uriName = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put_request = new PutObjectRequest(bucketName, uriName, imagePath);
                OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put_request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Replacing shouquanPath with the presigned public URL makes submit send
                        // the uploaded object's address rather than the local path.
                        String imageUrl = ossClient.presignPublicObjectURL(bucketName, uriName);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        if (index == REQUEST_CODE_ONE) {
                            shouquanPath = imageUrl;
                        }
                        msg.obj = imageUrl;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failed upload still advances the flow, and shouquanPath keeps its
                        // previous value.
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ONE) {
            // Only the first selected item is used; an empty or null list leaves the current image
            // as it was.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                shouquanPath = selectList.get(0).getPath();
                bmImageR.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the picker's layout space while the preview is
                // shown.
                businessR.setVisibility(View.INVISIBLE);
                Glide.with(getApplicationContext()).load(shouquanPath).apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .fitCenter()).into(cardbeimianIv1);
            }
        }
    }


    /**
     * Fetches earlier certification data and fills the form. type is "" on start and "type" after
     * an automatic submit, which controls whether a stored license is uploaded again.
     */
    public void getDataNews(final String type) {
        ApiClient.getApi().enterpriseinformation().subscribe(new Subscriber<EnterpriseinformationInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
            }

            @Override
            public void onNext(EnterpriseinformationInfo enterpriseBean) {
                if (enterpriseBean.getData() != null) {
                    // A server-side applicant account switches to the layout with the applicant
                    // field and hides the single-line layout.
                    if (enterpriseBean.getData().getBusin_user() != null) {//账号提交的审核
                        bothRl.setVisibility(View.VISIBLE);
                        lineRl.setVisibility(View.GONE);
                        personEt.setText(enterpriseBean.getData().getBusin_user());
                    }
                    // A bound name locks the invite code field and prefills the contact name with
                    // the cursor at its end; without one, the field stays editable.
                    if (enterpriseBean.getData().getName() != null) {//有绑定员工
                        mName = enterpriseBean.getData().getName();
                        codeEt.setEnabled(false);
                        codeEt.setFocusable(false);
                        codeEt.setHint("已认证，不可重新绑定");
                        chargePersonEt.setText(enterpriseBean.getData().getName());
                        chargePersonEt.setSelection(chargePersonEt.getText().length());
                    }else {
                        codeEt.setEnabled(true);
                        codeEt.setFocusable(true);
                    }
                    if (enterpriseBean.getData().getPosition() != null) {
                        mPosition = enterpriseBean.getData().getPosition();
                        bussinessEt.setText(enterpriseBean.getData().getPosition());
                    }
                    if (enterpriseBean.getData().getCompany_name() != null) {
                        mCompany_name = enterpriseBean.getData().getCompany_name();
                        nameEt.setText(enterpriseBean.getData().getCompany_name());
                    }
                    // An empty string means no stored license, and the image area keeps the picker
                    // visible.
                    if (!enterpriseBean.getData().getBus_license().equals("")) {
                        shouquanPath = enterpriseBean.getData().getBus_license();
                        // On the first visit with type "", the stored license is uploaded again;
                        // handler then calls submit, which takes its first branch if a name was
                        // loaded. With "type" it is only displayed.
                        if (mIsFirst) {
                            if (type.equals("")) {
                                OssAccessIdRefreshUtil.getsInstance(mContext).getOssKey(() -> uploadImage(REQUEST_CODE_ONE, shouquanPath));
                            } else {
                                Glide.with(mContext).load(enterpriseBean.getData().getBus_license()).apply(new RequestOptions()
                                        .placeholder(R.mipmap.default_image_middle)
                                        .fitCenter()).into(cardbeimianIv1);
                            }
                        }
                        Log.e("11111111111111111", "onNext: " + enterpriseBean.getData().getBus_license());
                        bmImageR.setVisibility(View.VISIBLE);
                        businessR.setVisibility(View.INVISIBLE);
                        Glide.with(mContext).load(enterpriseBean.getData().getBus_license()).apply(new RequestOptions()
                                .placeholder(R.mipmap.default_image_middle)
                                .fitCenter()).into(cardbeimianIv1);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closing both dialogs and the progress indicator keeps any of their windows from
        // outliving the activity.
        super.onDestroy();
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
        }

        if(mDialog1 != null){
            if(mDialog1.isShowing()) mDialog1.dismiss();
        }
        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to PermissionRequestUtil with this activity as the listener.
        PermissionRequestUtil.solvePermissionRequest(this,requestCode,grantResults);
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean isGranted) {
        // Results for request codes other than myCode are ignored.
        if (requestCode != myCode) {
            return;
        }
    }
}
