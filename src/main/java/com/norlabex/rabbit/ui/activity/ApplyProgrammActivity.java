/*
 * Runs a funding-application form: the user picks a funding type from a popup filled by a types
 * request made at startup, picks a city on a separate screen, optionally adds one business-licence
 * image, and fills in text fields. Pressing publish checks the fields in a fixed order and stops
 * at the first failure with a toast. When an image is present, it is uploaded to OSS on a worker
 * thread. The upload results come back through a main-thread Handler, which advances
 * currentPosition and stores busImageUrl before the confirmation dialog opens. Confirming posts
 * the form to addFund and closes the screen when the reply code is 0.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.FunDetail;
import com.norlabex.rabbit.model.FunTitle;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BusinessAdapter;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Subscriber;

public class ApplyProgrammActivity extends BaseActivity {
    /**
     * Set only from the city picker's result (request code 1000). startSubmmit refuses to go on
     * while it is null, so onGo can read its id without a check.
     */
    private City currentCity;
    @BindView(R.id.amountEt)
    EditText amountEt;
    @BindView(R.id.industryEt)
    EditText industryEt;
    @BindView(R.id.personEt)
    EditText personEt;
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.cityTv)
    EditText cityTv;
    @BindView(R.id.finaTitleEt)
    EditText finaTitleEt;
    @BindView(R.id.titleTv)
    EditText titleTv;
    @BindView(R.id.liangdianEt)
    EditText liangdianEt;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.bussnissRlv)
    RecyclerView bussnissRlv;
    /**
     * Request codes for startActivityForResult. Only REUQEST_CODE_BUSI has any handling in
     * onActivityResult; the other two cases do nothing.
     */
    private static final int REQUEST_CODE_PROIMAGE = 1;
    private static final int REQUEST_CODE_PROBP = 2;
    private static final int REUQEST_CODE_BUSI = 3;

    /**
     * Message kinds for handler. MESSAGE_SUCCESS carries the licence URL from uploadBusiImage.
     * MESSAGE_UPLOAD_CONTINUE ends each later upload step, whether that step succeeded or failed.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 0x01;
    private static final int MESSAGE_SUCCESS = 0x02;

    private ArrayList<MediaInfo> imageList = new ArrayList<>();

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;

    private BusinessAdapter busiImageListAdapter;
    /**
     * Backing list for the image grid. The code here keeps an empty MediaInfo add slot as its last
     * entry, so the real image count is size() - 1 and real images come before the slot.
     */
    private ArrayList<MediaInfo> busiImageList;
    private String busImageUrl;
    /**
     * Index of the image being uploaded, and also the upload step counter. It is reset to 0 before
     * each upload run and raised by each MESSAGE_UPLOAD_CONTINUE.
     */
    private int currentPosition;

    public static void startAppProgrammActivity(Context context) {
        Intent intent = new Intent(context, ApplyProgrammActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_programm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initBusiImagePicker();
        getContentList();
    }

    private FunDetail mFunDetails;

    /**
     * Requests the funding types with an empty parameter map and keeps the result in mFunDetails,
     * which shopType and onGo read. A null result or an error leaves it null. The type popup then
     * does nothing and no type is sent.
     */
    private void getContentList() {
        Map<String, Object> param = new HashMap<>();
        ApiClient.getApi().fundList(param).map(ApiClient::map).subscribe(new Subscriber<FunDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();

            }

            @Override
            public void onNext(FunDetail funDetail) {

                if (funDetail != null) {
                    mFunDetails = funDetail;

                }
            }
        });
    }

    private void initBusiImagePicker() {
        // Seeds the list with one empty MediaInfo that acts as the add slot, then shows it in a
        // two-column grid with 10dp transparent spacing.
        busiImageList = new ArrayList<>();
        MediaInfo mediaInfo = new MediaInfo();
        busiImageList.add(mediaInfo);
        busiImageListAdapter = new BusinessAdapter(this);
        busiImageListAdapter.setData(busiImageList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        bussnissRlv.setLayoutManager(layoutManager);
        int space = DensityUtil.dip2px(this, 10);
        bussnissRlv.addItemDecoration(new GridItemDecoration(space, getResources().getColor(R.color.transparent)));
        bussnissRlv.setAdapter(busiImageListAdapter);
        busiImageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            // A size of 2 means one real image plus the add slot, which is the maximum.
            if (busiImageList.size() == 2) {
                ShowMessage.showToast(ApplyProgrammActivity.this, "最多只能选择1张");
                return;
            }

            // Asks for 2 - size photos. This line is reached only when size is 1, so it requests
            // exactly 1.
            PhotoSelectUtils.choosePhotos(ApplyProgrammActivity.this, 1 - busiImageList.size() + 1, REUQEST_CODE_BUSI);
        });
    }

    private void initTitleBar() {
        titleTV.setText("资金申请");
    }

    /**
     * finaTitleEt is an EditText but is wired as a click target, so tapping it opens the type
     * popup instead of relying only on typing.
     */
    @OnClick({R.id.chooseCityRl, R.id.backIV, R.id.finaTitleEt, R.id.publishBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.finaTitleEt:
                shopType();
                break;

            case R.id.chooseCityRl: {
                Intent intent = new Intent(this, SwitchCityActivity.class);
                intent.putExtra("source", "switch_city");
                // onActivityResult handles request code 1000 by reading the chosen City from the
                // "city" extra and showing its name in cityTv.
                startActivityForResult(intent, 1000);
                break;
            }
            case R.id.publishBtn:
                startSubmmit();
                break;
        }
    }

    PopupWindow mPopupWindow;

    private void shopType() {
        // The types come from getContentList; until they have come there is nothing to offer.
        if (mFunDetails == null) {
            return;
        }
        // The first child of the content frame serves as the anchor, and the popup is placed at
        // the bottom of the screen at full width.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.pop_time_call, null);
        // A new window is made on each tap and mPopupWindow is pointed at it. The OK button and
        // onDestroy therefore act on the most recent one.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外边可消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        //第1项
        RadioButton btn1 = (RadioButton) view.findViewById(R.id.btn1);
        //第2项
        RadioButton btn2 = (RadioButton) view.findViewById(R.id.btn2);
        //第3项
        RadioButton btn3 = (RadioButton) view.findViewById(R.id.btn3);
        RadioButton btn4 = (RadioButton) view.findViewById(R.id.btn4);


        // Needs at least four loaded types. The buttons show the titles of entries 0 to 3 in
        // order, and onGo maps the chosen title back to an id using the same indices.
        btn1.setText(mFunDetails.getTypes().get(0).getTitle());
        btn2.setText(mFunDetails.getTypes().get(1).getTitle());
        btn3.setText(mFunDetails.getTypes().get(2).getTitle());
        btn4.setText(mFunDetails.getTypes().get(3).getTitle());

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each checked button overwrites the field in turn, so if several were checked the
                // later button would win. With none checked, the field keeps its current text.
                if (btn1.isChecked()) {
                    finaTitleEt.setText(btn1.getText());
                }
                if (btn2.isChecked()) {
                    finaTitleEt.setText(btn2.getText());

                }
                if (btn3.isChecked()) {
                    finaTitleEt.setText(btn3.getText());


                }
                if (btn4.isChecked()) {
                    finaTitleEt.setText(btn4.getText());


                }
                if (mPopupWindow.isShowing()) {

                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Copies of the form taken by startSubmmit. onGo reads them later, so they hold what was
     * entered when publish was pressed, not any edits made while the dialog is open.
     */
    private String finaTitle;
    private String mTitle;
    private String liangdian;
    private String amount;
    private String mobile;
    private String industry;
    private String person;

    /**
     * Checks, in order: funding type, title, industry, city, person, mobile format, and amount.
     * Each failure shows its own toast and returns before any upload or request.
     */
    private void startSubmmit() {


        finaTitle = finaTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(finaTitle)) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "请输入您的资金主体");
            return;
        }
        mTitle = titleTv.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "请输入您的标题");
            return;
        }
        industry = industryEt.getText().toString().trim();
        if (TextUtils.isEmpty(industry)) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "请输入所属行业");
            return;
        }

        if (currentCity == null) {
            ShowMessage.showToast(mContext, "请选择城市");
            return;
        }

        person = personEt.getText().toString().trim();
        if (TextUtils.isEmpty(person)) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "请输入负责人姓名");
            return;
        }
        mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "请输入负责人的联系方式");
            return;
        }

        // Accepts exactly 11 digits: a three-digit prefix from the listed set followed by 8
        // digits. For example, "13912345678" passes, while "12012345678" and a 10-digit number
        // fail.
        boolean isMobileDefaultNo = mobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");
        if (!isMobileDefaultNo) {

            ShowMessage.showToast(mContext, "请输入正确的手机号");
            return;
        }

        amount = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "请输入您所融资金额");
            return;
        }
        // Digits only, so "12.5" or "-3" is refused here. The empty case was already stopped
        // above.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(amount).matches()) {
            ShowMessage.showToast(ApplyProgrammActivity.this, "融资金额只能为数字");
            return;
        }

        // Refuses any leading zero, so "0" and "05" fail while "500" passes. The amount is later
        // sent as this trimmed digit string.
        if (amount.startsWith("0") || amount.equals("")) {

            ShowMessage.showToast(mContext, "金额不能为0");
            return;
        }

        // Highlights are the one optional text field. They are read without trimming and are sent
        // even when empty.
        liangdian = liangdianEt.getText().toString();

        // An upload is needed only when there is a real image besides the add slot. The OSS key is
        // refreshed before the first upload starts. A licence URL from an earlier try is dropped,
        // so only this try's upload is sent.
        busImageUrl = null;
        if (busiImageList.size() > 1) {
            currentPosition = 0;
            // The upload begins only inside the getOssKey callback, after the key refresh. With
            // one image, the progress text reads "1/1".
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                ProgressUtils.show(this, "正在上传：" + (currentPosition + 1) + "/" + (busiImageList.size() - 1));
                uploadBusiImage();
            });
        } else {
            submit();
        }

    }

    private TwoBtnFatDialog mSubmitDialog;

    /**
     * Nothing is sent until the user presses the confirm button. "继续编辑" only closes the dialog
     * and the upload progress left showing under it.
     */
    private void submit() {
        // Left button "继续编辑", right button "确认". The form is sent only from onGo.
        mSubmitDialog = new TwoBtnFatDialog(mContext, "资金申请提交后，我们平台会主动联系您进行项目跟进，请确认填写资料真实无误", "继续编辑", "确认") {


            @Override
            protected void onLeft() {

                dismiss();
                ProgressUtils.dismiss();

            }


            @Override
            protected void onClose() {
                // Closing the dialog any other way also clears any upload progress left showing.
                ProgressUtils.dismiss();

            }

            @Override
            protected void onGo() {
                Map<String, Object> param = new HashMap<>();
                // The type id is found by matching the chosen title exactly against the loaded
                // types. A title matching none of the four, or types that never loaded, send no
                // "type" key.
                if (mFunDetails != null) {
                    if (finaTitle.equals(mFunDetails.getTypes().get(0).getTitle())) {
                        param.put("type", mFunDetails.getTypes().get(0).getId());
                    } else if (finaTitle.equals(mFunDetails.getTypes().get(1).getTitle())) {
                        param.put("type", mFunDetails.getTypes().get(1).getId());
                    } else if (finaTitle.equals(mFunDetails.getTypes().get(2).getTitle())) {
                        param.put("type", mFunDetails.getTypes().get(2).getId());
                    } else if (finaTitle.equals(mFunDetails.getTypes().get(3).getTitle())) {
                        param.put("type", mFunDetails.getTypes().get(3).getId());
                    }
                }
                param.put("title",mTitle);
                if (liangdian!=null){
                    param.put("digest", liangdian);
                }
                // Safe to dereference because startSubmmit returns early while currentCity is
                // null.
                param.put("city_id", currentCity.getId());
                param.put("u_name", person);
                param.put("mobile",mobile);
                param.put("amount", amount);
                // busImageUrl is set only by a successful license upload of this try; with no
                // image it is null.
                param.put("business_license", busImageUrl);
                param.put("industry", industry);
                // The request is built from the values copied at publish time plus the licence
                // URL. It is sent once per press of the confirm button.
                ApiClient.getApi().addFund(param).subscribe(new Subscriber<BaseResponse<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressUtils.dismiss();
                        ShowMessage.showToast(ApplyProgrammActivity.this, "提交失败，请重试");
                    }

                    @Override
                    public void onNext(BaseResponse<List<String>> listBaseResponse) {
                        int code = listBaseResponse.getCode();
                        // Clears any progress still left from the upload run before reacting to
                        // the reply.
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        // Code 0 closes the screen. The server's message is shown as a toast
                        // whatever the code is.
                        if (code == 0) {


                            ApplyProgrammActivity.this.finish();
                        }

                        ShowMessage.showToast(ApplyProgrammActivity.this, listBaseResponse.getMsg());

                    }
                });


            }
        };

        mSubmitDialog.show();

    }

    /**
     * Uploads the image at index 0, which is the only real image because picks are inserted before
     * the add slot. The key is built from the user id, the current millis and
     * RandomUtil.getRandomEight(), and always ends in .png. Bucket, uid and path are read on the
     * calling thread before the worker starts. Success sends MESSAGE_SUCCESS with a URL from
     * presignPublicObjectURL. Failure sends MESSAGE_UPLOAD_CONTINUE with no object, which leaves
     * busImageUrl null.
     */
    private void uploadBusiImage() {
        String imagePath = busiImageList.get(0).getAssetpath();
        String bucket = mSession.getOssAuth().getBucket();
        String uid = mSession.getUserLogin().getUid();
        String objectKey = "user/resource/photo/" + uid + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        Thread thread = new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, imagePath);
                OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String imageUrl = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_SUCCESS;
                        msg.obj = imageUrl;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        //上传失败，继续上传。。。。。。
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        };
        thread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE:
                    // With one image, size - 1 is 1. The first CONTINUE raises currentPosition
                    // from 0 to 1, the loop condition fails, and busImageUrl alone decides the
                    // outcome.
                    currentPosition++;
                    String imageUrl = (String) msg.obj;
                    // Stops once currentPosition reaches the real image count (size - 1) and then
                    // submits. With one image, the first CONTINUE takes currentPosition to 1 and
                    // goes straight to submit(), unless the licence upload failed.
                    if (currentPosition < busiImageList.size() - 1) {
                        ProgressUtils.show(ApplyProgrammActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (busiImageList.size() - 1));
                        uploadImage();
                    } else if (busImageUrl == null) {
                        ProgressUtils.dismiss();
                        ShowMessage.showToast(ApplyProgrammActivity.this, "上传失败，请重试");
                    } else {
                        submit();
                    }
                    break;
                case MESSAGE_SUCCESS:
                    // The URL is stored before uploadImage runs with currentPosition 0, which is
                    // index 0 again. That step's CONTINUE then leads to submit.
                    busImageUrl = (String) msg.obj;
                    uploadImage();
                    break;
            }
        }
    };

    /**
     * Performs the same upload as uploadBusiImage but for busiImageList.get(currentPosition). Both
     * outcomes send MESSAGE_UPLOAD_CONTINUE, so a failure here leaves busImageUrl as it was.
     */
    private void uploadImage() {
        String imagePath = busiImageList.get(currentPosition).getAssetpath();
        String bucket = mSession.getOssAuth().getBucket();
        String uid = mSession.getUserLogin().getUid();
        String objectKey = "user/resource/photo/" + uid + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        Thread thread = new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, imagePath);
                OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String imageUrl = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        msg.obj = imageUrl;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        //upload failed, move on to the next image
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        };
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PROIMAGE:
                break;
            case REQUEST_CODE_PROBP:
                break;
            case REUQEST_CODE_BUSI:
                List<LocalMedia> imageResult = PictureSelector.obtainMultipleResult(data);
                if (imageResult != null && imageResult.size() > 0) {
                    // Counts real images (size - 1) plus the new picks. With one image already
                    // present, any new pick is refused; with none, a single pick is accepted.
                    if ((busiImageList.size() - 1 + imageResult.size()) > 1) {
                        ShowMessage.showToast(ApplyProgrammActivity.this, "您最多可以选择1张图片");
                        return;
                    }
                    for (LocalMedia media : imageResult) {
                        MediaInfo image = new MediaInfo();
                        image.setAssetpath(media.getPath());
                        // Inserting at size - 1 puts each image just before the add slot, so the
                        // slot stays last and index 0 holds the first real image.
                        busiImageList.add(busiImageList.size() - 1, image);
                    }
                    busiImageListAdapter.notifyDataSetChanged();
                }
                break;
            case 188:
                break;
            case 1000:
                if (data != null) {
                    // The result code is not checked. Any result that returns data replaces the
                    // city and its displayed name.
                    currentCity = (City) data.getSerializableExtra("city");
                    cityTv.setText(currentCity.getName());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the type popup, the confirmation dialog and the progress indicator if they are
        // still showing, so none of these windows outlives the activity.
        super.onDestroy();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {

            mPopupWindow.dismiss();

        }

        if (mSubmitDialog != null && mSubmitDialog.isShowing()) {

            mSubmitDialog.dismiss();

        }
        if (ProgressUtils.isShow()) {
            ProgressUtils.dismiss();
        }
    }
}
