/*
 * Stand-in for the Gensee SDK's VOD player, without decoding: play finds the recording (VodRecordings)
 * and reports onInit (with video, no documents, its length) and onVideoStart; while playing, the
 * position advances with the clock and is reported every second (onPosition) until the end
 * (onPlayStop); pause, resume and seekTo report onPlayPause, onPlayResume and onSeek. An unknown id
 * reports onError(ERR_NOT_FOUND). Callbacks come on the main thread; release silences the player.
 * Called on the main thread.
 */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.entity.DocInfo;
import com.gensee.entity.VodObject;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodRecordings;

import java.util.ArrayList;

/**
 * Renders nothing. The video and document views are only held until release, whereas the SDK's
 * player draws the recording's video and slides into them.
 */
public class VODPlayer extends GSOLPlayer {
    public static final int ERR_NOT_FOUND = -1;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            final int at = (int) position;
            if (position >= duration) {
                playing = false;
                emit(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPosition(at);
                        listener.onPlayStop();
                    }
                });
            } else {
                emit(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPosition(at);
                    }
                });
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private OnOLPlayListener listener;
    private int session;
    private boolean loaded;
    private boolean playing;
    private long duration;
    private long position;
    private long resumedAt;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    /**
     * Plays the recording from its start.
     */
    public void play(String vodId, OnOLPlayListener playListener, String param, boolean isLive) {
        handler.removeCallbacks(tick);
        session++;
        listener = playListener;
        VodObject recording = VodRecordings.find(vodId);
        loaded = recording != null;
        playing = loaded;
        if (!loaded) {
            emit(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERR_NOT_FOUND);
                }
            });
            return;
        }
        duration = recording.getDuration();
        position = 0;
        resumedAt = SystemClock.uptimeMillis();
        final int length = (int) duration;
        emit(new Runnable() {
            @Override
            public void run() {
                listener.onInit(0, true, length, new ArrayList<DocInfo>());
                listener.onVideoStart();
            }
        });
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        advance();
        playing = false;
        handler.removeCallbacks(tick);
        emit(new Runnable() {
            @Override
            public void run() {
                listener.onPlayPause();
            }
        });
    }

    public void resume() {
        if (!loaded || playing || position >= duration) {
            return;
        }
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        emit(new Runnable() {
            @Override
            public void run() {
                listener.onPlayResume();
            }
        });
        handler.postDelayed(tick, TICK_MS);
    }

    public void seekTo(int positionMs) {
        if (!loaded) {
            return;
        }
        position = Math.max(0, Math.min(duration, positionMs));
        resumedAt = SystemClock.uptimeMillis();
        final int at = (int) position;
        emit(new Runnable() {
            @Override
            public void run() {
                listener.onSeek(at);
            }
        });
    }

    public void release() {
        session++;
        handler.removeCallbacks(tick);
        loaded = false;
        playing = false;
        listener = null;
        videoView = null;
        docView = null;
    }

    private void advance() {
        if (playing) {
            long now = SystemClock.uptimeMillis();
            position = Math.min(duration, position + now - resumedAt);
            resumedAt = now;
        }
    }

    /**
     * Posts a report, dropped if the player was released or started another play meanwhile.
     */
    private void emit(final Runnable report) {
        final int at = session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (at == session && listener != null) {
                    report.run();
                }
            }
        });
    }
}
