/*
 * Stand-in for the EaseUI module's emoticon helper: the text as a Spannable. No emoticon images ship
 * here, so emoticon codes stay as text.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
