/*
 * Renders a vertical timeline of service-order steps, one item_trace row per entry of the operate
 * list, with getItemCount following that list's size. How each row looks depends on its step type.
 * Type 0 (TYPE_CURR) gets a red dot and larger dark text. Depending on the order status given to
 * the constructor, that row also shows either a nested ServeItem_ListViewAdapter list built from
 * the data list (status 2) or read-only star ratings and comment text from commentInfo (status 7).
 * Every other type gets an orange dot, smaller grey text and all extra sections hidden. The last
 * row hides its connecting lines so the timeline stops at the final step.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ServiceListItemInfo;
import com.norlabex.rabbit.model.ServiceOrdersInfo;
import com.norlabex.rabbit.model.serviceDetailCommentInfo;
import com.norlabex.rabbit.ui.activity.ServiceOrderDetailsActivity;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {

    /**
     * Steps to show, read by position in onBindViewHolder; its size is the item count, so it must
     * not be null.
     */
    private List<ServiceOrdersInfo.OperateBean> mList;
    /**
     * Items for the nested list in the current-step row when status is 2; null skips that section
     * entirely, while an empty list shows emptyRl instead of the list.
     */
    private List<ServiceListItemInfo.DataBean> mData;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Handed unchanged to every nested ServeItem_ListViewAdapter created in onBindViewHolder.
     */
    private int id;
    private static final int TYPE_CURR = 0;       // 正在进行的任务
    private static final int TYPE_NORMAL = 1;    // 正常的任务
    /**
     * Order status set by the caller; only the values 2 and 7 add content to the current-step row,
     * and any other value leaves that row with just its text, dot and lines.
     */
    private int status;
    /**
     * Ratings and comment text shown in the current-step row when status is 7; null skips that
     * section.
     */
    private serviceDetailCommentInfo commentInfo;

    /**
     * The context is later cast to Activity for the nested list adapter, so it must be an
     * Activity. The operate list must not be null. The data list and commentInfo may be null; the
     * matching section is then skipped.
     */
    public TraceAdapter(ServiceOrderDetailsActivity context, List<ServiceOrdersInfo.OperateBean> operate, List<ServiceListItemInfo.DataBean> data, int status,int id,serviceDetailCommentInfo commentInfo) {
        mContext = context;
        mList = operate;
        mData = data;
        this.status=status;
        this.id=id;
        this.commentInfo=commentInfo;
        // Fetched once from the context's system service and reused for every row created in
        // onCreateViewHolder.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets proper layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new TraceViewHolder( inflater.inflate(R.layout.item_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        ServiceOrdersInfo.OperateBean data = mList.get(position);
        // Only type 0 counts as the current step; every other type value, not just 1, takes the
        // normal branch below.
        if(data.getType()== TYPE_CURR){
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.color_app_blac));
            holder.dotIv1.setImageResource(R.drawable.item_redball );
            holder.dotIv1.setVisibility(View.VISIBLE);
            holder.dotIv2.setVisibility(View.GONE);
            holder.acceptStationTv.setTextSize(14);
            holder.timeLineView.setBackground(mContext.getResources().getDrawable(R.color. line_color));
            //进行中的服务上传图片显示
            if(status==2){
                if(mData!=null){
                    // An empty list shows emptyRl in place of the nested list, and a non-empty one
                    // shows the list and hides emptyRl; both are set each time because holders are
                    // recycled.
                    if(mData.size()==0){
                        holder.emptyRl.setVisibility(View.VISIBLE);
                        holder.lv.setVisibility(View.GONE);
                    }else {
                        holder.emptyRl.setVisibility(View.GONE);
                        holder.lv.setVisibility(View.VISIBLE);
                    }
                    // A new layout manager and adapter are built on every bind of this row, so the
                    // nested list always reflects the current contents of mData.
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    holder.lv.setLayoutManager(mLinearLayoutManager);
                    ServeItem_ListViewAdapter adapter = new ServeItem_ListViewAdapter((Activity) mContext, mData,id);
                    holder.lv.setAdapter(adapter);
                    ViewGroup.LayoutParams layoutParams = holder.lv.getLayoutParams();
                    // With three or more items the nested list's height is set to
                    // DensityUtil.dip2px(mContext, 384); with two or fewer, the height already in
                    // its layout params is kept.
                    if(mData.size()>2){
                        layoutParams.height= DensityUtil.dip2px(mContext,384);
                    }
                    holder.lv.setLayoutParams(layoutParams);
                }
            }else if(status==7){
                Log.e("hbcbcbc", "onBindViewHolder: "+commentInfo );
                if(commentInfo!=null){
                    // All three rating bars get setmClickable(false) so the ratings shown here are
                    // display only.
                    holder.attitudeStar.setmClickable(false);
                    holder.qualityStar.setmClickable(false);
                    holder.speedStar.setmClickable(false);
                    // speedStar shows the speed level and attitudeStar shows the service level.
                    int speed_level = commentInfo.getSpeed_level();
                    holder.speedStar.setStar(speed_level);
                    int service_level = commentInfo.getService_level();
                    holder.attitudeStar.setStar(service_level);
                    int quality_level = commentInfo.getQuality_level();
                    holder.qualityStar.setStar(quality_level);
                    // Levels 1 to 5 map to the labels 非常差 (very bad), 很差 (poor), 一般 (average), 很好
                    // (good) and 非常好 (very good); any other value leaves the label's existing
                    // text. For example, service_level 3 sets attitudeTv to 一般. The same mapping
                    // is repeated below for speed and quality.
                    if (commentInfo.getService_level() == 1) {
                        holder.attitudeTv.setText("非常差");
                    } else if(commentInfo.getService_level() == 2){
                        holder.attitudeTv.setText("很差");
                    } else if(commentInfo.getService_level() == 3) {
                        holder.attitudeTv.setText("一般");
                    } else if(commentInfo.getService_level() == 4) {
                        holder.attitudeTv.setText("很好");
                    }else if(commentInfo.getService_level() == 5) {
                        holder.attitudeTv.setText("非常好");
                    }
                    if (commentInfo.getSpeed_level() == 1) {
                        holder.speedTv.setText("非常差");
                    } else if(commentInfo.getSpeed_level() == 2){
                        holder.speedTv.setText("很差");
                    } else if(commentInfo.getSpeed_level() == 3) {
                        holder.speedTv.setText("一般");
                    } else if(commentInfo.getSpeed_level() == 4) {
                        holder.speedTv.setText("很好");
                    }else if(commentInfo.getSpeed_level() == 5) {
                        holder.speedTv.setText("非常好");
                    }
                    if (commentInfo.getQuality_level() == 1) {
                        holder.qualityTv.setText("非常差");
                    } else if(commentInfo.getQuality_level() == 2){
                        holder.qualityTv.setText("很差");
                    } else if(commentInfo.getQuality_level() == 3) {
                        holder.qualityTv.setText("一般");
                    } else if(commentInfo.getQuality_level() == 4) {
                        holder.qualityTv.setText("很好");
                    }else if(commentInfo.getQuality_level() == 5) {
                        holder.qualityTv.setText("非常好");
                    }
                   String content = commentInfo.getContent();
                    // The three rating rows and the comment are made visible only here, because
                    // the normal branch hides them on holders that get reused.
                    holder.ll1.setVisibility(View.VISIBLE);
                    holder.ll2.setVisibility(View.VISIBLE);
                    holder.ll3.setVisibility(View.VISIBLE);
                    holder.comment.setVisibility(View.VISIBLE);
                    // A null content is shown as an empty comment.
                    holder.comment.setText(content == null ? "" : content);
                }
            }

        }else {
            // Normal steps hide every section the current-step branch can show, so a holder reused
            // from a current row keeps none of its nested list, ratings or comment.
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.font_gray3));
            holder.dotIv2.setImageResource(R.drawable.item_orangeball);
            holder.timeLineView.setBackground(mContext.getResources().getDrawable(R.color.line_color));
            holder.acceptStationTv.setTextSize(12);
            holder.dotIv1.setVisibility(View.GONE);
            holder.dotIv2.setVisibility(View.VISIBLE);
            holder.ll1.setVisibility(View.GONE);
            holder.ll2.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.GONE);
            holder.comment.setVisibility(View.GONE);
            holder.lv.setVisibility(View.GONE);
            holder.emptyRl.setVisibility(View.GONE);
        }
        // Step text, date and time are set for every row regardless of type.
        holder.acceptStationTv.setText(data.getContent());
        holder.tv_month.setText(data.getDate());
        holder.tv_time.setText(data.getTime());

        // With three steps, only position 2 hides its time line and divider. INVISIBLE keeps their
        // space, so the row layout does not shift.
        if(position == mList.size()-1){
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        }else {
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }
        Log.e("hahaa", "onBindViewHolder: "+mList.size() );
        Log.e("haha", "onBindViewHolder: "+data );
    }

    /**
     * Looks up every view of item_trace once per holder, so each bind reuses the references
     * instead of searching the view tree again.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeTv;
        private TextView acceptStationTv;
        private ImageView dotIv1,dotIv2;
        private View dividerLineView;
        private View timeLineView;
        private TextView tv_month;
        private TextView tv_time;
        private RecyclerView lv;
        private RatingBar attitudeStar, qualityStar, speedStar;
        private TextView attitudeTv, speedTv, qualityTv;
        private TextView comment;
        private LinearLayout ll1;
        private LinearLayout ll2;
        private LinearLayout ll3;
        private RelativeLayout emptyRl;

        public TraceViewHolder(View view) {
            super(view);
            acceptTimeTv = (TextView) view.findViewById(R.id.tv_name);
            acceptStationTv = (TextView) view.findViewById(R.id.accept_station_tv);
            dotIv1 = (ImageView) view.findViewById(R.id.dot_iv1);
            dotIv2 = (ImageView) view.findViewById(R.id.dot_iv2);
            dividerLineView = view.findViewById(R.id.divider_line_view);
            timeLineView = view.findViewById(R.id.time_line_view);
            ll1=(LinearLayout) view.findViewById(R.id.ll1);
            ll2  =(LinearLayout) view.findViewById(R.id.ll2);
            ll3  =(LinearLayout) view.findViewById(R.id.ll3);
            comment=(TextView) view.findViewById(R.id.comment);
            lv=(RecyclerView) view.findViewById(R.id.lv_Listitem);
            tv_time=(TextView) view.findViewById(R.id.tv_time);
            tv_month=(TextView) view.findViewById(R.id.tv_month);
            attitudeStar=(RatingBar)view.findViewById(R.id.attitudeStar);
            qualityStar=(RatingBar)view.findViewById(R.id.qualityStar);
            speedStar=(RatingBar)view.findViewById(R.id.speedStar);
            attitudeTv=(TextView) view.findViewById(R.id.attitudeTv);
            speedTv=(TextView) view.findViewById(R.id.speedTv);
            qualityTv=(TextView) view.findViewById(R.id.qualityTv);
            emptyRl=(RelativeLayout)view.findViewById(R.id.emptyRl);
            }
    }

}
