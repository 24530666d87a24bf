/*
 * Backs an ExpandableListView with two arrays: groupStrings gives the group rows, and the row of
 * childStrings at the same index gives that group's children. Groups and children both use the
 * item_two_way layout, and children differ only by a four-space prefix. Positions serve directly
 * as ids.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norlabex.rabbit.R;

/**
 * The demand types of the publish screen: each group a type, its children the sub-types, as text.
 */
public class DemandTypeExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final String[] groupStrings;
    /**
     * Indexed in parallel with groupStrings, so it needs at least as many rows as there are
     * groups; a row may be null for a group without children.
     */
    private final String[][] childStrings;

    public DemandTypeExpandableAdapter(Context context, String[] groupStrings, String[][] childStrings) {
        this.context = context;
        this.groupStrings = groupStrings;
        this.childStrings = childStrings;
    }

    @Override
    public int getGroupCount() {
        return groupStrings.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null row counts as no children. With childStrings = {{"a","b"}, null}, group 0 reports
        // 2 and group 1 reports 0, so group 1 expands to nothing instead of throwing.
        return childStrings[groupPosition] == null ? 0 : childStrings[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupStrings[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here: the list only asks for child indexes below getChildrenCount, which
        // is 0 for a null row.
        return childStrings[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, which hasStableIds declares stable; they only hold
        // while the arrays are not replaced or reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is only re-filled, because group and child rows share one
            // layout and one nameTv.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_way, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.nameTv);
        nameTv.setText(groupStrings[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_way, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.nameTv);
        // The four leading spaces are the only thing that sets children visually under their
        // group.
        nameTv.setText("    " + childStrings[groupPosition][childPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
