/*
 * Lets the user pick a video category from a server list shown in a three-column grid, and returns
 * the choice to the caller. init builds the adapter and grid before getCateList starts the
 * request, so the response callback always has an adapter to fill. Categories whose can_choose
 * flag is not 1 are refused with a toast, and the screen stays open.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MovieCateListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SwitchVideoCateActivity extends BaseActivity
        implements MovieCateListAdapter.OnItemClickListener {

    @BindView(R.id.backIV)
    ImageView mBackBtn;
    @BindView(R.id.titleTV)
    TextView mTitleTv;
    @BindView(R.id.rlv_city_list)
    RecyclerView mCityListRlv;
    private List<MovieCate> movieCateList = new ArrayList<>();
    private MovieCateListAdapter mMovieCateListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_videocate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        init();

        getCateList();
    }

    private void getCateList() {
        ApiClient.getApi().movTypes()
                .map(ApiClient::map).subscribe(new Subscriber<List<MovieCate>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(SwitchVideoCateActivity.this, "获取视频分类失败，请稍后重试");
            }

            @Override
            public void onNext(List<MovieCate> movieCates) {
                // Clearing first means a repeated delivery replaces the list rather than appending
                // to it; a null or empty response leaves an empty grid.
                movieCateList.clear();
                if (movieCates != null && movieCates.size() > 0) {
                    movieCateList.addAll(movieCates);
                }
                mMovieCateListAdapter.setData(movieCateList);
            }
        });
    }

    private void init() {
        mMovieCateListAdapter = new MovieCateListAdapter(this);
        // Three columns, so, for example, seven categories fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mCityListRlv.setLayoutManager(gridLayoutManager);
        mCityListRlv.setAdapter(mMovieCateListAdapter);
        mMovieCateListAdapter.setOnItemClickListener(this);
        mTitleTv.setText("选择视频分类");
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(MovieCate movieCate) {
        // Only a can_choose value of exactly 1 is accepted; 0 or any other number is refused.
        if (movieCate.getCan_choose() != 1) {
            ShowMessage.showToast(SwitchVideoCateActivity.this, "该分类暂不支持发布视频");
            return;
        }
        // The result carries only the chosen category, under the cate key.
        Intent intent = new Intent();
        intent.putExtra("cate", movieCate);
        setResult(RESULT_OK, intent);
        finish();
    }
}
