/*
 * Shows one class's schedule as a five-column grid of calendar entries, fetched in two chained
 * requests. onCreateView reads the class bean from the arguments, and onViewCreated builds the
 * grid and then calls getData. getData fetches course info by class id and, on code "100", passes
 * the list to getDataFromServer. getDataFromServer uses the first entry's date range, the
 * logged-in student id and the class id to load calendar entries. On success it refills the shared
 * list, updates the adapter and posts any non-empty result on EventBus under "RESULT_Time" for
 * CurriculumCataloguesFragment.
 */
package com.dradevia.genearchDev.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradevia.genearch.adapter.CourseTimeAdapter;
import com.dradevia.genearch.custom.LineItemDecoration;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.DataInfo;
import com.dradevia.genearchDev.response.MyClassBean;
import com.dradevia.genearchDev.response.MyCourseCalendar;
import com.dradevia.genearchDev.response.MyCourseCalendarResponse;
import com.dradevia.genearchDev.service.ActionNoNeedLoginApi;
import com.dradevia.genearchDev.service.ActoinSkyDialogBaseSubscriber;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

/**
 * 课表的fragment
 */
public class CourseCalendarsFragmentFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.course_list)
    RecyclerView courseList;
    /**
     * Handle from ButterKnife.bind; onDestroyView calls unbind on it to clear courseList.
     */
    private Unbinder bind;
    private CourseTimeAdapter mAdapterTime;
    /**
     * Its id keys both requests, so it must be read in onCreateView before onViewCreated starts
     * getData.
     */
    NewCClassBean mMyClassBean;
    /**
     * Backing list given to the adapter in initViews; each successful calendar response clears and
     * refills it.
     */
    List<MyCourseCalendar> mMyCourseCalendars = new ArrayList<>();
    //日期格式化
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_calendars, container, false);
        bind = ButterKnife.bind(this, view);

        // Callers must supply arguments holding a NewCClassBean under the key "cClassBean".
        mMyClassBean = (NewCClassBean) getArguments().getSerializable("cClassBean");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so mAdapterTime exists before the asynchronous response calls
        // setNewData on it.
        initViews();
        getData();
    }


    protected void initViews() {
        // Five cells per row, so for example 12 entries fill three rows (5 + 5 + 2).
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 5);
        mLayoutManager.setAutoMeasureEnabled(true);
        courseList.setLayoutManager(mLayoutManager);
        // Adds a divider in main_red_color, with width and height set to 1, between grid cells.
        courseList.addItemDecoration(LineItemDecoration.builder().color(getResources().getColor(R.color.main_red_color)).widthAndHeight(1).build());
        mAdapterTime = new CourseTimeAdapter(mMyCourseCalendars);
        courseList.setAdapter(mAdapterTime);

    }
    /**
     * 从服务器获取数据的方法
     */
    public void getDataFromServer(List<MyClassBean> data) {
        // A null or empty course-info list ends the chain without a request, and the grid keeps
        // its current contents.
        if (data == null || data.isEmpty()) {
            return;
        }
        Novate novate = NovateManager.createNovateWithToken(getContext());
        // Only the first entry's begin and end dates bound the query, and any later entries are
        // ignored; the ids are joined with "" so they are sent as strings.
        rx.Observable<MyCourseCalendarResponse> call = novate.create(SkyApi.class).getMyClassCalendarNew("" + SkyApplication.getInstance().getLoginStudent().getStudentId(), mMyClassBean.getId() + "",
                data.get(0).getBeginDate(), data.get(0).getEndDate());
        novate.call(call, new ActoinSkyDialogBaseSubscriber<MyCourseCalendarResponse>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(MyCourseCalendarResponse response) {
                try {
                    // Only a code equal to BaseResponse.SUCCESS updates the grid; any other code
                    // shows a failure toast instead.
                    if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                        // Clearing before addAll keeps only the latest response instead of piling
                        // up results across calls.
                        mMyCourseCalendars.clear();

                        mMyCourseCalendars.addAll(response.getData());

                        mAdapterTime.setNewData(response.getData());
                        List<MyCourseCalendar> data = response.getData();
                        if(data!=null&&data.size()!=0) {
                            // Posting only non-empty lists means receiverTimeResult in
                            // CurriculumCataloguesFragment fires only when there is something to
                            // show; the tag must match its @Subscriber tag.
                            EventBus.getDefault().post(data, "RESULT_Time");
                        }
                    } else {
                        ToastUtils.show("获取日历失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * First step of the chain: uses a Novate without cookies and needs no login, then hands the
     * returned list to getDataFromServer.
     */
    public void getData(){
        Novate novate = NovateManager.createNovateWithoutCookie(getContext());
        rx.Observable<DataInfo> call = novate.create(ActionNoNeedLoginApi.class).GetCourseInfo(mMyClassBean.getId());
        novate.call(call, new ActoinSkyDialogBaseSubscriber<DataInfo>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(DataInfo response) {
                // The code is compared as the string "100"; any other code is dropped silently,
                // with no toast, unlike the error path.
                if (response.getCode().equals("100")) {
                    getDataFromServer(response.getData());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView running when no binding was made.
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onClick(View view) {

    }

}
