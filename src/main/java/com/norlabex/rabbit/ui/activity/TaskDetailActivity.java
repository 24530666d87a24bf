/*
 * Shows the details of one task. It reads an int "id" extra, requests taskDetails with it, and
 * fills the bound views from each returned DataBean. The views come from ButterKnife.bind in
 * onCreate. Tapping the message icon opens TaskCommentBottomDialog with a Bundle holding the
 * loaded task's "object_id". When that dialog reports success, onCommentSuccess calls initData
 * again, so the whole page is refetched and redrawn. The back icon closes the activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.TaskDetailBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.TaskCommentAdapter;
import com.norlabex.rabbit.ui.adapter.UserTaskImageAdapter;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.TaskCommentBottomDialog;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class TaskDetailActivity extends BaseActivity implements TaskCommentBottomDialog.OnCommentSuccessListener {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.task_name)
    TextView Nametask;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time_create)
    TextView Createtime;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time_end)
    TextView Endtime;
    @BindView(R.id.img_msg)
    ImageView Msgimg;
    @BindView(R.id.recycle)
    FlowLayout recycle;
    @BindView(R.id.time)
    TextView time_finish;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.recycleimage)
    RecyclerView recycleimage;
    @BindView(R.id.recyclecopy)
    FlowLayout recyclecopy;
    @BindView(R.id.recycleComment)
    RecyclerView recycleComment;
    /**
     * Set only inside onNext, with a new Bundle on each loop pass, so it carries the id of the
     * last element processed; it is handed as-is to the comment dialog.
     */
    private Bundle mBundle;
    /**
     * Holds the most recently received list, replaced on every successful load.
     */
    List<TaskDetailBean.DataBean> mDataBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to id 1 when the launching Intent has no "id" extra.
        int id = getIntent().getIntExtra("id",1);
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        // The request body is a map holding just the task id; results arrive in the Subscriber
        // below, and onError only shows a toast without touching the views.
        ApiClient.getApi().taskDetails(map)
                .subscribe(new Subscriber<BaseResponse<List<TaskDetailBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(TaskDetailActivity.this, "加载失败");

                    }

                    @Override
                    public void onNext(BaseResponse<List<TaskDetailBean.DataBean>> listBaseResponse) {
                            // A null response leaves every view as it was.
                            if (listBaseResponse != null) {
                                List<TaskDetailBean.DataBean> data = listBaseResponse.getData();
                                mDataBeans = data;
                                // Every element writes into the same single set of views, so with
                                // two elements the second one's title, times, chips and comments
                                // are what remain on screen.
                                for (int i = 0; i<data.size(); i++) {
                                    mBundle = new Bundle();
                                    mBundle.putInt("object_id",data.get(i).getId());
                                    Nametask.setText(data.get(i).getTitle());
                                    name.setText(data.get(i).getUsername());
                                    Createtime.setText(data.get(i).getCreated_at());
                                    Endtime.setText("截止于" + "  " +data.get(i).getEnd_time() );
                                    content.setText(data.get(i).getContent());
                                    // Status 2 shows the finished label plus the finish time; any
                                    // other value hides both views.
                                    if (data.get(i).getStatus() == 2) {
                                        status.setText("已完成");
                                        time_finish.setText(data.get(i).getFinish_time());
                                    } else {
                                       time_finish.setVisibility(View.GONE);
                                       status.setVisibility(View.GONE);
                                    }
                                    final List<TaskDetailBean.DataBean.UrlBeans> url = data.get(i).getUrl();
                                    // With a null url list the image grid keeps whatever adapter
                                    // it already had.
                                    if (url!=null){ //图片--视频
                                        final UserTaskImageAdapter adapter = new UserTaskImageAdapter(mContext,url);
                                        recycleimage.setAdapter(adapter);
                                        // Three columns, so for example five media items lay out
                                        // as rows of three and two.
                                        recycleimage.setLayoutManager(new GridLayoutManager(mContext,3));
                                        adapter.setImageClick(new UserTaskImageAdapter.ImageClick() {
                                            @Override
                                            public void clickimg(int position) {
                                                // Type 1 opens the photo viewer and type 2 the video
                                                // player with the item's address; any other type
                                                // does nothing on tap.
                                                int type = url.get(position).getType();
                                                if (type == 1){//图片
                                                    PhotoShowActivity.startPhotoShowActivity(mContext,url.get(position).getUrls());
                                                }else if (type == 2){//视频
                                                    VideoPlayActivity.startVideoPlayActivity(mContext,url.get(position).getUrls());

                                                }

                                            }
                                        });

                                    }

                                    LinearLayout.LayoutParams childParams = new LinearLayout.
                                            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    childParams.setMargins(5,0,5,0);
                                    // Clearing first keeps a reload, such as after a new comment,
                                    // from appending a second copy of every chip.
                                    if (recycle != null) {
                                        recycle.removeAllViews();
                                    }
                                    // Each execute entry becomes one inflated item_text chip,
                                    // single-line and at most 4 ems wide, with 5-pixel left and
                                    // right margins.
                                    for (int k = 0; k < data.get(i).getExecute().size(); k++) {
                                        View inflate = View.inflate(mContext, R.layout.item_text, null);
                                        TextView textView = (TextView) inflate.findViewById(R.id.text);
                                        textView.setText((data.get(i).getExecute().get(k)));
                                        textView.setMaxEms(4);
                                        textView.setSingleLine(true);
                                        recycle.addView(inflate,childParams);
                                    }
                                    LinearLayout.LayoutParams copyParams = new LinearLayout.
                                            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    copyParams.setMargins(5,0,5,0);
                                    if (recyclecopy != null) {
                                        recyclecopy.removeAllViews();
                                    }
                                    // Same chip building as above, applied to the copy list and
                                    // its own FlowLayout.
                                    for (int k = 0; k < data.get(i).getCopy().size(); k++) {
                                        View inflate = View.inflate(mContext, R.layout.item_text, null);
                                        TextView textView = (TextView) inflate.findViewById(R.id.text);
                                        textView.setText((data.get(i).getCopy().get(k)));
                                        textView.setMaxEms(4);
                                        textView.setSingleLine(true);
                                        recyclecopy.addView(inflate,copyParams);
                                    }
                                    // The comment list is shown and given a fresh vertical adapter
                                    // only when there is at least one comment; otherwise it is
                                    // hidden.
                                    if (data.get(i).getComment().size() >0 ){ //评论
                                        recycleComment.setVisibility(View.VISIBLE);
                                        TaskCommentAdapter adapter = new TaskCommentAdapter(TaskDetailActivity.this,data.get(i).getComment());
                                        recycleComment.setAdapter(adapter);
                                        recycleComment.setLayoutManager(new LinearLayoutManager(TaskDetailActivity.this,RecyclerView.VERTICAL,false));

                                    }else {
                                        recycleComment.setVisibility(View.GONE);
                                    }


                                }
                            }

                    }
                });
    }

    /**
     * The binding class attaches this handler to both the back icon and the message icon, and the
     * id decides the action.
     */
    @OnClick({R.id.backIV,R.id.img_msg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.img_msg:
                TaskCommentBottomDialog dialog = new TaskCommentBottomDialog();
                // The dialog's arguments are the "object_id" bundle built during the last load.
                dialog.setArguments(mBundle);
                dialog.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Sets the fixed title text, a colour resource, bold rendering through the paint's fake-bold
     * flag, and a size of 18 scaled pixels.
     */
    private void initTitleBar() {
        titleTV.setText("任务详情");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up every @BindView id in this activity's window, and a required view that
        // cannot be found makes it throw.
        ButterKnife.bind(this);
    }

    @Override
    public void onCommentSuccess() {
        ShowMessage.showToast(this, "评论成功");
        initData();
    }
}
