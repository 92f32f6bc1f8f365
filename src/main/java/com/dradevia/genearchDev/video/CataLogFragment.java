/*
 * Shows a course's lessons as a two-level list, with lessons as groups and their videos as
 * children, and posts a tapped video on the event bus. onCreateView reads the lesson list and a
 * course id from the arguments, fills mlistvideobean with each lesson's video list in lesson
 * order, passes both to the adapter and expands every group. A child tap copies the chosen video
 * into a VideoattributeBean and posts it tagged RESULT_videoattribute, but only if that lesson's
 * buyStatus is nonzero. The Butter Knife binding made in onCreateView is released in
 * onDestroyView.
 */
package com.dradevia.genearchDev.video;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradevia.genearchDev.NestedExpandaleListView;
import com.dradevia.genearchDev.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CataLogFragment extends Fragment {

    private Unbinder bind;
    @BindView(R.id.expand_list)
    NestedExpandaleListView expandList;
    VideoattributeBean videoattributeBean;
    /**
     * Holds one inner list per lesson in lesson order, so the groupPosition and childPosition of a
     * click index straight into it.
     */
    List<List<CourseInfoBean.LessonsBean.VideosBean>> mlistvideobean = new ArrayList<>();
    public static final String RESULT_videoattribute = "videoattribute";

    public CataLogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cata_log, container, false);
        bind = ButterKnife.bind(this, view);
        // The arguments must be present and hold a 'mlist' list; without it mlist is null and the
        // size loops below throw.
        List<CourseInfoBean.LessonsBean> mlist = (List<CourseInfoBean.LessonsBean>) getArguments().getSerializable("mlist");
        getArguments().getString("my");
        // Falls back to 0 when no courseId argument was set.
        int courseId=getArguments().getInt("courseId",0);
        final IndicatorExpandableListAdapter adapter = new IndicatorExpandableListAdapter(getActivity(), mlist,mlistvideobean,courseId);
        expandList.setGroupIndicator(null);
        for (int i=0;i<mlist.size();i++){
            mlistvideobean.add(mlist.get(i).getVideos());
        }
        expandList.setAdapter(adapter);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.d("qwer", "onGroupClick: groupPosition:" + groupPosition + ", id:" + id);
                // Read before the list toggles the group: returning false lets the default expand
                // or collapse run after this listener, so the adapter gets the state from before
                // the click.
                boolean groupExpanded = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition, groupExpanded);
                return false;
            }
        });
        for (int i = 0; i < mlist.size(); i++)
            expandList.expandGroup(i);
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                videoattributeBean=new VideoattributeBean();
                videoattributeBean.setDomain(mlistvideobean.get(groupPosition).get(childPosition).getDomain());
                videoattributeBean.setPassword((String)mlistvideobean.get(groupPosition).get(childPosition).getPassword());
                videoattributeBean.setServiceType(mlistvideobean.get(groupPosition).get(childPosition).getServiceType());
                videoattributeBean.setViewStatus(mlistvideobean.get(groupPosition).get(childPosition).getViewStatus()+"");
                videoattributeBean.setVideoUrl(mlistvideobean.get(groupPosition).get(childPosition).getVideoUrl());
                videoattributeBean.setVideoId(mlistvideobean.get(groupPosition).get(childPosition).getVideoId()+"");
                videoattributeBean.setVideoname(mlistvideobean.get(groupPosition).get(childPosition).getVideoTitle());
                videoattributeBean.setMaxViewTime(mlistvideobean.get(groupPosition).get(childPosition).getMaxViewTime()+"");
                // A lesson with buyStatus 0 returns false and posts nothing; the bean built above
                // is still kept in the field.
                if(mlist.get(groupPosition).getBuyStatus()==0){
                    Log.i("qwer","不跳转");
                    return false;
                }
                Log.i("qwer","跳转");
                // Only subscribers registered for the RESULT_videoattribute tag receive the bean;
                // returning true marks the tap as handled.
                EventBus.getDefault().post(videoattributeBean,RESULT_videoattribute);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears expandList through the binding so the field stops pointing at the destroyed view.
        bind.unbind();
    }
}
