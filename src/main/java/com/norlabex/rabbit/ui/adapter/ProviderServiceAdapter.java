/*
 * Backs a RecyclerView of Home entries, each shown with image, title and digest from
 * item_service_spical. setData copies the given entries into the adapter's own list and refreshes
 * the view. A tap routes by the entry's location_type to one of four activities, launched from the
 * Activity passed to the constructor.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Home;
import com.norlabex.rabbit.ui.activity.ChoicenessActivity;
import com.norlabex.rabbit.ui.activity.CommunityActivity;
import com.norlabex.rabbit.ui.activity.FinancingActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity;

import java.util.ArrayList;
import java.util.List;

//供应商详情-服务/
public class ProviderServiceAdapter extends RecyclerView.Adapter<ProviderServiceAdapter.ViewHolder> {

    /**
     * The adapter owns this list; it is final and only refilled by setData, so callers changing
     * their own list later don't affect what is shown.
     */
    private final List<Home> list = new ArrayList<>();
    private final Activity content;

    public ProviderServiceAdapter(Activity content) {
        this.content = content;
    }

    @NonNull
    @Override
    public ProviderServiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so the item layout's root layout params are not
        // applied here.
        View view = View.inflate(content, R.layout.item_service_spical, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProviderServiceAdapter.ViewHolder holder, final int position) {
        Glide.with(content).load(list.get(position).getImage()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(holder.mImageView);
        holder.title.setText(list.get(position).getTitle());
        holder.descTv.setText(list.get(position).getDigest());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location types 1 to 4 each open one activity: 1 RabbitBarActivity, 2
                // CommunityActivity, 3 FinancingActivity, 4 ChoicenessActivity. Any other value
                // makes the tap do nothing.
                if (list.get(position).getLocation_type()==1) {
                    RabbitBarActivity.stcartRabbitBarActivity(content);
                }
                if (list.get(position).getLocation_type()==2) {
                    content.startActivity(new Intent(content, CommunityActivity.class));
                }
                if (list.get(position).getLocation_type()==3) {
                    FinancingActivity.stcartFinancingActivity(content);
                }
                if (list.get(position).getLocation_type()==4) {
                    ChoicenessActivity.startChoicenessActivity(content);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clearing before addAll replaces the entries rather than appending to them. home must not be
     * null, since addAll throws on a null collection; an empty list leaves zero rows.
     */
    public void setData(List<Home> home) {
        this.list.clear();
        this.list.addAll(home);
        notifyDataSetChanged();
    }


    /**
     * Looks up the three views once per holder, so binding does not search the layout each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView title, descTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            descTv = itemView.findViewById(R.id.descTv);
        }
    }
}
