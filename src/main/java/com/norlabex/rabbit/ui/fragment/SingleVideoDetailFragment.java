/*
 * Displays one video, taken from the fragment arguments, as the single item of a vertical paging
 * RecyclerView. handleIntent puts that video into datas, then getMovInfo requests its info and, on
 * a non-null reply, builds the pager and adapter; the pager's callbacks then start playback
 * through playVideo. playVideo wires the visible item's controls and calls getMovieInfo, which
 * paints like count, comment count, title, avatar, name and follow button and stores the reply in
 * mMovieInfos for the share, avatar and follow handlers. Like and follow requests refetch the info
 * on success so icons and counts follow the server. onStop and onResume suspend and resume the
 * first child's VideoView.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.MovieInfo;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity;
import com.norlabex.rabbit.ui.adapter.VideoDetailAdapter;
import com.norlabex.rabbit.views.CommentBottomDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Shows one video passed in through the arguments, in a vertical one-page pager. The list is built
 * once the video's info arrives, which gives the playable URL if the video has none.
 */
public class SingleVideoDetailFragment extends BaseFragment {
    public static final String ACTIOIN_PAGER_CHANGE_LISTENER = "com.norlabex.pagerchangelistener";

    /**
     * Filled by the generated binding class when the layout is bound; holds the one-page video
     * list.
     */
    @BindView(R.id.videoListRlv)
    RecyclerView videoListRlv;
    /**
     * Wraps the list; refresh and load-more are both switched off in initRefreshLayout.
     */
    @BindView(R.id.videoSRL)
    SmartRefreshLayout videoSRL;

    /**
     * handleIntent adds the argument video as the single entry; getMovInfo and getMovieInfo read
     * index 0, and the adapter is built on this same list.
     */
    private List<MovieListBean> datas = new ArrayList<>();
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private VideoDetailAdapter videoDetailAdapter;
    private int page = 1;
    /**
     * Never assigned in this class, so it keeps its default 0; playVideo compares it with the host
     * activity's current page.
     */
    private int position;
    /**
     * Also never assigned here, so scrollToPosition always targets index 0, the only item.
     */
    private int clickPosition;
    /**
     * Last reply stored by getMovieInfo; null until the first reply, and the share, avatar and
     * follow handlers return early while it is null.
     */
    private MovieInfo mMovieInfos;
    /**
     * Session user, compared with the video owner's uid in getMovieInfo to hide the follow button
     * on the user's own videos.
     */
    private UserInfo mUserInfo;
    /**
     * Argument video read back in handleIntent; its id keys the first info request.
     */
    private MovieListBean movie;

    /**
     * Stores the video under the key "userVideo", which handleIntent reads back, so both sides
     * must use the same key.
     */
    public static SingleVideoDetailFragment newInstance(MovieListBean movie) {
        SingleVideoDetailFragment fragment = new SingleVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userVideo", movie);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle bundle) {
        // Order matters: handleIntent must fill movie and datas before getMovInfo reads
        // movie.getId() and datas.get(0).
        handleIntent();
        initRefreshLayout();//初始化下拉刷新布局
        getMovInfo();
        mUserInfo = mSesson.getUserInfo();
    }

    /**
     * Fetches info for the argument video by id; errors are dropped, and only a non-null reply
     * reaches initContentData.
     */
    private void getMovInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", movie.getId());
        ApiClient.getApi().movInfo(params).map(ApiClient::map).subscribe(new Subscriber<MovieInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MovieInfo movieInfo) {
                // The list is built once the info arrives; a first item without a URL takes the
                // info's. If the request fails, onError does nothing and no adapter is set, so the
                // page stays empty.
                if (movieInfo != null) {
                    MovieListBean movieListBean = datas.get(0);
                    if (TextUtils.isEmpty(movieListBean.getUrl())){
                        movieListBean.setUrl(movieInfo.getUrl());
                    }
                    initContentData();
                }
            }
        });
    }

    /**
     * 初始化下拉刷新布局
     *
     */
    private void initRefreshLayout() {
        videoSRL.setEnableRefresh(false);//不允许刷新
        videoSRL.setEnableLoadMore(false);//不允许加载更多
    }


    /**
     * Expects the bundle built by newInstance; with any other arguments movie may be null and
     * getMovInfo would fail on getId().
     */
    private void handleIntent() {
        movie = (MovieListBean) getArguments().getSerializable("userVideo");
        datas.add(movie);
    }

    /**
     * 加载视频
     */
    private void initContentData() {

        //初始化布局管理器
        viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        // With one entry in datas, child 0 of the RecyclerView is the only item view, which
        // playVideo, releaseVideo, onStop and onResume all look up.
        videoListRlv.setLayoutManager(viewPagerLayoutManager);
        //设置适配器
        videoDetailAdapter = new VideoDetailAdapter(getContext(), R.layout.item_video_detail, datas);
        videoListRlv.setAdapter(videoDetailAdapter);
        // clickPosition is 0 here, so this keeps the list at its first and only item.
        videoListRlv.scrollToPosition(clickPosition);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                playVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Picks the child to release by direction: moving forward releases child 0, moving
                // back releases child 1; when that child is absent releaseVideo simply returns.
                int index;
                //释放资源
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                //自动滑动到下一条时
                playVideo();
            }
        });
    }

    /**
     * 重新开始到该界面时
     */
    private void restartPlay() {
        //自动播放
        View itemView = videoListRlv.getChildAt(0);
        // Returns quietly when no item view is laid out yet; otherwise hides the play icon and
        // starts the video again.
        if (itemView == null) {
            return;
        }
        VideoView videoView = itemView.findViewById(R.id.videoView);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        imgPlay.animate().alpha(0f).start();
        videoView.start();
    }

    /**
     * 释放资源
     *
     * @param position 要释放的数据index
     */
    private void releaseVideo(int position) {
        // Index is a child position among laid-out views, not an adapter position; a missing child
        // means nothing to release.
        View itemView = videoListRlv.getChildAt(position);
        if (itemView == null) return;
        VideoView videoView = itemView.findViewById(R.id.videoView);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        // Stops playback first, then fades the play icon to hidden so the page shows no paused
        // state.
        videoView.stopPlayback();
        imgPlay.animate().alpha(0f).start();
    }

    /**
     * 播放视频
     */
    private void playVideo() {

        //自动播放
        View itemView = videoListRlv.getChildAt(0);
        // Runs from the pager callbacks once items are laid out and expects child 0 to be present.
        VideoView videoView = itemView.findViewById(R.id.videoView);
        ImageView imgVideoThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        RelativeLayout rlPlay = itemView.findViewById(R.id.rl_play);
        // Created per call and captured by the like handler below for the burst animation on the
        // heart icon.
        ParticleSmasher particleSmasher = new ParticleSmasher(getActivity());
        // In VideoDetailActivity playback starts only when this fragment's position matches the
        // activity's current page; another host (VideoDetailActivity1) holds it as its only page.
        if (!(getActivity() instanceof VideoDetailActivity) || position == ((VideoDetailActivity) getActivity()).getCurrentPage()) {
            videoView.start();
        }
        // On the player's info events the black background is cleared, looping is turned on and
        // the thumbnail fades out; returning false leaves the event unhandled.
        videoView.setOnInfoListener((mp, what, extra) -> {
            videoView.setBackgroundColor(Color.TRANSPARENT);
            mp.setLooping(true);
            imgVideoThumb.animate().alpha(0f).start();
            return false;
        });

        // Toggles by the VideoView's real state: if playing it pauses and shows the icon (alpha
        // 1), otherwise it starts and hides it (alpha 0).
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
        // Same toggle on the surrounding layout, so a tap anywhere on the play area pauses or
        // resumes.
        rlPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
        TextView dianzanTv = (TextView) itemView.findViewById(R.id.dianzanTv);
        TextView commentTv = (TextView) itemView.findViewById(R.id.commentTv);
        TextView videoTitleTv = (TextView) itemView.findViewById(R.id.videoTitleTv);
        ImageView headeriv = (ImageView) itemView.findViewById(R.id.headerIv);
        TextView nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        ImageView dianzanIv = (ImageView) itemView.findViewById(R.id.dianzanAnimIv);
        final ImageView focusTv = (ImageView) itemView.findViewById(R.id.focusTv);
        LinearLayout infoLl = (LinearLayout) itemView.findViewById(R.id.infoLl);
        TextView shareTv = (TextView) itemView.findViewById(R.id.shareTv);
        // The item view's tag is read as its MovieListBean; with no tag both the info fetch and
        // the thumbnail load are skipped.
        MovieListBean movieListBean = (MovieListBean) itemView.getTag();
        if (movieListBean != null) {
            getMovieInfo(dianzanTv, movieListBean, commentTv, videoTitleTv, headeriv, nameTv, focusTv, infoLl, shareTv, dianzanIv);
        }
        if (movieListBean != null && movieListBean.getThumb_img() != null)
            Glide.with(mActivity).load(movieListBean.getThumb_img()).into(imgVideoThumb);
        // The lambda reads mMovieInfos at click time, so a tap before the first info reply does
        // nothing in focusMovie.
        focusTv.setOnClickListener(view -> {
            focusMovie(dianzanTv, movieListBean, commentTv, videoTitleTv, headeriv, nameTv, focusTv, infoLl, shareTv, mMovieInfos, dianzanIv);
        });
        shareTv.setOnClickListener(view -> {
            if (mMovieInfos == null) {
                return;
            }
            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), mMovieInfos.getUrl(), mMovieInfos.getGroup_name(), mMovieInfos.getName());
            shareBottomDialog.show();
        });
        // Opens the owner's video screen and calls onStop directly so the current video is
        // suspended before leaving.
        headeriv.setOnClickListener(view -> {
            if (mMovieInfos == null) {
                return;
            }
            UserVideoInfoActivity.startUserVideoInfoActivity(getContext(), mMovieInfos.getUid());
            onStop();
        });
        // method is 1 to like and 0 to unlike, chosen from the local flag: isDianzan false sends
        // 1. The flag and icons change only after a reply with code 0.
        dianzanTv.setOnClickListener(view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("mov_id", movieListBean.getId());
            params.put("method", !movieListBean.isDianzan() ? 1 : 0);
            ApiClient.getApi().movLike(params).subscribe(new Subscriber<BaseResponse<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseResponse<String> baseResponse) {
                    // Code 0 means success; any other code shows the server message and leaves the
                    // like state unchanged.
                    int code = baseResponse.getCode();
                    String msg = baseResponse.getMsg();
                    if (code == 0) {
                        if (movieListBean.isDianzan()) {
                            dianzanIv.setImageResource(R.mipmap.icon_dianzan_white);
                            movieListBean.setDianzan(false);
                            dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dianzan_white), null, null);
                        } else {
                            dianzanIv.setImageResource(R.mipmap.icon_dianzan_red);
                            // Plays a particle burst over the red heart, then reShowView brings
                            // the icon back once the animation ends.
                            particleSmasher.with(dianzanIv).addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                                @Override
                                public void onAnimatorEnd() {
                                    super.onAnimatorEnd();
                                    particleSmasher.reShowView(dianzanIv);//爆炸后
                                }
                            }).start();//开始
                            movieListBean.setDianzan(true);
                            dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dianzan_red), null, null);
                        }
                        // Other screens listening for "com.norlabex.videolike" are told that a like
                        // changed.
                        Intent intent = new Intent("com.norlabex.videolike");
                        getActivity().sendBroadcast(intent);
                        // Refetches the info so the like count and icon match the server after the
                        // change.
                        getMovieInfo(dianzanTv, movieListBean, commentTv, videoTitleTv, headeriv, nameTv, focusTv, infoLl, shareTv, dianzanIv);
                    } else {
                        ShowMessage.showToast(getContext(), msg);
                    }
                }
            });
        });
    }

    /**
     * Fetches info for the given item and paints it into the passed views; the only place
     * mMovieInfos is assigned. Errors are dropped, leaving the views as they were.
     */
    private void getMovieInfo(TextView dianzanTv, MovieListBean movieListBean, TextView commentTv, TextView videoTitleTv, ImageView headeriv, TextView nameTv, ImageView focusTv, LinearLayout infoLl, TextView shareTv, ImageView dianzanIv) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", movieListBean.getId());
        ApiClient.getApi().movInfo(params).map(ApiClient::map).subscribe(new Subscriber<MovieInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MovieInfo movieInfo) {
                if (movieInfo != null) {
                    mMovieInfos = movieInfo;
                    // Same URL fallback as getMovInfo: the first entry takes the info URL only
                    // when its own is empty.
                    MovieListBean firstBean = datas.get(0);
                    if (TextUtils.isEmpty(firstBean.getUrl())){
                        firstBean.setUrl(movieInfo.getUrl());
                    }
                    int comment_total = movieInfo.getComment_total();
                    int like_total = movieInfo.getLike_total();
                    int is_like = movieInfo.getIs_like();
                    // is_like 1 means liked; any other value clears the flag and shows the white
                    // icon.
                    movieListBean.setDianzan(is_like == 1);
                    int mov_u_like = movieInfo.getMov_u_like();
                    Drawable drawable = is_like == 1 ? getResources().getDrawable(R.mipmap.icon_dianzan_red) : getResources().getDrawable(R.mipmap.icon_dianzan_white);
                    dianzanIv.setImageResource(is_like == 1 ? R.mipmap.icon_dianzan_red : R.mipmap.icon_dianzan_white);
                    dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    dianzanTv.setText(String.valueOf(like_total));
                    commentTv.setText(String.valueOf(comment_total));
                    // Set again on every reply, so the newest listener replaces the earlier one;
                    // it loads comments for this item's id before showing.
                    commentTv.setOnClickListener(view -> {
                        CommentBottomDialog commentBottomDialog = new CommentBottomDialog();
                        commentBottomDialog.getCommentList(movieListBean.getId());
                        commentBottomDialog.show(getFragmentManager());
                    });
                    videoTitleTv.setText(movieInfo.getName());
                    infoLl.setVisibility(View.VISIBLE);
                    // The application context lets Glide load the avatar regardless of this
                    // fragment's lifecycle.
                    Glide.with(getContext().getApplicationContext())
                            .load(movieInfo.getAvatar())
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.icon_head)
                                            .centerCrop())
                            .into(headeriv);

                    nameTv.setText(movieInfo.getU_name());
                    if (movieInfo != null) {
                        int uid = movieInfo.getUid();
                        // The follow button shows only for another user's video not yet followed:
                        // own uid hides it, and mov_u_like 1 (already followed) hides it too.
                        if (mUserInfo.getId() == uid) {
                            focusTv.setVisibility(View.GONE);
                        } else {
                            focusTv.setVisibility(View.VISIBLE);
                            int mov_u_like2 = movieInfo.getMov_u_like();
                            if (mov_u_like2 == 1) {
                                focusTv.setVisibility(View.GONE);
                            } else {
                                focusTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Toggles following the video owner by mov_u_like: 1 calls cancelCollect, otherwise collect.
     * On code 0 it sets the flag locally, then refetches so mMovieInfos is replaced with the
     * server's reply.
     */
    private void focusMovie(TextView dianzanTv, MovieListBean movieListBean, TextView commentTv, TextView videoTitleTv, ImageView headeriv, TextView nameTv, ImageView focusTv, LinearLayout infoLl, TextView shareTv, MovieInfo movieInfo, ImageView dianzanIv) {
        if (movieInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mov_u_id", movieInfo.getUid());
        if (movieInfo.getMov_u_like() == 1) {
            ApiClient.getApi().cancelCollect(params).subscribe(new Subscriber<CollectBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CollectBean collectBean) {
                    if (collectBean.getCode() == 0) {
                        ToastUtils.showText(mActivity, "取消成功");
                        movieInfo.setMov_u_like(0);
                        getMovieInfo(dianzanTv, movieListBean, commentTv, videoTitleTv, headeriv, nameTv, focusTv, infoLl, shareTv, dianzanIv);
                    } else {
                        ToastUtils.showText(mActivity, collectBean.getMsg());
                    }
                }
            });
        } else {
            ApiClient.getApi().collect(params).subscribe(new Subscriber<CollectBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CollectBean collectBean) {
                    int code = collectBean.getCode();
                    // The server message is toasted on every reply, before the code check, so
                    // success shows two messages.
                    ShowMessage.showToast(getContext(), collectBean.getMsg());
                    if (code == 0) {
                        ToastUtils.showText(mActivity, "关注成功");
                        movieInfo.setMov_u_like(1);
                        getMovieInfo(dianzanTv, movieListBean, commentTv, videoTitleTv, headeriv, nameTv, focusTv, infoLl, shareTv, dianzanIv);
                    } else {
                        ToastUtils.showText(mActivity, collectBean.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain videoListRlv and videoSRL for the generated binding to succeed.
        return R.layout.fragment_video_detail;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Suspends the first item's video; also reached from the avatar click, not only from the
        // lifecycle.
        View itemView = videoListRlv.getChildAt(0);
        if (itemView != null) {
            VideoView videoView = itemView.findViewById(R.id.videoView);
            videoView.suspend();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the suspended video and fades out the thumbnail so the frame is visible again.
        View itemView = videoListRlv.getChildAt(0);
        if (itemView != null) {
            VideoView videoView = itemView.findViewById(R.id.videoView);
            videoView.resume();
            ImageView imgVideoThumb = itemView.findViewById(R.id.img_thumb);
            imgVideoThumb.animate().alpha(0f).start();
        }
    }
}
