/*
 * Renders one marketing block as a custom LinearLayout. The constructor inflates a fixed layout
 * and caches its title and image views. setMarketingData then sets the title bar and shows one of
 * five image arrangements, chosen by the bean's type and, for three images, its types field. Each
 * image is loaded through GlideHelper with a shared placeholder and gets a click listener that
 * passes the matching info entry's url_type and url to skipToActivity. skipToActivity maps
 * url_type to a service, goods, shop, provider or web screen. The Context stored at construction
 * is reused for image loads, toasts and starting screens.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.utils.GlideHelper;

import java.util.List;

public class MarketingModuleView extends LinearLayout {

    /**
     * Context given to the constructor, kept for Glide loads, toasts and activity starts made
     * after inflation.
     */
    private Context context;

    /**
     * Title bar and its text, shown only when the bean's is_nav is non-zero.
     */
    private LinearLayout mTitleLayout;
    private TextView mTitleText;
    /**
     * Image used when type is 1.
     */
    private ImageView mSingleModelIv;

    /**
     * Group and images used when type is 2.
     */
    private LinearLayout mTwoModelLayout;
    private ImageView mTwoModelFirstIv;
    private ImageView mTwoModelSecondIv;

    /**
     * Arrangement used when type is 3 and types is 1.
     */
    private LinearLayout mThreeModelLayout;
    private ImageView mThreeModelFirstIv;
    private ImageView mThreeModelSecondIv;
    private ImageView mThreeModelThirdIv;

    /**
     * Second three-image arrangement, used when type is 3 and types is anything other than 1.
     */
    private LinearLayout mThreeModelLayout2;
    private ImageView mThreeModelFirstIv2;
    private ImageView mThreeModelSecondIv2;
    private ImageView mThreeModelThirdIv2;

    /**
     * Four-image group, held in a ConstraintLayout rather than a LinearLayout.
     */
    private ConstraintLayout mFourModelLayout;
    private ImageView mFourModelFirstIv;
    private ImageView mFourModelSecondIv;
    private ImageView mFourModelThirdIv;
    private ImageView mFourModelFourthIv;

    /**
     * Delegates with no attributes, as when the view is created from code.
     */
    public MarketingModuleView(Context context) {
        this( context,null );
    }

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    public MarketingModuleView(Context context, @Nullable AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public MarketingModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        this.context = context;
        // With this as root and attachToRoot true, the layout's children are added directly under
        // this view and inflate returns this view, so every findViewById below searches this
        // view's own subtree.
        View mainView = LayoutInflater.from( context ).inflate( R.layout.marketing_module_layout, this, true );

        mTitleLayout = mainView.findViewById( R.id.marketing_title_layout );
        mTitleText = mainView.findViewById( R.id.marketing_title_tv );
        mSingleModelIv = mainView.findViewById( R.id.marketing_single_model_iv );
        mTwoModelLayout = mainView.findViewById( R.id.marketing_two_model_layout );
        mTwoModelFirstIv = mainView.findViewById( R.id.two_model_first_iv );
        mTwoModelSecondIv = mainView.findViewById( R.id.two_model_second_iv );
        mThreeModelLayout = mainView.findViewById( R.id.marketing_three_model_layout );
        mThreeModelFirstIv = mainView.findViewById( R.id.three_model_first );
        mThreeModelSecondIv = mainView.findViewById( R.id.three_model_second );
        mThreeModelThirdIv = mainView.findViewById( R.id.three_model_third );

        mThreeModelLayout2 = mainView.findViewById( R.id.marketing_three_model_layout_2 );
        mThreeModelFirstIv2 = mainView.findViewById( R.id.three_model_first_2 );
        mThreeModelSecondIv2 = mainView.findViewById( R.id.three_model_second_2 );
        mThreeModelThirdIv2 = mainView.findViewById( R.id.three_model_third_2 );

        mFourModelLayout = mainView.findViewById( R.id.marketing_four_model_layout );
        mFourModelFirstIv = mainView.findViewById( R.id.four_model_first );
        mFourModelSecondIv = mainView.findViewById( R.id.four_model_second );
        mFourModelThirdIv = mainView.findViewById( R.id.four_model_third );
        mFourModelFourthIv = mainView.findViewById( R.id.four_model_fourth );

    }

    /**
     * Applies one bean to the view; a null bean returns at once and leaves everything unchanged.
     * Only the chosen image group is switched to VISIBLE. The other groups keep whatever
     * visibility they already had.
     */
    public void setMarketingData(MarketingModuleBean marketingModuleData) {
        if(marketingModuleData == null){
            return;
        }

        // is_nav 0 hides the title bar; any other value shows it with the bean's title.
        if(marketingModuleData.getIs_nav() == 0){
            mTitleLayout.setVisibility( GONE );
        }else {
            mTitleLayout.setVisibility( VISIBLE );
            mTitleText.setText( marketingModuleData.getTitle() );
        }

        // getInfo must return a non-null list. An empty list returns below after the title bar has
        // already been updated, so no images are set.
        List<MarketingModuleBean.InfoBean> info = marketingModuleData.getInfo();

        if(info.size() <= 0){
           return;
        }

        // type 1 to 4 is the number of images shown, and each case reads that many entries, for
        // example type 3 reads indexes 0, 1 and 2, so info must hold at least that many. Any other
        // type shows no images.
        switch(marketingModuleData.getType()){
            case 1:
                mSingleModelIv.setVisibility( VISIBLE );
                GlideHelper.loadImg( context, info.get( 0 ).getImg(), R.mipmap.default_image_middle, mSingleModelIv);
                // The listener reads the captured info list when the image is tapped, not when it
                // is set.
                mSingleModelIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 0 ).getUrl_type(), info.get( 0 ).getUrl() );
                    }
                } );
                break;
            case 2:
                mTwoModelLayout.setVisibility( VISIBLE );
                // Entry 0 feeds the first image and entry 1 the second, both with the same
                // placeholder resource.
                GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 0 ).getImg(), R.mipmap.default_image_middle, mTwoModelFirstIv);
                GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 1 ).getImg(), R.mipmap.default_image_middle, mTwoModelSecondIv);
                mTwoModelFirstIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 0 ).getUrl_type(), info.get( 0 ).getUrl() );
                    }
                } );
                mTwoModelSecondIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 1 ).getUrl_type(), info.get( 1 ).getUrl() );
                    }
                } );
                break;
            case 3:
                // types 1 selects the first three-image views. Every other value wires the same
                // three entries to the second set of views.
                if(marketingModuleData.getTypes() == 1){
                    mThreeModelLayout.setVisibility( VISIBLE );
                    GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 0 ).getImg(), R.mipmap.default_image_middle, mThreeModelFirstIv);
                    GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 1 ).getImg(), R.mipmap.default_image_middle, mThreeModelSecondIv);
                    GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 2 ).getImg(), R.mipmap.default_image_middle, mThreeModelThirdIv);
                    mThreeModelFirstIv.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToActivity( info.get( 0 ).getUrl_type(), info.get( 0 ).getUrl() );
                        }
                    } );
                    mThreeModelSecondIv.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToActivity( info.get( 1 ).getUrl_type(), info.get( 1 ).getUrl() );
                        }
                    } );
                    mThreeModelThirdIv.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToActivity( info.get( 2 ).getUrl_type(), info.get( 2 ).getUrl() );
                        }
                    } );

                }else {
                    mThreeModelLayout2.setVisibility( VISIBLE );
                    GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 0 ).getImg(), R.mipmap.default_image_middle, mThreeModelFirstIv2);
                    GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 1 ).getImg(), R.mipmap.default_image_middle, mThreeModelSecondIv2);
                    GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 2 ).getImg(), R.mipmap.default_image_middle, mThreeModelThirdIv2);
                    mThreeModelFirstIv2.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToActivity( info.get( 0 ).getUrl_type(), info.get( 0 ).getUrl() );
                        }
                    } );
                    mThreeModelSecondIv2.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToActivity( info.get( 1 ).getUrl_type(), info.get( 1 ).getUrl() );
                        }
                    } );
                    mThreeModelThirdIv2.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipToActivity( info.get( 2 ).getUrl_type(), info.get( 2 ).getUrl() );
                        }
                    } );
                }
                break;
            case 4:
                // Entries 0 to 3 map in order to the first through fourth images.
                mFourModelLayout.setVisibility( VISIBLE );
                GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 0 ).getImg(), R.mipmap.default_image_middle, mFourModelFirstIv);
                GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 1 ).getImg(), R.mipmap.default_image_middle, mFourModelSecondIv);
                GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 2 ).getImg(), R.mipmap.default_image_middle, mFourModelThirdIv);
                GlideHelper.loadImg( context, marketingModuleData.getInfo().get( 3 ).getImg(), R.mipmap.default_image_middle, mFourModelFourthIv);
                mFourModelFirstIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 0 ).getUrl_type(), info.get( 0 ).getUrl() );
                    }
                } );
                mFourModelSecondIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 1 ).getUrl_type(), info.get( 1 ).getUrl() );
                    }
                } );
                mFourModelThirdIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 2 ).getUrl_type(), info.get( 2 ).getUrl() );
                    }
                } );
                mFourModelFourthIv.setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipToActivity( info.get( 3 ).getUrl_type(), info.get( 3 ).getUrl() );
                    }
                } );
                break;
            // The title bar has already been set by this point even when type matches no case.
            default:
                break;
        }
    }

    /**
     * Opens the screen for a tapped entry. A null url shows a toast and stops. For url_type 1 to
     * 4, Integer.valueOf parses url as an id, so it must be a decimal integer such as "42" or a
     * NumberFormatException is thrown. url_type 5 passes the url unchanged to the web view screen,
     * and any other url_type does nothing.
     */
    public void skipToActivity(int urlType, String url) {
        if (url == null) {
            ShowMessage.showToast( context, "id 不能为空" );
            return;
        }
        switch (urlType) {
            case 1: //服务
                ServiceDetailsActivity1.startServiceDetailActivity( context, Integer.valueOf( url ) );
                break;
            case 2: //商品
                GoodsDetailActivity.startGoodsDetailActivity( context, Integer.valueOf( url ) );
                break;
            case 3: //店铺
                // The shop screen takes an extra string argument, passed here as empty.
                ShopActivity.startShopActivity( context, Integer.valueOf( url ), "" );
                break;
            case 4: //服务商
                ProviderDetailActivity.startProviderDetailActivity( context, Integer.valueOf( url ) );
                break;
            case 5: //网页
                WebViewActivity.showH5( context, url );
                break;
        }
    }
}
