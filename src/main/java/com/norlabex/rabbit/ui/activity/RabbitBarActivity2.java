/*
 * Hosts four tab pages under a bottom TabLayout, together with a mini audio-player bar that stays
 * on screen across the pages. initViews sets things up in this order: it registers on EventBus,
 * attaches the tab listener and adds four tabs, registers three broadcast receivers, adds the
 * StarrySky player listener, starts a progress timer and builds the study-time runnable. A
 * "com.norlabex.btnplay" broadcast carrying a LiveArticle starts playback through initPlay. After
 * that, player callbacks, String events on EventBus and the bar's buttons keep isPlay, isComplete
 * and the bar's visibility in step. While a track plays and getUserLogin is non-null, a runnable
 * reports study time every 60 seconds, and onDestroy undoes each registration.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.RabbitDataGenerator;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.fragment.RabbitFragment;
import com.norlabex.rabbit.ui.fragment.RabbitMineFragment;
import com.norlabex.rabbit.ui.fragment.RabbitPlanningFragment;
import com.norlabex.rabbit.ui.fragment.RabbitToolFragment;
import com.norlabex.rabbit.utils.AndroidWorkaround;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.views.CircleProgressView;
import com.jaeger.library.StatusBarUtil;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

//底部Tab切换栏
public class RabbitBarActivity2 extends BaseActivity {
    /**
     * Bottom tab strip. Each tab carries a custom view holding tab_content_image and
     * tab_content_text, which the selection listener recolors.
     */
    @BindView(R.id.bottom_tab_layout)
    TabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rabbit_bar_2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the status bar translucent with alpha 0 and no offset view, so content draws under
        // it. The navigation-bar adjustment is applied only when the device reports a navigation
        // bar.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(mContext)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Registered before any tab or player callback can post, so getSongInfo receives String
        // events from the start; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        initTabLayout();
        intMessageReciver();
        intMessageReciver1();
        intMessageReciver2();
        initPlayer();
        initTimer();
        // Only builds the runnable. The player listener is what posts it, so no report is sent
        // until playback starts.
        initTime();
    }

    private void initPlayer() {
        // Stored for initPlay, which starts tracks through this control; the other methods call
        // StarrySky.with() directly.
        mPlayerControl = StarrySky.with();
        mPlayerControl.prepare();
        mPlayerControl.addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerStart() {
                Log.e(TAG, "onPlayerStart: 财政赤字");
                playAudio();
                handler.removeCallbacks(runnable);
                if (mSession.getUserLogin() != null) {
                    handler.postDelayed(runnable, 60000);
                }
            }

            @Override
            public void onPlayerPause() {
                // Pausing stops the reports; the next onPlayerStart schedules them again.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onPlayerStop() {
            }

            @Override
            public void onMusicSwitch(@NotNull SongInfo songInfo) {
            }

            @Override
            public void onPlayCompletion(@NotNull SongInfo songInfo) {
                // Hides the bar and stops the player. stopAudio resets the flags so the next
                // playAudio takes its isComplete branch, and the pending report is cancelled.
                relaRl.setVisibility(View.GONE);
                StarrySky.with().stopMusic();
                stopAudio();
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onBuffering() {
            }

            @Override
            public void onError(int i, @NotNull String s) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSongInfo(String type) {
        if (type.equals("songinfo")) {
            relaRl.setVisibility(View.VISIBLE);
            // Reads the song from the player rather than from local state, so the bar shows
            // whatever another screen started.
            nowPlayingSongInfo = StarrySky.with().getNowPlayingSongInfo();
            if (isComplete) {
                isComplete = false;
            }
            mIvPlay.setSelected(true);
            isPlay = true;
            // When the player returns null, the bar stays visible with its previous title and
            // cover.
            if (nowPlayingSongInfo != null) {
                second_title.setText("" + nowPlayingSongInfo.getSongName());
                Glide.with(mContext).load(nowPlayingSongInfo.getSongCover()).apply(new RequestOptions().placeholder(R.mipmap.default_hearimg).centerCrop()).into(teacher_img);
            } else {
                Log.e("XZCZC", "getSongInfo: " + nowPlayingSongInfo);
            }
        } else if (type.equals("playcompletion")) {
            Log.e("playcompletion", "getSongInfo: 播放完毕");
            relaRl.setVisibility(View.GONE);
            StarrySky.with().stopMusic();
            stopAudio();
            handler.removeCallbacks(runnable);
        } else if (type.equals("onPlayerPause")) {
            // Pauses the player directly and clears isPlay, so the next iv_play tap goes to
            // playAudio.
            StarrySky.with().pauseMusic();
            mIvPlay.setSelected(false);
            isPlay = false;
        } else if (type.equals("playseear")) {
            Log.e("playseear", "拖动: " + (int) StarrySky.with().getPlayingPosition() + "  " + StarrySky.with().getDuration());
            mIvPlay.setSelected(true);
        } else if (type.equals("visible")) {
            // Shows the bar only while the player reports playing or paused; in any other state
            // the bar is hidden.
            if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) {
                relaRl.setVisibility(View.VISIBLE);
            } else {
                relaRl.setVisibility(View.GONE);
            }
        } else if (type.equals("gson")) {
            relaRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts "rabbVisible" only once getSongInfo or initPlay has set a song; getSongInfo itself
        // has no branch for this value.
        if (nowPlayingSongInfo != null) {
            EventBus.getDefault().post("rabbVisible");
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Paired with MessageStatusReceiver1. This receiver hides the bottom tabs on
     * "com.norlabex.messageplaygone", and its "isread" extra is only logged, defaulting to 0.
     */
    public class MessageStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("hbc", "MessageStatusReceiver: " + intent.getIntExtra("isread", 0));
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each receiver is kept in a field so that onDestroy can unregister it.
     */
    private void intMessageReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.messageplaygone");
        messageStatusReceiver = new MessageStatusReceiver();
        registerReceiver(messageStatusReceiver, intentFilter);
    }

    /**
     * Shows the bottom tabs again on "com.norlabex.backfinsh", undoing MessageStatusReceiver.
     */
    public class MessageStatusReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("hbc", "MessageStatusReceiver: ");
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void intMessageReciver1() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.backfinsh");
        messageStatusReceiver1 = new MessageStatusReceiver1();
        registerReceiver(messageStatusReceiver1, intentFilter);
    }

    private void initTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 3 needs getUserLogin to be non-null. Otherwise it re-selects the tab stored
                // in selectPosition and opens login. Because that re-selection fires this listener
                // again for the earlier tab, the else branch then restores that page and its
                // colors.
                if (mSession.getUserLogin() == null && tab.getPosition() == 3) {
                    setSelectTab(selectPosition);
                    LoginActivity.startLoginActivity(mContext);
                } else {
                    onTabItemSelected(tab.getPosition());
                    // Recolors every tab: the selected one gets its pressed icon and #FB5940 text,
                    // the rest get the normal icon and #666666. The RabbitDataGenerator arrays are
                    // indexed by tab position, so each needs at least getTabCount entries.
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        // requireNonNull throws if a tab index has no tab. The custom view is
                        // expected to be present because each tab is created with setCustomView.
                        View customView = Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView();
                        ImageView tabImage = customView.findViewById(R.id.tab_content_image);
                        TextView tabText = customView.findViewById(R.id.tab_content_text);
                        if (i == tab.getPosition()) {
                            tabImage.setImageResource(RabbitDataGenerator.mTabResPressed[i]);
                            tabText.setTextColor(Color.parseColor("#FB5940"));
                        } else {
                            tabImage.setImageResource(RabbitDataGenerator.mTabRes[i]);
                            tabText.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Exactly four tabs, matching cases 0 to 3 of onTabItemSelected. Because the listener is
        // attached first, adding the first tab selects it and fires onTabSelected for position 0,
        // which builds the first page.
        for (int i = 0; i < 4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(RabbitDataGenerator.getTabView(this, i)));
        }
    }

    @OnClick({R.id.iv_dismiss, R.id.relaRl, R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play: {
                // Toggles on the local isPlay flag, not on the player's own state.
                if (!isPlay) {
                    playAudio();
                } else {
                    pauseAudio();
                }
            }
            break;
            case R.id.iv_dismiss: {
                // Stops the player and hides the bar. Setting isComplete makes a later playAudio
                // take its first branch.
                relaRl.setVisibility(View.GONE);
                StarrySky.with().stopMusic();
                mIvPlay.setSelected(false);
                isComplete = true;
                isPlay = true;
                ToastUtil.showToast(mContext, "停止播放");
                handler.removeCallbacks(runnable);
            }
            break;
            case R.id.relaRl: {
                // Opens the full player only once a broadcast has supplied rabbdata; a bar shown
                // through the "songinfo" event alone opens nothing here.
                if (rabbdata != null) {
                    RabbitPlayerActivity.startRabbitPlayerActivity(mContext, rabbdata);
                }
            }
            break;
        }
    }

    public class MessageStatusReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // initPlay dereferences the bean, so the "rabbdata" extra must be a non-null
            // LiveArticle.
            rabbdata = (LiveArticle) intent.getSerializableExtra("rabbdata");
            initPlay(rabbdata);
        }
    }

    private void intMessageReciver2() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.btnplay");
        messageStatusReceiver2 = new MessageStatusReceiver2();
        // From API TIRAMISU onward the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it; older API levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageStatusReceiver2, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageStatusReceiver2, intentFilter);
        }
    }

    /**
     * Builds a SongInfo from the article, using its title as both id and name. stopAudio resets
     * the flags and isComplete is left true. The onPlayerStart that follows playMusicByInfo
     * therefore reaches playAudio's first branch, which only updates the UI instead of starting
     * the track a second time.
     */
    private void initPlay(LiveArticle bean) {
        songInfo = new SongInfo();
        songInfo.setSongId(bean.getTitle());
        songInfo.setSongName(bean.getTitle());
        songInfo.setSongCover(bean.getImage());
        songInfo.setSongUrl(bean.getUrl_address());
        nowPlayingSongInfo = songInfo;
        if (relaRl.getVisibility() != View.VISIBLE) {
            relaRl.setVisibility(View.VISIBLE);
        }
        stopAudio();
        isComplete = true;
        mPlayerControl.playMusicByInfo(songInfo);
        second_title.setText("" + songInfo.getSongName());
        Glide.with(mContext).load(songInfo.getSongCover()).apply(new RequestOptions().placeholder(R.mipmap.default_hearimg).centerCrop()).into(teacher_img);
    }


    /**
     * Shows one fragment per position inside R.id.fragment_page. Each fragment is created on its
     * first visit and later only shown, while the others are hidden, so every page keeps its state
     * across switches. Position 3 leaves selectPosition unchanged, so the login fallback returns
     * to the last of tabs 0 to 2.
     */
    private void onTabItemSelected(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0: {
                selectPosition = 0;
                // Hides every existing page before adding or showing one, so exactly one page is
                // visible after the commit.
                hideFragments(ft);
                if (mRabbitFragment == null) {
                    mRabbitFragment = RabbitFragment.newInstance();
                    ft.add(R.id.fragment_page, mRabbitFragment);
                } else {
                    ft.show(mRabbitFragment);
                }
            }
            break;
            case 1: {
                selectPosition = 1;
                hideFragments(ft);
                if (mRabbitToolFragment == null) {
                    mRabbitToolFragment = new RabbitToolFragment();
                    ft.add(R.id.fragment_page, mRabbitToolFragment);
                } else {
                    ft.show(mRabbitToolFragment);
                }
            }
            break;
            case 2: {
                selectPosition = 2;
                hideFragments(ft);
                if (mRabbitPlanningFragment == null) {
                    mRabbitPlanningFragment = new RabbitPlanningFragment();
                    ft.add(R.id.fragment_page, mRabbitPlanningFragment);
                } else {
                    ft.show(mRabbitPlanningFragment);
                }
            }
            break;
            case 3: {
                hideFragments(ft);
                if (mRabbitMineFragment == null) {
                    mRabbitMineFragment = RabbitMineFragment.newInstance();
                    ft.add(R.id.fragment_page, mRabbitMineFragment);
                } else {
                    ft.show(mRabbitMineFragment);
                }
            }

            break;
            default:
                break;
        }
        // commitNow applies the transaction synchronously, so the page is in place before the
        // listener goes on to recolor the tabs; no back stack entry is added.
        ft.commitNow();
        int i = getFragmentManager().getBackStackEntryCount();
        Log.e(TAG, "onTabItemSelected: " + i);
    }

    /**
     * Hides only fragments already created; a null field means that tab has never been opened.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mRabbitFragment != null) {
            ft.hide(mRabbitFragment);
        }

        if (mRabbitToolFragment != null) {
            ft.hide(mRabbitToolFragment);
        }
        if (mRabbitPlanningFragment != null) {
            ft.hide(mRabbitPlanningFragment);
        }

        if (mRabbitMineFragment != null) {
            ft.hide(mRabbitMineFragment);
        }
    }

    // Fragments
    private RabbitFragment mRabbitFragment;
    /**
     * Created lazily by onTabItemSelected and reused after that.
     */
    private RabbitToolFragment mRabbitToolFragment;
    private RabbitPlanningFragment mRabbitPlanningFragment;
    private RabbitMineFragment mRabbitMineFragment;
    private MessageStatusReceiver messageStatusReceiver;
    private MessageStatusReceiver1 messageStatusReceiver1;
    private MessageStatusReceiver2 messageStatusReceiver2;
    @BindView(R.id.teacher_img)
    ImageView teacher_img;
    @BindView(R.id.second_title)
    TextView second_title;
    @BindView(R.id.iv_dismiss)
    ImageView iv_dismiss;
    @BindView(R.id.relaRl)
    RelativeLayout relaRl;
    @BindView(R.id.rabb_ll_view)
    LinearLayout rabb_ll_view;
    @BindView(R.id.DurationTimeTv)
    TextView mDurationTimeTv;
    @BindView(R.id.cpv_progress)
    CircleProgressView mProgressView;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    /**
     * True while the bar shows the playing state; iv_play chooses between play and pause from it.
     */
    private boolean isPlay;
    private SongInfo songInfo;
    /**
     * Chooses playAudio's path: true only syncs the UI, false starts the stored song through the
     * player. stopAudio, initPlay and dismiss set it; playAudio and the "songinfo" event clear it.
     */
    private boolean isComplete = true;
    /**
     * Selecting a tab fires onTabSelected for it. The call throws if the position has no tab, that
     * is, if it falls outside 0 to 3.
     */
    public void setSelectTab(int selectPosition) {
        Objects.requireNonNull(mTabLayout.getTabAt(selectPosition)).select();
    }

    private LiveArticle rabbdata;
    /**
     * Last page shown among tabs 0 to 2; tab 3 is never recorded here.
     */
    private int selectPosition = 0;

    private static final String TAG = RabbitBarActivity2.class.getSimpleName();
    /**
     * Created with the activity on the main thread, so the runnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * Set on each run of the runnable and only logged.
     */
    String date;
    private Runnable runnable;
    /**
     * playAudio prefers this over songInfo when it is non-null.
     */
    private SongInfo nowPlayingSongInfo;
    //添加定时器的代码段 初始化定时器
    private void initTime() {
        // After each report the runnable schedules itself again 60000 ms later, so it repeats
        // until one of the removeCallbacks calls cancels it.
        runnable = new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                date = sDateFormat.format(new java.util.Date());
                Log.d("Date", "获取时间" + date);
                submitFeedBack();
                handler.postDelayed(this, 60000);

            }
        };
    }

    /**
     * Sends an empty parameter map to addStudyTime. On success only the message is logged; on
     * error a toast is shown.
     */
    private void submitFeedBack() {
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getApi().addStudyTime(map)
                .subscribe(response -> {
                    response.getCode();
                    Log.e("cxzczczc", "submitFeedBack: " + response.getMsg());
                }, throwable -> ShowMessage.showToast(mContext, "绑定失败"));
    }

    @Override
    protected void onDestroy() {
        // Stops the player and clears its listeners before anything else, then removes the
        // runnable so the handler keeps no pending post against this activity.
        StarrySky.with().stopMusic();
        StarrySky.with().clearPlayerEventListener();
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        // Each receiver is unregistered only when its field is set, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (messageStatusReceiver1 != null) {
            unregisterReceiver(messageStatusReceiver1);
        }
        if (messageStatusReceiver != null) {
            unregisterReceiver(messageStatusReceiver);
        }
        if (messageStatusReceiver2 != null) {
            unregisterReceiver(messageStatusReceiver2);
        }
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
        super.onDestroy();
    }

    private PlayerControl mPlayerControl;
    /**
     * Created in initTimer; its progress task is removed in onDestroy.
     */
    private TimerTaskManager mTimerTask;

    /**
     * Two paths. When isComplete is true, it only flips to the playing state. Otherwise it starts
     * nowPlayingSongInfo through the player, or songInfo when that is null. Both paths show the
     * player's duration formatted by formatMusicTime.
     */
    private void playAudio() {
        if (isComplete) {
            isComplete = false;
            mIvPlay.setSelected(true);
            isPlay = true;
            mDurationTimeTv.setText(MyUiUtils.formatMusicTime(StarrySky.with().getDuration()));
        } else {
            if (nowPlayingSongInfo !=null){
                StarrySky.with().playMusicByInfo(nowPlayingSongInfo);
            }else {
                StarrySky.with().playMusicByInfo(songInfo);
            }
            mIvPlay.setSelected(true);
            isPlay = true;
            mDurationTimeTv.setText(MyUiUtils.formatMusicTime(StarrySky.with().getDuration()));
        }

    }

    /**
     * Acts only while the player reports playing; in any other state it leaves isPlay and the icon
     * unchanged.
     */
    private void pauseAudio() {
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().pauseMusic();
            mIvPlay.setSelected(false);
            isPlay = false;
        }
    }

    /**
     * Resets only the icon and the flags; it does not touch the player.
     */
    private void stopAudio() {
        mIvPlay.setSelected(false);
        isPlay = false;
        isComplete = true;
    }


    /**
     * Polls position and duration on the TimerTaskManager's schedule. The maximum is reset only
     * when the duration changes: a duration of 180000 sets the maximum once, and later ticks only
     * move the progress.
     */
    private void initTimer() {
        mTimerTask = new TimerTaskManager();
        mTimerTask.startToUpdateProgress();
        mTimerTask.setUpdateProgressTask(() -> {
            long progress = StarrySky.with().getPlayingPosition();

            long duration = StarrySky.with().getDuration();
            if (mProgressView.getMaxProgress() != duration) {
                mProgressView.setMaxProgress((int) duration);
            }
            mProgressView.setProgress((int) progress);
        });
    }
}
