// Replacement of the jianke UI library's item click listener for running here: told which item of a CommonAdapter was tapped.
package com.jianke.ui.widget.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {

    /**
     * parent is the RecyclerView, view the item's view, data the item at position.
     */
    void onItemClick(View parent, View view, RecyclerView.ViewHolder holder, int position, Object data);
}
