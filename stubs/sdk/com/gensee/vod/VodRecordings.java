/*
 * Stand-in for the Gensee site's recordings, held in the app's process because the site is a server
 * these machines lack: the backend stand-in (or a test) publishes each recording that the app's data
 * names, by its liveId, with its length; VodSite and VODPlayer find it here. An id that was not
 * published is not found (onVodErr / onError).
 */
package com.gensee.vod;

import com.gensee.entity.VodObject;

import java.util.HashMap;
import java.util.Map;

public final class VodRecordings {
    private static final Map<String, VodObject> recordings = new HashMap<>();

    private VodRecordings() {
    }

    /**
     * Publishes a recording of durationMs, of a class that started at startTime (ms since the epoch).
     */
    public static synchronized void publish(String liveId, long durationMs, long startTime) {
        recordings.put(liveId, new VodObject(durationMs, startTime, startTime + durationMs));
    }

    /**
     * The recording, or null.
     */
    public static synchronized VodObject find(String liveId) {
        return liveId == null ? null : recordings.get(liveId);
    }
}
