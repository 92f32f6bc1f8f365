package com.dradevia.genearchDev.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams.
 */
public class CloseUtils {

    /**
     * Closes each one that is not null; a failure to close one does not stop the others.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    LogUtils.w("close failed: " + e.getMessage());
                }
            }
        }
    }
}
