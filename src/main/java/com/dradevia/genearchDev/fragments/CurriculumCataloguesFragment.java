/*
 * Shows calendar entries that arrive over EventBus under the tag "RESULT_Time" as a vertical list.
 * The fragment registers with EventBus when its view is created and unregisters when the view is
 * destroyed. Each non-empty list hides tv_info and installs a fresh MyCourseInfoAdapter.
 */
package com.dradevia.genearchDev.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.MyCourseCalendar;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CurriculumCataloguesFragment extends Fragment {

    private Unbinder bind;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum_catalogues, container, false);
        bind = ButterKnife.bind(this, view);
        //注册EventBus 因为RecyclerView中的数据传递需要此方法
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind stops any event from reaching receiverTimeResult after rv
        // and tvInfo have been set to null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * 收到EventBus中传递的数据
     */
    @Subscriber(tag = "RESULT_Time")
    public void receiverTimeResult(List<MyCourseCalendar> calendars) {
        // A null or empty list is ignored and tv_info stays visible; each non-empty list replaces
        // both the adapter and the layout manager.
        if(calendars!=null&&calendars.size()!=0) {
            //获取数据后 将数据显示出来
            tvInfo.setVisibility(View.GONE);
            MyCourseInfoAdapter adapter = new MyCourseInfoAdapter(getActivity(), calendars);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv.setAdapter(adapter);
        }
    }
}
