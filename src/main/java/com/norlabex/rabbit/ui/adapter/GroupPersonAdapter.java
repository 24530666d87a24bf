/*
 * Shows at most two open group-buy entries, each with an avatar, a nickname, a highlighted count
 * of people still needed, and a live countdown to its last_time. Each bind cancels the holder's
 * previous CountDownTimer and starts a new one. Every started timer is kept in a list that
 * finishs() cancels, which the owner calls when the countdowns must stop. When a countdown ends,
 * or the join button is tapped, the listener set through setFinishStatus is called. setDatas
 * copies the given items into the adapter's own list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SpeedAddGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupPersonAdapter extends RecyclerView.Adapter<GroupPersonAdapter.ViewHolder> {

    private final Activity content;
    private List<SpeedAddGroup> list;
    private long mStopTime;
    private CountDownTimer timer;
    /**
     * Every timer still running from a bind, so finishs() can stop them all, including those on
     * holders that are not rebound.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();


    public GroupPersonAdapter(Activity content) {
        this.content = content;
        this.list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(content, R.layout.item_group_person, null);
        return new ViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.e("Dddddddd", list.toString());
        Glide.with(content).load(list.get(position).getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(holder.mImageView);
        holder.name.setText(list.get(position).getNike_name());
        // Example: a group_number of 5 and a count of 3 give 2, shown as "还剩2人拼成".
        int difference = list.get(position).getGroup_number() - list.get(position).getCount();
        SpannableString span = new SpannableString("还剩" + difference + "人拼成");
        // Colours the characters at indices 2 and 3, right after the two-character prefix. That is
        // both digits of a two-digit count, or a one-digit count and the character after it.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5940")), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.number.setText(span);

        // Parses last_time with this pattern in the device's default time zone. If parsing fails,
        // mStopTime keeps the value from the previous bind.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        long time = new Date().getTime();

        try {
            mStopTime = df.parse(list.get(position).getLast_time()).getTime();//获取结束时间long
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long counttime = mStopTime - time;
        // The field holds only the newest timer. A holder's earlier timer is cancelled on rebind.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            timers.remove(holder.countDownTimer);
        }
        // Ticks every second for the time left until the stop time.
        timer = new CountDownTimer(counttime, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes and seconds. Example:
                // 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05". Hours are not
                // wrapped at 24.
                long hour = millisUntilFinished / (1000 * 60 * 60);
                long minite = (millisUntilFinished - hour * 3600 * 1000) / (1000 * 60);
                long second = (millisUntilFinished - hour * 3600 * 1000 - minite * (1000 * 60)) / 1000;
                String mhour = "", mminite = "", msecond = "";
                if (hour >= 10) {
                    mhour = hour + "";
                } else {
                    mhour = "0" + hour;
                }
                if (minite >= 10) {
                    mminite = minite + "";
                } else {
                    mminite = "0" + minite;
                }
                if (second >= 10) {
                    msecond = second + "";
                } else {
                    msecond = "0" + second;
                }
                holder.time.setText("剩余" + mhour + ":" + mminite + ":" + msecond);
            }

            @Override
            public void onFinish() {
                // Requires setFinishStatus to have been called before any countdown can end.
                mFinishStatus.TimeFinish();
            }
        };
        holder.countDownTimer = timer;
        timers.add(timer);
        timer.start();

        holder.groupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. The goods id is passed as a string, with the
                // buying serial number.
                mFinishStatus.isLogin(list.get(position).getGoods_id() + "", list.get(position).getSn_buying());
            }
        });

    }
    public FinishStatus mFinishStatus;

    public void setFinishStatus(FinishStatus mFinishStatus) {
        this.mFinishStatus = mFinishStatus;
    }

    @Override
    public int getItemCount() {
        // Caps the list at two rows, whatever the size of the data.
        if (list.size() <= 2) {
            return list.size();
        } else {
            return 2;
        }
    }

    /**
     * Copies the items, so later changes to the caller's list do not appear until setDatas is
     * called again.
     */
    public void setDatas(List<SpeedAddGroup> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView name,number,time;
        TextView groupBtn;
        /**
         * The timer currently driving this row's time text, cancelled when the holder is rebound.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            time = itemView.findViewById(R.id.time);
            groupBtn = itemView.findViewById(R.id.groupBtn);
        }
    }
    /**
     * Cancels every running countdown started by this adapter.
     */
    public void finishs(){
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
    /**
     * TimeFinish fires when a countdown ends. isLogin receives the goods id and the buying serial
     * number of the tapped row.
     */
    public interface FinishStatus {
        public void TimeFinish();

        public void isLogin(String a, String b);
    }
}
