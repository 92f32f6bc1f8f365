/*
 * Plays a recorded webcast in a full-screen activity that keeps the screen on. onCreate reads the
 * start position and the layout flag from the intent, asks a VodSite for the vod id, and attaches
 * a VODPlayer to the video view and the document view. The SDK answers through listener callbacks
 * (onVodObject, onInit, onPosition, onCaching, pause, resume and stop), and these post their UI
 * changes to the main looper. The fields isPlay, started, autoPlay and resumePlay carry player
 * state between clicks, lifecycle calls and callbacks. Leaving by the back key or the full-screen
 * button finishes with result code 2, returning the last position and isflag.
 */
package com.dradevia.genearchDev.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.utils.LogUtils;

import java.util.List;

public class PlayVideoActivity extends BaseFragmentActivity implements VodSite.OnVodListener, GSOLPlayer.OnOLPlayListener {


    @BindView(R.id.video_view)
    GSVideoView videoView;
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.full_screen)
    ImageView fullScreen;
    @BindView(R.id.gs_video)
    GSDocViewGx gsVideo;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.left_layout)
    FrameLayout leftLayout;
    @BindView(R.id.right_layout)
    FrameLayout rightLayout;
    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * True while the player is not playing: at start and after a pause. Each play or resume path
     * sets it false, so the pause button reads it as "currently paused".
     */
    boolean isPlay = true;
    VODPlayer vodPlayer;
    VodSite vodSite;
    /**
     * Starts empty and is filled by onVodObject. The delayed landscape task and the play button
     * both use whatever it holds when they run.
     */
    String vodId = "";
    /**
     * Start position in milliseconds from the intent extra "time". onInit seeks to it once the
     * player is ready.
     */
    int time;
    /**
     * Last position reported by onPosition. It is returned as extra "T" when the activity
     * finishes.
     */
    int time1;
    boolean flag;
    /**
     * Read by changeViewPosition to choose which view goes to leftLayout, and flipped on each
     * swap. Its current value is returned as extra "isflag".
     */
    boolean isflag = false;
    /**
     * Set when the delayed landscape play fires before the vod id is known. onVodObject consumes
     * it and starts playback instead.
     */
    boolean autoPlay;
    /**
     * Set by onPause only if playback was running, so onResume restarts the player only in that
     * case.
     */
    boolean resumePlay;
    /**
     * True once onInit has run and false again after onPlayStop. The pause button uses it to
     * choose between a plain resume and a full play.
     */
    boolean started;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //全屏显示activity
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_activity);
        ButterKnife.bind(this);
        // The intent supplies the start position and the initial layout flag. A missing extra
        // gives 0 and false.
        time = getIntent().getIntExtra("time", 0);
        isflag = getIntent().getBooleanExtra("flag", false);
        //初始化请求视频的参数
        initVideoParams(getIntent().getIntExtra("number", 0), getIntent().getStringExtra("vodid"));

        // Only in landscape does playback start on its own, after 1000 ms, with the views swapped
        // once. In portrait the user starts playback with the buttons.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏拿到url可以播放
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Plays whatever vodId holds at this moment. If onVodObject has not arrived
                    // yet, it is still "" and onVodObject starts playback instead.
                    if (vodId.isEmpty()) {
                        autoPlay = true;
                        return;
                    }
                    vodPlayer.play(vodId, PlayVideoActivity.this, "", false);
                    isPlay = false;
                }
            }, 1000);
            // Runs at once, before the delayed play. With isflag false from the intent, the video
            // goes to leftLayout and the document goes to the right.
            changeViewPosition();
        }


    }


    @Override
    protected int getContextViewId() {
        return R.layout.video_activity;
    }

    @Override
    protected void onResume() {
        // resumePlay is cleared before resuming, so a later onResume without a fresh onPause does
        // nothing.
        super.onResume();
        //恢复播放
        if (resumePlay) {
            resumePlay = false;
            vodPlayer.resume();
            isPlay = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: while playing, isPlay is false, so resumePlay becomes true and onResume will
        // resume. When already paused, resumePlay stays false.
        resumePlay = !isPlay;
        vodPlayer.pause();
        isPlay = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here, after super.onDestroy.
        vodPlayer.release();//释放播放器
    }

    /**
     * Builds the SDK request from the logged-in user's phone number and student name and sends it
     * with getVodObject. The answer arrives later in onVodObject. The player is bound to both
     * views before any play call.
     */
    private void initVideoParams(int number, String liveId) {
        GSVideoView videoView = (GSVideoView) findViewById(R.id.video_view);
        InitParam initParam = new InitParam();
        initParam.setDomain("webcast.example");//前缀域名
        initParam.setLoginAccount(SkyApplication.getInstance().getLoginUser().getTel());//账号
        initParam.setLoginPwd("YOUR_VOD_PASSWORD");//密码
        initParam.setLiveId(liveId);//点播id
        initParam.setNickName(SkyApplication.getInstance().getLoginStudent().getStudentName());//昵称
        initParam.setServiceType(ServiceType.WEBCAST);//webcast
        initParam.setDownload(false);//不缓存到本地
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);
        vodPlayer = new VODPlayer();
        vodPlayer.setGSVideoView(videoView);
        gsVideo.showSourceScall();
        vodPlayer.setGSDocViewGx(gsVideo);
    }


    /**
     * Routes all four bound buttons, by view id.
     */
    @OnClick({R.id.iv_play_video, R.id.iv_pause, R.id.full_screen, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_video://播放
                vodPlayer.play(vodId, this, "", false);
                isPlay = false;
                break;
            case R.id.iv_pause:
                //判断播放状态
                if (isPlay) {
                    ivPause.setImageResource(R.drawable.ic_pause);
                    if (started) {
                        vodPlayer.resume();
                    } else {
                        //显示加载对话框
                        pb.setVisibility(View.VISIBLE);
                        vodPlayer.play(vodId, this, "", false);
                        vodPlayer.resume();
                    }
                } else {
                    vodPlayer.pause();
                    ivPause.setImageResource(R.drawable.ic_video_play);
                }
                isPlay = !isPlay;
                break;
            // Same exit as the back key: result code 2 carrying the last position and the layout
            // flag.
            case R.id.full_screen:
                Intent intent = new Intent();
                intent.putExtra("T", time1);
                intent.putExtra("isflag", isflag);
                setResult(2, intent);
                finish();

                break;
            case R.id.tv_change://互换位置
                changeViewPosition();
                break;
        }
    }

    /**
     * 互换位置的方法
     */
    private void changeViewPosition() {
        ((FrameLayout) gsVideo.getParent()).removeAllViews();
        ((FrameLayout) videoView.getParent()).removeAllViews();
        leftLayout.addView(isflag ? gsVideo : videoView);
        rightLayout.addView(isflag ? videoView : gsVideo);
        isflag = !isflag;
    }


    /**
     * Only the first back press (repeat count 0) returns the result and finishes. Repeated events
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            Intent intent = new Intent();
            intent.putExtra("T", time1);
            intent.putExtra("isflag", isflag);
            setResult(2, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVodObject(String s) {
        // The check of autoPlay is posted to the main looper, so it runs on the same thread as the
        // delayed landscape task. One of the two starts playback: whichever runs later.
        vodId = s;
        LogUtils.d(vodId);
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (autoPlay) {
                    autoPlay = false;
                    vodPlayer.play(vodId, PlayVideoActivity.this, "", false);
                    isPlay = false;
                }
            }
        });
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        vodObject.getDuration();//时长
        vodObject.getStartTime();//直播开始时间
        vodObject.getEndTime();//直播结束时间
    }

    /**
     * doc和视频初始化成功
     *
     * @param ret
     * @param haveVideo true 有视频 false 无视频
     * @param duration  时长
     * @param docInfo doc信息，无文档，则为空，null - list.size() == 0
     */
    @Override
    public void onInit(int ret, final boolean haveVideo, final int duration, final List<DocInfo> docInfo) {
        // Four cases. With documents and video, the swap bar and progress bar are shown. With
        // documents only, the document view moves into frame. With video only, the video view
        // moves into frame. With neither, the layout is left as it is. In every case the player
        // then seeks to the start position.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (docInfo != null && docInfo.size() != 0) {
                    flag = true;
                    if (haveVideo) {
                        flag = false;
                        pb.setVisibility(View.VISIBLE);
                        llChange.setVisibility(View.VISIBLE);
                    } else {
                        //这个时候应该把文档放到帧布局里
                        ((FrameLayout) gsVideo.getParent()).removeAllViews();
                        frame.addView(gsVideo);
                        pb.setVisibility(View.GONE);
                        llChange.setVisibility(View.GONE);
                    }
                } else {
                    flag = false;
                    if (haveVideo) {
                        flag = true;
                        //这个时候应该把视频放到帧布局里
                        ((FrameLayout) videoView.getParent()).removeAllViews();
                        frame.addView(videoView);
                        pb.setVisibility(View.GONE);
                        llChange.setVisibility(View.GONE);
                    }
                }
                //设置播放位置
                vodPlayer.seekTo(time);
                tvEndTime.setText(ms2HMS(duration));
                // The seek bar's maximum is the duration in milliseconds, so its progress can be
                // passed straight to seekTo.
                seekbar.setMax(duration);
                ivPause.setImageResource(R.drawable.ic_pause);
                // From here on, the pause button resumes instead of calling play again.
                started = true;
            }
        });
    }


    @Override
    public void onChat(List<ChatMsg> list) {
        //占位
    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> list) {
        //占位
    }

    @Override
    public void onDocInfo(List<DocInfo> list) {
        //占位
    }

    /**
     * 视频开始
     */
    @Override
    public void onVideoStart() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The progress bar shown by onInit or by the pause button is hidden once the video
                // actually starts.
                pb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onVodErr(int i) {
        //占位
    }

    @Override
    public void onError(final int errCode) {
        LogUtils.d(errCode + "错误了什么情况");
    }


    @Override
    public void onPlayPause() {
        //播放暂停
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Keeps the icon in step when the player pauses itself, not only on a button
                // click.
                ivPause.setImageResource(R.drawable.ic_video_play);
            }
        });
    }

    @Override
    public void onPlayStop() {
        // After the end only a new play() can start the video again.
        started = false;
    }

    @Override
    public void onPlayResume() {
        //恢复播放的时候
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ivPause.setImageResource(R.drawable.ic_pause);
            }
        });
    }

    @Override
    public void onAudioLevel(int i) {
        //占位
    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    /**
     * @param position 当前播放进度,单位毫秒
     */
    @Override
    public void onPosition(final int position) {
        //更新播放进度
        time1 = position;
        // The text and seek bar use the same millisecond value. The seek listener is set again on
        // every update. Releasing the thumb seeks to its progress, which is in the same unit.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tvTime.setText(ms2HMS(position));
                seekbar.setProgress(position);
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        vodPlayer.seekTo(seekBar.getProgress());
                    }
                });
            }
        });
    }

    @Override
    public void onSeek(int i) {
        //占位
    }

    @Override
    public void onVideoSize(int i, int i1, int i2) {
    }

    @Override
    public void onLayoutSet(int i, int i1) {
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
        //占位
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
        //占位
    }

    /**
     * Shows the progress bar while buffering and hides it when buffering ends. Each change is
     * posted to the main looper.
     */
    @Override
    public void onCaching(boolean isStart) {
        //缓冲时的回调
        if (isStart) {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pb.setVisibility(View.VISIBLE);
                }
            });
        } else {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pb.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onChatCensor(String s, String s1) {

    }

    /**
     * 毫秒转时分秒
     *
     * @param milliSecond 毫秒
     * @return 时:分:秒
     */
    public String ms2HMS(int milliSecond) {

        // Example: 3723500 ms gives 3723 s, which is 1 hour with 123 s left, which is 2 minutes
        // and 3 seconds, so the result is "01:02:03". Hours are not capped, so 100 hours or more
        // gives three digits. Each part below 10 gets a leading zero.
        int second = milliSecond / 1000;

        //时
        int hours = second / 3600;
        //忽略时 分
        second = second % 3600;

        //分
        int minutes = second / 60;

        //秒
        second = second % 60;

        String sh = String.valueOf(hours);
        if (hours < 10) {
            sh = "0" + sh;
        }
        String sm = String.valueOf(minutes);

        if (minutes < 10) {
            sm = "0" + sm;
        }
        String ss = String.valueOf(second);
        if (second < 10) {
            ss = "0" + ss;
        }
        return sh + ":" + sm + ":" + ss;
    }
}
