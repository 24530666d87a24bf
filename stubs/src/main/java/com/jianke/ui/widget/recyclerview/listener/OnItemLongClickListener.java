// Replacement of the jianke UI library's item long-click listener for running here: told which item of a CommonAdapter was held.
package com.jianke.ui.widget.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemLongClickListener {

    /**
     * Returns true when the long click was consumed.
     */
    boolean onItemLongClick(View parent, View view, RecyclerView.ViewHolder holder, int position, Object data);
}
