/*
 * Binds one listing card per item with image, area, price, unit-per-date, title, a hot marker and
 * a tag row built from the label list. Its contact button opens a feedback dialog. When the dialog
 * is submitted, the entered values go into a request map, are sent through the notes API, and the
 * result is shown as a toast. Tags are rebuilt in code on every bind, as rows are recycled.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.ReqFeedbackDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShopLinjieAdapter extends CommonAdapter<ShopChooseBean> {
    public ShopLinjieAdapter(Context context, int layoutId, List<ShopChooseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopChooseBean shopChooseBean, int position) {

        // With no placeholder, the image view stays empty until Glide finishes loading.
        Glide.with(mContext).load(shopChooseBean.getImages()).into(holder.getImageView(R.id.image));
        holder.setText(R.id.tv_address, shopChooseBean.getArea());
        holder.setText(R.id.tv_price, shopChooseBean.getPrice());
        // Unit and date are joined with a slash into the size field, so a unit "day" and a date
        // "3" show as "day/3".
        holder.setText(R.id.tv_size, shopChooseBean.getUnit() + "/" + shopChooseBean.getDate());
        holder.setText(R.id.tv_name, shopChooseBean.getTitle());
        // The hot marker is shown only when is_heat equals 0; every other value hides it.
        holder.getView(R.id.image_hot).setVisibility(shopChooseBean.getIs_heat() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, and its submit override captures nothing
                // from the bound item, so the request does not depend on which row was tapped.
                new ReqFeedbackDialog(mContext) {
                    @Override
                    protected void submit(String name, String phone, String category) {
                        // The map is built fresh for each submit, so values from an earlier submit
                        // never leak into a later request.
                        Map<String, Object> map = new HashMap<>();
                        map.put("mobile", name);
                        map.put("name", phone);
                        map.put("type", 16);
                        map.put("content", category);
                        // onNext shows the server message as a toast, and onError shows a failure toast.
                        // Completion is silent.
                        ApiClient.getApi()
                                .addNote(map)
                                .subscribe(new Subscriber<BaseResponse<String>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ShowMessage.showToast(mContext, e.getMessage() != null ? e.getMessage() : "提交失败");
                                    }

                                    @Override
                                    public void onNext(BaseResponse<String> shopResponse) {
                                        ShowMessage.showToast(mContext, shopResponse.getMsg());
                                    }
                                });
                    }
                }.show();
            }
        });
        // An empty label list hides the tag row with GONE; otherwise the row is shown, cleared and
        // filled again for this item.
        if (shopChooseBean.getLabel().size() > 0) {
            holder.getView(R.id.recycle_tag).setVisibility(View.VISIBLE);
            FlowLayout flowlayout = holder.getView(R.id.recycle_tag);
            // One params object with margins of 0, 5, 10 and 5 pixels is shared by all tags in
            // this row.
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams
                    (android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 5, 10, 5);
//清除所有的子view
            if (flowlayout != null) {
                // Clearing first keeps the tags of an item bound earlier to this recycled row from
                // staying in front of the new ones.
                flowlayout.removeAllViews();
            }
            for (int i = 0; i < shopChooseBean.getLabel().size(); i++) {
                // 通过代码生成子view
                TextView textView = new TextView(mContext);
                // Padding is set in pixels and the text size in scaled pixels, so only the text
                // follows the user's font scale.
                textView.setPadding(20, 3, 20, 3);
                textView.setSingleLine();
                textView.setTextSize(10.0f);
                textView.setText(shopChooseBean.getLabel().get(i));
                textView.setBackgroundResource(R.drawable.orange_line_radius_twodp);
                textView.setLayoutParams(lp);
                textView.setTextColor(Color.parseColor("#FB9240"));

                //这里要指定父布局的params，否则无效
                flowlayout.addView(textView, lp);
            }
        }else {
            // GONE removes the tag row from the layout, so cards without labels take less height.
            holder.getView(R.id.recycle_tag).setVisibility(View.GONE);
        }



    }
}
