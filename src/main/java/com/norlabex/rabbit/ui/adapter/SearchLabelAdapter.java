/*
 * Binds hot-search entries into list rows: the name goes into labelTv and the label into type,
 * whose text colour and background depend on the entry's status. Row views are recycled, so the
 * type view's layout colours are captured on the first bind and restored for any status other than
 * 1 or 2.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotSearch;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchLabelAdapter extends CommonAdapter<HotSearch> {

    /**
     * Layout defaults of the type view, read once from the first bound row before any status
     * styling is applied.
     */
    private ColorStateList defaultTypeColors;
    private Drawable.ConstantState defaultTypeBackground;
    private boolean typeDefaultsSaved;


    public SearchLabelAdapter(Context context, int layoutId, List<HotSearch> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HotSearch item, int position) {
        holder.setText(R.id.labelTv, item.getName());
        holder.setText(R.id.type, item.getLabel());

        // Status 1 gets red text and background, status 2 gets orange. Any other status gets the
        // colour and background from the layout.
        TextView typeView = holder.getView(R.id.type);
        // On the very first bind this runs before the status branches below, so the saved values
        // are the layout's own and not a status colour left on a recycled view.
        if (!typeDefaultsSaved) {
            Drawable background = typeView.getBackground();
            defaultTypeColors = typeView.getTextColors();
            // The ConstantState is kept instead of the Drawable so that each restore can call
            // newDrawable and give the view its own instance, rather than sharing one drawable
            // between views.
            defaultTypeBackground = background == null ? null : background.getConstantState();
            typeDefaultsSaved = true;
        }
        if (item.getStatus() == 1) {
            holder.setTextColor(R.id.type, Color.parseColor("#FFFB5940"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_red);

        } else if (item.getStatus() == 2) {
            holder.setTextColor(R.id.type, Color.parseColor("#FFFF9633"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_orange);

        } else {
            typeView.setTextColor(defaultTypeColors);
            typeView.setBackgroundDrawable(defaultTypeBackground == null ? null : defaultTypeBackground.newDrawable());
        }


    }
}
