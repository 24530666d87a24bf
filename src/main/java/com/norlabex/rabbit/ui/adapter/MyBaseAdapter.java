/*
 * Base for two-level expandable lists whose groups are strings and whose children are of type T.
 * Callers load data through addNewData. Group rows are built here with an arrow that points down
 * when expanded, and each subclass builds its child rows in MyChildView. Expand and collapse
 * events reach the subclass hooks first and then force a full redraw.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlabex.rabbit.R;

import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseExpandableListAdapter {
    private List<String> groups;
    /**
     * childs.get(i) holds the children of groups.get(i), so both lists need the same length.
     */
    private List<List<T>> childs;
    Context mcontext;
    LayoutInflater mlayoutInflater;
    private static final int[] EMPTY_STATE_SET = {};
    private static final int[] GROUP_EXPANDED_STATE_SET = {android.R.attr.state_expanded};
    private static final int[] GROUP_EMPTY_STATE_SET = {android.R.attr.state_empty};
    private static final int[] GROUP_EXPANDED_EMPTY_STATE_SET = {android.R.attr.state_expanded, android.R.attr.state_empty};
    /**
     * Indexed by a two-bit value: 1 adds the expanded state, 2 adds the empty state, and 3
     * combines them.
     */
    private static final int[][] GROUP_STATE_SETS = {
            EMPTY_STATE_SET, // 0
            GROUP_EXPANDED_STATE_SET, // 1
            GROUP_EMPTY_STATE_SET, // 2
            GROUP_EXPANDED_EMPTY_STATE_SET // 3
    };

    @Override
    public final void onGroupCollapsed(int groupPosition) {
        onGroupCollapsedEx(groupPosition);
        notifyDataSetChanged();
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {
        onGroupExpandedEx(groupPosition);
        notifyDataSetChanged();
    }

    protected void setIndicatorState(Drawable indicator, int groupPosition, boolean isExpanded) {
        // For example, an expanded group with no children gives 1 | 2 = 3, the expanded-and-empty
        // state, while a collapsed group with children gives 0.
        int stateSetIndex = (isExpanded ? 1 : 0) | (getChildrenCount(groupPosition) == 0 ? 2 : 0);
        indicator.setState(GROUP_STATE_SETS[stateSetIndex]);
    }

    public MyBaseAdapter(Context mcontext) {
        this.mcontext = mcontext;
        mlayoutInflater = LayoutInflater.from(this.mcontext);
    }


    /**
     * Stores the lists by reference without notifying, so the caller must call
     * notifyDataSetChanged. This must also be called before the list asks for counts, because
     * groups and childs start out null.
     */
    public void addNewData(List<String> groups,List<List<T>>childs){
        this.groups = groups;
        this.childs = childs;
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childs.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {

        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are positions, and hasStableIds returns false, so they identify rows only until the
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new group row is inflated on every call; convertView is not reused.
        View rootView = mlayoutInflater.inflate(R.layout.item_elv_group,null);
        TextView tvGroup = (TextView)rootView.findViewById(R.id.txt_group);
        ImageView indicator = (ImageView)rootView.findViewById(R.id.indicator);
        String string = getGroup(groupPosition);
        tvGroup.setText(string);
        if (isExpanded) {
            indicator.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_arraw_down));
        } else {
            indicator.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.icon_arraw_right));
        }

        return rootView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return MyChildView(groupPosition,childPosition,convertView,parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    protected void onGroupCollapsedEx(int groupPosition) {
    }

    protected void onGroupExpandedEx(int groupPosition) {
    }
    public abstract View MyChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);
}
