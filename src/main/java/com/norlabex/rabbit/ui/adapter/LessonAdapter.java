/*
 * Shows Requirement lessons in a RecyclerView, with a row limit that applies whenever a type
 * string was given. setDatas copies entries into the adapter's own list, getItemCount decides how
 * many of them appear, and onBindViewHolder fills title, learner count, digest and cover image,
 * then reports taps to the listener set through setClickListener with the full list and the tapped
 * index.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;

import java.util.ArrayList;
import java.util.List;

/*
 *   课程的适配器
 */
public class LessonAdapter  extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and never null; setDatas refills it in place.
     */
    List<Requirement> list;
    private String type;
    /**
     * Null until setClickListener is called; taps are ignored until then.
     */
    private setOnClickListener clickListener;
    public LessonAdapter(Context context,String type){
        this.context=context;
        this.type=type;
        list =new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout root's layout_ attributes from the XML are not
        // applied.
        View view=View.inflate(context, R.layout.item_shop_lesson,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The divider is hidden only on the final shown row.
        if (i==getItemCount()-1){
            viewHolder.mView.setVisibility(View.GONE);
        }else{
            viewHolder.mView.setVisibility(View.VISIBLE);
        }
        // This adapter always shows the read-freely block and hides the see-and-hear block of the
        // row layout.
        viewHolder.rl_seeheard.setVisibility(View.GONE);
        viewHolder.rl_readfreely.setVisibility(View.VISIBLE);
        viewHolder.nameTv.setText(""+list.get(i).getTitle());
        viewHolder.nameTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        viewHolder.tv_num.setText("已"+list.get(i).getPv()+"人学习");
        viewHolder.nametitle.setText(list.get(i).getDigest());
        Glide.with(context)
                .load(list.get(i).getCover())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(viewHolder.mImageView);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // Receives the whole backing list, not only the shown rows, with i as an index
                    // into it.
                    clickListener.OnListener(list,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Any non-null type caps the rows at four: seven entries show rows 0 to 3, an empty list
        // shows none.
        if (type!=null){
            if (list.size()!=0){
                return Math.min(4, list.size());
            }else{
                return 0;
            }

        }else{
            return list.size();
        }

    }

    /**
     * Clears and copies instead of keeping list1, so later changes to the caller's list are not
     * seen until setDatas runs again; a null argument makes addAll throw.
     */
    public void setDatas(List<Requirement> list1){
        list.clear();
        list.addAll(list1);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mImageView;
        TextView tv_num;
        View mView;
        TextView nameTv;
        TextView nametitle;
        RelativeLayout rl_readfreely;
        RelativeLayout rl_seeheard;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_readfreely=itemView.findViewById(R.id.rl_readfreely);
            rl_seeheard=itemView.findViewById(R.id.rl_seeheard);
            nameTv=itemView.findViewById(R.id.nameTv1);
            nametitle=itemView.findViewById(R.id.nametitle1);
            mImageView=itemView.findViewById(R.id.image1);
            tv_num =itemView.findViewById(R.id.tv_num1);
            mView=itemView.findViewById(R.id.views1);
        }
    }

    public interface setOnClickListener{
        void OnListener(List<Requirement> list,int i);
    }

    public void setClickListener(setOnClickListener clickListener){
        this.clickListener = clickListener;
    }

}
