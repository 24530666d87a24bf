/*
 * Screen for writing and sending a demand, either new or, when a "demandId" extra is present, an
 * existing one loaded from the server for editing. initViews fills the title and provider text
 * from intent extras, loads the demand type list that the type popup is built from, and either
 * fetches the demand being edited or sets up the image grid straight away. City, manager and
 * photos come back through onActivityResult, and a manager can also arrive as an EventBus event.
 * Publishing validates the title and phone, then uploads images one at a time: uploadImage sends
 * each URL to the handler, which grows imgList and advances currentPosition until submit posts
 * everything. imageList, its trailing empty placeholder (present while isAddIconShow is true),
 * currentPosition and imgList are the state that this upload chain shares.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.DemandInfo;
import com.norlabex.rabbit.model.DemandTypeBean;
import com.norlabex.rabbit.model.ManagerListBean;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.OssBean;
import com.norlabex.rabbit.model.ProviderDetail;
import com.norlabex.rabbit.model.ServiceDetailInfo;
import com.norlabex.rabbit.model.ServiceDetailInfo1;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DemandTypeExpandableAdapter;
import com.norlabex.rabbit.ui.adapter.ImageDemandAdapter;
import com.norlabex.rabbit.utils.GlideHelper;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.roundedimageview.RoundedImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import didikee.com.permissionshelper.PermissionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Fills the hooks BaseActivity asks for, getLayoutId and initViews, and uses the inherited
 * mSession and mContext for stored login data and for toasts.
 */
public class PublishDemandActivity extends BaseActivity {


    /**
     * Request code handed to PhotoSelectUtils.choosePhotos and matched in onActivityResult's
     * switch to read the picked photos.
     */
    public static final int REQUEST_CODE_ONE = 0;
    /**
     * The only message type the handler acts on: one image is resolved to a URL and the chain
     * moves to the next image.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    @BindView(R.id.reqNameEt)
    EditText reqNameEt;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.SenextTV)
    TextView SenextTV;

    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.demand_budget_et)
    EditText mBudget;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.relative)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.title_provider)
    TextView title_provider;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.select_manager_ly)
    LinearLayout mSelectManagerLayout;
    @BindView(R.id.manager_message_rl)
    RelativeLayout mManagerMessageLayout;
    @BindView(R.id.image_manager)
    RoundedImageView image_manager;
    // 已添加标签
    @BindView(R.id.flow)
    FlowLayout mManageLabelFlow;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.title_provider_ly)
    LinearLayout mTitleProviderLayout;
    @BindView(R.id.demand_type_tv)
    TextView mTypeContent;
    @BindView(R.id.img_next_per)
    ImageView img_next_per;
    @BindView(R.id.more_information_ly)
    LinearLayout mMoreInformation;
    @BindView(R.id.optional_information_ly)
    LinearLayout mOptionalInformation;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.chooseCityRl)
    RelativeLayout chooseCityRl;
    @BindView(R.id.budget_tip_text)
    TextView mBudgetTipText;
    /**
     * Adapter for the four-column image grid; it is created in initImagePicker and refreshed after
     * every add or remove.
     */
    private ImageDemandAdapter imageListAdapter;
    private ManagerListBean mDatas;
    /**
     * Grid items in display order. While isAddIconShow is true, the last item is an empty
     * MediaInfo that stands for the add button, so the real image count is size minus one.
     */
    private ArrayList<MediaInfo> imageList;
    /**
     * Remote URLs collected during one publish, in the same order as imageList, and sent as
     * "imgs". publish clears it before every attempt.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private PermissionsHelper permissionsHelper;
    private String requement;
    private String mobile;
    private String title;
    private OneBtnFatDialog mDialog;
    private List<DemandTypeBean> mDemandTypeList;
    /**
     * Group names from getDemandTypeData. childStrings[i][j] shares its indexes with
     * mDemandTypeList.get(i).getChild().get(j), so a popup position can be mapped back to a type
     * id.
     */
    public String[] groupStrings = {};
    public String[][] childStrings = {{}};
    /**
     * Chosen child type id, sent as cate_id. It stays 0 when no type was picked and no demand was
     * loaded.
     */
    private int mTypeId;
    /**
     * -1 marks a new demand. Any other value is the id of a demand being edited; it is fetched in
     * initViews and sent back in submit.
     */
    private int mDemandId;
    /**
     * False only when four real images fill the grid and the placeholder has been removed.
     */
    private boolean isAddIconShow = true;
    private City currentCity;
    /**
     * City id from the edited demand. submit replaces it with currentCity's id when a city was
     * picked through SwitchCityActivity.
     */
    private String mCityiId = "";
    private int uploadCount;
    private int needUploadCount;
    /**
     * Index in imageList of the image now being uploaded. It starts at 0 and the handler
     * increments it after each image, so it never reaches the trailing placeholder.
     */
    private int currentPosition;//上传的第几张图片

    /**
     * Passes the category argument under the "title" key, which initViews puts into reqNameEt, and
     * the name under "name", which feeds the provider sentence.
     */
    public static void startPublishDemandActivity(Context context, String cateory, String name) {
        Intent intent = new Intent(context, PublishDemandActivity.class);
        intent.putExtra("title", cateory);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread. The OSS callbacks post here to continue the chain from there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_UPLOAD_CONTINUE://继续上传
                    // The increment comes first, so the count check below compares the number of
                    // images already finished.
                    ++currentPosition;
                    String url = (String) msg.obj;
                    if (url != null) {
                        imgList.add(url);
                        // With the add icon hidden, the grid holds exactly four images and no
                        // placeholder, so 5 is passed to make photoNum - 1 equal 4. Otherwise
                        // imageList.size() already counts the placeholder.
                        if (!isAddIconShow) {
                            setUploadImgsAmount(5);
                        } else {
                            setUploadImgsAmount(imageList.size());
                        }

                    }


                    break;
            }
        }
    };
    private String avator;
    private String name;
    private int id;
    /**
     * photoNum - 1 is the number of real images. For example, 3 images plus the placeholder gives
     * photoNum 4: after the first URL currentPosition is 1, 1 < 3, so it shows "2/3" and uploads
     * the next image. After the third, 3 is not < 3, so it calls submit.
     */
    private void setUploadImgsAmount(int photoNum) {
        if (currentPosition < (photoNum - 1)) {
            ProgressUtils.show(mContext, "正在上传：" + (currentPosition + 1) + "/" + (photoNum - 1));
            uploadImage();
        }
        else {
            submit();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Lets getData receive a ManagerListBean. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        UserLogin userLogin = mSession.getUserLogin();
        if (userLogin != null) {
            // Inserts spaces while the builder grows. For "13812345678", i = 3 gives "138
            // 12345678", then i = 8 gives "138 1234 5678". publish and submit strip the spaces
            // again.
            StringBuilder sb = new StringBuilder(userLogin.getMobile());
            for (int i = 0; i < sb.length(); i++) {
                if (i == 3 || i == 8) {
                    sb.insert(i, ' ');//在指定位置插入空格
                }
            }
            mobileEt.setText(sb.toString());
        }
        titleTV.setText("编辑需求");
        // Later sources overwrite reqNameEt in turn: title, then this category, then the provider,
        // then either service detail extra. The last one present wins.
        String category = getIntent().getStringExtra("cateory");
        String name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        // -1 when the extra is absent, which means a new demand.
        mDemandId = getIntent().getIntExtra("demandId", -1);
        if (!TextUtils.isEmpty(title)) {
            reqNameEt.setText(title);
            reqNameEt.setSelection(reqNameEt.getText().length());
        }
        if (name != null) {
            title_provider.setText("您已选择" + name + "为您提供服务，服务商会主动联系您确定详细需求。");

        }
        if (category != null) {
            // Removes square brackets, so a value written as "[a, b]" becomes "a, b".
            String ca = category.replace("[", "");
            String cat = ca.replace("]", "");
            reqNameEt.setText(cat);
            reqNameEt.setSelection(reqNameEt.getText().length());
        }
        ProviderDetail provider = (ProviderDetail) getIntent().getSerializableExtra("provider");
        if (provider != null) {
            // Same bracket stripping as the category extra, applied to the provider's category
            // text.
            String cate = provider.getCate_name().toString();
            String cat = cate.replace("[", "");
            String ca = cat.replace("]", "");
            reqNameEt.setText(ca);

         mTitleProviderLayout.setVisibility(View.VISIBLE);
            title_provider.setText("您已选择" + provider.getProvider_name() + "为您提供服务，服务商会主动联系您确定详细需求。");
            reqNameEt.setSelection(reqNameEt.getText().length());
        }
        ServiceDetailInfo serviceDetailInfo = (ServiceDetailInfo) getIntent().getSerializableExtra("servicedetail");
        ServiceDetailInfo1 serviceDetailInfo1 = (ServiceDetailInfo1) getIntent().getSerializableExtra("servicedetail1");
        if (serviceDetailInfo != null) {
            mTitleProviderLayout.setVisibility(View.VISIBLE);
            title_provider.setText("您已选择" + serviceDetailInfo.getSp_info().getProvider_name() + "为您提供服务，服务商会主动联系您确定详细需求。");
            reqNameEt.setText(serviceDetailInfo.getSp_info().getTag());
            reqNameEt.setSelection(reqNameEt.getText().length());
        }
        if (serviceDetailInfo1 != null) {
            mTitleProviderLayout.setVisibility(View.VISIBLE);
            title_provider.setText("您已选择" + serviceDetailInfo1.getService().getProvider_name() + "为您提供服务，服务商会主动联系您确定详细需求。");
            reqNameEt.setText(serviceDetailInfo1.getService().getTag());
            reqNameEt.setSelection(reqNameEt.getText().length());
        }

        // Created before either branch. When editing, initImagePicker waits until the server
        // images are added, so the placeholder ends up last.
        imageList = new ArrayList<>();
        if (mDemandId != -1) {
            getEditDemandData();
        } else {
            initImagePicker();
        }
        // On focus, the ".00" added on blur is cut off by dropping the last three characters
        // ("500.00" becomes "500"), and the negotiable word "面议" is cleared. On blur, an empty
        // field shows the tip overlay; anything else gets ".00" appended ("500" becomes "500.00").
        mBudget.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mBudgetTipText.setVisibility(View.GONE);
                    String budget = mBudget.getText().toString().trim();
                    if (budget.isEmpty()) {
                        mBudget.setText("");
                    } else if ("面议".equals(budget)) {
                        mBudget.setText("");
                    } else {
                        String budget1 = budget.substring(0, budget.length() - 3);
                        mBudget.setText(budget1);
                    }
                } else {
                    if (mBudget.getText().toString().isEmpty()) {
                        mBudgetTipText.setVisibility(View.VISIBLE);
                    } else {
                        String budget = mBudget.getText().toString().trim();
                        mBudget.setText(budget + ".00");
                    }
                }

            }
        });
        MyUiUtils.formatPhoneInput(mobileEt);
        // Loads the type arrays early. Until it succeeds they stay empty, and the type popup shows
        // no groups.
        getDemandTypeData();

    }

    /**
     * Loads the demand being edited and copies its fields into the form. If the request fails, it
     * shows the error and closes the screen, since there is nothing to edit.
     */
    private void getEditDemandData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mDemandId);
        ApiClient.getApi().myDemandInfo(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<DemandInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                        finish();
                    }

                    @Override
                    public void onNext(DemandInfo demandInfo) {
                        // Opens the optional section at once, because an edited demand may already
                        // have a budget or manager filled in.
                        mOptionalInformation.setVisibility(View.VISIBLE);
                        mMoreInformation.setVisibility(View.GONE);
                        reqNameEt.setText(demandInfo.getTitle());
                        // Four images fill the grid, so no placeholder is added. Any other count
                        // leaves room, and initImagePicker appends one after the loop.
                        if (demandInfo.getImages().size() == 4) {
                            isAddIconShow = false;
                        } else {
                            isAddIconShow = true;
                        }
                        for (int i = 0; i < demandInfo.getImages().size(); i++) {
                            MediaInfo mediaInfo = new MediaInfo();
                            mediaInfo.setAssetpath(demandInfo.getImages().get(i));
                            imageList.add(mediaInfo);
                        }
                        initImagePicker();
                        mobileEt.setText(demandInfo.getMobile());
                        mTypeId = Integer.valueOf(demandInfo.getCate_id());
                        mTypeContent.setText(demandInfo.getCate_name());
                        mCityiId = String.valueOf(demandInfo.getCity_id());
                        cityTv.setText(demandInfo.getCity_name());
                        // A negotiable amount is shown as the tip overlay with an empty field,
                        // matching how the focus listener treats that word.
                        if ("面议".equals(demandInfo.getAmount())) {
                            mBudgetTipText.setVisibility(View.VISIBLE);
                            mBudget.setText("");
                        } else {
                            mBudgetTipText.setVisibility(View.GONE);
                            mBudget.setText(demandInfo.getAmount());
                        }
                        // The manager is optional. Without one, id keeps its default 0, which
                        // submit sends as manager_uid.
                        if (demandInfo.getManager() != null) {
                            id = demandInfo.getManager().getId();
                            name = demandInfo.getManager().getName();
                            avator = demandInfo.getManager().getAvatar();
                            setManageData(demandInfo.getManager().getCate_name());
                        }
                    }
                });
    }

    /**
     * Turns the type tree into the parallel name arrays for DemandTypeExpandableAdapter and keeps
     * the list so a picked child can be turned into its id. A failure leaves the arrays as they
     * were and only shows a toast.
     */
    private void getDemandTypeData() {
        ApiClient.getApi()
                .getDemandTypeData()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<DemandTypeBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(List<DemandTypeBean> list) {
                        mDemandTypeList = list;
                        groupStrings = new String[list.size()];
                        childStrings = new String[list.size()][];
                        for (int i = 0; i < groupStrings.length; i++) {
                            groupStrings[i] = list.get(i).getName();
                            childStrings[i] = new String[list.get(i).getChild().size()];
                            for (int j = 0; j < list.get(i).getChild().size(); j++) {
                                childStrings[i][j] = list.get(i).getChild().get(j).getName();

                            }
                        }
                    }
                });
    }

    /**
     * The three manager views all open ManagerListActivity with request 2001. The city row opens
     * SwitchCityActivity with request 1000. Both results are read in onActivityResult.
     */
    @OnClick({R.id.chooseCityRl, R.id.backIV, R.id.budget_tip_text, R.id.more_information_ly, R.id.demand_type_rl, R.id.select_manager_ly, R.id.btn_choose_manager, R.id.manager_message_rl, R.id.publishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.budget_tip_text:
                // isShouldHideInput can take focus from EditTexts, so the field is made focusable
                // again before focus is requested. Gaining focus runs the budget listener, which
                // hides the tip.
                mBudget.setFocusable(true);
                mBudget.setFocusableInTouchMode(true);
                mBudget.requestFocus();
                break;
            case R.id.demand_type_rl:
                showDemandTypePopwindow();
                break;
            case R.id.select_manager_ly:
            case R.id.btn_choose_manager:
            case R.id.manager_message_rl:
                Intent intent = new Intent(this, ManagerListActivity.class);
                startActivityForResult(intent, 2001);
                break;
            case R.id.publishBtn:
                publish();
                break;
            // Shows the optional fields and hides the link that reveals them.
            case R.id.more_information_ly:
                mOptionalInformation.setVisibility(View.VISIBLE);
                mMoreInformation.setVisibility(View.GONE);
                break;
            case R.id.chooseCityRl:
                Intent intent1 = new Intent(this, SwitchCityActivity.class);
                intent1.putExtra("source", "switch_city");
                startActivityForResult(intent1, 1000);
                break;
        }
    }

    /**
     * Builds a bottom popup from the current groupStrings and childStrings. The window is dimmed
     * to 0.7 alpha while the popup is shown, and the dismiss listener restores it to 1. That
     * listener covers every way the popup closes: a child click, the close icon, back, or an
     * outside touch.
     */
    private void showDemandTypePopwindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.publish_demand_type_pop, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ExpandableListView createFatExpandListView = (ExpandableListView) inflate.findViewById(R.id.expand_list);
        createFatExpandListView.setAdapter(new DemandTypeExpandableAdapter(this, groupStrings, childStrings));

        createFatExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index both childStrings and mDemandTypeList the same way, so the text
                // shown and the id sent always match.
                mTypeContent.setText(childStrings[groupPosition][childPosition]);
                mTypeId = mDemandTypeList.get(groupPosition).getChild().get(childPosition).getId();
                popupWindow.dismiss();
                return true;
            }
        });
        inflate.findViewById(R.id.type_pop_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);  //点击back键使其消失,并且设置后PopupWindow的onTouch事件不会被调用，设置setBackgroundDrawable后会被调用
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//触摸popuWindow外部，popuWindow消失。这个属性是在你的touch事件根本没有被popuWindow处理的情况下才会生效
        popupWindow.setTouchable(true);//可以点击
        MyUiUtils.setPopupWindowAlpha(0.7f, this);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUiUtils.setPopupWindowAlpha(1f, PublishDemandActivity.this);
            }
        });
    }

    /**
     * Delivered on the main thread. It updates the manager fields the same way the 2001 activity
     * result does, so either path shows the chosen manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(ManagerListBean datas) {
        mDatas = datas;
        id = mDatas.getId();
        name = mDatas.getName();
        avator = mDatas.getAvatar();
        setManageData(datas.getCate_name());
    }

    /**
     * Shows the manager card from the id, name and avator fields. A missing avatar or missing name
     * hides the card. At most three category tags are shown.
     */
    private void setManageData(List<String> list) {
        if (avator != null) {
            mSelectManagerLayout.setVisibility(View.GONE);
            mManagerMessageLayout.setVisibility(View.VISIBLE);
            GlideHelper.loadImg(mContext, avator, R.mipmap.default_hearimg, image_manager);
        } else {
            mManagerMessageLayout.setVisibility(View.GONE);
        }
        if (name != null) {
            tv_name.setText(name);
        } else {
            mManagerMessageLayout.setVisibility(View.GONE);
        }
        if (list.size() > 0) {
            mManageLabelFlow.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 10, 0);
            if (mManageLabelFlow != null) {
                // Removes earlier tags, so picking a new manager does not stack tags from the old
                // one.
                mManageLabelFlow.removeAllViews();
            }
            // Loops min(size, 3) times, so 5 tags show the first 3 and 2 tags show both.
            for (int i = 0; i < (list.size() < 3 ? list.size() : 3); i++) {
                TextView tv = new TextView(mContext);
                tv.setPadding(15, 6, 15, 6);
                tv.setTextSize(10f);
                tv.setSingleLine(true);
                tv.setText(list.get(i));
                tv.setBackgroundResource(R.drawable.bg_manager_cate);
                tv.setLayoutParams(params);
                tv.setTextColor(Color.parseColor("#FF9633"));
                mManageLabelFlow.addView(tv, params);
            }
        } else {
            mManageLabelFlow.setVisibility(View.GONE);
        }
    }

    /**
     * Checks, in order, a title of at least 4 trimmed characters, a non-empty phone and a valid
     * number without spaces. Any failure shows a toast and stops. Images are uploaded first if
     * there are any; otherwise submit runs at once.
     */
    private void publish() {
        requement = reqNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(requement)) {
            ShowMessage.showToast(this, "请输入您的需求");
            return;
        }
        if (requement.length() < 4) {
            ShowMessage.showToast(this, " ⾄少输⼊4个字");
            return;
        }
        mobile = mobileEt.getText().toString().trim();
        if (mobile.isEmpty()) {
            ShowMessage.showToast(this, "请输⼊您的手机号");
            return;
        }
        if (!MyUiUtils.isChinaPhoneLegal(mobile.replaceAll(" ", ""))) {
            ShowMessage.showToast(this, "请输⼊正确的手机号");
            return;
        }
        // Cleared so a retry after a failed upload does not send URLs from the earlier attempt
        // twice.
        imgList.clear();
        // A size of 1 is just the placeholder, so there is nothing to upload. With four images and
        // no placeholder the size is 4, so the upload branch runs.
        if (imageList.size() > 1) {
            currentPosition = 0;
            // The first upload starts only in the getOssKey callback, after the OSS key step,
            // because uploadImage reads the OSS auth from the session.
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                if (!isAddIconShow) {
                    ProgressUtils.show(PublishDemandActivity.this, "正在上传：" + (currentPosition + 1) + "/4");
                }
                else {
                    ProgressUtils.show(PublishDemandActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size()-1));
                }
                uploadImage();
            });

        } else {
            submit();
        }

    }

    /**
     * Builds the request from the form and imgList. id is included only when editing, amount only
     * when the field is not empty, and city_id comes from the picked city if there is one.
     */
    private void submit() {
        if (currentCity != null) {
            mCityiId = String.valueOf(currentCity.getId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile.replaceAll(" ",""));
        params.put("title", requement);
        if (mDemandId != -1) {
            params.put("id", mDemandId);
        }
        params.put("cate_id", mTypeId);
        if (!mBudget.getText().toString().trim().isEmpty()) {
            params.put("amount", mBudget.getText().toString().trim());
        }
        params.put("city_id", mCityiId);
        params.put("manager_uid", id);//经理人id（没有传0）
        params.put("imgs", imgList);
        ApiClient.getApi()
                .addDemand(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        // The progress dialog may still be showing from the upload chain, so it is
                        // closed before the error toast.
                        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                        ShowMessage.showToast(PublishDemandActivity.this, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        int code = response.getCode();
                        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
                        // Code 0 is success. The publish button's listener is removed so the form
                        // cannot be sent again, and when the response carries the new id, the
                        // details screen opens and this one closes.
                        if (code == 0) {
                            changeStatus();
                            publishBtn.setOnClickListener(null);
                            if (response.getData() != null) {
                                String id = response.getData();
                                Intent intent = new Intent(PublishDemandActivity.this, DetailsRequirementsActivity.class);
                                intent.putExtra("id",Integer.valueOf(id));
                                startActivity(intent);
                                finish();
                            }
                        } else if (code == 99) {
                            mSession.setUserLogin(null);
                            mSession.setUserInfo(null);
                            mSession.setDefaultAddress(null);
                            mSession.setAddressList(null);
                            MyUiUtils.IsLogin(mContext);
                        } else {
                            ShowMessage.showToast(PublishDemandActivity.this, response.getMsg());
                        }
                    }
                });
    }


    /**
     * Posts type 1 to modifystate after a successful publish. Only errors are shown; the returned
     * code is not acted on.
     */
    private void changeStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        ApiClient.getApi()
                .modifystate(params)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                    }

                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        delReceiverBean.getCode();
                    }

                });
    }

    /**
     * Appends the placeholder when room remains, so it must run after any existing images are
     * added; onActivityResult inserts new photos just before it. The picker limit is 5 -
     * imageList.size(): 1 image plus the placeholder allows 3 more, for 4 at most.
     */
    private void initImagePicker() {
        if (isAddIconShow) {
            imageList.add(new MediaInfo());
        }
        imageListAdapter = new ImageDemandAdapter(this);
        imageListAdapter.setData(imageList);
        imageListAdapter.setAddIconShow(isAddIconShow, 1);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 4));
        imageListRlv.setAdapter(imageListAdapter);

        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> PhotoSelectUtils.choosePhotos(PublishDemandActivity.this, 5 - imageList.size(), REQUEST_CODE_ONE));
        imageListAdapter.setOnRemoveImageBtnClickListener(new ImageDemandAdapter.OnRemoveImageBtnClickListener() {
            @Override
            public void onRemoveImageBtnClick(int position) {
                isAddIconShow = true;
                // When four real images filled the grid, removing one re-adds the placeholder,
                // leaving 3 images plus the add button. Otherwise the placeholder is already there
                // and only the image is removed.
                if (imageList.size() == 4 && !imageListAdapter.getAddIconIsShow()) {
                    imageList.remove(position);
                    imageList.add(new MediaInfo());
                } else {
                    imageList.remove(position);
                }
                imageListAdapter.setAddIconShow(isAddIconShow, 1);
                imageListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Resolves imageList[currentPosition] to a URL and posts it to the handler. Paths starting
     * with "http" are already remote and are forwarded as they are. Local files are first put into
     * the OSS bucket, and the public URL of the stored object is sent instead.
     */
    private void uploadImage() {
        final OssBean ossBean = mSession.getOssAuth();
        String assetpath = imageList.get(currentPosition).getAssetpath();
        Log.e("hbc", "uploadImage: " + assetpath);
        final String bucket = ossBean.getBucket();
        if (!TextUtils.isEmpty(assetpath) && assetpath.startsWith("http")) {//网络图片
            Message message = Message.obtain();
            message.what = MESSAGE_UPLOAD_CONTINUE;
            message.obj = assetpath;
            handler.sendMessage(message);
        } else {
            //上传之前生成objectKey(上传后的文件名)
            String objectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
            new Thread() {
                @Override
                public void run() {
                    PutObjectRequest request = new PutObjectRequest(bucket, objectKey, assetpath);
                    final OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                    ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Sends the public URL for the stored object through the handler,
                            // which records it and either uploads the next image or submits.
                            String url = ossClient.presignPublicObjectURL(bucket, objectKey);
                            Message message = Message.obtain();
                            message.what = MESSAGE_UPLOAD_CONTINUE;
                            message.obj = url;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // On failure the chain stops: nothing is posted to the handler, so
                            // submit does not run. Tapping publish again clears imgList and starts
                            // over from index 0.
                            Log.e("hbc", "onFailure: " + request + " " + clientException + " " + serviceException);
                            // The callback is not on the UI thread, so toasts and dialog changes
                            // are moved there.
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 800 is the result code that carries a picked manager under "list". It updates the same
        // fields as the EventBus path.
        if (requestCode == 2001 && resultCode == 800) {
            ManagerListBean manager = (ManagerListBean) data.getSerializableExtra("list");
            id = manager.getId();
            name = manager.getName();
            avator = manager.getAvatar();
            setManageData(manager.getCate_name());
        }
        // Any result for request 1000 that carries data replaces currentCity, which submit prefers
        // over mCityiId.
        if (requestCode == 1000 && data != null) {
            currentCity = (City) data.getSerializableExtra("city");
            cityTv.setText(currentCity.getName());
        }
        if (null != permissionsHelper) {
            permissionsHelper.onActivityResult(requestCode, resultCode, data);
        }
        List<LocalMedia> localMediaList;
        switch (requestCode) {
            case REQUEST_CODE_ONE:
                // Each picked photo is inserted at size - 1, just before the placeholder, so
                // picking order is kept. For example, 2 images plus the placeholder (size 3) plus
                // 2 picks gives size 5.
                localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList != null && localMediaList.size() > 0) {
                    for (LocalMedia k : localMediaList) {
                        MediaInfo item = new MediaInfo();
                        item.setAssetpath(k.getPath());
                        imageList.add(imageList.size() - 1, item);
                    }
                    // Size 5 means four images plus the placeholder. The placeholder is dropped,
                    // and the add button is hidden so the grid holds only the four images.
                    if (imageList.size() == 5) {
                        isAddIconShow = false;
                        imageList.remove(imageList.size() - 1);
                        imageListAdapter.setAddIconShow(isAddIconShow, 1);
                    }

                    imageListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout resource this screen returns through the getLayoutId hook.
        return R.layout.activity_publish_demand_2;
    }

    @Override
    protected void onDestroy() {
        // Closes any open dialog and progress window that belong to this activity, and removes the
        // EventBus registration made in initViews.
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (ProgressUtils.isShow()) ProgressUtils.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On every ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused
     * EditText, and then normal dispatch continues. Other actions go to the window first and fall
     * back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies strictly inside none of its
     * on-screen bounds. For a field at left 40, top 300, 600 wide and 100 high, (50, 350) keeps
     * the keyboard and (50, 450) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Making the view unfocusable drops its focus, which for the budget field runs the
                // blur branch and appends ".00". Setting it focusable in touch mode lets the next
                // tap focus it again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }
}
