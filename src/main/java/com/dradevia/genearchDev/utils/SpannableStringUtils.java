/*
 * Builds styled text for Android views using SpannableStringBuilder. One helper strikes through a
 * whole string; the others add foreground color or absolute size spans over a given range. The
 * variants that take text append it to the end of the builder and then style the range. Each
 * helper returns the builder it was given or created, so calls can be chained.
 */
package com.dradevia.genearchDev.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class SpannableStringUtils {
    public static SpannableStringBuilder getStringthrough(String stringthrough){
        SpannableStringBuilder builder = new SpannableStringBuilder(stringthrough);
        // The span covers the whole string, and EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either edge from being struck through.
        builder.setSpan(new StrikethroughSpan(),0,stringthrough.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    public static SpannableStringBuilder getSpannableString(SpannableStringBuilder builder,CharSequence single,int color) {
        // The range 0 to the new text's length is measured from the builder's start, not from
        // where the text was appended: with builder "ab", appending "cd" colors "ab".
        return getSpannableString(builder,single,0,single.length(),color);
    }
    public static SpannableStringBuilder getSpannableString(SpannableStringBuilder builder,CharSequence single, int startPosition, int endPosition, int color) {
        builder.append(single);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Positions refer to the whole builder after the append, not to the appended text.
        builder.setSpan(span, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    public static SpannableStringBuilder getSpannableString(SpannableStringBuilder builder,String single, int startPosition, int endPosition, int color,int size) {
        builder.append(single);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        builder.setSpan(span, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 0 adds no size span; AbsoluteSizeSpan with one int treats the size as pixels.
        if(size!=0){
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            builder.setSpan(sizeSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    /**
     * Styles text already in the builder; nothing is appended.
     */
    public static SpannableStringBuilder getSpannableStringSize(SpannableStringBuilder builder,int startPosition, int endPosition,int size) {
        if(size!=0){
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            builder.setSpan(sizeSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    public static SpannableStringBuilder getSpannableStringColor(SpannableStringBuilder builder,int startPosition, int endPosition,int color) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        builder.setSpan(span, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
