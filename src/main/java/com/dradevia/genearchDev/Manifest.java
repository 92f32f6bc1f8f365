package com.dradevia.genearchDev;

/**
 * The permission names use the com.dradevia.genearch prefix, not this class's package.
 */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.dradevia.genearch.permission.JPUSH_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.dradevia.genearch.permission.MIPUSH_RECEIVE";
    }
}
