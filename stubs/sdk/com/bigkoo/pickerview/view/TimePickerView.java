/*
 * Stand-in for Android-PickerView: a dialog with year, month and day wheels kept inside the range
 * (1900-01-01 to 2100-12-31 when none is given), starting at today (or the nearest day in range).
 * "确定" hands the picked day to the OnTimeSelectListener, "取消" closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Takes all its settings in the constructor and always has year, month and day wheels, whereas the
 * library's picker is made through TimePickerBuilder and can also show hour, minute and second
 * wheels.
 */
public class TimePickerView {
    private final Dialog mDialog;
    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean centerLabel, String[] labels,
                          Calendar startDate, Calendar endDate) {
        mListener = listener;
        mStart = startDate != null ? startDate : dayOf(1900, 1, 1);
        mEnd = endDate != null ? endDate : dayOf(2100, 12, 31);
        // The picker is always a Dialog here, while the library's picker is by default a view laid
        // over the bottom of the activity's content and becomes a dialog only when asked.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        final Button confirm = new Button(context);
        confirm.setText("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYear = addWheel(wheels, context, labels[0], centerLabel);
        mMonth = addWheel(wheels, context, labels[1], centerLabel);
        mDay = addWheel(wheels, context, labels[2], centerLabel);
        root.addView(wheels);
        mDialog.setContentView(root);

        mYear.setMinValue(mStart.get(Calendar.YEAR));
        mYear.setMaxValue(mEnd.get(Calendar.YEAR));
        Calendar initial = Calendar.getInstance();
        if (initial.before(mStart)) {
            initial = mStart;
        } else if (initial.after(mEnd)) {
            initial = mEnd;
        }
        mYear.setValue(initial.get(Calendar.YEAR));
        updateRange();
        mMonth.setValue(initial.get(Calendar.MONTH) + 1);
        updateRange();
        mDay.setValue(initial.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRange();
            }
        };
        mYear.setOnValueChangedListener(onChange);
        mMonth.setOnValueChangedListener(onChange);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The confirm button is handed over as the view, whereas the library passes
                    // the view given to show(View), which is null after a plain show().
                    mListener.onTimeSelect(dayOf(mYear.getValue(), mMonth.getValue(), mDay.getValue()).getTime(), confirm);
                }
                dismiss();
            }
        });
    }

    private static NumberPicker addWheel(LinearLayout wheels, Context context, final String label, boolean centerLabel) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker);
        if (centerLabel) {
            TextView unit = new TextView(context);
            unit.setText(label);
            wheels.addView(unit);
        } else {
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
        }
        return picker;
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /** Keeps the month and day wheels within the range for the picked year and month. */
    private void updateRange() {
        int year = mYear.getValue();
        boolean firstYear = year == mStart.get(Calendar.YEAR);
        boolean lastYear = year == mEnd.get(Calendar.YEAR);
        setBounds(mMonth, firstYear ? mStart.get(Calendar.MONTH) + 1 : 1, lastYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int month = mMonth.getValue();
        boolean firstMonth = firstYear && month == mStart.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == mEnd.get(Calendar.MONTH) + 1;
        setBounds(mDay, firstMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : dayOf(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static void setBounds(NumberPicker picker, int min, int max) {
        picker.setMinValue(Math.min(picker.getMinValue(), min));
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
