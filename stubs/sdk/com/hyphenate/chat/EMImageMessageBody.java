package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK: the body of an image message, pointing at the image file. No
 * upload exists here: every account in this process reads the same local file.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final File file;

    public EMImageMessageBody(File file) {
        this.file = file;
    }

    public String getLocalUrl() {
        return file.getPath();
    }
}
