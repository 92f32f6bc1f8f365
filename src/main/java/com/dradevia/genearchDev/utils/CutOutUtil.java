package com.dradevia.genearchDev.utils;

import android.graphics.Paint;

/**
 * Fits a label into a width: first by a smaller text size, then by cutting it short.
 */
public class CutOutUtil {

    private static final String ELLIPSIS = "…";
    /**
     * The text shrinks to no less than this share of its size.
     */
    private static final float MIN_SCALE = 0.75f;

    /**
     * The text size (px) at which text fits maxWidth (px), not below MIN_SCALE of textSize.
     */
    public static float resizeTextSize(float textSize, String text, int maxWidth) {
        float width = measure(textSize, text);
        if (width <= maxWidth || width == 0) {
            return textSize;
        }
        return Math.max(textSize * MIN_SCALE, textSize * maxWidth / width);
    }

    /**
     * The text cut short with "…" so that it fits maxWidth (px) at this size.
     */
    public static String cutOutString(float textSize, String text, int maxWidth) {
        if (text == null || measure(textSize, text) <= maxWidth) {
            return text;
        }
        int end = text.length();
        while (end > 0 && measure(textSize, text.substring(0, end) + ELLIPSIS) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + ELLIPSIS;
    }

    private static float measure(float textSize, String text) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }
}
