package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK: the details of a recording: its length in ms, and when the recorded
 * class started and ended (ms since the epoch).
 */
public class VodObject {
    private final long duration;
    private final long startTime;
    private final long endTime;

    public VodObject(long duration, long startTime, long endTime) {
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
