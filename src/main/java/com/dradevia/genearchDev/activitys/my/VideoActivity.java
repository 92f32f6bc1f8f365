/*
 * Plays recorded lessons for the logged-in student and reports viewing progress to the server
 * through the presenter. The presenter loads a list of periods, each with subjects, courses and
 * teaching videos; setStudentVideo fills the subject tabs, a tab selection runs setvideo and
 * changeVideoItem, and these end in initPlayVideo, which asks the VOD site for a vod object whose
 * callback starts the player. Player callbacks store values in fields such as duration, num, seek
 * and playStatus and post a code to mHandler, which then updates the controls. The player controls
 * sit in one inflated view that is moved between the portrait container and the full-screen
 * container when the orientation changes.
 */
package com.dradevia.genearchDev.activitys.my;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gensee.common.ServiceType;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearch.contract.VideoContract;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.dialog.StudentSemesterDialog;
import com.dradevia.genearch.interfaces.CustomOnOLPlayListener;
import com.dradevia.genearch.interfaces.CustomOnVodListener;
import com.dradevia.genearch.presenter.VideoPresenter;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;
import com.dradevia.genearchDev.response.StudentVideoInfoBean.SubjectListBean.CourseListBean;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.VideoNumInfoBean;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Acts as the view side of VideoContract: the presenter answers getStudentVideo with
 * setStudentVideo on success or onNetError on failure, and it also receives the start and progress
 * reports built in onPosition and onDestroy.
 */
@Route(path = "/activity/1301")
public class VideoActivity extends BaseFragmentActivity implements VideoContract.iView {
    /**
     * Same object as this, kept as the context for dialogs, the VOD site, view inflation and
     * screen rotation.
     */
    private Activity mActivity;
    private VideoPresenter mPresenter;

    /**
     * Inflated once in onCreate; it holds the doc and video views, the seek bar and the play
     * controls, and it is the only child moved between mFlVertical and mFlFull.
     */
    private View mViewPlayer;

    /**
     * Left and right panes are used only when the recording has both a doc and a video; otherwise
     * mFlMiddle shows a single view (see controlDoc).
     */
    private FrameLayout mFlLeft;
    private FrameLayout mFlRight;
    private FrameLayout mFlMiddle;
    private FrameLayout mFlVertical;
    /**
     * Full-screen container, visible and holding the player only in landscape.
     */
    private FrameLayout mFlFull;

    private TextView mTvShowType;
    private TextView mTvCurrentTime;
    private TextView mTvMaxTime;

    private ProgressBar mPbLoading;

    private ImageView mIvPlayPause;
    private ImageView mIvFillType;
    private ImageView mIvPlay;
    private ImageView mIvBack;
    private ImageView mIvShare;

    private LinearLayout mLlHaveData;
    private LinearLayout mLlCurrentMsg;
    private LinearLayout mLlContent;

    private ConstraintLayout mClNodata;

    private SeekBar mSbVideo;

    private GSDocViewGx mDoc;
    private GSVideoView mVideo;

    private RoundedImageView mRivHeader;

    private TextView mTvTitle;
    private TextView mTvYear;

    private TabLayout mTabSubject;

    private RecyclerView mRvCurrent;
    private RecyclerView mRvCourse;

    private ListViewDialog listViewDialog;

    /**
     * 当前播放课程名RecyclerView相关
     */
    private VideoCourseNameAdapter mAdapterCurrent;
    /**
     * Courses of the selected subject; setvideo clears and refills this same list so the adapter
     * built on it sees the change.
     */
    private List<CourseListBean> mListCurrent;

    /**
     * 课程编号的adapter
     */
    private VideoNumAdapter mAdapterVideoNum;
    /**
     * One entry per teaching video of the shown course; its flag marks the selected number, and
     * the list is rebuilt in place so the adapter keeps the same instance.
     */
    private List<VideoNumInfoBean> mListCourse = new ArrayList<>();
    private VideoNumInfoBean videoNumInfoBean;

    /**
     * Set from onInit and onDocInfo and read by controlDoc to choose between the split and the
     * single-pane layout.
     */
    private boolean haveDoc = false;
    private boolean haveVideo = false;
    /**
     * In split layout, true puts the video on the left and the doc on the right; the show-type
     * label toggles it.
     */
    private boolean videoIsLeft = false;
    /**
     * Latest caching state from the player; the loading spinner follows it.
     */
    private boolean isCashing = false;

    /**
     * Total length in ms from onInit, used as the seek bar max so progress values are positions in
     * ms.
     */
    private int duration = 0;
    /**
     * Last playback position in ms from onPosition; onDestroy also uses it for the final progress
     * report.
     */
    private int num = 0;

    /**
     * Second mark of the last progress report; a new report goes out once playback passes it by at
     * least 60 seconds.
     */
    private int updatePosition = 0;
    /**
     * Target position in ms from onSeek, shown on the seek bar and time label.
     */
    private int seek = 0;


    private VODPlayer vodPlayer;
    private CourseListBean.TeachVideoBean mCurrentBean;

    private StudentSemesterDialog semesterDialog;
    private VodSite vodSite;


    /**
     * Message codes for mHandler; the pause, resume, position and stop codes are also stored in
     * playStatus so the play buttons can tell what the player last did.
     */
    private static final int CODE_ONINIT = 1111;
    private static final int CODE_ONDOCINFO = 2222;
    private static final int CODE_ONPLAYPAUSE = 3333;
    private static final int CODE_ONPLAYRESUME = 4444;
    private static final int CODE_ONPOSITION = 5555;
    private static final int CODE_ONSEEK = 6666;
    private static final int CODE_ONCASHING = 7777;
    private static final int CODE_ONPLAYSTOP = 8888;
    /**
     * Starts at 0, which matches none of the codes, so before any callback the play/pause button
     * goes straight to the vodPlayer check.
     */
    private int playStatus;
    /**
     * Index of the selected subject tab inside the period at yearnum.
     */
    private int subjectnum=0;
    /**
     * True until the start report for the current video has been sent from onPosition.
     */
    private boolean isStart = true;

    /**
     * Player callbacks only write fields and post a code; this callback, on the looper of the
     * thread that builds the activity, reads those fields and applies them to the views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ONINIT:
                    // A new recording starts from zero, and the bar max is the total duration, so
                    // each progress unit is one millisecond.
                    mSbVideo.setProgress(0);
                    mTvMaxTime.setText(ms2HMS(duration));
                    mSbVideo.setMax(duration);
                    mIvPlayPause.setImageResource(R.drawable.ic_pause);
                    mIvPlay.setVisibility(View.GONE);
                    // The doc and video flags are final at init, so the panes are laid out here.
                    controlDoc();
                    // The seek listener is attached only after init, when vodPlayer exists, and a
                    // seek is sent only when the finger is lifted, not on every progress change.
                    mSbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Progress is already in ms because the max was set to the duration.
                            vodPlayer.seekTo(seekBar.getProgress());
                        }
                    });
                    break;
                case CODE_ONDOCINFO:
                    controlDoc();
                    break;
                case CODE_ONPLAYPAUSE:
                // A stop shows the same controls as a pause; the buttons tell them apart through
                // playStatus.
                case CODE_ONPLAYSTOP:
                    mIvPlayPause.setImageResource(R.drawable.ic_video_play);
                    mIvPlay.setVisibility(View.VISIBLE);
                    mPbLoading.setVisibility(View.GONE);
                    break;
                case CODE_ONPLAYRESUME:
                    mIvPlayPause.setImageResource(R.drawable.ic_pause);
                    mIvPlay.setVisibility(View.GONE);
                    break;
                case CODE_ONPOSITION:
                    mTvCurrentTime.setText(ms2HMS(num));
                    mSbVideo.setProgress(num);
                    break;
                case CODE_ONSEEK:
                    mSbVideo.setProgress(seek);
                    mTvCurrentTime.setText(ms2HMS(seek));
                    break;
                case CODE_ONCASHING:
                    // The spinner shows only while the player reports that it is caching.
                    mPbLoading.setVisibility(isCashing ? View.VISIBLE : View.GONE);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; its default does
            // nothing.
            return false;
        }
    });

    /**
     * Index of the selected period in mListVideo; the period dialog changes it and changing the
     * student resets it to 0.
     */
    private int yearnum = 0;
    /**
     * Called when the VOD site has resolved a vod id; the first call creates the player and binds
     * it to the doc and video views, and later calls reuse that player.
     */
    private CustomOnVodListener onVodListener = new CustomOnVodListener() {
        @Override
        public void onVodObject(String vodId) {
            if (vodPlayer == null) {
                vodPlayer = new VODPlayer();
                vodPlayer.setGSVideoView(mVideo);
                vodPlayer.setGSDocViewGx(mDoc);
            }
            // Each video that starts sends its own start report and counts its updates from 0.
            isStart = true;
            updatePosition = 0;
            vodPlayer.play(vodId, onOLPlayListener, "", false);
        }
    };

    /**
     * Receives the player's events; each one stores its data in fields and posts the matching code
     * to mHandler.
     */
    private GSOLPlayer.OnOLPlayListener onOLPlayListener = new CustomOnOLPlayListener() {

        @Override
        public void onInit(int ret, boolean hasVideo, int totalDuration, List<DocInfo> list) {
            // hasVideo says whether the recording has video, and totalDuration is the total length
            // in ms that feeds the seek bar max and the time label.
            haveDoc = !list.isEmpty();
            haveVideo = hasVideo;
            duration = totalDuration;
            Log.e("OnOLPlayListener", "onInit");
            // The fields are written before the post, so the handler reads the new values.
            mHandler.sendEmptyMessage(CODE_ONINIT);
        }

        @Override
        public void onPlayStop() {
            // The stop state lets the play buttons restart the video through initPlayVideo.
            playStatus = CODE_ONPLAYSTOP;
            mHandler.sendEmptyMessage(CODE_ONPLAYSTOP);
        }

        @Override
        public void onDocInfo(List<DocInfo> list) {
            Log.e("OnOLPlayListener", "onDocInfo");
            // Once any doc list has been non-empty, haveDoc stays true.
            haveDoc = haveDoc || !list.isEmpty();
            mHandler.sendEmptyMessage(CODE_ONDOCINFO);
        }

        @Override
        public void onPlayPause() {
            Log.e("OnOLPlayListener", "onPlayPause");
            playStatus = CODE_ONPLAYPAUSE;
            mHandler.sendEmptyMessage(CODE_ONPLAYPAUSE);

        }

        @Override
        public void onPlayResume() {
            Log.e("OnOLPlayListener", "onPlayResume");
            playStatus = CODE_ONPLAYRESUME;
            mHandler.sendEmptyMessage(CODE_ONPLAYRESUME);
        }

        @Override
        public void onPosition(int position) {
            playStatus = CODE_ONPOSITION;
            num = position;
            // The start report is sent once, on the first position callback after isStart was set.
            // updatePosition is 0 then, as each new vod object resets both.
            if (isStart) {
                // The start report uses the current video's record id, the logged-in student id
                // and updatePosition, which is 0 here.
                mPresenter.teachStartVideo(String.valueOf(mCurrentBean.getRecordId()), String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()), String.valueOf(updatePosition));
                isStart = false;
            }
            // Positions are compared in whole seconds: with updatePosition 0, 59999 ms gives 59
            // and sends nothing, while 60000 ms gives 60, so 60 is reported and stored and the
            // next report waits for 120.
            if ((Math.ceil(num / 1000) - updatePosition) >= 60) {
                updatePosition = (int) Math.ceil(num / 1000);
                mPresenter.teachUpdateRecode(String.valueOf(mCurrentBean.getRecordId()), String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()), String.valueOf(updatePosition));
            }
            // Updates the time label and the seek bar on every position callback.
            mHandler.sendEmptyMessage(CODE_ONPOSITION);
        }

        @Override
        public void onSeek(int position) {
            Log.e("OnOLPlayListener", "onSeek");
            seek = position;
            mHandler.sendEmptyMessage(CODE_ONSEEK);
        }

        @Override
        public void onCaching(boolean caching) {
            Log.e("OnOLPlayListener", "onCaching");
            // The spinner is shown or hidden by the handler from this value.
            isCashing = caching;
            mHandler.sendEmptyMessage(CODE_ONCASHING);

        }
    };

    /**
     * Null when the application has no share info for videos, and then the share icon stays
     * hidden.
     */
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Keeps the screen on while this activity is shown, so a playing video does not let the
        // device sleep.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_class);
        //初始化MVP
        mPresenter = new VideoPresenter(this);

        //初始化控件
        mFlVertical = findViewById(R.id.fl_activity_vertical_video);
        mFlFull = findViewById(R.id.fl_activity_full);
        mLlContent = findViewById(R.id.ll_activity_content);
        mLlHaveData = findViewById(R.id.ll_activity_have_data);
        mClNodata = findViewById(R.id.cl_activity_nodata);

        mIvBack = findViewById(R.id.iv_activity_back);

        mRivHeader = findViewById(R.id.riv_activity_header);
        mTvTitle = findViewById(R.id.tv_activity_title);
        mTvYear = findViewById(R.id.tv_activity_year);
        mTabSubject = findViewById(R.id.tab_activity_subject);

        mRvCurrent = findViewById(R.id.rv_activity_current_play);
        mRvCourse = findViewById(R.id.rv_activity_course_change);
        mIvShare = findViewById(R.id.iv_share);


        // Inflated without a parent so it can be added to whichever container matches the
        // orientation.
        mViewPlayer = View.inflate(mActivity, R.layout.include_video_player, null);
        mFlLeft = mViewPlayer.findViewById(R.id.fl_include_video_left);
        mFlRight = mViewPlayer.findViewById(R.id.fl_include_video_right);
        mFlMiddle = mViewPlayer.findViewById(R.id.fl_include_video_full);
        mTvShowType = mViewPlayer.findViewById(R.id.tv_include_change_show_type);
        mTvCurrentTime = mViewPlayer.findViewById(R.id.tv_include_play_progress);
        mTvMaxTime = mViewPlayer.findViewById(R.id.tv_include_play_maxtime);
        mPbLoading = mViewPlayer.findViewById(R.id.pb_include_video_loading);
        mIvPlayPause = mViewPlayer.findViewById(R.id.iv_include_play_pause);
        mIvFillType = mViewPlayer.findViewById(R.id.iv_include_screen_change);
        mIvPlay = mViewPlayer.findViewById(R.id.iv_include_play_video);
        mLlCurrentMsg = mViewPlayer.findViewById(R.id.ll_include_play_msg);
        mSbVideo = mViewPlayer.findViewById(R.id.sb_include_play_progress);
        mDoc = mViewPlayer.findViewById(R.id.doc_include_video);
        mVideo = mViewPlayer.findViewById(R.id.video_include_video);

        // Playback starts in the portrait container.
        mFlVertical.addView(mViewPlayer);

        //设置状态栏
        MinUtils.setViewPaddingTop(mLlContent);

        // The header photo opens the student switcher, so it is shown only when the account has at
        // least two students; with one student it is hidden.
        if (SkyApplication.getInstance().getLoginUser().getStudentList().size() < 2)
            mRivHeader.setVisibility(View.GONE);
        else
            Glide.with(this)
                    .load(SkyApplication.getInstance().getLoginStudent().getPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into(mRivHeader);

        mShareDialog = SkyApplication.getInstance().getShareInfo(this, Router.KEY_VIDEO);
        mIvShare.setVisibility(mShareDialog != null ? View.VISIBLE : View.GONE);

        mIvShare.setOnClickListener(onClickListener);
        // 初始化课程RecyclerView
        mRvCurrent.setLayoutManager(new LinearLayoutManager(this));
        mListCurrent = new ArrayList<>();
        mAdapterCurrent = new VideoCourseNameAdapter(this, R.layout.item_video_coursename, mListCurrent);
        mRvCurrent.setAdapter(mAdapterCurrent);

        mAdapterVideoNum = new VideoNumAdapter(this, mListCourse);
        // Video numbers are laid out four per row.
        mRvCourse.setLayoutManager(new GridLayoutManager(this, 4));
        mRvCourse.setAdapter(mAdapterVideoNum);
        mAdapterVideoNum.setOnItemClickListener(itemClickListener);
        //设置点击事件
        mIvBack.setOnClickListener(onClickListener);
        mRivHeader.setOnClickListener(onClickListener);
        mTvYear.setOnClickListener(onClickListener);
        mTvShowType.setOnClickListener(onClickListener);
        mIvFillType.setOnClickListener(onClickListener);
        mIvPlayPause.setOnClickListener(onClickListener);
        mIvPlay.setOnClickListener(onClickListener);
        mTabSubject.addOnTabSelectedListener(onTabSelectedListener);
        //获取视频列表的数据
        mPresenter.getStudentVideo(String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()));
    }

    /**
     * Shows the courses of the subject tab at position in the current period, marks the first
     * course selected and loads its first teaching video; it reads index 0 of both lists, so the
     * subject needs at least one course with at least one video.
     */
    private void setvideo(int position) {
        subjectnum=position;
        mListCurrent.clear();
        mListCurrent.addAll(mListVideo.get(yearnum).getSubjectList().get(subjectnum).getCourseList());
        if (!mListCurrent.isEmpty())
            mListCurrent.get(0).setSelect(true);
        mAdapterCurrent.notifyDataSetChanged();
        CourseListBean.TeachVideoBean teachVideoBean = mListVideo.get(yearnum).getSubjectList().get(subjectnum).getCourseList().get(0).getTeachVideo().get(0);
        // The first video's length is shown before the player reports its real duration.
        mTvMaxTime.setText(ms2HMS(teachVideoBean.getDuration()));
        changeVideoItem(0);
    }

    /**
     * 修改播放内容
     */
    private void changeVideoItem(int position) {
        // Rebuilds the video number row for the course at position, flags the first number, makes
        // the first video current and requests it from the VOD site.
        List<CourseListBean.TeachVideoBean> teachVideoBeans = mListVideo.get(yearnum).getSubjectList().get(subjectnum).getCourseList().get(position).getTeachVideo();
        mListCourse.clear();
        for (int i = 0; i < teachVideoBeans.size(); i++) {
            videoNumInfoBean = new VideoNumInfoBean();
            // Only the first number starts selected, matching the video that is loaded.
            videoNumInfoBean.setFlag(i == 0);
            videoNumInfoBean.setClassNo(teachVideoBeans.get(i).getClassNo());
            mListCourse.add(videoNumInfoBean);
        }

        // The adapter is null if this runs before onCreate has built it.
        if (mAdapterVideoNum != null)
            mAdapterVideoNum.notifyDataSetChanged();

        mCurrentBean = teachVideoBeans.get(0);
        initPlayVideo(teachVideoBeans.get(0).getNid());
        // Controls are reset to a stopped state at zero; the player callbacks update them once the
        // new video starts.
        mIvPlayPause.setImageResource(R.drawable.ic_video_play);
        mTvCurrentTime.setText("00:00:00");
        mSbVideo.setProgress(0);
        mTvMaxTime.setText(ms2HMS(teachVideoBeans.get(0).getDuration()));
        ToastUtils.show("切换视频成功");
    }

    /**
     * The player follows the activity lifecycle, resuming here and pausing in onPause; it is null
     * until the first vod object arrives or after a student change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (vodPlayer != null)
            vodPlayer.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vodPlayer != null)
            vodPlayer.pause();
    }

    /**
     * Releases the player and sends a last progress report in whole seconds, so num 125400 ms is
     * reported as 125; no report is sent when no video is current.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vodPlayer != null)
            vodPlayer.release();
        if (mCurrentBean != null)
            mPresenter.teachUpdateRecode(String.valueOf(mCurrentBean.getRecordId()), String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()), String.valueOf((int) Math.ceil(num / 1000)));
    }

    /**
     * The site object is built once with the vod listener and reused; each call asks for the vod
     * object of liveId, and the reply arrives in onVodListener.onVodObject, which plays it.
     */
    private void initPlayVideo(String liveId) {
        if (vodSite == null) {
            vodSite = new VodSite(mActivity);
            vodSite.setVodListener(onVodListener);
        }
        InitParam initParam = new InitParam();
        initParam.setDomain("vod-site.example");
        initParam.setLoginAccount("YOUR_LOGIN_ACCOUNT");
        initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
        initParam.setLiveId(liveId);
        initParam.setNickName(SkyApplication.getInstance().getLoginStudent().getStudentName());
        initParam.setServiceType(ServiceType.WEBCAST);
        // Playback streams online rather than downloading the recording.
        initParam.setDownload(false);
        vodSite.getVodObject(initParam);
    }

    /**
     * Shows the student list; after a successful switch it reloads the header photo, clears the
     * tabs and lists, and fetches the new student's videos, which rebuild the screen through
     * setStudentVideo.
     */
    private void changeStudent() {
        listViewDialog = new ListViewDialog(this);
        listViewDialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {
                        Glide.with(getApplicationContext())
                                .load(student.getPhoto())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.drawable.default_pic)
                                        .placeholder(R.drawable.default_pic))
                                .into(mRivHeader);
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        EventBus.getDefault().post(1, "SP_MESSAGE_READED");
                        // The tabs are removed before the refetch so setStudentVideo adds them to
                        // an empty tab layout.
                        mTabSubject.removeAllTabs();
                        mListCourse.clear();
                        mAdapterCurrent.notifyDataSetChanged();
                        mAdapterVideoNum.notifyDataSetChanged();
                        mTvYear.setVisibility(View.GONE);
                        mClNodata.setVisibility(View.GONE);
                        // With no current video, onDestroy sends no report and the play buttons
                        // cannot restart anything.
                        mCurrentBean=null;
                        yearnum=0;
                        mPresenter.getStudentVideo(String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()));
                        // Resetting these makes the next video send a fresh start report and count
                        // its updates from 0.
                        updatePosition=0;
                        isStart=true;
                        // The player is released and dropped so the next vod object builds a new
                        // one bound to the views.
                        if (vodPlayer!=null){
                            vodPlayer.release();
                            vodPlayer=null;
                        }
                        EventBus.getDefault().post(1, SkyApplication.getInstance().ADD_STUDENT_SUCCESS);
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                }, true);
            }
        });
        listViewDialog.show();
    }

    /**
     * Places the doc and video views in the panes that fit what the recording contains: both shown
     * side by side, or only the doc or only the video in the middle pane.
     */
    public void controlDoc() {
        // A view can have only one parent, so each is detached before being added again;
        // removeAllViews on its old parent also empties that pane.
        if (mVideo.getParent() != null)
            ((ViewGroup) (mVideo.getParent())).removeAllViews();
        if (mDoc.getParent() != null)
            ((ViewGroup) (mDoc.getParent())).removeAllViews();
        // With a doc and a video the split panes are used; with a doc only the middle shows the
        // doc, and otherwise it shows the video.
        if (haveDoc && haveVideo) {
            mFlMiddle.setVisibility(View.GONE);
            mFlLeft.setVisibility(View.VISIBLE);
            mFlRight.setVisibility(View.VISIBLE);
            mTvShowType.setVisibility(View.VISIBLE);
            mFlLeft.addView(videoIsLeft ? mVideo : mDoc);
            mFlRight.addView(videoIsLeft ? mDoc : mVideo);
        } else {
            mFlMiddle.setVisibility(View.VISIBLE);
            mFlLeft.setVisibility(View.GONE);
            mFlRight.setVisibility(View.GONE);
            mTvShowType.setVisibility(View.GONE);
            mFlMiddle.addView(haveDoc ? mDoc : mVideo);
        }
    }

    /**
     * Formats ms as zero-padded hours, minutes and seconds, dropping leftover ms; for example
     * 3725000 gives 3725 s, so 1 h, 2 min, 5 s and "01:02:05". Hours of 100 or more print with all
     * their digits.
     */
    public String ms2HMS(int _ms) {
        int ms = _ms / 1000;
        int H = ms / 3600;
        int M = ms % 3600 / 60;
        int S = ms % 60;
        String sH = String.valueOf(H);
        if (H < 10)
            sH = "0" + sH;
        String sM = String.valueOf(M);
        if (M < 10)
            sM = "0" + sM;
        String sS = String.valueOf(S);
        if (S < 10)
            sS = "0" + sS;
        return sH + ":" + sM + ":" + sS;
    }

    /**
     * Handles every tap on this screen, dispatched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_share:
                    if (mShareDialog != null) {
                        mShareDialog.showDialog();
                    }
                    break;
                case R.id.riv_activity_header:
                    changeStudent();
                    break;
                case R.id.tv_activity_year:
                    // Lists the periods; picking a different one rebuilds the subject tabs for it,
                    // and picking the current one only closes the dialog.
                    semesterDialog = new StudentSemesterDialog(mActivity, mListVideo, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            mTvYear.setText(mListVideo.get(position).getPeriodName());
                            semesterDialog.dismiss();
                            if (yearnum != position) {
                                yearnum = position;
                                mTabSubject.removeAllTabs();
                                mListCourse.clear();
                                for (int i = 0; i < mListVideo.get(position).getSubjectList().size(); i++) {
                                    mTabSubject.addTab(mTabSubject.newTab().setText(mListVideo.get(position).getSubjectList().get(i).getName()));
                                }
                                // Selecting the first tab loads its subject through setvideo.
                                mTabSubject.getTabAt(0).select();
                            }
                        }
                    });
                    semesterDialog.show();
                    break;
                case R.id.tv_include_change_show_type:
                    // Swaps the doc and video between the left and right panes; the label is only
                    // visible in split layout.
                    videoIsLeft = !videoIsLeft;
                    mFlLeft.removeAllViews();
                    mFlRight.removeAllViews();
                    mFlLeft.addView(videoIsLeft ? mVideo : mDoc);
                    mFlRight.addView(videoIsLeft ? mDoc : mVideo);
                    break;
                case R.id.iv_include_play_pause:
                    // While paused this button does nothing, after a stop it requests the current
                    // video again, and otherwise it pauses the player; resuming goes through the
                    // large play button.
                    if (playStatus == CODE_ONPLAYPAUSE) {
                        break;
                    } else if (playStatus == CODE_ONPLAYSTOP) {
                        if (mCurrentBean != null) {
                            initPlayVideo(mCurrentBean.getNid());
                        }
                        break;
                    }
                    if (vodPlayer == null)
                        break;
                    vodPlayer.pause();
                    mIvPlayPause.setImageResource(R.drawable.ic_video_play);
                    mIvPlay.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_include_play_video:
                    // After a stop the video is requested again, which plays it from a new vod
                    // object; otherwise the player is resumed.
                    if (playStatus == CODE_ONPLAYSTOP) {
                        if (mCurrentBean != null) {
                            initPlayVideo(mCurrentBean.getNid());
                        }
                        break;
                    }
                    if (vodPlayer == null)
                        break;
                    vodPlayer.resume();
                    mIvPlayPause.setImageResource(R.drawable.ic_pause);
                    mIvPlay.setVisibility(View.GONE);
                    break;
                // Empties both containers and flips the orientation; onConfigurationChanged then
                // puts the player view into the container for the new orientation.
                case R.id.iv_include_screen_change:
                    mFlFull.removeAllViews();
                    mFlVertical.removeAllViews();
                    if (ScreenUtils.isLandscape())
                        ScreenUtils.setPortrait(mActivity);
                    else
                        ScreenUtils.setLandscape(mActivity);
                    break;
                case R.id.iv_activity_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Any newly selected subject tab loads its courses; selecting the current tab again changes
     * nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setvideo(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Switches to the tapped video number; tapping the number that is already selected does
     * nothing.
     */
    private VideoNumAdapter.ItemClickListener itemClickListener = new VideoNumAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (mListCourse.get(position).getFlag()) {
                return;
            }
            // Exactly one flag stays set, on the tapped number.
            for (int i = 0; i < mListCourse.size(); i++) {
                mListCourse.get(i).setFlag(i == position);
            }
            mAdapterVideoNum.notifyDataSetChanged();
            // The video is taken from the first course of the current subject, at the tapped
            // index.
            mCurrentBean = mListVideo.get(yearnum).getSubjectList().get(subjectnum).getCourseList().get(0).getTeachVideo().get(position);
            initPlayVideo(mCurrentBean.getNid());
            mIvPlayPause.setImageResource(R.drawable.ic_video_play);
            mTvCurrentTime.setText("00:00:00");
            mTvMaxTime.setText(ms2HMS(mCurrentBean.getDuration()));
            ToastUtils.show("切换视频成功");
        }
    };
    /**
     * Periods with their subjects, courses and videos from the presenter; null until
     * setStudentVideo runs.
     */
    private List<StudentVideoInfoBean> mListVideo;

    /**
     * got  视频列表
     */
    @Override
    public void setStudentVideo(List<StudentVideoInfoBean> listBeans) {
        // Shows the data view, names the current period and adds one tab per subject; it reads
        // index 0 of the subjects, courses and videos, so each of those lists needs at least one
        // entry.
        mListVideo = listBeans;
        mLlHaveData.setVisibility(View.VISIBLE);
        mClNodata.setVisibility(View.GONE);
        mTvYear.setVisibility(View.VISIBLE);
        mTvYear.setText(mListVideo.get(yearnum).getPeriodName());
        //这里是获取学科列表的所有数据
        subjectList = mListVideo.get(yearnum).getSubjectList();
        mCurrentBean = mListVideo.get(yearnum).getSubjectList().get(0).getCourseList().get(0).getTeachVideo().get(0);
        mTvMaxTime.setText(ms2HMS(mCurrentBean.getDuration()));
        // Adding the first tab to an empty tab layout selects it, which calls setvideo(0) through
        // the tab listener.
        for (StudentVideoInfoBean.SubjectListBean bean : mListVideo.get(yearnum).getSubjectList()) {
            mTabSubject.addTab(mTabSubject.newTab().setText(bean.getName()));
        }
        // If the first tab is already selected, this triggers only onTabReselected, which does
        // nothing.
        mTabSubject.getTabAt(0).select();
    }

    /**
     * On a failed request the video area is hidden and the empty state is shown, together with the
     * period label.
     */
    @Override
    public void onNetError(Throwable e, int errorCode) {
        mLlHaveData.setVisibility(View.GONE);
        mClNodata.setVisibility(View.VISIBLE);
        mTvYear.setVisibility(View.GONE);
    }

    private List<StudentVideoInfoBean.SubjectListBean> subjectList;


    /**
     * Lifecycle provider bound to this activity for the presenter's requests.
     */
    @Override
    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        return AndroidLifecycle.createLifecycleProvider(this);
    }

    /**
     * Moves the single player view to the container for the current orientation: full screen in
     * landscape, the vertical container in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player view must leave its current container before it can be added to the other
        // one.
        if (mViewPlayer.getParent() != null)
            ((ViewGroup) mViewPlayer.getParent()).removeAllViews();
        if (ScreenUtils.isLandscape()) {
            mFlVertical.removeAllViews();
            mFlFull.addView(mViewPlayer);
            mFlFull.setVisibility(View.VISIBLE);
            // Hides the status and navigation bars and keeps them hidden in landscape playback.
            mFlFull.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            mFlFull.setVisibility(View.GONE);
            mFlFull.removeAllViews();
            mFlVertical.removeAllViews();
            mFlVertical.addView(mViewPlayer);
        }
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    /**
     * In landscape, back returns to portrait instead of leaving; onConfigurationChanged then puts
     * the player back in the vertical container.
     */
    @Override
    public void onBackPressed() {
        if (ScreenUtils.isLandscape()) {
            mFlFull.removeAllViews();
            mFlVertical.removeAllViews();
            ScreenUtils.setPortrait(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same layout as the one set in onCreate.
     */
    @Override
    protected int getContextViewId() {
        return R.layout.activity_video_class;
    }

    /**
     * This view is an activity, not a fragment, so it has no fragment to return.
     */
    @Override
    public Fragment getViewFragment() {
        return null;
    }
}
