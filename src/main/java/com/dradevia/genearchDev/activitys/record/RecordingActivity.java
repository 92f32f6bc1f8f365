/*
 * Runs a one-screen voice homework flow. The student records an MP3, can listen back, can
 * re-record after confirming, and uploads the file with the lesson id and student code. A single
 * int, recordState, decides what a tap on the record, left, center or right view does. The helper
 * methods both switch the visible widgets and set that state, so screen and state change together.
 * A 100 ms Rx ticker on the main thread advances the on-screen clock from mRecorder while
 * recording and from seconds while playing. onDestroy stops the recorder and player and
 * unsubscribes the ticker.
 */
package com.dradevia.genearchDev.activitys.record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.mp3recorder.AudioRecordBean;
import com.czt.mp3recorder.MP3Recorder;
import com.czt.mp3recorder.util.FileUtils;
import com.czt.mp3recorder.util.TimeUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.record.RecordingView;
import com.tamic.novate.Novate;
import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;
import com.tamic.novate.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 录音界面
 */

public class RecordingActivity extends BaseFragmentActivity {
    /**
     * ButterKnife fills these views in onCreate, and almost every method below touches them, so
     * nothing here may run before ButterKnife.bind.
     */
    @BindView(R.id.recording_record)
    RecordingView recordingRecord;
    @BindView(R.id.recording_center)
    ImageView recordingCenter;
    @BindView(R.id.recording_left)
    ImageView recordingLeft;
    @BindView(R.id.recording_right)
    ImageView recordingRight;
    @BindView(R.id.recording_controller)
    ImageView recordingController;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.recording_durance)
    TextView recordingDurance;
    @BindView(R.id.recording_center_text)
    TextView recordingCenterText;
    @BindView(R.id.recording_left_text)
    TextView recordingLeftText;
    @BindView(R.id.recording_right_text)
    TextView recordingRightText;
    @BindView(R.id.recording_confirm_text)
    TextView recordingConfirmText;
    @BindView(R.id.recording_progress)
    TextView recordingProgress;
    /**
     * Screen states: START waits for the first tap on the record view, and ING is recording. END
     * has a finished file with listen, upload and re-record buttons. LISTENER is playing it back,
     * and RESTART shows the overwrite confirmation. OHTER makes every button except back do
     * nothing.
     */
    private static final int RECORD_OHTER = -1;
    private static final int RECORD_START = 0;
    private static final int RECORD_ING = 1;
    private static final int RECORD_END = 2;
    private static final int RECORD_LISTENER = 3;
    private static final int RECORD_RESTART = 4;

    /**
     * Starts as RECORD_OHTER, so no button acts until initView() sets RECORD_START.
     */
    private int recordState = RECORD_OHTER;

    /**
     * Holds the running MP3Recorder between startRecord and stopRecord; the ticker counts
     * recording time only while this is set and recording.
     */
    private AudioRecordBean mRecorder;
    /**
     * Path of the latest recording, kept after stopRecord so listening, deleting on re-record and
     * uploading all use the same file.
     */
    private String filePath;
    /**
     * Created on the first listen, reset for each later one, and released only in onDestroy.
     */
    private MediaPlayer player;

    /**
     * The 100 ms clock subscription; its callback writes to views, so onDestroy must unsubscribe
     * it.
     */
    private Subscription subscribe;
    /**
     * Highest upload percentage reported so far; never lowered, and not reset because the screen
     * allows only one upload.
     */
    private int round = 0;
    /**
     * Lesson the recording belongs to, read from the launching intent and sent as a form part on
     * upload.
     */
    private String lessonId;

    /**
     * Returns the same layout that onCreate also sets explicitly.
     */
    @Override
    protected int getContextViewId() {
        return R.layout.activity_recording;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //win的flag设置常量来使界面一直处于开启状态
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_recording);
        lessonId = getIntent().getStringExtra("lessonId");
        // Binding must come before initView, which sets visibility and images on the bound views.
        ButterKnife.bind(this);
        initView();
        // Ticks every 100 ms on a new thread and delivers each tick on the main thread, so the
        // callback may update views. It runs for the whole life of the screen and only counts
        // while something is recording or playing.
        subscribe = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Recording time is summed from ticks, not read from a clock: after 25
                        // ticks recordSeconds is about 2.5, and intValue passes 2 to
                        // formatSeconds.
                        if (mRecorder != null && mRecorder.getmRecorder().isRecording()) {
                            double second = mRecorder.getRecordSeconds();
                            second += 0.1;
                            mRecorder.setRecordSeconds(second);
                            recordingDurance.setText(TimeUtils.formatSeconds(Double.valueOf(mRecorder.getRecordSeconds()).intValue()));

                        }
                        //播放中累加时间
                        if (player != null && player.isPlaying()) {
                            // Playback time is counted separately; controllerListener() and
                            // stopPlaying() zero it, so each listen starts from 00:00.
                            seconds += 0.1;
                            recordingDurance.setText(TimeUtils.formatSeconds(Double.valueOf(seconds).intValue()));

                        }
                    }
                });

    }

    //界面加载 只显示中间的  开始录音
    private void initView() {
        // Resets to the first screen: only the record view and its controller image stay visible,
        // and the state becomes START so the next tap on the record view starts recording.
        recordingCenterText.setVisibility(View.INVISIBLE);
        recordingRightText.setVisibility(View.INVISIBLE);
        recordingLeftText.setVisibility(View.INVISIBLE);
        recordingCenter.setVisibility(View.INVISIBLE);
        recordingLeft.setVisibility(View.INVISIBLE);
        recordingRight.setVisibility(View.INVISIBLE);
        recordingDurance.setVisibility(View.INVISIBLE);
        recordingController.setVisibility(View.VISIBLE);
        recordingRecord.setVisibility(View.VISIBLE);
        recordingRecord.setImage(R.drawable.recording_center_bg0);
        recordingController.setImageResource(R.drawable.recording_start);
        recordingHint.setText("点击录音按钮开始录音");
        recordState = RECORD_START;
    }

    /**
     * The record, left and right views pass the current state to a controller method that decides
     * what the tap means; center is handled inline, and back always finishes.
     */
    @OnClick({R.id.recording_back, R.id.recording_center, R.id.recording_record, R.id.recording_left, R.id.recording_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recording_back:
                // Ends the record view's loading animation, which updateRecord starts, before
                // closing the screen.
                recordingRecord.stopLoading();
                finish();
                break;

            case R.id.recording_center:
                // Upload is accepted only once a recording is finished or being played back.
                // Playback and the animation are stopped first so the file is not playing while it
                // is sent.
                if (recordState == RECORD_END || recordState == RECORD_LISTENER) {
                    stopPlaying();
                    recordingRecord.stopAnimation();
                    //上传录音
                    updateRecord();
                }
                break;

            case R.id.recording_left:
                controllerRecordEnd(recordState);
                break;

            case R.id.recording_record:
                controllerRecording(recordState);
                break;

            case R.id.recording_right:
                controllerRecorRestart(recordState);
                break;

            default:
                break;
        }
    }

    private void controllerRecorRestart(int recordState) {
        // Right view: in END or LISTENER it means re-record and opens the confirmation; in RESTART
        // it is the cancel button and returns to the finished screen.
        switch (recordState) {
            case RECORD_START:
                break;

            case RECORD_ING:
                break;

            case RECORD_END:
                //录音结束 重新录制
                changRecorRestart();
                break;

            case RECORD_LISTENER:
                //试听后 重新录制
                changRecorRestart();
                break;
            case RECORD_RESTART:
                // Cancel: hide the confirmation and rebuild the finished screen, keeping the
                // existing file.
                recordingHint.setVisibility(View.VISIBLE);
                recordingConfirmText.setVisibility(View.INVISIBLE);
                //再次确认重新录音
                changeRecordEnd();
                // changeRecordEnd hides the clock and uses the small end icon, so these lines then
                // override it with a visible 00:00 and the big start icon.
                recordingDurance.setVisibility(View.VISIBLE);
                recordingDurance.setText("00:00");
                recordingController.setImageResource(R.drawable.recording_start_big);
                recordingRecord.setImage(R.drawable.recording_center_bg1);
                break;

            default:
                break;
        }
    }

    private void changRecorRestart() {
        // threeVisibility must run first because it writes the listen, upload and re-record
        // labels, which the following lines replace with confirm and cancel.
        threeVisibility();
        recordingDurance.setVisibility(View.INVISIBLE);
        recordingCenter.setVisibility(View.INVISIBLE);
        recordingCenterText.setVisibility(View.INVISIBLE);
        recordingController.setVisibility(View.INVISIBLE);
        recordingRecord.setVisibility(View.INVISIBLE);
        recordingConfirmText.setVisibility(View.VISIBLE);
        recordingConfirmText.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "学生:\n\n你好,重新录制的音频会覆盖上一次录制的音频，请确定是否重新录音？");
        recordingLeftText.setText("确定");
        recordingRightText.setText("取消");
        recordingLeft.setImageResource(R.drawable.recording_confirm_enable);
        recordingRight.setImageResource(R.drawable.recording_cancel_enable);
        recordingHint.setVisibility(View.INVISIBLE);

        // Setting RESTART turns the left and right views into confirm and cancel; any listen in
        // progress is stopped along with the animation.
        recordState = RECORD_RESTART;
        stopPlaying();
        recordingRecord.stopAnimation();
    }

    private void controllerRecordEnd(int recordState) {
        // Left view: in END it starts listening, and in RESTART it is the confirm button that
        // discards the old recording. Other states ignore it, so tapping it while already
        // listening does nothing.
        switch (recordState) {
            case RECORD_START:
                break;

            case RECORD_ING:
                break;

            case RECORD_END:
                controllerListener();
                break;

            case RECORD_LISTENER:
                break;

            case RECORD_RESTART:
                // initView puts the screen back to START before the old file is deleted, so the
                // next tap on the record view records a fresh file.
                initView();
                cancelRecord();

                recordingConfirmText.setVisibility(View.INVISIBLE);
                recordingHint.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private void cancelRecord() {
        if (mRecorder != null) {
            mRecorder.getmRecorder().stopRecording();
            String endTime = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
            mRecorder.setEndTime(endTime);
            mRecorder = null;
        }
        // Removes the previous recording's file on confirmed re-record; filePath is replaced by
        // the next startRecord.
        FileUtils.deleteFile(filePath);
    }

    private void controllerListener() {
        //试听
        threeVisibility();
        recordingHint.setText("正在试听...");
        // The listen icon is shown disabled while playing, matching the left view ignoring taps in
        // LISTENER.
        recordingLeft.setImageResource(R.drawable.recording_listener_unable);
        recordingCenter.setImageResource(R.drawable.recording_put_enable);
        recordingRight.setImageResource(R.drawable.recording_restart_enable);
        recordingController.setImageResource(R.drawable.recording_listener);
        recordingDurance.setVisibility(View.VISIBLE);
        recordingDurance.setText("00:00");
        recordingRecord.setImage(R.drawable.recording_center_bg1);
        recordState = RECORD_LISTENER;
        // Playback time is zeroed before starting so the ticker counts this listen from 00:00.
        seconds = 0;
        recordingRecord.startAnimation();
        startPlaying(filePath);
    }

    private void controllerRecording(int recordState) {
        // Record view: the first tap in START records, the next tap in ING stops; all later states
        // ignore it.
        switch (recordState) {
            case RECORD_START:
                //开始录音
                changeRecordIng();
                // The state becomes ING before recording starts; if startRecord fails it calls
                // initView, which puts the state back to START.
                startRecord();
                break;
            case RECORD_ING:
                //结束录音
                changeRecordEnd();
                // The screen switches to END before the recorder is stopped and cleared.
                stopRecord();
                break;
            case RECORD_END:
                //录音完成后可进行试听重新录音
                break;
            case RECORD_LISTENER:
                break;
            case RECORD_RESTART:
                break;
            default:
                break;
        }
    }

    /**
     * 更改界面为录音完成 时对应的界面
     */
    private void changeRecordEnd() {
        // Builds the finished screen from threeVisibility's three buttons, all enabled, and sets
        // END, the state in which listen, upload and re-record are accepted.
        threeVisibility();
        recordingController.setVisibility(View.VISIBLE);
        recordingRecord.setVisibility(View.VISIBLE);
        recordingLeft.setImageResource(R.drawable.recording_listener_enable);
        recordingCenter.setImageResource(R.drawable.recording_put_enable);
        recordingRight.setImageResource(R.drawable.recording_restart_enable);
        recordingController.setImageResource(R.drawable.recording_end);
        recordingDurance.setVisibility(View.INVISIBLE);
        recordingHint.setText("你的录音已经完成！");
        recordingRecord.setImage(R.drawable.recording_center_bg0);
        recordState = RECORD_END;
    }

    private void threeVisibility() {
        // Shows the three action buttons with their default labels and the clock; callers then set
        // the icons and may overwrite the labels.
        recordingCenterText.setVisibility(View.VISIBLE);
        recordingRightText.setVisibility(View.VISIBLE);
        recordingLeftText.setVisibility(View.VISIBLE);
        recordingCenter.setVisibility(View.VISIBLE);
        recordingLeft.setVisibility(View.VISIBLE);
        recordingRight.setVisibility(View.VISIBLE);
        recordingDurance.setVisibility(View.VISIBLE);
        recordingLeftText.setText("试听效果");
        recordingCenterText.setText("上传");
        recordingRightText.setText("重新录制");
    }

    /**
     * 更改界面为录音中 时对应的界面
     */
    private void changeRecordIng() {
        // Only changes the icon, hint and animation; the clock text is filled in by the ticker
        // once the recorder is running.
        recordingController.setImageResource(R.drawable.recording_ing);
        recordingDurance.setVisibility(View.VISIBLE);
        recordingHint.setText("正在录音...");
        recordingRecord.startAnimation(); //开始动画
        recordingRecord.setImage(R.drawable.recording_center_bg1);
        recordState = RECORD_ING;
    }

    private void startRecord() {
        // Each recording gets a new MP3 file in a folder on external storage, named after the
        // current time in milliseconds; the folder is created if needed.
        String fileFolderPath = Environment.getExternalStorageDirectory().getPath() + "//SkyAppAudioRecord";
        FileUtils.createFolder(fileFolderPath);
        String timeMillis = TimeUtils.getCurrentMillis();
        filePath = fileFolderPath + "/" + timeMillis + ".mp3";
        FileUtils.deleteFile(filePath);
        String startTime = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
        try {
            // The bean is reused if present, but it always gets a new recorder bound to the new
            // file and a zeroed time.
            if (mRecorder == null) {
                mRecorder = new AudioRecordBean();
            }
            mRecorder.setmRecorder(new MP3Recorder(new File(filePath)));
            mRecorder.setFilePath(filePath);
            mRecorder.setRecordSeconds(0.0);
            mRecorder.setBeginTime(startTime);
            mRecorder.getmRecorder().startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mRecorder = null;
            recordingRecord.stopAnimation();
            initView();
        } catch (IOException e) {
            e.printStackTrace();
            mRecorder = null;
            recordingRecord.stopAnimation();
            initView();
        }
    }

    private void stopRecord() {
        // Reached only from ING, after startRecord has set mRecorder; clearing it afterwards stops
        // the ticker counting recording time.
        mRecorder.getmRecorder().stopRecording();
        String endTime = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
        mRecorder.setEndTime(endTime);
        mRecorder = null;
        recordingRecord.stopAnimation();
    }

    private void startPlaying(String path) {
        if (!"".equals(path)) {
            try {
                // One player is reused: reset returns an earlier instance to idle so a new data
                // source can be set.
                if (player == null) {
                    player = new MediaPlayer();
                } else {
                    player.reset();
                }
                player.setDataSource(path);
                // prepare() blocks until the local file is ready; a failure in this block ends
                // the listen and goes back to the finished screen.
                player.prepare();
                player.start();
                // The listener is replaced on each listen. When playback ends it re-enables the
                // listen button, hides the clock and hint, and sets END so the left view can start
                // another listen.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        recordingLeft.setImageResource(R.drawable.recording_listener_enable);
                        recordingDurance.setVisibility(View.INVISIBLE);
                        recordingDurance.setText("00:00");
                        recordingHint.setVisibility(View.INVISIBLE);
                        recordingController.setImageResource(R.drawable.recording_start_big);
                        recordingRecord.stopAnimation();
                        recordState = RECORD_END;
                    }
                });
            } catch (Exception e) {
                // Any failure while setting up or starting playback stops the animation and
                // rebuilds the finished screen with state END.
                e.printStackTrace();
                recordingRecord.stopAnimation();
                changeRecordEnd();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Stops a recording that is still running when the screen closes.
        if (mRecorder != null) {
            mRecorder.getmRecorder().stopRecording();
            mRecorder = null;
        }
        // stopPlaying only stops and resets the player; it is released here, once.
        stopPlaying();
        if (player != null) {
            player.release();
            player = null;
        }
        recordingRecord.stopAnimation();
        // The ticker is unsubscribed before super.onDestroy so no later tick writes to views of a
        // destroyed activity.
        subscribe.unsubscribe();
        super.onDestroy();
    }
    /**
     * Elapsed playback time in seconds, advanced by the ticker and zeroed by stopPlaying and
     * controllerListener.
     */
    private double seconds = 0;

    private void stopPlaying() {
        // Called whether or not anything is playing; any exception from stop or reset is ignored,
        // so callers need no state checks.
        seconds = 0;
        if (player != null) {
            try {
                player.stop();
                player.reset();
            } catch (Exception e) {
            }
        }
    }

    private void updateRecord() {
        // The upload screen reuses the three buttons but shows them disabled, and replaces the
        // clock with the progress text.
        threeVisibility();
        recordingController.setVisibility(View.INVISIBLE);

        recordingDurance.setVisibility(View.INVISIBLE);
        recordingProgress.setVisibility(View.VISIBLE);
        recordingHint.setText("上传作品中,请耐心等待...");
        recordingLeft.setImageResource(R.drawable.recording_listener_unable);
        recordingCenter.setImageResource(R.drawable.recording_put_unable);
        recordingRight.setImageResource(R.drawable.recording_restart_unable);
        recordingRecord.setImage(R.drawable.recording_center_bg2);
        // OHTER makes every button except back do nothing, so a second upload cannot be started
        // from this screen.
        recordState = RECORD_OHTER;
        // 创建 map变量 并且存入 lessonId 和 studentCode
        Map<String, RequestBody> fileUpload = new HashMap<>();
        // Text fields go into a map of RequestBody parts; the file is sent separately as a
        // multipart part named file.
        fileUpload.put("lessonId", Utils.createPartFromString(lessonId));
        fileUpload.put("studentCode", Utils.createPartFromString(SkyApplication.getInstance().getLoginStudent().getStudentCode()));
        final File file = new File(filePath);

        // 创建 RequestBody，用于封装 构建RequestBody
        NovateRequestBody photoBody = null;
        // RequestBody 加上 进度回调 -- > RequestBody
        photoBody = Utils.createNovateRequestBody(Utils.createFile(file), new UpLoadCallback() {
            @Override
            public void onProgress(Object tag, int progress, long speed, boolean download) {
                {
                    // Keeps the maximum seen: if progress arrives as 40 then 35, round stays 40
                    // and the text keeps showing 40%.
                    round = round >= progress ? round : progress;
                    // The text update is posted with runOnUiThread so it always runs on the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordingProgress.setText(round + "%");
                        }
                    });

                }
            }
        });
        // 添加到 MultipartBody.Part
        MultipartBody.Part multpartBody = MultipartBody.Part.createFormData("file", file.getName(), photoBody);


        // Builds the Novate client and calls updateRecording with the text parts and the file
        // part; the subscriber below reports the outcome.
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).updateRecording(fileUpload, multpartBody), new SkyBaseNoDialogSubscriber<BaseResponse>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading animation runs from request start until onError or onNext stops it.
                recordingRecord.startLoading();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
                recordingRecord.stopLoading();
                // Both outcomes clear every control with allGone and leave only the message, with
                // the state still OHTER, so back is the only working button.
                allGone();
                recordingConfirmText.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "学生:\n\n你好,你的音频上传失败，请稍后重试。");
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                recordingRecord.stopLoading();
                allGone();
                // Success depends on the response code, not on the request completing; any other
                // code shows the failure message and logs the server's message.
                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    recordingConfirmText.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "学生:\n\n你好,你的音频上传成功,授课老师稍后会对你的作业进行点评!");
                } else {
                    recordingConfirmText.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "学生:\n\n你好,你的音频上传失败，请稍后重试。");
                    LogUtils.d(response.getMessage());
                }
            }
        });

    }

    /**
     * Leaves only the confirmation text visible; used to show the final upload result.
     */
    private void allGone() {
        recordingCenterText.setVisibility(View.INVISIBLE);
        recordingRightText.setVisibility(View.INVISIBLE);
        recordingLeftText.setVisibility(View.INVISIBLE);
        recordingCenter.setVisibility(View.INVISIBLE);
        recordingLeft.setVisibility(View.INVISIBLE);
        recordingRight.setVisibility(View.INVISIBLE);
        recordingDurance.setVisibility(View.INVISIBLE);
        recordingController.setVisibility(View.INVISIBLE);
        recordingRecord.setVisibility(View.INVISIBLE);
        recordingProgress.setVisibility(View.INVISIBLE);
        recordingConfirmText.setVisibility(View.VISIBLE);
        recordingHint.setVisibility(View.INVISIBLE);
    }
}
