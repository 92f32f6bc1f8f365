package com.dradevia.genearchDev.utils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * MD5 digests.
 */
public class MD5 {

    /**
     * The file's MD5 as 32 lower-case hex digits, or null when it cannot be read.
     */
    public static String getFileMD5(File file) {
        byte[] digest = FileUtils.getFileMD5(file);
        return digest == null ? null : ConvertUtils.bytes2HexString(digest, false);
    }
}
