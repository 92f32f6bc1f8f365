/*
 * Stand-in for Novate (com.tamic.novate): progress of an upload, from a NovateRequestBody.
 */
package com.tamic.novate.download;

public interface UpLoadCallback {
    /**
     * @param tag      the body being sent
     * @param progress percent written so far
     * @param speed    bytes per second since the write began
     * @param done     true once every byte is written
     */
    void onProgress(Object tag, int progress, long speed, boolean done);
}
