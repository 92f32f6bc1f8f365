/*
 * Stand-in for the EaseUI module's user helpers: shows a user's nickname.
 */
package com.hyphenate.easeui.utils;

import android.widget.TextView;

public class EaseUserUtils {
    public static void setUserNick(String nickName, TextView textView) {
        if (textView != null) {
            textView.setText(nickName);
        }
    }
}
