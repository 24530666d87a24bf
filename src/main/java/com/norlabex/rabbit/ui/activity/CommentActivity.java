/*
 * Lets the user rate, review and attach photos to the products of one order, one product at a
 * time. initViews shows the order summary and fetches the order's products into a pager, and the
 * current or swiped-to page sets goodsId. Publishing checks the rating and text, then uploads the
 * chosen photos one by one to OSS. Each upload is started on a worker thread, and its result comes
 * back through the main-thread handler, which collects URLs in imgList and then calls submit.
 * After a successful review a dialog either moves currentIndex to the next product (finishing
 * after the last one) or reloads and opens a share sheet.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.StringUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DingDanPingJiaInfo;
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.MediaInfo;
import com.norlabex.rabbit.model.PingJiaBean;
import com.norlabex.rabbit.model.ShareData;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ImageDemandAdapter;
import com.norlabex.rabbit.ui.adapter.MyAdapter1;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.norlabex.rabbit.utils.OSSClientUtil;
import com.norlabex.rabbit.utils.OssAccessIdRefreshUtil;
import com.norlabex.rabbit.utils.PhotoSelectUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.RandomUtil;
import com.norlabex.rabbit.views.InputFenXiangDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ZoomOutPageTransformer;
import com.hedgehog.ratingbar.RatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 写评论
 */
public class CommentActivity extends BaseActivity {

    /**
     * Sent for both outcomes of an upload: msg.obj holds the image URL on success and is null on
     * failure.
     */
    private static final int MESSAGE_UPLOAD_CONTINUE = 1;

    /**
     * The order is read back in initViews with getSerializableExtra, so it travels as a
     * Serializable extra; the "type" extra is not read in this activity.
     */
    public static void startCommentActivity(Context context, CommentType commentType, GoodsOrderDetail orderDetail) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("type", commentType);
        intent.putExtra("order", orderDetail);
        context.startActivity(intent);
    }
    private GoodsOrderDetail order;
    @BindView(R.id.imageListRlv)
    RecyclerView imageListRlv;
    @BindView(R.id.levelRb)
    RatingBar levelRb;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.goodsIv)
    ImageView goodsIv;
    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.countTV)
    TextView countTv;
    @BindView(R.id.orderNumTv)
    TextView orderNumTv;
    @BindView(R.id.countHintTv)
    TextView countHintTv;
    @BindView(R.id.countPriceTv)
    TextView countPriceTv;
    @BindView(R.id.discountTv)
    TextView discountTv;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    /**
     * Star rating as an int; 0 means nothing chosen yet, and publish refuses to go on while it
     * stays 0.
     */
    private int start_level=0;

    /**
     * Selected photos plus one trailing empty MediaInfo that stands for the add-photo cell, so the
     * real photo count is size() - 1 and a size of 1 means no photos.
     */
    private ArrayList<MediaInfo> imageList;
    private ImageDemandAdapter imageListAdapter;
    private String content;
    /**
     * URLs of uploaded photos in upload order, sent as "imgs" by submit; cleared at the start of
     * each upload run.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Index in imageList of the photo being uploaded; reset to 0 by publish and advanced by the
     * handler.
     */
    private int currentPosition;

    /**
     * Created on the activity's main thread, so upload callbacks that arrive on OSS threads are
     * handled back on the main thread, where imgList and the views are touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The index is advanced before the result is checked. With 3 photos (size 4), results
            // move it to 1, 2 and then 3, and at 3 the test 3 < 3 fails, so submit runs with three
            // URLs.
            if (msg.what == MESSAGE_UPLOAD_CONTINUE) {
                currentPosition++;
                String url = (String) msg.obj;
                // A null URL ends the chain: progress is hidden and nothing is submitted, so the
                // user must press publish again.
                if (url == null) {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(CommentActivity.this, "图片上传失败");
                    return;
                }
                imgList.add(url);
                if (currentPosition < imageList.size() - 1) {
                    // The progress text counts from 1 over the real photo count, e.g. "2/3" while
                    // the second of three uploads.
                    ProgressUtils.show(CommentActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                    uploadImage();
                } else {
                    submit();
                }
            }
        }
    };
    /**
     * Products of the order that can be reviewed, as last returned by the server; this same list
     * backs the pager adapter.
     */
    private List<DingDanPingJiaInfo.DataBean> list;
    /**
     * Number of products in the last fetch; submit's dialog finishes the activity once
     * currentIndex reaches it.
     */
    private int mSize;
    /**
     * Product the review is for, sent as goods_id by submit; set on each fetch and on each page
     * swipe.
     */
    private int goodsId;


    @BindView(R.id.tv_wenzi)
    TextView tv_wenzi;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("发表评价");
        order = (GoodsOrderDetail) getIntent().getSerializableExtra("order");

        list = new ArrayList<>();
        titleDividerView.setVisibility(View.VISIBLE);

        //从服务端获取数据
        getDataFromServe();

        //设置星级
        levelRb.setOnRatingChangeListener((rating) -> {
            start_level = (int) rating;
        });

        // The float rating is cut to an int for start_level. Values 1 to 5 also set the word under
        // the stars; any other value leaves that text as it is.
        levelRb.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float ratingCount) {

                    start_level = (int) ratingCount;

                   if (ratingCount==5){
                       tv_wenzi.setText("非常好");
                   }else if (ratingCount==4){
                       tv_wenzi.setText("很好");
                   }else if (ratingCount==3){
                       tv_wenzi.setText("一般");
                   }else if (ratingCount==2){
                       tv_wenzi.setText("很差");
                   }else if (ratingCount==1){
                       tv_wenzi.setText("非常差");
                   }
            }
        });
        Log.e("hbc", "initViews: "+start_level );
        // Starts with only the add-photo placeholder, which onActivityResult keeps in the last
        // position.
        imageList = new ArrayList<>();
        imageList.add(new MediaInfo());
        imageListAdapter = new ImageDemandAdapter(mContext);
        imageListAdapter.setData(imageList);
        imageListRlv.setLayoutManager(new GridLayoutManager(this, 3));
        int padding = DensityUtil.dip2px(this, 10);
        imageListRlv.addItemDecoration(new GridItemDecoration(padding, getResources().getColor(R.color.transparent)));
        imageListRlv.setAdapter(imageListAdapter);
        // Tapping the placeholder opens the photo picker, whose result comes back in
        // onActivityResult with request code 188.
        imageListAdapter.setOnAddImageBtnCLickLisetner(() -> {
            PhotoSelectUtils.choosePhotos(this);
        });
        orderNumTv.setText("订单号：" + order.getSn());
        // Shows the cover of the first goods item only, even when the order has several.
        Glide.with(getApplicationContext()).load(order.getGoods_list()!=null&&order.getGoods_list().size()>0?order.getGoods_list().get(0).getCover():"").apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(goodsIv);
        if (order.getGoods_list()!=null&&order.getGoods_list().size()>0) {
            goodsNameTv.setText(order.getGoods_list().get(0).getGoods_name());
        }
        priceTv.setText(StringUtils.formatPriceWithPrefix(order.getPay_amount()));
        // Shows the number of goods entries in the order, not the sum of their quantities; a
        // missing list counts as 0.
        countTv.setText("x" + (order.getGoods_list()!=null?order.getGoods_list().size():0));
        countHintTv.setText("共 " + (order.getGoods_list()!=null?order.getGoods_list().size():0) + " 件商品");
        countPriceTv.setText(StringUtils.formatPriceWithPrefix(order.getPay_amount()));
        discountTv.setText("（优惠" + StringUtils.formatPriceWithPrefix(order.getDiscounts()) + "）");
    }

    /**
     * Position of the product now being reviewed, in both the fetched list and the pager; it
     * advances only in the success dialog's setNum.
     */
    private int currentIndex = 0;

    /**
     * 从服务端获得数据
     */
    private void getDataFromServe() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order.getId());
        Log.e("hbc", "getDataFromServe: "+order.getId() );
        // Runs on every reload after a review as well as on start; errors are only logged, so the
        // pager stays as it was.
        ApiClient.getApi().dingdanleibiao(params)
                .subscribe(new Subscriber<DingDanPingJiaInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hbc", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(DingDanPingJiaInfo dingDanPingJiaInfo) {
                        Log.e("haha", "onNext: " + currentIndex);
                        int code = dingDanPingJiaInfo.getCode();

                        final List<DingDanPingJiaInfo.DataBean> data = dingDanPingJiaInfo.getData();
                        // The list is rebuilt in place because the pager adapter created below is
                        // given this same list object.
                        list.clear();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(data.get(i));

                            Log.e("haha", "商品id接口: " + data.get(i).getGoods_id());
                            // With one item, goodsId is that item's goods_id. With more than one, it
                            // is the goods_id at currentIndex, the next product still waiting for
                            // a review.
                            mSize = data.size();
                            // With products A, B, C and currentIndex 1, every pass picks data[1],
                            // so goodsId ends as B's id.
                            if (data.size() <= 1) {
                                goodsId = data.get(i).getGoods_id();
                            } else {
                                goodsId = data.get(currentIndex).getGoods_id();
                            }
                        }
                        mViewPager.setAdapter(new MyAdapter1(CommentActivity.this, list));
                        mViewPager.setPageMargin(20);
                        // Keeps every product page alive, so off-screen pages are not rebuilt
                        // while swiping.
                        mViewPager.setOffscreenPageLimit(list.size());
                        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                        mViewPager.setCurrentItem(currentIndex);
                        // Each fetch adds another listener; each one reads the data list of its
                        // own fetch.
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Swiping changes which product the submitted review is for,
                                // because submit() sends goodsId as goods_id.
                                goodsId = data.get(position).getGoods_id();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }


    //===============ViewPager================
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private int[] mPics = new int[]{
            R.mipmap.icon_share_thum,
            R.mipmap.icon_share_thum,
            R.mipmap.icon_share_thum,
    };


    /**
     * Bound through ButterKnife to the back arrow and the publish button.
     */
    @OnClick({R.id.backIV, R.id.publishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.publishBtn:
                publish();
                break;
        }
    }

    private void publish() {
        Log.e("hbc", "initViews: "+start_level );
        // The checks run in a fixed order, rating first and then text, and only the first failing
        // check shows its message.
        if (start_level == 0) {
            ShowMessage.showToast(CommentActivity.this, "请选择星级");
            return;
        }

        content = contentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ShowMessage.showToast(CommentActivity.this, "请输入评论内容");
            return;
        }
        // Only the placeholder is present, so the review is sent at once with an empty imgList and
        // no progress dialog.
        if (imageList.size() == 1) {
            submit();
        } else {
            //首先获取图片上传的sts token
            imgList.clear();
            currentPosition = 0;
            // The OSS key must be refreshed before uploading; the first upload and its "1/n"
            // progress start only inside this callback, and uploadImage reads the bucket from the
            // session.
            OssAccessIdRefreshUtil.getsInstance(getApplicationContext()).getOssKey(() -> {
                ProgressUtils.show(CommentActivity.this, "正在上传：" + (currentPosition + 1) + "/" + (imageList.size() - 1));
                uploadImage();
            });
        }
    }

    /**
     * Builds the review from the current goodsId, start_level, content and imgList; it also ends
     * the upload chain, so it dismisses the progress dialog in every outcome.
     */
    public void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order.getId());
        params.put("goods_id", goodsId);
        params.put("start_level", start_level);
        params.put("content", content);

        params.put("imgs", imgList);
        ApiClient.getApi()
                .shopOrderComment(params)
                .subscribe(new Subscriber<PingJiaBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressUtils.dismiss();
                        ShowMessage.showToast(CommentActivity.this, "评价失败");
                    }

                    @Override
                    public void onNext(PingJiaBean commentResponse) {
                        // Code 0 means the review was accepted; any other code shows the server's
                        // message and leaves the page as it was for another try.
                        if (commentResponse.getCode() == 0) {
                            ShowMessage.showToast(CommentActivity.this, "评价成功");

                            InputFenXiangDialog inputFenXiangDialog = new InputFenXiangDialog(mContext) {

                                @Override
                                protected void setNum() {
                                    currentIndex++;
                                    if (currentIndex == mSize) {
                                        finish();
                                        return;
                                    }
                                    if (commentResponse.getData() != null && commentResponse.getData().getShare_data() != null) {
                                        Log.e("haha", "size11111111111: " + commentResponse.getData().getShare_data().toString());
                                    }
                                    // Reloads the list so the pager and goodsId follow the new
                                    // currentIndex.
                                    getDataFromServe();
                                }

                                @Override
                                protected void setNum1() {

                                    if (commentResponse.getData() != null) {

                                        ShareData shareData = commentResponse.getData().getShare_data();
                                        getDataFromServe();

                                        if (shareData != null) {

                                            String title = shareData.getTitle();
                                            String url = shareData.getUrl();
                                            String desc = shareData.getDesc();
                                            new ShareBottomDialog(CommentActivity.this,url, title, desc).show();

                                            Log.e("haha", "size: " + url.toString()+" "+title+"   "+desc);
                                        }

                                    }


                                }
                            };
                            inputFenXiangDialog.show();
                            Log.e("haha", "评价后曾给: " + currentIndex);

                            ProgressUtils.dismiss();
                        } else {
                            ShowMessage.showToast(CommentActivity.this, commentResponse.getMsg());
                            ProgressUtils.dismiss();
                        }
                    }
                });
    }

    private void uploadImage() {
        // Reads the path and builds the object key on the calling thread, before the worker
        // starts, so each upload uses the photo at the currentPosition of that moment.
        String filepath = imageList.get(currentPosition).getAssetpath();
        String bucket = mSession.getOssAuth().getBucket();
        // The key is unique per upload: user id folder, then the current time in milliseconds plus
        // eight random characters, always with a .png ending.
        String objectKey = "user/resource/photo/" + mSession.getUserLogin().getUid() + "/" + System.currentTimeMillis() + RandomUtil.getRandomEight() + ".png";
        new Thread() {
            @Override
            public void run() {
                PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filepath);
                OSSClient ossClient = OSSClientUtil.getOSSClient(getApplicationContext());
                ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The message carries the public URL built for the uploaded object, and
                        // the handler adds it to imgList.
                        String url = ossClient.presignPublicObjectURL(bucket, objectKey);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_UPLOAD_CONTINUE;
                        msg.obj = url;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failure sends the same message with a null msg.obj, which the handler
                        // treats as a failed upload and stops the chain.
                        handler.sendEmptyMessage(MESSAGE_UPLOAD_CONTINUE);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request code
        if (requestCode == 188) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            if (resultList != null && resultList.size() > 0) {
                // The limit counts photos already chosen (size minus the placeholder) plus the new
                // batch; e.g. 6 + 3 = 9 is over 8, so the whole batch is refused, not cut down.
                if (imageList.size() - 1 + resultList.size() > 8) {
                    ShowMessage.showToast(CommentActivity.this, "您最多可以选择8张图片");
                    return;
                }
                for (LocalMedia item : resultList) {
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setAssetpath(item.getPath());
                    // Inserting at size() - 1 places each new photo just before the placeholder,
                    // keeping it last and the photos in picker order.
                    imageList.add(imageList.size() - 1, mediaInfo);
                }
                imageListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passed as the "type" extra by startCommentActivity.
     */
    public enum CommentType implements Serializable {
        TYPE_GOODS,
        TYPE_SERVICE
    }
}
