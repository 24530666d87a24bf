/*
 * Same lesson list as LessonAdapter, but capped at three rows when a type string is set, with bold
 * titles only when that string equals "type". Data enters through setDatas as a copy, getItemCount
 * decides how many rows show, and taps go to the listener with the full list and the row index.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;

import java.util.ArrayList;
import java.util.List;

/*
 *   课程的适配器1
 */
public class LessonAdapter1 extends RecyclerView.Adapter<LessonAdapter1.ViewHolder> {

    private Context context;
    List<Requirement> list;
    private String type;
    private setOnClickListener clickListener;
    public LessonAdapter1(Context context, String type){
        this.context=context;
        this.type=type;
        list =new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=View.inflate(context, R.layout.item_shop_lesson,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The divider is hidden on the last shown row only, so with the cap of three and five
        // entries, row 2 has none.
        if (i==getItemCount()-1){
            viewHolder.mView.setVisibility(View.GONE);
        }else{
            viewHolder.mView.setVisibility(View.VISIBLE);
        }
        viewHolder.nameTv.setText(""+list.get(i).getTitle());
        // A null type or any other value leaves the title font as the layout set it.
        if(type!=null&&type.equals("type")){
            viewHolder.nameTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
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
                    // Hands over the whole backing list, not only the shown rows, with i as the
                    // index into it.
                    clickListener.OnListener(list,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A non-null type caps the rows at three: five entries show rows 0 to 2, an empty list
        // shows none.
        if (type!=null){
            if (list.size()!=0){
                return Math.min(3, list.size());
            }else{
                return 0;
            }

        }else{
            return list.size();
        }

    }

    /**
     * Copies the entries into the adapter's own list; a null argument makes addAll throw.
     */
    public void setDatas(List<Requirement> list1){
        list.clear();
        list.addAll(list1);
        notifyDataSetChanged();
    }


    /**
     * Looks up views by ids without the trailing 1 that LessonAdapter uses, although both inflate
     * item_shop_lesson.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mImageView;
        TextView tv_num;
        View mView;
        TextView nameTv;
        TextView nametitle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv=itemView.findViewById(R.id.nameTv);
            nametitle=itemView.findViewById(R.id.nametitle);
            mImageView=itemView.findViewById(R.id.image);
            tv_num =itemView.findViewById(R.id.tv_num);
            mView=itemView.findViewById(R.id.views);
        }
    }

    public interface setOnClickListener{
        void OnListener(List<Requirement> list,int i);
    }

    public void setClickListener(setOnClickListener clickListener){
        this.clickListener = clickListener;
    }

}
