/*
 * Lists shop category groups from AllCateBean, each with a title and a three-column grid of
 * AllCateBean.ListBean entries built by AllShopCateAdapter, and can show an optional header at
 * position 0. A header adds one row to the count, and getRealPosition subtracts it when a group is
 * bound. Taps inside a grid reach OnCateItemCLickListener as the tapped ListBean.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateBean;

import java.util.ArrayList;
import java.util.List;

public class CateShopListAdapter extends RecyclerView.Adapter<CateShopListAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * Filled only by setDatas, which clears it and copies entries in. The ListBean lists inside
     * each AllCateBean are not copied.
     */
    private final List<AllCateBean> allCateItemBean;
    private View mHeaderView;
    private final Context context;
    private OnCateItemCLickListener onCateItemCLickLIstener;

    public CateShopListAdapter(Context context) {
        this.context = context;
        allCateItemBean = new ArrayList<>();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a single insertion at index 0 to match the extra header row that getItemCount
        // starts counting.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The supplied header view is wrapped directly, and only group rows inflate
        // item_category_list.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Leaves the header alone, since its holder never looked up titleTv or cateGridRlv.
        if (getItemViewType(position) == TYPE_HEADER)
            return;

        final int pos = getRealPosition(holder);
        AllCateBean itemBean = allCateItemBean.get(pos);
        holder.titleTv.setText(itemBean.getTitle());
        List<AllCateBean.ListBean> list = itemBean.getList();


        // A new GridLayoutManager and AllShopCateAdapter are attached on each bind, so the nested
        // grid always matches the group now at this row.
        holder.cateGridRlv.setLayoutManager(new GridLayoutManager(context, 3));
        // Drops entries with id 0 from the bean's list in place, stepping i back after each
        // removal so no neighbour is skipped. A list with ids [3, 0, 0, 7] becomes [3, 7], and the
        // change stays in the bean.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == 0){
                list.remove(i);
                i--;
            }

        }
        AllShopCateAdapter adapter = new AllShopCateAdapter(context, list);
        holder.cateGridRlv.setAdapter(adapter);
        // obj is cast to AllCateBean.ListBean before being handed to the listener, and the call is
        // skipped when no listener is set.
        adapter.setOnItemClickListener((parentView, view, viewHolder, position1, obj) -> {
            AllCateBean.ListBean cate= (AllCateBean.ListBean) obj;
            if (onCateItemCLickLIstener!=null){
                onCateItemCLickLIstener.onCateItemCLick(cate);
            }
        });
    }

    public int getRealPosition(ViewHolder holder) {
        // Layout position minus one when a header exists, so row 1 binds allCateItemBean.get(0).
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With a header the count is one more than the number of groups, so three groups give four
        // rows.
        return mHeaderView == null ? allCateItemBean.size() : allCateItemBean.size() + 1;
    }

    public void setDatas(List<AllCateBean> allCateItemBean) {
        this.allCateItemBean.clear();
        this.allCateItemBean.addAll(allCateItemBean);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        RecyclerView cateGridRlv;
        public ViewHolder(View itemView) {
            super(itemView);
            // For the header view the lookups are skipped, so both fields stay null.
            if (itemView == mHeaderView) return;
            titleTv = itemView.findViewById(R.id.titleTv);
            cateGridRlv = itemView.findViewById(R.id.cateGridRlv);

        }
    }

    public void setOnCateItemCLickLIstener(OnCateItemCLickListener onCateItemCLickLIstener) {
        this.onCateItemCLickLIstener = onCateItemCLickLIstener;
    }

    public interface OnCateItemCLickListener {
        void onCateItemCLick(AllCateBean.ListBean requirementCate);
    }

}
