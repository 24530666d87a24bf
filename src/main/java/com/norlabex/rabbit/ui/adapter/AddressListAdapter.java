/*
 * Lists saved addresses with a masked phone number, an edit button and a default switch. Only
 * non-default rows can be tapped to choose a new default. That choice goes to the Onclick given
 * through setOnclick, which must be set before such a tap.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.ui.activity.AddressAddAndUpdateActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressListAdapter extends CommonAdapter<Address> {
    public AddressListAdapter(Context context, List<Address> datas) {
        super(context, R.layout.item_address_list, datas);
    }

    public Onclick mOnclick;

    @Override
    protected void convert(ViewHolder holder, final Address s, final int position) {
        holder.setText(R.id.consigneeTV, s.getConsignee());
        // Keeps the first three characters and everything from index 7 on, replacing four
        // characters: 13812345678 shows as 138****5678. A number shorter than seven characters
        // makes substring throw.
        holder.setText(R.id.mobileTV, s.getMobile().substring(0, 3)+ "****"+  s.getMobile().substring(7, s.getMobile().length()));
        holder.setText(R.id.addressTV, s.getProvince()+s.getCity()+s.getArea()+s.getAddress());

        holder.setOnClickListener(R.id.updateAddressIV, view -> {
            AddressAddAndUpdateActivity.startAddressAddAndUpdateActivity(mContext, s);
        });



        // The default row's switch and its container lose their listeners and become unclickable,
        // because a recycled view may still carry a listener from a non-default row.
        if (s.getIs_default() == 1) {
            holder.getView(R.id.check).setBackgroundResource(R.mipmap.icon_switch);
            holder.getView(R.id.check).setOnClickListener(null);
            holder.getView(R.id.check).setClickable(false);
            holder.getView(R.id.checkRl).setOnClickListener(null);
            holder.getView(R.id.checkRl).setClickable(false);
        } else {
            holder.getView(R.id.check).setBackgroundResource(R.mipmap.icon_unchecked);
            holder.getView(R.id.check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position, the address id and the address itself; the
                    // adapter does not change is_default, so the caller must update the data and
                    // refresh the list.
                    mOnclick.onclick(position,s.getId(),s);

                }
            });

            holder.getView(R.id.checkRl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnclick.onclick(position,s.getId(),s);
                }
            });

        }
    }

    public void setOnclick(Onclick mOnclick) {
        this.mOnclick = mOnclick;
    }

    public interface Onclick {
        void onclick(int position, int id, Address address);
    }
}
