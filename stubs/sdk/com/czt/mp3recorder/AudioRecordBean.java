package com.czt.mp3recorder;

/**
 * Stand-in for the mp3recorder module's record holder: a recorder with its file, elapsed seconds and
 * begin and end times.
 */
public class AudioRecordBean {
    private MP3Recorder mRecorder;
    private double recordSeconds;
    private String filePath;
    private String beginTime;
    private String endTime;

    public MP3Recorder getmRecorder() {
        return mRecorder;
    }

    public void setmRecorder(MP3Recorder mRecorder) {
        this.mRecorder = mRecorder;
    }

    public double getRecordSeconds() {
        return recordSeconds;
    }

    public void setRecordSeconds(double recordSeconds) {
        this.recordSeconds = recordSeconds;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
