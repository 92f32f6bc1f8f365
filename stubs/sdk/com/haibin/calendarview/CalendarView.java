/*
 * Stand-in for haibin CalendarView 3.2-3.4: month pages (1971 to 2055, swiped sideways) of day
 * cells under a row of week days, starting at today's month with today selected. A day with a
 * scheme (setSchemeDate) shows its text in its colour. A tap on a day selects it; moving to another
 * month tells the month (and year) listeners and selects its first day (today in today's month);
 * scrollToCalendar goes to a day and selects it. Each selection is handed to the
 * OnDateSelectedListener (isClick true for a tap).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = Color.rgb(0xCF, 0xE8, 0xFC);

    private final ViewPager mViewPager;
    private final SparseArray<LinearLayout> mMonthViews = new SparseArray<>();
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private Calendar mSelected;
    private OnDateSelectedListener mDateSelectedListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private int mShownYear;

    /**
     * The attributes go only to FrameLayout: none of the library's own XML attributes (colours,
     * week start, year range, heights) are read here, whereas the library's CalendarView applies
     * them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(name);
            week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        body.addView(week);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        body.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6 * 44)));
        addView(body);

        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = dayOf(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        mShownYear = mSelected.getYear();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (MAX_YEAR - MIN_YEAR + 1) * 12;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout monthView = new LinearLayout(getContext());
                monthView.setOrientation(LinearLayout.VERTICAL);
                mMonthViews.put(position, monthView);
                fillMonth(monthView, position);
                container.addView(monthView);
                return monthView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                mMonthViews.remove(position);
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(positionOf(mSelected.getYear(), mSelected.getMonth()), false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int positionOf(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private void fillMonth(LinearLayout monthView, int position) {
        monthView.removeAllViews();
        final int year = MIN_YEAR + position / 12;
        final int month = position % 12 + 1;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < 7; column++) {
                final int day = row * 7 + column - offset + 1;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                if (day >= 1 && day <= days) {
                    bindDay(cell, dayOf(year, month, day));
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select(dayOf(year, month, day), true);
                        }
                    });
                }
                line.addView(cell, new LinearLayout.LayoutParams(0, dp(44), 1f));
            }
            monthView.addView(line);
        }
    }

    private void bindDay(TextView cell, Calendar day) {
        Calendar scheme = mSchemes.get(day.getDateString());
        cell.setText(scheme == null || scheme.getScheme() == null
                ? String.valueOf(day.getDay()) : day.getDay() + "\n" + scheme.getScheme());
        cell.setTextColor(scheme != null ? scheme.getSchemeColor() : Color.rgb(0x33, 0x33, 0x33));
        cell.setTypeface(null, day.isCurrentDay() ? Typeface.BOLD : Typeface.NORMAL);
        cell.setBackgroundColor(day.equals(mSelected) ? COLOR_SELECTED : Color.TRANSPARENT);
    }

    private void refreshMonths() {
        for (int i = 0; i < mMonthViews.size(); i++) {
            fillMonth(mMonthViews.valueAt(i), mMonthViews.keyAt(i));
        }
    }

    private void onMonthShown(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        if (year != mShownYear) {
            mShownYear = year;
            if (mYearChangeListener != null) {
                mYearChangeListener.onYearChange(year);
            }
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (mSelected.getYear() != year || mSelected.getMonth() != month) {
            Calendar first = dayOf(year, month, 1);
            java.util.Calendar today = java.util.Calendar.getInstance();
            if (today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month) {
                first.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));
            }
            select(first, false);
        }
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        refreshMonths();
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(getSelectedCalendar(), isClick);
        }
    }

    /** Goes to the month of the day (month 1 to 12) and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected = dayOf(year, month, day);
        mViewPager.setCurrentItem(positionOf(year, month), false);
        select(mSelected, false);
    }

    /** The selected day, with its scheme when it has one. */
    public Calendar getSelectedCalendar() {
        Calendar scheme = mSchemes.get(mSelected.getDateString());
        return scheme != null ? scheme : mSelected;
    }

    public void setSchemeDate(List<Calendar> schemeDates) {
        mSchemes.clear();
        for (Calendar calendar : schemeDates) {
            mSchemes.put(calendar.getDateString(), calendar);
        }
        refreshMonths();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
