/*
 * Shows a study-record list that mixes date header rows with content rows, and falls back to a
 * single empty-state row when the list is null or empty. getItemCount and getItemViewType agree on
 * that fallback: they report a count of 1 and the type EMPTY_ITEM, so onCreateViewHolder inflates
 * the empty layout and onBindViewHolder wires up its button. For real records, each record's
 * isShowDate flag chooses between a header row and a content row. Taps on content rows go to the
 * registered OnRecordItemClickListener, along with the whole list and the position.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RabbitStudyRecordBean2;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity2;
import com.norlabex.rabbit.utils.GlideHelper;
import com.norlabex.rabbit.views.roundedimageview.RoundedImageView;

import java.util.List;

public class RabbitRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids are compared with == in onCreateViewHolder, so they only need to be distinct.
     */
    private int EMPTY_ITEM = 0;
    private int DEFAULT_ITEM = 1;
    private int TITLE_ITEM = 2;
    private Context context;
    private OnRecordItemClickListener mListener;
    /**
     * May be null; setData replaces it and redraws every row.
     */
    private List<RabbitStudyRecordBean2> data;

    public RabbitRecordAdapter(List<RabbitStudyRecordBean2> data, Context context) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<RabbitStudyRecordBean2> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list, the only row is position 0, and it always gets EMPTY_ITEM.
        if (data != null && data.size() > 0) {
            if (data.get(position).isShowDate()) {
                return TITLE_ITEM;
            } else {
                return DEFAULT_ITEM;
            }
        } else {
            return EMPTY_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.record_title_item, parent, false);
            return new RecordTitleHolder(view);
        } else if (viewType == DEFAULT_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.record_content_item, parent, false);
            return new RecordContentHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.record_empty_item, parent, false);
            return new RecordEmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecordTitleHolder) {
            RecordTitleHolder holder1 = (RecordTitleHolder) holder;
            // The first header hides its top line and every later header shows it; both branches
            // set visibility because holders are recycled between positions.
            if (position == 0) {
                holder1.topLine.setVisibility(View.INVISIBLE);
            } else {
                holder1.topLine.setVisibility(View.VISIBLE);
            }
            holder1.titleTime.setText(data.get(position).getDateString());
        } else if (holder instanceof RecordContentHolder) {
            RecordContentHolder holder2 = (RecordContentHolder) holder;
            GlideHelper.loadImg(context, data.get(position).getCover(), R.mipmap.default_image_middle, holder2.recordCover);
            holder2.recordTitle.setText(data.get(position).getTitle());
            holder2.recordDesc.setText(data.get(position).getDesc());
            // Shows the pv count between a fixed prefix and a fixed suffix.
            holder2.recordNumber.setText(String.valueOf("已" + data.get(position).getPv() + "学习"));
            // mListener is read at click time, so setOnRecordItemClickListener must be called
            // before a content row is tapped; the position passed is the one captured when this
            // row was bound.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRecorditemClick(data, position);
                }
            });
        } else {
            RecordEmptyHolder holder3 = (RecordEmptyHolder) holder;
            // Pressing the button casts the adapter's context to RabbitBarActivity2 and selects
            // tab 0, so the adapter must be built with that activity as its context.
            holder3.skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RabbitBarActivity2) context).setSelectTab(0);
                }
            });
        }
    }

    public void setOnRecordItemClickListener(OnRecordItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: a list of 3 gives 3 rows, while null or empty gives 1 row, the empty-state row.
        return (data != null && data.size() > 0) ? data.size() : 1;
    }


    /**
     * Header row with the date text and a top line whose visibility depends on position.
     */
    public class RecordTitleHolder extends RecyclerView.ViewHolder {
        private final TextView titleTime;
        View topLine;

        RecordTitleHolder(View view) {
            super(view);
            titleTime = (TextView) view.findViewById(R.id.record_title_time);
            topLine = view.findViewById(R.id.record_top_line);
        }
    }

    /**
     * Content row views: cover image, title, description and the pv label.
     */
    public class RecordContentHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView recordCover;
        private final TextView recordTitle;
        private final TextView recordDesc;
        private final TextView recordNumber;

        RecordContentHolder(View view) {
            super(view);
            recordCover = view.findViewById(R.id.rabbit_common_img);
            recordTitle = view.findViewById(R.id.rabbit_common_title);
            recordDesc = view.findViewById(R.id.rabbit_common_sec);
            recordNumber = view.findViewById(R.id.rabbit_common_number);
        }
    }

    public class RecordEmptyHolder extends RecyclerView.ViewHolder {
        private final Button skipBtn;

        public RecordEmptyHolder(View itemView) {
            super(itemView);
            skipBtn = itemView.findViewById(R.id.record_empty_skip);
        }
    }

    /**
     * Receives the full list and the tapped index, so the caller looks up the record itself.
     */
    public interface OnRecordItemClickListener {
        void onRecorditemClick(List<RabbitStudyRecordBean2> beans, int position);
    }
}
