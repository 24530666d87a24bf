/*
 * Binds service-provider entries into RecyclerView rows showing an avatar, a name, a bond badge
 * and a divider, with two click actions. Tapping the row opens the provider detail screen for that
 * entry's id. Tapping tv_xz posts the adapter's id together with the entry's id to the useService
 * API. On a response it shows the server message and broadcasts "com.norlabex.serve". The id given
 * to the constructor is shared by every row's request.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ServiceListItemInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServeItem_ListViewAdapter extends RecyclerView.Adapter<ServeItem_ListViewAdapter.ViewHolder> {

    private Context context;
    private List<ServiceListItemInfo.DataBean> list;
    /**
     * Sent as the "id" field of each useService request, while each row supplies its own
     * serviceId.
     */
    private int id;

    public ServeItem_ListViewAdapter(Activity context, List<ServiceListItemInfo.DataBean> list, int id) {
        this.context = context;
        this.list = list;
        this.id = id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView headerIv, im_security;
        private ImageView mImageView;
        private TextView tv_name;
        private TextView tv_label;
        private View vi;
        private TextView tv_xz;
        private RelativeLayout rl_activity;

        public ViewHolder(View view) {
            super(view);
            this.mImageView = (ImageView) view.findViewById(R.id.projectIv);
            this.headerIv = (ImageView) view.findViewById(R.id.headerIv);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.vi = view.findViewById(R.id.vi);
            this.im_security = (ImageView) view.findViewById(R.id.im_security);
            this.tv_xz = (TextView) view.findViewById(R.id.tv_xz);
            this.tv_label = (TextView) view.findViewById(R.id.tv_label);
            this.rl_activity = (RelativeLayout) view.findViewById(R.id.rl_activity);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params declared on the XML root are not applied
        // to the row.
        View view = View.inflate(context, R.layout.item_service_order_lv, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Center-cropped avatar with a placeholder. frame(1000000) asks Glide for the frame at
        // that offset in microseconds when the source is a video.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.bg_default_fat_long).frame(1000000);
        Glide.with(context).load(list.get(position).getProvider_avatar()).apply(options)
                .into(holder.headerIv);
        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        holder.tv_name.setText(list.get(position).getProvider_name() + "");

        // The click reads list.get(position) at click time, using the position captured when the
        // row was bound.
        holder.rl_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人服务市场详情页面
                ProviderDetailActivity.startProviderDetailActivity(context, list.get(position).getId());
            }
        });
        // The badge shows only when is_bond equals 1; any other value hides it.
        if (list.get(position).getIs_bond() == 1) {
            holder.im_security.setVisibility(View.VISIBLE);
        } else {
            holder.im_security.setVisibility(View.GONE);
        }
        // Only the last row hides its divider, with INVISIBLE so the row keeps its height, and the
        // list ends without a trailing line. The else branch restores the divider on recycled
        // rows.
        if (position == list.size() - 1) {
            holder.vi.setVisibility(View.INVISIBLE);
        } else {
            holder.vi.setVisibility(View.VISIBLE);
        }
        holder.tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                // serviceId is sent as a string, while id keeps its int type.
                map.put("serviceId", "" + list.get(position).getId());
                // Any response shows the server's message and sends the "com.norlabex.serve" broadcast
                // for receivers of that action. A failed request only shows a toast.
                ApiClient.getApi().useService(map)
                        .subscribe(baseResponse -> {
                            baseResponse.getCode();
                            String msg = baseResponse.getMsg();
                            ToastUtil.showToast(context, msg.toString());
                            context.sendBroadcast(new Intent("com.norlabex.serve"));
                        }, throwable -> {
                            ShowMessage.showToast(context, "绑定失败");
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
