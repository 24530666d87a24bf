/*
 * Shows a list of strings in a RecyclerView, colouring each occurrence of the search term passed
 * as types inside each row's text, and reports row taps. The constructor takes the list and the
 * term once. onCreateViewHolder inflates popwindow_type1 for each row. onBindViewHolder builds the
 * highlighted text and a click listener, and that listener calls whatever OnItemClick was set
 * through setOnItemClick.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {


    /**
     * Must be set through setOnItemClick before any row is tapped, because each row's click
     * listener calls it without a null check.
     */
    public OnItemClick mOnItemClick;


    private final List<String> mList;
    private final Context content;
    private final String types;
    private final String status;


    public SearchAdapter(Context context, List<String> list, String types, String services) {

        this.content = context;
        this.mList = list;
        this.types = types;
        this.status = services;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_width and layout_height of the row's root element are not
        // applied.
        View view = View.inflate(content, R.layout.popwindow_type1, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String s = mList.get(position);


        // Highlighting runs only when both the term and the row text are non-empty; otherwise the
        // text is set as it is. Every occurrence is wrapped in a font tag, e.g. "apple pie" with
        // term "pie" becomes "apple <font color='#FA800A'>pie</font>", and Html.fromHtml draws
        // "pie" in that colour. The row text is parsed as HTML too, so characters such as < or &
        // in it are read as markup.
        if (!TextUtils.isEmpty(types) && !TextUtils.isEmpty(s)) {
            s = mList.get(position).replace(types, "<font color='#FA800A'>" + types + "</font>");
            holder.mRadioButton.setText(Html.fromHtml(s));

        } else {
            holder.mRadioButton.setText(mList.get(position));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the one captured when the row was bound, so the item passed is
                // whatever the list holds at that index when the tap happens.
                mOnItemClick.click(mList.get(position), position);
            }
        });


    }

    public interface OnItemClick {
        public void click(String item, int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {

        return mList.size();

    }

    //关键字高亮变色
    private SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        // keyword is compiled as a regular expression, so characters such as '.' or '(' act as
        // regex syntax, and an invalid pattern throws PatternSyntaxException.
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(ss);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // Each match gets its own span from start inclusive to end exclusive;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
            ss.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mRadioButton;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);

            mRadioButton = itemView.findViewById(R.id.btn1);
            view = itemView.findViewById(R.id.view);
        }
    }

}
