/*
 * Plays one article's audio through the StarrySky player and builds a player screen around it,
 * with a course card, a paged comment list, a like badge and a comment input. initViews runs setup
 * in a fixed order. handleIntent first reads the LiveArticle that every later step and request
 * uses. initPlayer then wires the seek bar, player listener and progress timer before playback
 * starts, and three network loads fill the views asynchronously. The play button's selected state
 * means "paused" and is shared by the click handler, the seek bar and the completion callback.
 * Comment paging state (page, list, count) is shared by the refresh layout, the publish request
 * and the comments dialog.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.PlayerCommentsListBean;
import com.norlabex.rabbit.model.PlayerCourseDetails;
import com.norlabex.rabbit.model.RabbitLikeListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.PlayerListAdapter;
import com.norlabex.rabbit.ui.adapter.RabbitPlayerCommentsAdapter;
import com.norlabex.rabbit.utils.AndroidBug5497Workaround;
import com.norlabex.rabbit.utils.GlideHelper;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.RabbitPlayerBottomDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.SoftKeyBroadManager;
import com.norlabex.rabbit.views.roundedimageview.RoundedImageView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

public class RabbitPlayerActivity extends BaseActivity {
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.rabbit_player_title)
    TextView mTitle;
    @BindView(R.id.rabbit_course_img)
    RoundedImageView mCourseCover;
    @BindView(R.id.rabbit_course_title)
    TextView mCourseTitle;
    @BindView(R.id.rabbit_course_study_number)
    TextView mCourseStudyNumber;
    @BindView(R.id.player_recylcerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rabbit_player_cover)
    RoundedImageView mCover;
    @BindView(R.id.rabbit_player_seek)
    SeekBar mSeekBar;
    @BindView(R.id.rabbit_player_current_time)
    TextView mCurrentTimeTv;
    @BindView(R.id.rabbit_player_duration_time)
    TextView mDurationTimeTv;
    @BindView(R.id.rabbit_play_start)
    ImageView mPlayBtn;
    @BindView(R.id.rabbit_play_comments_number)
    TextView mCommentsNumber;
    @BindView(R.id.rabbit_player_commont_btn)
    ImageView mCommontsBtn;
    @BindView(R.id.rabbit_player_commont_num)
    TextView mCommontsNum;
    @BindView(R.id.rabbit_player_like_btn)
    ImageView mChapterLikeBtn;
    @BindView(R.id.rabbit_player_like_num)
    TextView mChapterLikeNum;
    @BindView(R.id.rabbit_player_handle_layout)
    LinearLayout mHandleLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.input_comments_et)
    EditText mCommentsEt;
    @BindView(R.id.rabbit_player_release_btn)
    Button mReleaseBtn;

    /**
     * Created in initRecyclerView with no data; the comment loads and the comments dialog replace
     * its data through setDatas.
     */
    private RabbitPlayerCommentsAdapter mCommentsAdapter;

    /**
     * Built once in initPlayer from the article and reused for every later play call and as the
     * only entry in the play-list popup.
     */
    private SongInfo songInfo;
    private PlayerControl mPlayerControl;
    private TimerTaskManager mTimerTask;
    /**
     * Kept in a field so onDestroy can remove the same listener instance from the player.
     */
    private OnPlayerEventListener mPlayerEventListener;
    private LiveArticle mArticleBean;
    /**
     * Optional external observer, set through setOnSoftKeyboardStateListener and notified after
     * the keyboard changes this screen's layout.
     */
    private OnSoftKeyboardStateListener mListener;
    /**
     * Filled only by the course-details response; until that arrives it holds the default 0, which
     * the enter-course click passes on as text.
     */
    private int mCourseId;
    /**
     * 1-based page of the comment list that was last requested. Load-more increments it, a failed
     * request rolls it back, and a publish or the comments dialog resets it.
     */
    private int page = 1;
    /**
     * Server-reported total comment count, which can differ from the number of comments loaded; it
     * is handed to the comments dialog.
     */
    private int commentsNumber = 0;
    /**
     * Accumulates every loaded comment page. Page 1 clears it, and later pages append to it.
     */
    private List<PlayerCommentsListBean.ListBean> mConmmentsList = new ArrayList<>();


    public interface OnSoftKeyboardStateListener {
        void onSoftKeyboardUp();

        void onSoftKeyboardDown();
    }

    /**
     * The "article" extra key must match the key handleIntent reads, or the screen has no article
     * to work with.
     */
    public static void startRabbitPlayerActivity(Context context, LiveArticle liveArticle) {
        Intent intent = new Intent(context, RabbitPlayerActivity.class);
        intent.putExtra("article", liveArticle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rabbit_player;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LightStatusBarUtils.setLightStatusBar(this, true);
        AndroidBug5497Workaround.assistActivity(this);
        handleIntent();
        initPlayer();
        initRecyclerView();
        // The first page is fetched before the load-more listener is attached, since that listener
        // only handles pages after the first.
        getCommentsListData(mallSRL);
        initRefreshLayout(mallSRL);
        getCourseDetailsData();
        getChapterLikeListData();
        initSoftKeyboardStateListener();
    }


    private void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Each pull to load more asks for the next page. For example, page 2 becomes 3 and
        // getCommentsListData appends the result.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page = page + 1;
            getCommentsListData(refreshLayout);
        });


    }

    /**
     * Only one observer is held; a second call replaces the first.
     */
    public void setOnSoftKeyboardStateListener(OnSoftKeyboardStateListener listener) {
        this.mListener = listener;
    }

    /**
     * 监听软键盘
     */
    private void initSoftKeyboardStateListener() {
        // Keyboard open/close is detected on the root layout, which AndroidBug5497Workaround
        // resizes when the keyboard appears.
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(mRootView);
        softKeyBroadManager
                .addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeight) {

                        // While the keyboard is up, the release button replaces the action row,
                        // with its highlight matching the current input.
                        setReleaseBtnBg();
                        mReleaseBtn.setVisibility(View.VISIBLE);
                        mHandleLayout.setVisibility(View.GONE);
                        if (mListener != null) {
                            mListener.onSoftKeyboardUp();
                        }
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        //延迟显示隐藏项
                        Handler handler = new Handler();
                        // Restoring the action row is posted 200 ms later rather than done at
                        // once, so the release button stays visible briefly after the keyboard
                        // closes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mReleaseBtn.setVisibility(View.GONE);
                                mHandleLayout.setVisibility(View.VISIBLE);
                                if (mListener != null) {
                                    mListener.onSoftKeyboardDown();
                                }
                            }
                        }, 200);
                    }
                });

        mCommentsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The highlight is recomputed on every edit, so typing only spaces leaves the
                // button unselected.
                setReleaseBtnBg();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Selected means the trimmed input is non-empty. The release click checks this flag, so it
     * doubles as the "can publish" gate and not just the look of the button.
     */
    private void setReleaseBtnBg() {
        if (mCommentsEt.getText().toString().trim().isEmpty()) {
            mReleaseBtn.setSelected(false);
        } else {
            mReleaseBtn.setSelected(true);
        }

    }

    /**
     * 获取传递的音频信息并显示
     */
    private void handleIntent() {
        // 音频信息
        mArticleBean = (LiveArticle) getIntent().getSerializableExtra("article");
        // The cast result is used without a null check, so the screen requires the "article" extra
        // that startRabbitPlayerActivity supplies.
        mTitle.setText(mArticleBean.getTitle());
        GlideHelper.loadImg(this, mArticleBean.getImage(), R.mipmap.bg_default_fat_long, mCover);
        // Starts in the "paused" state; initPlayer clears it again once playback begins.
        mPlayBtn.setSelected(true);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mPlayerControl = StarrySky.with();
        // prepare is called before any play or query call on the control.
        mPlayerControl.prepare();

        songInfo = new SongInfo();
        // The article title is used both as the song id and as its display name.
        songInfo.setSongId(mArticleBean.getTitle());
        songInfo.setSongName(mArticleBean.getTitle());
        songInfo.setSongCover(mArticleBean.getImage());
        songInfo.setSongUrl(mArticleBean.getUrl_address());

        // Listeners and the timer are set up before playback starts, so start events and the first
        // progress ticks reach the UI.
        initSeekBar();
        initEvent();
        initTimer();


        // If something is already playing, that playback continues and only progress updates
        // resume. Otherwise this article's song starts. Either way the button shows the "playing"
        // state.
        if (StarrySky.with().isPlaying()) {
            mTimerTask.startToUpdateProgress();
            mPlayBtn.setSelected(false);
        } else {
            mPlayerControl.playMusicByInfo(songInfo);
            mTimerTask.startToUpdateProgress();
            mPlayBtn.setSelected(false);
        }
    }

    private void initEvent() {
        mPlayerControl.addPlayerEventListener(mPlayerEventListener = new OnPlayerEventListener() {
            @Override
            public void onBuffering() {
            }

            @Override
            public void onError(int errorCode, @NotNull String errorMsg) {
            }

            @Override
            public void onPlayerStart() {
                // Player state is broadcast as plain string events to any EventBus subscribers
                // elsewhere in the app.
                EventBus.getDefault().post("songinfo");
            }

            @Override
            public void onPlayerPause() {
                EventBus.getDefault().post("onPlayerPause");
            }

            @Override
            public void onPlayerStop() {
            }

            @Override
            public void onPlayCompletion(@NotNull SongInfo songInfo) {
                // On completion the progress ticks stop and the button returns to "paused", so the
                // next tap replays songInfo.
                mTimerTask.stopToUpdateProgress();
                mPlayBtn.setSelected(true);
                EventBus.getDefault().post("playcompletion");
            }

            @Override
            public void onMusicSwitch(@NotNull SongInfo songInfo) {
            }
        });
    }


    /**
     * 初始化评论列表
     */
    private void initRecyclerView() {
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mCommentsAdapter = new RabbitPlayerCommentsAdapter(this, R.layout.item_player_comments, null);
        if (mSession.getUserLogin() != null) {
            // The adapter gets the logged-in user's huid; without a login it is never set.
            mCommentsAdapter.setHuid(mSession.getUserLogin().getHuid(), false);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mCommentsAdapter);

    }

    /**
     * 评论列表数据
     */
    private void getCommentsListData(SmartRefreshLayout refreshLayout) {
        Map<String, Object> params = new HashMap<>();
        // The uid is sent only when a user is logged in, so anonymous users still get the list.
        params.put("id", mArticleBean.getId());
        if (mSession.getUserLogin() != null) {
            params.put("uid", mSession.getUserLogin().getHuid());
        }
        params.put("page", page);
        ApiClient.getApi().playerCommentsList(params).map(ApiClient::map).subscribe(new Subscriber<PlayerCommentsListBean>() {
            @Override
            public void onCompleted() {
                // The refresh layout's loading indicator is ended both on completion and on error.
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more rolls page back so the next attempt asks for the same page
                // again. For example, page 3 fails, page becomes 2, and the next pull requests 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onNext(PlayerCommentsListBean playerCommentsListBean) {
                // Page 1 replaces the whole list, which is how a publish or a fresh load refreshes
                // it.
                if (page == 1) {
                    mConmmentsList.clear();
                }
                if (playerCommentsListBean.getList() != null && playerCommentsListBean.getList().size() > 0) {
                    mConmmentsList.addAll(playerCommentsListBean.getList());
                    mCommentsAdapter.setDatas(mConmmentsList);

                } else {
                    // An empty later page keeps what is already loaded; only an empty first page
                    // clears the adapter.
                    if (page == 1) {
                        mCommentsAdapter.setDatas(null);
                    }
                }
                // The total shown in the header and badge comes from the server count, not from
                // the size of the loaded list.
                commentsNumber = playerCommentsListBean.getNumber();

                mCommentsNumber.setText(String.valueOf("评论 " + playerCommentsListBean.getNumber()));
                MyUiUtils.setBadgeView(mContext, String.valueOf(playerCommentsListBean.getNumber()), mCommontsNum);
                // An empty page is taken as the end of the list and disables further load-more
                // until a later non-empty response turns it back on.
                if (playerCommentsListBean.getList() == null || playerCommentsListBean.getList().size() <= 0) {
                    refreshLayout.setEnableLoadMore(false);

                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        });

    }

    /**
     * 获取课程详情
     */
    private void getCourseDetailsData() {
        Map<String, Object> param = new HashMap<>();
        // Course details are keyed by the article's live_id, while comments and likes use the
        // article's own id.
        param.put("id", mArticleBean.getLive_id());
        ApiClient.getApi()
                .playerCourseDetails(param)
                .map(ApiClient::map)
                .subscribe(new Subscriber<PlayerCourseDetails>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PlayerCourseDetails bean) {
                        GlideHelper.loadImg(RabbitPlayerActivity.this, bean.getImage(), R.mipmap.default_image_middle, mCourseCover);
                        mCourseTitle.setText(bean.getTitle());
                        // This id is what the enter-course click opens, so that click only reaches
                        // the right course after this response.
                        mCourseId = bean.getId();
                        mCourseStudyNumber.setText(String.valueOf(bean.getPv() + "人学习过"));
                    }
                });
    }

    /**
     * 获取点赞列表
     */
    private void getChapterLikeListData() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", mArticleBean.getId());
        ApiClient.getApi()
                .playerLikeList(param)
                .map(ApiClient::map)
                .subscribe(new Subscriber<RabbitLikeListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RabbitLikeListBean bean) {
                        // The like count and the user's own like state both come from this
                        // response. Is_like 0 means not liked and any other value means liked.
                        MyUiUtils.setBadgeView(mContext, String.valueOf(bean.getNumber()), mChapterLikeNum);

                        if (bean.getIs_like() == 0) {
                            mChapterLikeBtn.setSelected(false);
                        } else {
                            mChapterLikeBtn.setSelected(true);
                        }
                    }
                });
    }

    /**
     * 发布评论
     */
    private void publishCommentsRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mArticleBean.getId());
        // The trimmed text is copied into the map before the release click clears the field. That
        // lets onError put the text back into the input.
        map.put("content", mCommentsEt.getText().toString().trim());
        if (mSession.getUserLogin() != null) {
            map.put("uid", mSession.getUserLogin().getHuid());
        }
        ApiClient.getApi().playerPublishComments(map).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mCommentsEt.setText(String.valueOf(map.get("content")));
                ToastUtil.showShort(mContext, "评论发布失败");
            }

            @Override
            public void onNext(BaseResponse response) {
                // After a successful publish the list is reloaded from page 1, which clears and
                // refills it so the new comment appears with an updated count.
                page = 1;
                getCommentsListData(mallSRL);
                ToastUtil.showShort(mContext, response.getMsg());

            }
        });
    }

    @OnClick({R.id.rabbit_toview_manuscripts, R.id.rabbit_play_start,
            R.id.rabbit_play_list, R.id.rabbit_player_commont_btn, R.id.rabbit_player_like_btn, R.id.rabbit_player_share_btn,
            R.id.rabbit_play_last, R.id.rabbit_play_next, R.id.rabbit_enter_course_tv, R.id.rabbit_player_release_btn,
            R.id.rabbit_player_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rabbit_player_back:
                finish();
                break;

            case R.id.rabbit_play_start:
                // Selected means paused. A tap then plays songInfo from the player's start call
                // and resumes progress ticks; otherwise it pauses and stops the ticks.
                if (mPlayBtn.isSelected()) {
                    //  播放
                    mPlayerControl.playMusicByInfo(songInfo);
                    mTimerTask.startToUpdateProgress();
                    mPlayBtn.setSelected(false);

                } else {
                    // 暂停
                    mPlayerControl.pauseMusic();
                    mTimerTask.stopToUpdateProgress();
                    mPlayBtn.setSelected(true);
                }
                break;

            case R.id.rabbit_play_list:
                showPlayListPopwindow();

                break;
            case R.id.rabbit_player_commont_btn:
                RabbitPlayerBottomDialog dialog = new RabbitPlayerBottomDialog();
                // The dialog receives the current comments, total and page, plus this activity. An
                // empty huid is passed when no user is logged in.
                dialog.setRequestParams(mArticleBean.getId(), mSession.getUserLogin() != null ? mSession.getUserLogin().getHuid() : "", mCommentsAdapter.getDatas(), commentsNumber, page, this);

                // When the dialog closes, the comments it loaded or posted replace this screen's
                // list, page and count, keeping both views in step.
                dialog.setDialogDismissListener((newPage, list, number) -> {
                    mConmmentsList.clear();
                    mConmmentsList.addAll(list);
                    mCommentsAdapter.setDatas(mConmmentsList);
                    page = newPage;
                    commentsNumber = number;
                    mCommentsNumber.setText(String.valueOf("评论 " + number));
                    MyUiUtils.setBadgeView(mContext, String.valueOf(number), mCommontsNum);

                });

                dialog.show(getSupportFragmentManager());
                break;

            case R.id.rabbit_player_like_btn:
                setChapterLikeState();
                break;

            /*返回到相应课程下*/
            case R.id.rabbit_toview_manuscripts:
                // The target depends on two flags. With pay_status 0 and is_free 0 it opens the H5
                // page. With pay_status 0 and any other is_free it opens the class detail by
                // live_id. Any other pay_status opens the H5 page. Every branch closes this
                // player.
                if (mArticleBean.getPay_status() == 0) {
                    if (mArticleBean.getIs_free() == 0) {
                        SessionDetailWebviewActivity.showH5(mContext, mArticleBean.getUrl(), mArticleBean.getId());
                        RabbitPlayerActivity.this.finish();
                    } else {
                        ClassDetailActivity.startClassDetailActivity(mContext, mArticleBean.getLive_id() + "", mArticleBean.getUrl(), mArticleBean.getId());
                        RabbitPlayerActivity.this.finish();
                    }

                } else {
                    SessionDetailWebviewActivity.showH5(mContext, mArticleBean.getUrl(), mArticleBean.getId());
                    finish();
                }

                break;
            case R.id.rabbit_player_share_btn:
                if (mArticleBean != null) {
                    new ShareBottomDialog(this, mArticleBean.getUrl(), mArticleBean.getTitle(), mArticleBean.getDesc()).show();
                }
                break;
            case R.id.rabbit_play_next:
                // The play list only ever holds this one song, so both next and previous just show
                // the same notice.
                ToastUtil.showShort(this, "这是最后一条");

                break;
            case R.id.rabbit_play_last:
                ToastUtil.showShort(this, "这是最后一条");

                break;
            case R.id.rabbit_enter_course_tv:
                ClassDetailActivity.startClassDetailActivity(mContext, mCourseId + "", null, null);
                RabbitPlayerActivity.this.finish();
                break;
            case R.id.rabbit_player_release_btn:
                // Publishing happens only when the button is selected, meaning the trimmed input
                // is non-empty. The field is cleared right after the request is sent, without
                // waiting for the result.
                if (mReleaseBtn.isSelected()) {
                    publishCommentsRequest();
                    mCommentsEt.setText("");
                }
                break;
        }
    }

    /**
     * 点赞请求
     */
    private void setChapterLikeState() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mArticleBean.getId());
        if (mSession.getUserLogin() != null) {
            map.put("uid", mSession.getUserLogin().getHuid());
        }
        // Whether this adds or removes the like is up to the server; the UI is refreshed from a
        // new like-list fetch instead of being toggled locally.
        ApiClient.getApi().playerChapterlike(map).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse response) {
                getChapterLikeListData();
                ToastUtil.showShort(mContext, response.getMsg());

            }
        });
    }

    /**
     * 对seekbar事件进行监听
     */
    private void initSeekBar() {
        if (songInfo != null) {
            // Only a starting max; the timer task resets it to the player's duration on its first
            // tick.
            mSeekBar.setMax((int) songInfo.getDuration());
        } else {
            mSeekBar.setMax(0);
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When paused, seeking is followed by another pause, so dragging only moves the
                // position. Progress updates still restart so the labels follow. When playing,
                // only the position changes.
                if (mPlayBtn.isSelected()) {
                    mPlayerControl.seekTo(seekBar.getProgress());
                    mPlayerControl.pauseMusic();
                    mTimerTask.startToUpdateProgress();
                    EventBus.getDefault().post("playseear");
                } else {
                    mPlayerControl.seekTo(seekBar.getProgress());
                    EventBus.getDefault().post("playseear");
                }
            }
        });
    }

    /**
     * 设置进度条
     */
    private void initTimer() {
        mTimerTask = new TimerTaskManager();
        mTimerTask.setUpdateProgressTask(() -> {

            // Each tick reads position, duration and buffered position straight from the player.
            // These long values are cast to int for the seek bar.
            long currentPosition = StarrySky.with().getPlayingPosition();
            long duration = StarrySky.with().getDuration();
            long bufferedPosition = StarrySky.with().getBufferedPosition();
            Log.e("czczcz11", "initTimer: " + currentPosition);

            // 同步最大进度
            if (mSeekBar.getMax() != duration) {
                mSeekBar.setMax((int) duration);
                mDurationTimeTv.setText(MyUiUtils.formatMusicTime(duration));
            }
            mSeekBar.setProgress((int) currentPosition);
            mCurrentTimeTv.setText(MyUiUtils.formatMusicTime(currentPosition));
            // The buffered position is drawn as the seek bar's secondary progress.
            mSeekBar.setSecondaryProgress((int) bufferedPosition);
        });
    }

    /**
     * 列表弹出
     */
    private void showPlayListPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.play_list_pop, null);
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.player_list_recyclerview);
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The popup's list is built fresh on each open and holds only the current song, so its
        // header always reads a count of 1.
        List<SongInfo> songInfolist = new ArrayList<>();
        songInfolist.add(songInfo);
        TextView tv = (TextView) view.findViewById(R.id.player_list_number);
        tv.setText(String.valueOf("播放列表 (" + songInfolist.size() + ")"));
        PlayerListAdapter adapter = new PlayerListAdapter(mContext, R.layout.item_player_list, songInfolist);
        listView.setAdapter(adapter);


        popupWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable, so tapping outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to 0.7 while the popup shows; the dismiss listener restores full
        // opacity for every way the popup can close.
        MyUiUtils.setPopupWindowAlpha(0.7f, this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUiUtils.setPopupWindowAlpha(1.0f, RabbitPlayerActivity.this);
            }
        });
        view.findViewById(R.id.player_list_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 触摸输入框以外的位置，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a new touch, the keyboard is hidden first if focus is in an EditText and the touch
        // lands outside it. The event is then dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }


        // Other actions go to the window first and fall back to onTouchEvent, the same order as
        // the default activity dispatch.
        if (getWindow().superDispatchTouchEvent(event))
            return true;
        return onTouchEvent(event);
    }

    /**
     * 判断点击位置是否在EditText上面
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; any other focused view, or none, leaves the keyboard
        // alone.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框在窗口中的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // Bounds are compared strictly, so the edges count as outside. For example, a field at
            // left 20 with width 300 has right 320, and a touch at x 320 hides the keyboard.
            int right = left + v.getWidth();
            //点击位置是否在输入框范围内
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它
                return false;
            } else {
                // Turning focusability off drops focus from the field, and turning touch-mode
                // focus back on lets the next tap focus it again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        // 返回False不处理软键盘
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            // The progress task is removed here, so it stops updating this screen's views.
            // Playback itself is not stopped.
            mTimerTask.removeUpdateProgressTask();
        }
        // Removing the same listener instance stops later player events from posting to this
        // destroyed screen's views.
        if (mPlayerControl != null && mPlayerEventListener != null) {
            mPlayerControl.removePlayerEventListener(mPlayerEventListener);
        }
    }
}
