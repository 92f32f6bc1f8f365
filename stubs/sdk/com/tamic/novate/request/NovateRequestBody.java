/*
 * Stand-in for Novate (com.tamic.novate): a request body that writes another one and reports the
 * percent written to an UpLoadCallback (on the thread that writes it).
 */
package com.tamic.novate.request;

import android.os.SystemClock;

import com.tamic.novate.download.UpLoadCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class NovateRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UpLoadCallback callback;

    public NovateRequestBody(RequestBody delegate, UpLoadCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        final long start = SystemClock.elapsedRealtime();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private int lastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (callback != null && progress != lastProgress) {
                    lastProgress = progress;
                    long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                    callback.onProgress(delegate, progress, written * 1000 / elapsed, written >= total);
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
