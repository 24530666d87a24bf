/*
 * A vertically paged video feed for one category, shown as one page of VideoDetailActivity1.
 * initViews fills the shared datas list in one of two ways. With flag 1 it fetches the first page
 * from the server. Otherwise it copies a list cached in the session and fetches more later. The
 * layout-manager callbacks call playVideo and releaseVideo, and each of these works on an attached
 * child of the RecyclerView chosen by index. playVideo binds the like, focus, share and goods
 * controls of child 0 and loads its detail into mMovieInfos, which every click handler reads. A
 * broadcast on ACTIOIN_PAGER_CHANGE_LISTENER makes each instance restart or pause its video,
 * depending on whether its position is the activity's current page.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.MovieInfo;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity1;
import com.norlabex.rabbit.ui.adapter.VideoDetailAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * One instance per category page. Playback only starts in the instance whose position equals the
 * activity's getCurrentPage().
 */
public class VideoDetailFragment1 extends LazyBaseFragment {
    /**
     * Intent action the OnPagerSelectChangeListener receiver filters on. Each broadcast with this
     * action makes every registered instance compare its position with the activity's current
     * page.
     */
    public static final String ACTIOIN_PAGER_CHANGE_LISTENER = "com.norlabex.pagerchangelistener";

    @BindView(R.id.videoListRlv)
    RecyclerView             videoListRlv;
    @BindView(R.id.videoSRL)
    SmartRefreshLayout       videoSRL;
    /**
     * Backing list for videoDetailAdapter. Both loaders append to it with addAll, and the refresh
     * listener clears it before reloading page 1.
     */
    private List<MovieListBean> datas  = new ArrayList<>();
    /**
     * Page number sent as "page" to movList. Load-more increments it before the request, and a
     * failed request steps it back, so a failed load of page 3 leaves it at 2.
     */
    private int                    page = 1;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * Compared with the activity's getCurrentPage() to decide whether this instance is the visible
     * one that may start playback.
     */
    private int                    position;// 所在页面位置

    private VideoDetailAdapter videoDetailAdapter;
    /**
     * Overwritten from the "tag" argument in handleIntent. A value of 1 makes initContentData
     * fetch from the server, and any other value makes it use the session's cached list.
     */
    private int                FIAG_ONE = 1;     //判断是1--一级页面进入，其他--二级页面进入
    private MovieCate          movieCate;
    /**
     * Index scrolled to once the adapter is set. It stays 0 unless this instance is the current
     * page, in which case it comes from mSesson.getClickLitPos1().
     */
    private int                clickPosition;
    private OnPagerSelectChangeListener onPagerSelectChangeListener;
    /**
     * Latest detail from getMovieInfo. The like, share and avatar handlers return early while it
     * is null, so those taps do nothing until the first detail response arrives.
     */
    private MovieInfo    mMovieInfos;

    /**
     * Stores the arguments under the keys "cate", "position" and "tag", which handleIntent reads
     * back, so the keys in both places must stay identical.
     */
    public static VideoDetailFragment1 newInstance(MovieCate movieCate, int position, int flag) {
        VideoDetailFragment1 fragment = new VideoDetailFragment1();
        Bundle         bundle         = new Bundle();
        bundle.putSerializable("cate", movieCate);
        bundle.putInt("position", position);
        bundle.putInt("tag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        showLoading();
        handleIntent();
        initRefreshLayout();
        initContentData();
        initPagerChangeListener();
        // Pages that are not current start from page 1. In session mode they have no cached list,
        // so they fetch page 1 here. In flag-1 mode, initContentData has already sent that
        // request.
        if (position != ((VideoDetailActivity1) getActivity()).getCurrentPage()){
            page =1;
            if (FIAG_ONE != 1) {
                getDataFromServer();
            }
        }  else {
            // The current page continues the paging it had before. For example, if the saved
            // load-more page is 4, the next load-more requests page 5.
            page = mSesson.getLoadMorePage1();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * Left empty, because all loading is started from initViews.
     */
    @Override
    void lazyLoad() {

    }

    /**
     * Sends the category id as "type" along with the current page, appends any non-empty result to
     * datas and hands the whole list to the existing adapter. It relies on videoDetailAdapter
     * having already been created by initContentData.
     */
    private void getDataFromServer() {
        int id = movieCate.getId();
        Map<String, Object> param = new HashMap<>();
        param.put("type", id);
        param.put("page", page);
        ApiClient.getApi().movList(param).map(ApiClient::map).subscribe(new Subscriber<List<MovieListBean>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(videoSRL);
            }

            @Override
            public void onError(Throwable throwable) {
                // Undoes the increment made by the load-more listener, so retrying asks for the
                // same page. The check keeps page from going below 1.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(videoSRL);
            }

            @Override
            public void onNext(List<MovieListBean> datas) {
                if (datas != null && datas.size() > 0) {
                    VideoDetailFragment1.this.datas.addAll(datas);
                    videoDetailAdapter.setDatas(VideoDetailFragment1.this.datas);
                }
                // An empty or null page turns off load-more. For example, if page 5 returns no
                // items, the footer stops offering more.
                videoSRL.setEnableLoadMore(datas != null && datas.size() > 0);
            }
        });
    }

    /**
     * Pull-to-refresh is disabled here, so from this setup only load-more starts a request. The
     * refresh listener resets page to 1 and clears datas before fetching, which prevents duplicate
     * items.
     */
    private void initRefreshLayout() {
        videoSRL.setEnableRefresh(false);
        videoSRL.setEnableFooterTranslationContent(false);
        // Increments page first, so getDataFromServer requests the next page. Its onError rolls
        // the value back if the request fails.
        videoSRL.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getDataFromServer();
        });
        videoSRL.setOnRefreshListener(refreshlayout -> {
            page = 1;
            datas.clear();
            getDataFromServer();
        });

    }

    private void handleIntent() {
        // Expects the arguments bundle written by newInstance. An instance created any other way
        // has no bundle to read from.
        Bundle args = getArguments();
        position = args.getInt("position");
        FIAG_ONE = args.getInt("tag");
        movieCate = (MovieCate) args.getSerializable("cate");
        // A null user means not logged in. The like handler then opens the login screen, and
        // getMovieInfo leaves the focus button's visibility unchanged.
        mUserInfo = mSesson.getUserInfo();
    }

    /**
     * Registered on the context and unregistered in onDetach, so the two calls must stay paired.
     */
    private void initPagerChangeListener() {
        onPagerSelectChangeListener = new OnPagerSelectChangeListener();
        getContext().registerReceiver(onPagerSelectChangeListener, new IntentFilter(ACTIOIN_PAGER_CHANGE_LISTENER));
    }

    /**
     * Sets up the RecyclerView in one of two ways. With flag 1 it fetches page 1 and builds the
     * layout manager and adapter once data arrives. Otherwise it builds them immediately from the
     * session list.
     */
    private void initContentData() {
        if (FIAG_ONE == 1) {
            // Only the current page restores the clicked index, so other pages open at their first
            // item.
            if (position == ((VideoDetailActivity1) getActivity()).getCurrentPage()) {
                clickPosition = mSesson.getClickLitPos1();
            }
            int id = movieCate.getId();
            Map<String, Object> param = new HashMap<>();
            param.put("type", id);
            param.put("page", page);
            // The layout manager and adapter are created only in onNext for a non-empty first
            // page. An empty response leaves the list without an adapter and turns off load-more.
            ApiClient.getApi().movList(param).map(ApiClient::map).subscribe(new Subscriber<List<MovieListBean>>() {
                @Override
                public void onCompleted() {
                    SmartRefreshLayoutUtils.onLoad(videoSRL);
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e("acv", "onError: " + throwable.toString());
                }

                @Override
                public void onNext(List<MovieListBean> datas) {
                    if (datas != null && datas.size() > 0) {
                        VideoDetailFragment1.this.datas.addAll(datas);
                        // A vertical ViewPagerLayoutManager, whose callbacks below drive playback
                        // as pages change.
                        viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
                        videoListRlv.setLayoutManager(viewPagerLayoutManager);
                        videoDetailAdapter = new VideoDetailAdapter(getContext(), R.layout.item_video_detail, VideoDetailFragment1.this.datas);
                        videoListRlv.setAdapter(videoDetailAdapter);
                        // Scrolls the clicked item into view before the listener fires, so that
                        // playVideo, which always reads child 0, binds the chosen video.
                        videoListRlv.scrollToPosition(clickPosition);
                        // Both initial completion and page selection rebind child 0. On release,
                        // the handler stops child 0 when paging forward and child 1 when paging
                        // back.
                        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                            @Override
                            public void onInitComplete() {
                                playVideo();
                            }

                            @Override
                            public void onPageSelected(int next, boolean isBottom) {
                                playVideo();
                            }

                            @Override
                            public void onPageRelease(boolean isNext, int position) {
                                releaseVideo(isNext ? 0 : 1);
                            }
                        });
                    }
                    videoSRL.setEnableLoadMore(datas != null && datas.size() > 0);
                }
            });
        } else {
            // The session list is copied only for the current page. Other pages start empty and
            // get data from getDataFromServer in initViews.
            if (position == ((VideoDetailActivity1) getActivity()).getCurrentPage()) {
                List<MovieListBean> datas = mSesson.getClickMovieListData1();
                if (datas != null) {
                    this.datas.addAll(datas);
                }
                clickPosition = mSesson.getClickLitPos1();
            }
            viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
            videoListRlv.setLayoutManager(viewPagerLayoutManager);
            // Here datas is the field, because the local list is scoped to the if block. The
            // adapter therefore shares the list that later addAll calls extend.
            videoDetailAdapter = new VideoDetailAdapter(getContext(), R.layout.item_video_detail, datas);
            videoListRlv.setAdapter(videoDetailAdapter);
            videoListRlv.scrollToPosition(clickPosition);
            viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    playVideo();
                }

                @Override
                public void onPageSelected(int next, boolean isBottom) {
                    playVideo();
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    releaseVideo(isNext ? 0 : 1);
                }
            });
        }

    }

    /**
     * On every broadcast, the instance at the current page restarts child 0 and the others pause
     * theirs. The receiver is registered only after initContentData has set up the list.
     */
    public class OnPagerSelectChangeListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (position == ((VideoDetailActivity1) getActivity()).getCurrentPage()) {
                restartPlay();
            } else {
                pauseVideo();
            }
        }
    }

    /**
     * Does nothing if no child is attached yet. Otherwise it hides the pause icon and starts child
     * 0's video again.
     */
    private void restartPlay() {
        View itemView0 = videoListRlv.getChildAt(0);
        if (itemView0 == null) {
            return;
        }
        VideoView  videoView0    = itemView0.findViewById(R.id.videoView);
        ImageView  img_play0     = itemView0.findViewById(R.id.img_play);//暂停按钮
        RelativeLayout rl_play0      = itemView0.findViewById(R.id.rl_play);//暂停按钮父布局
        img_play0.animate().alpha(0f).start();
        videoView0.start();
    }

    /**
     * The index comes from onPageRelease. It stops playback of that child and fades its pause
     * icon, so a recycled item does not show a stale paused state.
     */
    private void releaseVideo(int index) {
        View itemView = videoListRlv.getChildAt(index);
        if (itemView == null) {
            return;
        }
        VideoView videoView = itemView.findViewById(R.id.videoView);
        ImageView img_play  = itemView.findViewById(R.id.img_play);//暂停按钮
        videoView.stopPlayback();
        img_play.animate().alpha(0f).start();
    }

    /**
     * Read from the session in handleIntent and read again in focusMovie, so logging in after this
     * fragment starts is noticed when the focus button is tapped.
     */
    private UserInfo     mUserInfo;

    /**
     * Binds the video and controls of child 0 and expects at least one attached child with a
     * MovieListBean tag. Playback starts only if this instance is the current page, but the
     * listeners and detail request are set up either way.
     */
    private void playVideo() {
        View       itemView0    = videoListRlv.getChildAt(0);
        VideoView  videoView0   = itemView0.findViewById(R.id.videoView);
        ImageView  img_thumb0   = itemView0.findViewById(R.id.img_thumb);
        ImageView  img_play0    = itemView0.findViewById(R.id.img_play);//暂停按钮
        RelativeLayout rl_play0     = itemView0.findViewById(R.id.rl_play);//暂停按钮父布局
        if (position == ((VideoDetailActivity1) getActivity()).getCurrentPage()) {
            videoView0.start();
        }
        // On the first info event from the player, this clears the background, turns on looping
        // and fades out the thumbnail. Returning false leaves the event unhandled for VideoView.
        videoView0.setOnInfoListener((mediaPlayer, i, i1) -> {
            videoView0.setBackgroundColor(Color.TRANSPARENT);//开始播放了才设置成默认的颜色
            mediaPlayer.setLooping(true);//循环播放
            img_thumb0.animate().alpha(0f).start();
            return false;
        });
        // The toggle reads VideoView.isPlaying() rather than a flag of its own, so it stays
        // correct after pauseVideo or restartPlay change playback outside this listener.
        img_play0.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView0.isPlaying()) {//如果正在播放
                    img_play0.animate().alpha(1f).start();//显示暂停按钮
                    videoView0.pause();
                    isPlaying = false;
                } else {
                    img_play0.animate().alpha(0f).start();//隐藏暂停按钮
                    videoView0.start();
                    isPlaying = true;
                }
            }
        });
        // Applies the same toggle to the parent layout, so a tap anywhere in the play area pauses
        // or resumes the video.
        rl_play0.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView0.isPlaying()) {//如果正在播放
                    img_play0.animate().alpha(1f).start();//显示暂停按钮
                    videoView0.pause();
                    isPlaying = false;
                } else {
                    img_play0.animate().alpha(0f).start();//隐藏暂停按钮
                    videoView0.start();
                    isPlaying = true;
                }
            }
        });

        //点赞与评论按钮
        TextView      dianzanTv = itemView0.findViewById(R.id.dianzanTv);
        ImageView          dianzanAnimIv = itemView0.findViewById(R.id.dianzanAnimIv);
        ImageView          del           = itemView0.findViewById(R.id.del);
        TextView      commentTv = itemView0.findViewById(R.id.commentTv);
        //视频标题
        TextView      videoTitleTv = itemView0.findViewById(R.id.videoTitleTv);
        //作者头像
        ImageView          headerIv     = itemView0.findViewById(R.id.headerIv);
        //作者大名
        TextView      nameTv       = itemView0.findViewById(R.id.nameTv);
        //关注按钮
        ImageView          focusTv      = itemView0.findViewById(R.id.focusTv);
        LinearLayout        infoLl       = itemView0.findViewById(R.id.infoLl);
        TextView      shareTv      = itemView0.findViewById(R.id.shareTv);
        //商品标题
        TextView      providerTv   = itemView0.findViewById(R.id.providerTv);
        //商品图片
        ImageView          providerIv   = itemView0.findViewById(R.id.providerIv);
        //商品点击
        TextView      goProvider   = itemView0.findViewById(R.id.goProvider);
        //商品视图
        RelativeLayout rl_view      = itemView0.findViewById(R.id.rl_view);
        // The MovieListBean stored as the item view's tag identifies which video child 0 shows.
        // The detail, like and share requests all use its id.
        MovieListBean tag = (MovieListBean) itemView0.getTag();
        // A new smasher is created for each bind and is used only by the like animation below.
        ParticleSmasher smasher = new ParticleSmasher(getActivity());
        //隐藏商品
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_view.setVisibility(View.GONE);
            }
        });
        // Starts the detail request, which fills mMovieInfos and the labels. Until it returns, the
        // handlers below that depend on mMovieInfos do nothing.
        if (tag != null) {
            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, tag, commentTv, videoTitleTv, headerIv, nameTv, focusTv, infoLl, shareTv, dianzanAnimIv);
        }
        //关注用户
        focusTv.setOnClickListener(view -> focusMovie(goProvider, rl_view, providerIv, providerTv, dianzanTv, tag, commentTv, videoTitleTv, headerIv, nameTv, focusTv, infoLl, shareTv, mMovieInfos, dianzanAnimIv));
        shareTv.setOnClickListener(view -> {
            if (mMovieInfos == null) {
                return;
            }
            // Reports the share to the server before the dialog opens, whether or not the user
            // goes on to share.
            submitFeedBack(tag.getId());
            new ShareBottomDialog(getContext(), mMovieInfos.getUrl(), mMovieInfos.getGroup_name(), mMovieInfos.getName()).show();
        });
        //用户详情
        headerIv.setOnClickListener(v -> {
            if (mMovieInfos == null) {
                return;
            }
            UserVideoInfoActivity.startUserVideoInfoActivity(getContext(), mMovieInfos.getUid());
            // Calls this fragment's onStop directly, which suspends child 0's video before the
            // profile screen opens. onResume resumes it later.
            onStop();
        });
        // Loads the thumbnail only when a URL is present. The info listener above fades it out
        // once playback reports.
        if (tag.getThumb_img() != null){
            Glide.with(mActivity).load(tag.getThumb_img()).into(img_thumb0);
        }

        // Sends method 0 (unlike) when the current detail shows is_like 1, and 1 (like) otherwise.
        // For example, with is_like 1 a successful reply turns the icon white and sets the tag's
        // is_like to 0. Without a logged-in user, it opens the login screen instead.
        dianzanTv.setOnClickListener(v -> {
            if (mUserInfo != null) {
                if (mMovieInfos == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("mov_id", tag.getId());
                params.put("method", mMovieInfos.getIs_like() == 1 ? 0 : 1);
                ApiClient.getApi().movLike(params).subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        int code = stringBaseResponse.getCode();
                        String msg = stringBaseResponse.getMsg();
                        // Code 0 means success. Any other code shows the server's message and
                        // leaves the icons unchanged.
                        if (code == 0) {
                            if (mMovieInfos.getIs_like() == 1) {
                                dianzanAnimIv.setImageResource(R.mipmap.icon_dianzan_white);
                                tag.setIs_like(0);
                                dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dianzan_white), null, null);
                            } else {
                                dianzanAnimIv.setImageResource(R.mipmap.icon_dianzan_red);
                                // Plays the particle animation on the like icon, and reShowView
                                // brings the icon back when the animation ends.
                                smasher.with(dianzanAnimIv).addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                                    @Override
                                    public void onAnimatorEnd() {
                                        super.onAnimatorEnd();
                                        smasher.reShowView(dianzanAnimIv);
                                    }
                                }).start();
                                tag.setIs_like(1);
                                dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dianzan_red), null, null);
                            }
                            // Fetches the detail again, because mMovieInfos itself is not updated
                            // here. The next tap's method depends on the refreshed is_like and
                            // like_total.
                            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, tag, commentTv, videoTitleTv, headerIv, nameTv, focusTv, infoLl, shareTv, dianzanAnimIv);
                        } else {
                            ShowMessage.showToast(getContext(), msg);
                        }
                    }
                });
            } else {
                LoginActivity.startLoginActivity(mActivity);
            }
        });


    }

    /**
     * Requests movInfo by the tag's id, stores the result in mMovieInfos and redraws the like
     * state, goods panel, title, avatar, author name, share count and focus button. dismissLoading
     * on both success and error ends the loading state shown in initViews.
     */
    private void getMovieInfo(TextView goProvider, RelativeLayout rl_view, ImageView providerIv, TextView providerTv, TextView dianzanTv, final MovieListBean tag, TextView commentTv, TextView videoTitleTv, ImageView headerIv, TextView nameTv, ImageView focusTv, LinearLayout infoLl, TextView shareTv, ImageView dianzanAnimIv) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", tag.getId());
        Log.e("shipinid", "getMovieInfo: " + tag.getId());
        ApiClient.getApi().movInfo(param).map(ApiClient::map).subscribe(new Subscriber<MovieInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(MovieInfo movieInfos) {
                if (movieInfos != null) {
                    dismissLoading();
                    mMovieInfos = movieInfos;
                    movieInfos.getComment_total();
                    int     like_total     = movieInfos.getLike_total();
                    int     is_like        = movieInfos.getIs_like();
                    // The like icon and the drawable on the count both follow is_like, so they
                    // always agree after a refresh.
                    Drawable drawablePraise = is_like == 1 ? getResources().getDrawable(R.mipmap.icon_dianzan_red) : getResources().getDrawable(R.mipmap.icon_dianzan_white);
                    dianzanAnimIv.setImageResource(is_like == 1 ? R.mipmap.icon_dianzan_red : R.mipmap.icon_dianzan_white);
                    Log.e("dianzan", "onNext: " + is_like);
                    dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, drawablePraise, null, null);
                    dianzanTv.setText(String.valueOf(like_total));
                    int goods_id = movieInfos.getGoods_id();
                    // The goods panel appears only when goods_id is non-zero and goods data is
                    // present. For example, a goods_id of 12 with null data keeps the panel
                    // hidden.
                    if (goods_id != 0) {
                        rl_view.setVisibility(View.VISIBLE);
                        if (movieInfos.getData() != null) {
                            providerTv.setText(movieInfos.getData().getTitle() + "");
                            Glide.with(getContext().getApplicationContext()).load(movieInfos.getData().getCover()).apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.icon_head)
                                            .centerCrop()
                            ).into(providerIv);
                            // Opens the goods page for the goods_id from this same detail
                            // response.
                            rl_view.setOnClickListener(view -> GoodsDetailActivity.startGoodsDetailActivity(mActivity, movieInfos.getGoods_id()));
                        } else {
                            rl_view.setVisibility(View.GONE);
                        }
                    } else {
                        rl_view.setVisibility(View.GONE);
                    }
                    videoTitleTv.setText(movieInfos.getName());
                    infoLl.setVisibility(View.VISIBLE);
                    Glide.with(getContext().getApplicationContext()).load(movieInfos.getAvatar()).apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_head)
                            .centerCrop()).into(headerIv);
                    nameTv.setText(movieInfos.getU_name());
                    shareTv.setText(movieInfos.getShare_total() + "");
                    // The focus button is hidden for the user's own videos and for authors already
                    // followed (mov_u_like 1). With no logged-in user, its visibility is left as
                    // it was.
                    if (mUserInfo != null){
                        if (mUserInfo.getId() == movieInfos.getUid()){
                            focusTv.setVisibility(View.GONE);
                        }else {
                            focusTv.setVisibility(View.VISIBLE);
                            if (movieInfos.getMov_u_like() == 1){
                                focusTv.setVisibility(View.GONE);
                            }else {
                                focusTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 订阅用户
     */
    private void focusMovie(TextView goProvider, RelativeLayout rl_view, ImageView providerIv, TextView providerTv, TextView dianzanTv, MovieListBean tag, TextView commentTv, TextView videoTitleTv, ImageView headerIv, TextView nameTv, ImageView focusTv, LinearLayout infoLl, TextView shareTv, MovieInfo movieInfos, ImageView dianzanAnimIv) {
        // Reads the session user again, so a login that happened after handleIntent is picked up
        // here.
        mUserInfo = mSesson.getUserInfo();
        if (mUserInfo == null) {
            LoginActivity.startLoginActivity(mActivity);
        } else if (movieInfos != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("mov_u_id", movieInfos.getUid());
            // An mov_u_like of 1 sends cancelCollect, and any other value sends collect. Both use
            // the author's uid as "mov_u_id".
            if (movieInfos.getMov_u_like() == 1) {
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
                            // Flips the flag locally, then fetches the detail again so the focus
                            // button redraws from the server's state.
                            movieInfos.setMov_u_like(0);
                            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, tag, commentTv, videoTitleTv, headerIv, nameTv, focusTv, infoLl, shareTv, dianzanAnimIv);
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
                        if (collectBean.getCode() == 0) {
                            ToastUtils.showText(mActivity, "关注成功");
                            // Marks the author as followed locally, then refetches so getMovieInfo
                            // hides the focus button.
                            movieInfos.setMov_u_like(1);
                            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, tag, commentTv, videoTitleTv, headerIv, nameTv, focusTv, infoLl, shareTv, dianzanAnimIv);
                        } else {
                            ToastUtils.showText(mActivity, collectBean.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * 暂停播放
     */
    private void pauseVideo() {
        // Does nothing when no child is attached, for example before the list has loaded.
        View itemView0 = videoListRlv.getChildAt(0);
        if (itemView0 == null) {
            return;
        }
        VideoView  videoView0    = itemView0.findViewById(R.id.videoView);
        ImageView  img_play0     = itemView0.findViewById(R.id.img_play);//暂停按钮
        // Hides the pause icon and fades the cover back in, so a page paused by the broadcast
        // shows its thumbnail instead of a frozen frame.
        img_play0.animate().alpha(0f).start();
        videoView0.pause();
        ImageView img_thumb0   = itemView0.findViewById(R.id.img_thumb);
        img_thumb0.animate().alpha(1f).start();//显示封面
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach before initPagerChangeListener registered the receiver.
        if (onPagerSelectChangeListener != null) {
            getContext().unregisterReceiver(onPagerSelectChangeListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Suspends child 0's video when the fragment stops. This is also reached directly from the
        // avatar click.
        View itemView0 = videoListRlv.getChildAt(0);
        if (itemView0 != null) {
            VideoView videoView0 = itemView0.findViewById(R.id.videoView);
            videoView0.suspend();//释放占用的资源
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes child 0, hides its cover and fetches the detail again, so counts and follow
        // state reflect changes made on other screens. The child's tag must be a MovieListBean for
        // this request.
        View itemView0 = videoListRlv.getChildAt(0);
        if (itemView0 != null) {
            VideoView videoView0 = itemView0.findViewById(R.id.videoView);
            videoView0.resume();//返回继续播放
            ImageView img_thumb0 = itemView0.findViewById(R.id.img_thumb);
            img_thumb0.animate().alpha(0f).start();//返回隐藏封面
            TextView      dianzanTv     = itemView0.findViewById(R.id.dianzanTv);
            TextView      commentTv     = itemView0.findViewById(R.id.commentTv);
            TextView      videoTitleTv  = itemView0.findViewById(R.id.videoTitleTv);
            ImageView          headerIv      = itemView0.findViewById(R.id.headerIv);
            TextView      nameTv        = itemView0.findViewById(R.id.nameTv);
            ImageView          focusTv       = itemView0.findViewById(R.id.focusTv);
            ImageView del = itemView0.findViewById(R.id.del);
            ImageView          dianzanAnimIv = itemView0.findViewById(R.id.dianzanAnimIv);
            LinearLayout        infoLl        = itemView0.findViewById(R.id.infoLl);
            TextView      shareTv       = itemView0.findViewById(R.id.shareTv);
            TextView      providerTv    = itemView0.findViewById(R.id.providerTv);
            ImageView          providerIv    = itemView0.findViewById(R.id.providerIv);
            TextView      goProvider    = itemView0.findViewById(R.id.goProvider);
            RelativeLayout rl_view       = itemView0.findViewById(R.id.rl_view);

            MovieListBean tag = (MovieListBean) itemView0.getTag();
            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, tag, commentTv, videoTitleTv, headerIv, nameTv, focusTv, infoLl, shareTv, dianzanAnimIv);


        }
    }

    /**
     * Increments the video's share count on the server. The success response is read but not used,
     * and a failure shows a toast.
     */
    private void submitFeedBack(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mov_id", id);
        ApiClient.getApi().shareNumberAdd(params).subscribe(new Action1<com.norlabex.rabbit.BaseResponse>() {
            @Override
            public void call(com.norlabex.rabbit.BaseResponse stringBaseResponse) {
                int code = stringBaseResponse.getCode();
                String msg = stringBaseResponse.getMsg();
            }
        }, throwable -> {
            ShowMessage.showToast(mActivity, "绑定失败");
        });
    }

}
