/*
 * Shows each course calendar entry as a tag, with its month-day and weekday on two lines and a
 * zero-padded class number.
 */
package com.dradevia.genearch.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearchDev.response.MyCourseCalendar;

import java.util.List;
import java.util.Locale;

public class CourseTimeAdapter extends BaseQuickAdapter<MyCourseCalendar, BaseViewHolder> {
    public CourseTimeAdapter(@Nullable List<MyCourseCalendar> data) {
        super(R.layout.item_course_tag, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCourseCalendar item) {
        helper.setText(R.id.course_item_time, item.getMonthAndDay() + "\n" + item.getWeek());
        // %02d pads single digits, so class 7 shows as "07".
        helper.setText(R.id.course_item_number, String.format(Locale.CHINA, "%02d", item.getClassNo()));

    }
}
