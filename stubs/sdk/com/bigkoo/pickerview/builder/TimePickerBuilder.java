/*
 * Stand-in for Android-PickerView: sets up a year / month / day picker.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean mCenterLabel = true;
    private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
    private Calendar mStartDate;
    private Calendar mEndDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** true: the unit shows once, beside the wheel; false: after the value of each row. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        return this;
    }

    /** Units of year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mLabels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The first and last day that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mCenterLabel, mLabels, mStartDate, mEndDate);
    }
}
