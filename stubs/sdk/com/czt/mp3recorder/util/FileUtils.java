/*
 * Stand-in for the mp3recorder module's file helpers.
 */
package com.czt.mp3recorder.util;

import java.io.File;

public class FileUtils {
    /**
     * Creates the folder and its parents; true when it exists afterwards.
     */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * Deletes the file if it exists; true when it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
