/*
 * Shows a class's lesson calendar for a MyClassBean passed in the arguments. onCreateView binds
 * the views, reads the bean, sets up the month title, picker and buttons, then calls
 * getDataFromServer. That call fetches the lessons, turns each into a marked CalendarView day and
 * fills mCache, which maps date strings to lessons. When a day is selected, updateBottomViews
 * finds that day in mCache and fills the bottom panel, or hides it when the day has no lesson.
 * mCalendar tracks the shown month for the title, and startCalendar and endCalendar bound the date
 * picker.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.MyClassBean;
import com.dradevia.genearchDev.response.MyCourseCalendar;
import com.dradevia.genearchDev.response.MyCourseCalendarResponse;
import com.dradevia.genearchDev.service.ActionSkyBaseSubscriber;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClassCalendarFragment extends BaseFragment implements CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, View.OnClickListener {

    /**
     * Formats lesson dates in the bottom panel as year-month-day.
     */
    public static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd");
    private Unbinder bind;
    /**
     * Holds the latest server list; each successful response replaces it completely.
     */
    List<MyCourseCalendar> mMyCourseCalendars = new ArrayList<>();

    // 日期字符串 -> 当天课程
    Map<String, MyCourseCalendar> mCache = new HashMap<>();

    TextView mDateTitle;
    ImageView mPreBtn;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    Calendar mCalendar;
    SimpleDateFormat format;

    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;
    @BindView(R.id.ll_4)
    LinearLayout mLl4;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_content_info)
    TextView mTvContentInfo;
    @BindView(R.id.tv_courseContent)
    TextView mTvcourseContent;
    @BindView(R.id.iv_now)
    ImageView ivNow;

    MyClassBean mMyClassBean;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_class_calendar, null);
        // Binding must come before initViews, because initViews sets a listener on the bound
        // ivNow.
        bind = ButterKnife.bind(this, view);
        // The arguments must carry a MyClassBean under this key. initViews and getDataFromServer
        // both read it, so it is loaded before either runs.
        mMyClassBean = (MyClassBean) getArguments().getSerializable("MyClassBean");
        initViews(view);
        getDataFromServer();
        return view;
    }

    protected void initViews(View view) {
        mCalendar = Calendar.getInstance();
        // Pinning the day to 1 stops set(MONTH) from rolling over. On the 31st, switching to
        // February would otherwise normalise to a day in March and show the wrong title.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        format = new SimpleDateFormat("yyyy-MM");
        mDateTitle = view.findViewById(R.id.tv_month);
        mPreBtn = view.findViewById(R.id.btn_pre);
        mCalendarView = view.findViewById(R.id.calendarView);
        mCalendarLayout = view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Only the year-month prefix of each date is read, so the picker range covers whole
        // months. Both setTime calls come after both parses, so any parse failure leaves both
        // bounds at the current time.
        try {
            Date startDate = format.parse(mMyClassBean.getBeginDate());
            Date endDate = format.parse(mMyClassBean.getEndDate());
            startCalendar.setTime(startDate);
            endCalendar.setTime(endDate);
        } catch (Exception e) {

        }
        // A "yyyy-MM" string becomes the year, the 年 character, the month and then 月.
        mDateTitle.setText(format.format(mCalendar.getTime()).replace("-", "年") + "月");
        mPreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        mDateTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date scrolls the calendar. Java's zero-based month gets 1 added
                // because CalendarView counts months from 1.
                TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        mCalendarView.scrollToCalendar(
                                instance.get(Calendar.YEAR),
                                instance.get(Calendar.MONTH) + 1,
                                instance.get(Calendar.DAY_OF_MONTH));
                    }
                }).isCenterLabel(false)
                        .setLabel("", "", "", "", "", "")
                        .setRangDate(startCalendar, endCalendar)
                        .build();
                pvTime.show();
            }
        });
        // Follows the calendar's paging. It moves mCalendar to the shown month (month - 1 for
        // Java's zero-based field) and rewrites the title the same way as at start-up.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mCalendar.set(Calendar.MONTH, month - 1);
                mCalendar.set(Calendar.YEAR, year);
                mDateTitle.setText(format.format(mCalendar.getTime()).replace("-", "年") + "月");
            }
        });

        // Scrolls the calendar back to today.
        ivNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar instance = Calendar.getInstance();
                Date now = new Date();
                instance.setTime(now);
                mCalendarView.scrollToCalendar(
                        instance.get(Calendar.YEAR),
                        instance.get(Calendar.MONTH) + 1,
                        instance.get(Calendar.DAY_OF_MONTH));
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    Calendar startCalendar;
    Calendar endCalendar;

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        updateBottomViews(calendar);
        // The jump-to-today button is hidden while today itself is selected.
        ivNow.setVisibility(calendar.isCurrentDay() ? View.INVISIBLE : View.VISIBLE);

    }


    private void updateBottomViews(com.haibin.calendarview.Calendar calendar) {
        // Keys come from the same getDateString used when mCache was filled in updateCalendarView,
        // so a selected day matches its lesson. Days without a lesson hide the panel.
        Object o = mCache.get(calendar.getDateString());
        if (o == null) {
            mLlBottom.setVisibility(View.GONE);
            return;
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
        MyCourseCalendar item = mCache.get(calendar.getDateString());

        // A non-numeric status throws NumberFormatException. The status picks the label for mLl2
        // and which rows show. For example, status 2 shows the class label with mLl3 hidden,
        // status 4 keeps the initial label and shows mLl3, and status 6 hides mLl2.
        int status = Integer.parseInt(item.getStatus());
        int visibility1 = View.GONE;
        int visibility2 = View.VISIBLE;
        String course = "补课班级:";
        switch (status) {
            case 0:
            case 1:
            case 2:
                course = "上课班级";
                break;
            case 3:
                course = "上课班级:";
                break;
            case 4:
            case 5:
                visibility1 = View.VISIBLE;
                break;
            case 6:
                course = "补课班级";
                visibility2 = View.GONE;
                break;
            default:
                course = "补课班级";
                visibility1 = View.VISIBLE;
                break;
        }
        mLl2.setVisibility(visibility2);
        mLl3.setVisibility(visibility1);
        TextView textView1 = mLl1.findViewById(R.id.id_tv_left);
        textView1.setText("第 " + item.getClassNo() + " 讲");

        // getStatusInt() of 0 shows the not-attended text; any other value shows the same scheme
        // text as the calendar mark.
        if (item.getStatusInt() == 0) {
            textView1 = mLl1.findViewById(R.id.id_tv_right);
            textView1.setText("未考勤");
        } else {
            textView1 = mLl1.findViewById(R.id.id_tv_right);
            textView1.setText(item.getSchemeString());
        }

        TextView textView2 = mLl2.findViewById(R.id.id_tv_left);
        textView2.setText(course);

        TextView textView3 = mLl2.findViewById(R.id.id_tv_right);
        textView3.setText(item.getCourseName());

        TextView textView4 = mLl3.findViewById(R.id.id_tv_right);
        // The date is formatted as yyyy-MM-dd, and the course time is appended after a space.
        textView4.setText(DATE.format(new Date(item.getClassDate())) + " " + item.getCourseTime()); // 上课时间

        TextView textView5 = mLl4.findViewById(R.id.id_tv_right);
        textView5.setText(DATE.format(new Date(item.getShouldClassDate())) + " " + item.getCourseTime());

        // Only lessonFocus is checked. When it is present, courseContent is shown as it is.
        if (item.getLessonFocus() == null) {
            mTvContentInfo.setText("暂无内容");
            mTvcourseContent.setText("暂无内容");
        } else {
            mTvContentInfo.setText(item.getLessonFocus());
            mTvcourseContent.setText(item.getCourseContent());
        }
    }

    //获取自己定义的一个日期对像
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a marked day. CalendarView draws the scheme colour and text on that date once it
        // is passed to setSchemeDate.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onMonthChange(int year, int month) {
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields bound in onCreateView; a second unbind throws.
        bind.unbind();

    }

    public void getDataFromServer() {
        // The dialog is closed in onError or onCompleted.
        showLoadingDialog("正在请求数据");
        Novate novate = NovateManager.createNovateWithToken(getContext());

        SkyApi api = novate.create(SkyApi.class);
        // The logged-in student's id is sent as a string, and the course id and date range come
        // from the bean.
        String stuId = "" + SkyApplication.getInstance().getLoginStudent().getStudentId();

        Observable<MyCourseCalendarResponse> observable = api.getMyClassCalendar(stuId,
                mMyClassBean.getCourseId() + "", mMyClassBean.getBeginDate(), mMyClassBean.getEndDate());

        novate.call(observable, new ActionSkyBaseSubscriber<MyCourseCalendarResponse>(getContext()) {

            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                throwable.printStackTrace();
                closeLoadingDialog();
                ToastUtils.show("获取日历失败");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                closeLoadingDialog();
            }


            @Override
            public void onNext(MyCourseCalendarResponse response) {
                try {
                    // updateCalendarView must run before updateBottomViews, because it fills
                    // mCache. After a class has ended, the calendar jumps to the last lesson;
                    // before it starts, it jumps to the first. An empty list makes the get call
                    // throw, and the catch prints the exception.
                    if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                        mMyCourseCalendars.clear();
                        mMyCourseCalendars.addAll(response.getData());
                        updateCalendarView(response.getData());
                        updateBottomViews(mCalendarView.getSelectedCalendar());
                        if (System.currentTimeMillis() > mMyClassBean.getEndDateTime()) {
                            final MyCourseCalendar calendar = response.getData().get(response.getData().size() - 1);
                            mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                        } else if (System.currentTimeMillis() < mMyClassBean.getStartDateTime()) {
                            final MyCourseCalendar calendar = response.getData().get(0);
                            mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                        }
                    } else {
                        // A non-success code shows the same failure toast as a network error.
                        ToastUtils.show("获取日历失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }

    private void updateCalendarView(List<MyCourseCalendar> classCalendarList) {
        List<com.haibin.calendarview.Calendar> calendars = new ArrayList<>();
        for (int i = 0; i < classCalendarList.size(); i++) {
            MyCourseCalendar item = classCalendarList.get(i);
            com.haibin.calendarview.Calendar calendar = getSchemeCalendar(item.getYear(), item.getMonth(),
                    item.getDay(), item.getSchemeColor(getContext()), item.getSchemeString());
            // mCache is keyed by the library's date string so that updateBottomViews can find the
            // item again, and the item is also kept as the tag of the calendar day.
            mCache.put(calendar.getDateString(), item);
            calendar.setTagObject(item);
            calendars.add(calendar);
        }
        mCalendarView.setSchemeDate(calendars);
    }
}
