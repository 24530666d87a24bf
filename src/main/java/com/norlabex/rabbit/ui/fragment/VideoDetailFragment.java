/*
 * Shows one category's videos as a vertical, full-page RecyclerView inside VideoDetailActivity. It
 * plays the item at child 0 and fills that item's overlay (likes, comments, shares, author, follow
 * state, linked service) from a movInfo request. handleIntent must run before initContentData.
 * initContentData either fetches page one from movList or reuses the list and click index kept in
 * the session, then builds the adapter over the shared datas list that load-more appends to. Only
 * the fragment whose position equals the activity's current page starts playback, and mMovieInfos
 * holds the last loaded info that the share, avatar, like and follow handlers act on.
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
import android.support.v4.content.LocalBroadcastManager;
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
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity;
import com.norlabex.rabbit.ui.adapter.VideoDetailAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.CommentBottomDialog;
import com.norlabex.rabbit.views.CommentBottomDialog1;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 视频详情
 */
public class VideoDetailFragment extends LazyBaseFragment {
    /**
     * Hosts the paged video items; its child at index 0 is what playVideo, pauseVideo,
     * restartPlay, onStop and onResume treat as the current page.
     */
    @BindView(R.id.videoListRlv)
    RecyclerView videoListRlv;

    /**
     * Wraps the list; only load-more is used, since initRefreshLayout turns pull-to-refresh off.
     */
    @BindView(R.id.videoSRL)
    SmartRefreshLayout videoSRL;

    /**
     * Created in initContentData; getDataFromServer calls setDatas on it, so it must exist before
     * any load-more runs.
     */
    private VideoDetailAdapter videoDetailAdapter;
    /**
     * Backing list handed to the adapter; server pages and session data are appended to it, and
     * only the refresh listener clears it.
     */
    private List<MovieListBean> datas = new ArrayList<>();
    private ViewPagerLayoutManager viewPagerLayoutManager;

    /**
     * Page number sent to movList; starts at 1, rises on load-more and drops back by one when a
     * request fails.
     */
    private int page = 1;
    /**
     * This fragment's index in the host activity's pager, compared with getCurrentPage() to decide
     * whether it may play.
     */
    private int position;
    /**
     * Item index to scroll to after the adapter is set; taken from the session only when this
     * fragment is the current page, otherwise it stays 0.
     */
    private int clickPosition;
    /**
     * Copy of the "tag" argument; 1 makes initContentData fetch the first page itself, any other
     * value makes it reuse the session's clicked list.
     */
    private int FIAG_ONE = 1;
    private MovieCate movieCate;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * 广播过滤器
     */
    private IntentFilter intentFilter;
    /**
     * pager change broadcast
     */
    public static final String ACTIOIN_PAGER_CHANGE_LISTENER = "com.norlabex.pagerchangelistener";
    /**
     * Receives the local broadcast registered in initViews and forwards it to focusMovie;
     * unregistered in onDestroy.
     */
    private LocalReceiver localReceiver;
    /**
     * Registered on the context, not on the LocalBroadcastManager, so it receives
     * ACTIOIN_PAGER_CHANGE_LISTENER sent as a normal broadcast; unregistered in onDetach.
     */
    private OnPagerSelectChangeListener onPagerSelectChangeListener;
    /**
     * These fragment-level views are looked up on the fragment root in initViews and are what
     * LocalReceiver passes to focusMovie; playVideo and onResume use locals of the same names
     * taken from the current item instead.
     */
    private TextView dianzanTv;
    private ImageView dianzanIv;
    private ImageView del;
    private TextView commentTv;
    private TextView videoTitleTv;
    private ImageView headerIv;
    private TextView nameTv;
    private ImageView focustTv;
    private LinearLayout infoLl;
    private TextView shareTv;
    private TextView providerTv;
    private ImageView providerIv;
    private TextView goProvider;
    private RelativeLayout rl_view;
    /**
     * Unlike the view fields above, playVideo and onResume reassign these two from the current
     * item view, and getMovieInfo reads them directly rather than taking them as parameters.
     */
    private TextView tv_comment;
    private LinearLayout ll_commentDialog;
    private MovieListBean movieListBean;
    /**
     * Last MovieInfo loaded by getMovieInfo; the share, avatar and like handlers return early
     * while it is still null, that is before the first movInfo response arrives.
     */
    private MovieInfo mMovieInfos;
    private UserInfo mUserInfo;
    private UserLogin mUserLogin;

    /**
     * Packs the category, the pager position and the load flag into arguments under the keys
     * "cate", "position" and "tag", which handleIntent reads back.
     */
    public static VideoDetailFragment newInstance(MovieCate cate, int position, int flag) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cate", cate);
        bundle.putInt("position", position);
        bundle.putInt("tag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Registers for the String events handled by getDatas111; unregistered in onDetach.
        EventBus.getDefault().register(this);
        mUserLogin = mSesson.getUserLogin();

        // The loading indicator stays up until getMovieInfo gets a non-null result or an error.
        showLoading();
        // Must come first: initContentData and the branch below read position, FIAG_ONE and
        // movieCate, which are set here.
        handleIntent();
        initRefreshLayout();
        // Runs while page still holds its initial 1, so a flag-1 fragment always requests page 1
        // first, whatever page the session stores.
        initContentData();
        initPagerChangeListener();

        // A fragment that is not the current page and was not given flag 1 loads page 1 itself,
        // appending to the adapter just built in initContentData. The current page instead resumes
        // paging from the number stored in the session, so its next load-more asks for the page
        // after it.
        if (position != ((VideoDetailActivity) getActivity()).getCurrentPage()) {
            page = 1;
            if (FIAG_ONE != 1) {
                getDataFromServer();
            }
        } else {
            page = mSesson.getLoadMorePage();
        }

        // These lookups run on the fragment root after initContentData has started, and fill the
        // fields used by LocalReceiver.
        dianzanTv = view.findViewById(R.id.dianzanTv);
        dianzanIv = view.findViewById(R.id.dianzanAnimIv);
        del = view.findViewById(R.id.del);
        commentTv = view.findViewById(R.id.commentTv);
        videoTitleTv = view.findViewById(R.id.videoTitleTv);
        headerIv = view.findViewById(R.id.headerIv);
        nameTv = view.findViewById(R.id.nameTv);
        focustTv = view.findViewById(R.id.focusTv);
        infoLl = view.findViewById(R.id.infoLl);
        shareTv = view.findViewById(R.id.shareTv);
        providerTv = view.findViewById(R.id.providerTv);
        providerIv = view.findViewById(R.id.providerIv);
        goProvider = view.findViewById(R.id.goProvider);
        rl_view = view.findViewById(R.id.rl_view);
        tv_comment = view.findViewById(R.id.tv_comment);
        ll_commentDialog = view.findViewById(R.id.ll_commentDialog);
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());

        // Listens on the LocalBroadcastManager for one action; each matching broadcast runs
        // focusMovie on the stored info.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.changsha.yf.BroadcastReceiver");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Requests the current page for the category id and appends a non-empty result to datas before
     * handing the whole list to the adapter again.
     */
    private void getDataFromServer() {
        int id = movieCate.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("type", id);
        params.put("page", page);
        ApiClient.getApi().movList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MovieListBean>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the footer's load-more animation on success; onError does the same.
                        SmartRefreshLayoutUtils.onLoad(videoSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps page back so the next load-more asks for the same page again; for
                        // example a failed page 3 leaves page at 2, and the next load-more
                        // requests 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(videoSRL);
                    }

                    @Override
                    public void onNext(List<MovieListBean> list) {
                        if (list != null && list.size() > 0) {
                            datas.addAll(list);
                            videoDetailAdapter.setDatas(datas);
                        }
                        // A null or empty page turns load-more off, which ends paging for this
                        // category.
                        videoSRL.setEnableLoadMore(list != null && list.size() > 0);
                    }
                });
    }

    /**
     * Pull-to-refresh is switched off, so paging happens only through the load-more footer, and
     * the footer does not push the content up while it loads.
     */
    private void initRefreshLayout() {
        videoSRL.setEnableRefresh(false);
        videoSRL.setEnableFooterTranslationContent(false);
        // Increments before the request; getDataFromServer's onError undoes the increment if the
        // call fails.
        videoSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
        // Restarts from page 1 with an empty list; datas is cleared first so the new page is not
        // appended after the old items.
        videoSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            datas.clear();
            getDataFromServer();
        });

    }

    /**
     * getArguments() must hold the bundle built by newInstance; mUserInfo reflects the login state
     * at view creation until focusMovie reads it again.
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        FIAG_ONE = bundle.getInt("tag");
        movieCate = (MovieCate) bundle.getSerializable("cate");
        mUserInfo = mSesson.getUserInfo();
    }


    /**
     * 初始化广播
     */
    private void initPagerChangeListener() {
        // One receiver per fragment; every fragment in the pager gets the same broadcast and
        // decides in onReceive whether to play or pause.
        onPagerSelectChangeListener = new OnPagerSelectChangeListener();
        getContext().registerReceiver(onPagerSelectChangeListener, new IntentFilter(ACTIOIN_PAGER_CHANGE_LISTENER));
    }

    /**
     * Sets up the list in one of two ways chosen by FIAG_ONE; both end with a vertical
     * ViewPagerLayoutManager, a VideoDetailAdapter over datas, a scroll to clickPosition and the
     * same page listener.
     */
    private void initContentData() {
        // Flag 1: the list is built only after the first movList response arrives, so an empty or
        // failed response leaves the RecyclerView without an adapter or layout manager.
        if (FIAG_ONE == 1) {
            if (position == ((VideoDetailActivity) getActivity()).getCurrentPage()) {
                clickPosition = mSesson.getClickLitPos();
            }
            // 拿到数据

            int id = movieCate.getId();
            Map<String, Object> params = new HashMap<>();
            params.put("type", id);
            params.put("page", page);
            // Uses page, which is still 1 here because initViews assigns it only after this call.
            ApiClient.getApi().movList(params)
                    .map(ApiClient::map)
                    .subscribe(new Subscriber<List<MovieListBean>>() {

                        @Override
                        public void onCompleted() {
                            SmartRefreshLayoutUtils.onLoad(videoSRL);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Nothing else happens on failure: no adapter is created and the
                            // loading indicator is not dismissed here.
                            Log.e("acv", "onError: " + e.toString());
                        }

                        @Override
                        public void onNext(List<MovieListBean> list) {
                            if (list != null && list.size() > 0) {
                                datas.addAll(list);
                                viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
                                videoListRlv.setLayoutManager(viewPagerLayoutManager);
                                videoDetailAdapter = new VideoDetailAdapter(getContext(), R.layout.item_video_detail, datas);
                                videoListRlv.setAdapter(videoDetailAdapter);
                                // Jumps straight to the tapped item without animation;
                                // clickPosition is 0 unless this fragment is the current page.
                                videoListRlv.scrollToPosition(clickPosition);
                                viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                                    @Override
                                    public void onInitComplete() {
                                        playVideo();
                                    }

                                    @Override
                                    public void onPageRelease(boolean isNext, int position) {
                                        // Maps the swipe direction to the child to stop: moving
                                        // forward releases child 0, moving back releases child 1.
                                        int index;
                                        if (isNext) {
                                            index = 0;
                                        } else {
                                            index = 1;
                                        }
                                        releaseVideo(index);
                                    }

                                    @Override
                                    public void onPageSelected(int position, boolean isBottom) {
                                        playVideo();
                                    }
                                });
                            }
                            videoSRL.setEnableLoadMore(list != null && list.size() > 0);
                        }
                    });
        } else {
            // Any other flag reuses data the session kept from the previous screen, but only for
            // the current page; other fragments start with an empty datas that initViews fills
            // through getDataFromServer.
            if (position == ((VideoDetailActivity) getActivity()).getCurrentPage()) {
                List<MovieListBean> clickMovieListData = mSesson.getClickMovieListData();
                if (clickMovieListData != null) {
                    datas.addAll(clickMovieListData);
                }
                clickPosition = mSesson.getClickLitPos();
            }

            viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
            videoListRlv.setLayoutManager(viewPagerLayoutManager);
            videoDetailAdapter = new VideoDetailAdapter(getContext(), R.layout.item_video_detail, datas);
            videoListRlv.setAdapter(videoDetailAdapter);
            videoListRlv.scrollToPosition(clickPosition);
            viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    playVideo();
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                    int index;
                    if (isNext) {
                        index = 0;
                    } else {
                        index = 1;
                    }
                    releaseVideo(index);
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    playVideo();
                }
            });
        }
    }

    /**
     * Called when this fragment becomes the current page again; fades the play icon out and
     * resumes the video at child 0, or does nothing if no item is attached yet.
     */
    private void restartPlay() {
        View view = videoListRlv.getChildAt(0);
        if (view == null) {
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        RelativeLayout rl_Play = view.findViewById(R.id.rl_play);
        imgPlay.animate().alpha(0f).start();
        videoView.start();
    }

    /**
     * Stops playback in the given child, which also releases its media player, so returning to
     * that page needs playVideo to start it again.
     */
    private void releaseVideo(int index) {
        View view = videoListRlv.getChildAt(index);
        if (view == null) {
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        videoView.stopPlayback();
        imgPlay.animate().alpha(0f).start();
    }

    /**
     * Wires the item at child 0: it starts playback only if this fragment is the current page,
     * hooks up the play controls, loads the item's info and binds the like, share, follow and
     * avatar actions.
     */
    private void playVideo() {
        View view = videoListRlv.getChildAt(0);

        VideoView videoView = view.findViewById(R.id.videoView);
        ImageView imgThumb = view.findViewById(R.id.img_thumb);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        RelativeLayout rl_Play = view.findViewById(R.id.rl_play);

        if (position == ((VideoDetailActivity) getActivity()).getCurrentPage()) {
            videoView.start();
        }

        // On an info event from the player, the view background is cleared, looping is turned on
        // and the thumbnail fades out; returning false leaves the event to default handling.
        videoView.setOnInfoListener((mp, what, extra) -> {
            videoView.setBackgroundColor(Color.TRANSPARENT);
            mp.setLooping(true);
            imgThumb.animate().alpha(0f).start();
            return false;
        });

        // The tap toggles on the player's real state rather than on the local flag: a playing
        // video pauses and shows the play icon, a paused one resumes and hides it.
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

        // The same toggle is bound to the rl_play container, so a tap there behaves like a tap on
        // the icon.
        rl_Play.setOnClickListener(new View.OnClickListener() {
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

        // Locals looked up in the current item view shadow the fragment fields of the same names,
        // so the handlers below act on this page's overlay.
        TextView dianzanTv = view.findViewById(R.id.dianzanTv);
        ImageView dianzanIv = view.findViewById(R.id.dianzanAnimIv);
        ImageView del = (ImageView) view.findViewById(R.id.del);
        TextView commentTv = view.findViewById(R.id.commentTv);
        TextView videoTitleTv = view.findViewById(R.id.videoTitleTv);
        ImageView headerIv = view.findViewById(R.id.headerIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        ImageView focustTv = view.findViewById(R.id.focusTv);
        LinearLayout infoLl = view.findViewById(R.id.infoLl);
        TextView shareTv = view.findViewById(R.id.shareTv);
        TextView providerTv = view.findViewById(R.id.providerTv);
        ImageView providerIv = view.findViewById(R.id.providerIv);
        TextView goProvider = view.findViewById(R.id.goProvider);
        RelativeLayout rl_view = view.findViewById(R.id.rl_view);
        // These two go into the fields, because getMovieInfo reads them from there.
        tv_comment = view.findViewById(R.id.tv_comment);
        ll_commentDialog = view.findViewById(R.id.ll_commentDialog);

        // The item's MovieListBean is read from the view tag and kept in a field; share and like
        // use it for the movie id.
        movieListBean = (MovieListBean) view.getTag();
        // Created per page and used only for the like animation below.
        ParticleSmasher smasher = new ParticleSmasher(getActivity());

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the service banner for this item; it reappears the next time
                // getMovieInfo finds a service.
                rl_view.setVisibility(View.GONE);
            }
        });

        //获取视频信息
        if (movieListBean != null) {
            // Fills the overlay asynchronously; until the response arrives, mMovieInfos may still
            // hold the previous page's info.
            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, movieListBean, commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, dianzanIv);
        }
        //关注
        focustTv.setOnClickListener((v) ->
                focusMovie(goProvider, rl_view, providerIv, providerTv, dianzanTv, movieListBean, commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, mMovieInfos, dianzanIv));
        //分享
        shareTv.setOnClickListener((v) -> {
            // Records the share on the server, then opens the dialog with the url and names from
            // the last loaded info.
            if (mMovieInfos == null) {
                return;
            }
            submitFeedBack(movieListBean.getId());
            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), mMovieInfos.getUrl(), mMovieInfos.getGroup_name(), mMovieInfos.getName());
            shareBottomDialog.show();
        });
        //点击头像
        headerIv.setOnClickListener((v) -> {
            if (mMovieInfos == null) {
                return;
            }
            // Opens the author's page and then suspends the current video through onStop.
            UserVideoInfoActivity.startUserVideoInfoActivity(getContext(), mMovieInfos.getUid());
            onStop();
        });

        // The thumbnail stays visible until the player's info listener fades it out.
        if (movieListBean.getThumb_img() != null) {
            Glide.with(mActivity).load(movieListBean.getThumb_img()).into(imgThumb);
        }
        // Requires a logged-in user, otherwise it opens login; the current liked state comes from
        // mMovieInfos, loaded earlier.
        dianzanTv.setOnClickListener((v) -> {
            if (mUserInfo != null) {
                if (mMovieInfos == null) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("mov_id", movieListBean.getId());
                // Sends the opposite of the current state: is_like 1 sends method 0 (unlike), any
                // other value sends 1 (like).
                params.put("method", mMovieInfos.getIs_like() == 1 ? 0 : 1);
                ApiClient.getApi().movLike(params)
                        .subscribe(new Subscriber<BaseResponse<String>>() {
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
                                // Code 0 is success; the icons switch based on the state before
                                // the request, since mMovieInfos has not been reloaded yet.
                                if (code == 0) {
                                    if (mMovieInfos.getIs_like() == 1) {
                                        dianzanIv.setImageResource(R.mipmap.icon_dianzan_white);
                                        movieListBean.setIs_like(0);
                                        dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dianzan_white), null, null);
                                    } else {
                                        dianzanIv.setImageResource(R.mipmap.icon_dianzan_red);
                                        // Plays the particle burst on the heart and shows the icon
                                        // again when the animation ends.
                                        smasher.with(dianzanIv).addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                                            @Override
                                            public void onAnimatorEnd() {
                                                super.onAnimatorEnd();
                                                smasher.reShowView(dianzanIv);
                                            }
                                        }).start();
                                        movieListBean.setIs_like(1);
                                        dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dianzan_red), null, null);
                                    }
                                    //重新获取信息
                                    getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, movieListBean, commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, dianzanIv);
                                } else {
                                    // A non-zero code shows the server's message.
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
     * Loads the movie's full info by id and writes it into the given overlay views. On success it
     * replaces mMovieInfos, which the like, share, avatar and follow handlers read, and rebinds
     * both comment listeners to this movie. The loading indicator is dismissed on an error or a
     * non-null result.
     */
    private void getMovieInfo(TextView goProvider, RelativeLayout rl_view, ImageView providerIv, TextView providerTv, TextView
            dianzanTv, MovieListBean movieListBean, TextView commentTv, TextView videoTitleTv, ImageView headerIv, TextView nameTv, ImageView focustTv,
                              LinearLayout infoLl, TextView shareTv, ImageView dianzanIv) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", movieListBean.getId());
        ApiClient.getApi().movInfo(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<MovieInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the loading indicator; the overlay keeps whatever it showed
                        // before.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(MovieInfo movieInfo) {
                        if (movieInfo != null) {
                            dismissLoading();
                            //重新查看
                            mMovieInfos = movieInfo;
                            int comment_total = movieInfo.getComment_total();
                            int like_total = movieInfo.getLike_total();
                            int is_like = movieInfo.getIs_like();
                            // The red or white heart reflects is_like only for a logged-in user; a
                            // logged-out user always sees the white icon and the text's drawable
                            // is left as it was.
                            if (mUserInfo != null) {
                                Drawable drawable = is_like == 1 ? getResources().getDrawable(R.mipmap.icon_dianzan_red) : getResources().getDrawable(R.mipmap.icon_dianzan_white);
                                dianzanIv.setImageResource(is_like == 1 ? R.mipmap.icon_dianzan_red : R.mipmap.icon_dianzan_white);
                                dianzanTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            } else {
                                dianzanIv.setImageResource(R.mipmap.icon_dianzan_white);
                            }
                            dianzanTv.setText(String.valueOf(like_total));
                            commentTv.setText(String.valueOf(comment_total));
                            // Both comment entries require login; commentTv opens
                            // CommentBottomDialog and ll_commentDialog opens CommentBottomDialog1,
                            // each loading the comments for this movie id.
                            commentTv.setOnClickListener(v -> {
                                if (mUserLogin != null) {
                                    CommentBottomDialog commentBottomDialog = new CommentBottomDialog();
                                    commentBottomDialog.getCommentList(movieListBean.getId());
                                    commentBottomDialog.show(getFragmentManager());
                                } else {
                                    LoginActivity.startLoginActivity(mActivity);
                                }
                            });

                            ll_commentDialog.setOnClickListener(v -> {
                                if (mUserLogin != null) {
                                    CommentBottomDialog1 commentBottomDialog = new CommentBottomDialog1();
                                    commentBottomDialog.getCommentList(movieListBean.getId());
                                    commentBottomDialog.show(getFragmentManager());
                                } else {
                                    LoginActivity.startLoginActivity(mActivity);
                                }
                            });
                            //是否包含服务
                            if (movieInfo.getService_id() != 0) {
                                rl_view.setVisibility(View.VISIBLE);
                                if (movieInfo.getData() != null) {
                                    providerTv.setText("" + movieInfo.getData().getTitle());
                                    Glide.with(getContext().getApplicationContext()).load(movieInfo.getData().getCover()).apply(new RequestOptions().
                                            placeholder(R.mipmap.icon_head).centerCrop()).into(providerIv);
                                    rl_view.setOnClickListener((v) -> {
                                        ServiceDetailsActivity1.startServiceDetailActivity(mActivity, movieInfo.getService_id());
                                    });
                                } else {
                                    rl_view.setVisibility(View.GONE);
                                }
                            } else {
                                rl_view.setVisibility(View.GONE);
                            }
                            videoTitleTv.setText("" + movieInfo.getName());
                            int length = videoTitleTv.getText().length();
                            infoLl.setVisibility(View.VISIBLE);
                            Glide.with(getContext().getApplicationContext()).load(movieInfo.getAvatar()).apply(new RequestOptions().
                                    placeholder(R.mipmap.icon_head).centerCrop()).into(headerIv);
                            // A title of 45 characters or more shows the tv_comment label and
                            // limits the title to 45 ems and 3 lines; for example a 50-character
                            // title shows the label, while a 30-character one hides it.
                            if (videoTitleTv.getText().length() >= 45) {
                                tv_comment.setVisibility(View.VISIBLE);
                                tv_comment.setText("更多 >");
                                videoTitleTv.setMaxEms(45);
                                videoTitleTv.setMaxLines(3);
                            } else {
                                tv_comment.setVisibility(View.GONE);
                            }
                            nameTv.setText("@" + movieInfo.getU_name());
                            shareTv.setText("" + movieInfo.getShare_total());

                            // The follow button is hidden for the user's own video or for an
                            // author already followed (mov_u_like 1), and shown otherwise; with no
                            // logged-in user its visibility is left unchanged.
                            if (mUserInfo != null) {
                                if (mUserInfo.getId() == movieInfo.getUid()) {
                                    focustTv.setVisibility(View.GONE);
                                } else {
                                    focustTv.setVisibility(View.VISIBLE);

                                    if (movieInfo.getMov_u_like() == 1) {
                                        focustTv.setVisibility(View.GONE);
                                    } else {
                                        focustTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Follows or unfollows the video's author based on getMov_u_like(), then reloads the info so
     * the button matches the server. It reads user info from the session again first, so a login
     * since view creation is picked up; a null movieInfo does nothing.
     */
    private void focusMovie(TextView goProvider, RelativeLayout rl_view, ImageView providerIv, TextView providerTv, TextView
            dianzanTv, MovieListBean movieListBean, TextView commentTv, TextView videoTitleTv, ImageView headerIv, TextView nameTv, ImageView focustTv,
                            LinearLayout infoLl, TextView shareTv, MovieInfo movieInfo, ImageView dianzanIv) {
        mUserInfo = mSesson.getUserInfo();
        if (mUserInfo == null) {
            LoginActivity.startLoginActivity(mActivity);
        } else if (movieInfo != null) {
            Map<String, Object> params = new HashMap<>();
            // Both endpoints take the author's uid, not the movie id.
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
                        // On code 0 the passed info's flag is flipped and the info reloaded; any
                        // other code shows the server's message.
                        if (collectBean.getCode() == 0) {
                            ToastUtils.showText(mActivity, "取消成功");
                            movieInfo.setMov_u_like(0);
                            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, movieListBean, commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, dianzanIv);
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
                            movieInfo.setMov_u_like(1);
                            getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, movieListBean, commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, dianzanIv);
                        } else {
                            ToastUtils.showText(mActivity, collectBean.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Used when another fragment becomes current: pauses the video at child 0, keeps the play icon
     * hidden and brings the thumbnail back over the frame.
     */
    private void pauseVideo() {
        View view = videoListRlv.getChildAt(0);
        if (view == null) {
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        imgPlay.animate().alpha(0f).start();
        videoView.pause();
        ImageView imgThumb = view.findViewById(R.id.img_thumb);
        imgThumb.animate().alpha(1f).start();

    }

    /**
     * On each pager-change broadcast, this fragment restarts its video if it is now the current
     * page, or pauses it otherwise.
     */
    public class OnPagerSelectChangeListener extends BroadcastReceiver {

        public OnPagerSelectChangeListener() {
            super();

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // getActivity() is cast to VideoDetailActivity, so this fragment works only inside
            // that activity.
            if (position == ((VideoDetailActivity) getActivity()).getCurrentPage()) {
                restartPlay();
            } else {
                pauseVideo();
            }
        }
    }

    @Override
    void lazyLoad() {

    }

    @Override
    public void onDetach() {
        // Unregisters from EventBus and removes the context receiver registered in
        // initPagerChangeListener.
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if (onPagerSelectChangeListener != null) {
            getContext().unregisterReceiver(onPagerSelectChangeListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDatas111(String event) {
        if (event.equals("vidaostop")) {
            onStop();
        }
    }

    @Override
    public void onStop() {
        // suspend() releases the player of the video at child 0 so playback stops while the
        // fragment is stopped; onResume calls resume() to reopen it.
        super.onStop();
        View view = videoListRlv.getChildAt(0);
        if (view == null) {
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.suspend();
    }

    @Override
    public void onResume() {
        // Resumes the video at child 0, hides its thumbnail and reloads its info from the item's
        // tag, so the like, comment and share counts are current on return to this screen.
        super.onResume();
        View view = videoListRlv.getChildAt(0);

        if (view == null) {
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.resume();
        ImageView imgThumb = view.findViewById(R.id.img_thumb);
        imgThumb.animate().alpha(0f).start();
        TextView dianzanTv = view.findViewById(R.id.dianzanTv);
        TextView commentTv = view.findViewById(R.id.commentTv);
        TextView videoTitleTv = view.findViewById(R.id.videoTitleTv);
        ImageView headerIv = view.findViewById(R.id.headerIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        ImageView focustTv = view.findViewById(R.id.focusTv);
        ImageView del = (ImageView) view.findViewById(R.id.del);
        ImageView dianzanIv = (ImageView) view.findViewById(R.id.dianzanAnimIv);
        LinearLayout infoLl = view.findViewById(R.id.infoLl);
        TextView shareTv = view.findViewById(R.id.shareTv);
        TextView providerTv = view.findViewById(R.id.providerTv);
        ImageView providerIv = view.findViewById(R.id.providerIv);
        TextView goProvider = view.findViewById(R.id.goProvider);
        RelativeLayout rl_view = view.findViewById(R.id.rl_view);
        tv_comment = view.findViewById(R.id.tv_comment);
        ll_commentDialog = view.findViewById(R.id.ll_commentDialog);
        getMovieInfo(goProvider, rl_view, providerIv, providerTv, dianzanTv, (MovieListBean) view.getTag(), commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, dianzanIv);
    }

    /**
     * Tells the server the movie was shared; a successful response changes nothing in the UI,
     * while a failure shows a toast.
     */
    private void submitFeedBack(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("mov_id", id);
        ApiClient.getApi().shareNumberAdd(params).subscribe(feedbackResponse -> {
            int code = feedbackResponse.getCode();
            String msg = feedbackResponse.getMsg();
        }, e -> {
            ShowMessage.showToast(mActivity, "绑定失败");
        });
    }

    /**
     * Toggles the follow state through focusMovie once info has loaded, using the fragment-level
     * views found in initViews.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMovieInfos != null)
                focusMovie(goProvider, rl_view, providerIv, providerTv, dianzanTv, movieListBean, commentTv, videoTitleTv, headerIv, nameTv, focustTv, infoLl, shareTv, mMovieInfos, dianzanIv);
        }
    }


    @Override
    public void onDestroy() {
        // Removes the local receiver registered in initViews.
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(localReceiver);
    }
}
