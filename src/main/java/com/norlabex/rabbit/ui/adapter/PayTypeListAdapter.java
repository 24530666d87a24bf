/*
 * Lists payment types as rows with a check image and keeps exactly one selected. A click clears
 * isSelected on every PayType, marks the clicked one and redraws the whole list. The selection is
 * stored on the PayType objects of the list given to setData. Pay type 5 is drawn greyed out and
 * ignores clicks.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PayType;

import java.util.List;

public class PayTypeListAdapter extends RecyclerView.Adapter<PayTypeListAdapter.PayTypeHolder> {
    private Context mContext;
    private List<PayType> mData;

    public PayTypeListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list and sends no change notification, so the caller must refresh the
     * adapter after calling it.
     */
    public void setData(List<PayType> data) {
        mData = data;
    }

    @Override
    public PayTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_type, parent, false);
        return new PayTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(PayTypeHolder holder, int position) {
        PayType type = mData.get(position);
        // The check image shows the stored isSelected flag and is set again on every bind.
        if (type.isSelected()) {
            holder.checkCb.setImageResource(R.mipmap.icon_cart_c);
        } else {
            holder.checkCb.setImageResource(R.mipmap.icon_card_d);
        }

        holder.nameTv.setText(type.getPayLabel());


        // pay type 5 is shown disabled and cannot be selected
        if (type.getPayType() == 5) {
            // Disabling checkCb affects only the image. Selection changes through clicks on
            // parentLl, and those are blocked by the type check inside the handler.
            holder.checkCb.setEnabled(false);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.color_app_gray));
        } else {
            holder.checkCb.setEnabled(true);
            holder.nameTv.setTextColor(mContext.getResources().getColor(android.R.color.black));
        }

        holder.nameTv.setText(type.getPayLabel());

        // The position is stored as the view's tag when the row is bound and read back in the
        // handler, so a click uses the position this row was last bound to.
        holder.parentLl.setTag(position);
        holder.parentLl.setOnClickListener(v -> {
            int clickPosition = (int) v.getTag();
            PayType clickPayType = mData.get(clickPosition);
            if (clickPayType.getPayType() == 5) {
                return;
            }
            resetSelectStatus();
            clickPayType.setSelected(true);
            // Rebinds every row, so the previously selected row's check image is cleared as well.
            notifyDataSetChanged();
        });
    }

    private void resetSelectStatus() {
        for (PayType payType : mData) {
            payType.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class PayTypeHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLl;
        public TextView nameTv;
        public ImageView checkCb;

        public PayTypeHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_spec);
            checkCb = (ImageView) itemView.findViewById(R.id.cb_select);
            parentLl = (LinearLayout) itemView.findViewById(R.id.rl_parent);
        }
    }
}
