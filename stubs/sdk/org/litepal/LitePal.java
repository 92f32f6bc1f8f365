/*
 * Stand-in for LitePal (org.litepal): initialize(Context) gives the library the application; the
 * database it opens on first use is the one that assets/litepal.xml describes.
 */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) must be called first");
        }
        return sContext;
    }
}
