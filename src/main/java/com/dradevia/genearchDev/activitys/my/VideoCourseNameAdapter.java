/*
 * Lists course entries as rows in a recycler. The selected row is highlighted and shows a play
 * icon. A tap clears the selection on every entry and marks the tapped one. The tapped position
 * then goes to an optional OnVideoCourseItemClick callback.
 */
package com.dradevia.genearchDev.activitys.my;

import android.content.Context;
import android.view.View;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoCourseNameAdapter extends CommonAdapter<StudentVideoInfoBean.SubjectListBean.CourseListBean> {

    private OnVideoCourseItemClick onVideoCourseItemClick;

    public VideoCourseNameAdapter(Context context, int layoutId, List<StudentVideoInfoBean.SubjectListBean.CourseListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StudentVideoInfoBean.SubjectListBean.CourseListBean courseListBean, final int position) {
        // The selected row uses the main blue text color and shows the play icon. Other rows use
        // the grey color and keep the icon INVISIBLE, so the layout space stays reserved.
        holder.setTextColorRes(R.id.tv_video_info,courseListBean.isSelect() ? R.color.main_blue_color :R.color.text_color_77);
        holder.getView(R.id.iv_play).setVisibility(courseListBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // Only the first entry of getTeachVideo() supplies the speaker, so each course must have
        // at least one entry.
        holder.setText(R.id.tv_video_info, courseListBean.getCourseName() + "  主讲人: " + courseListBean.getTeachVideo().get(0).getSpeakerInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selected entry and refreshes each one. With item 2 selected, a tap
                // on row 1 clears item 2, calls notifyItemChanged(2), then marks item 1.
                int haveSelectPosition = 0;
                for (StudentVideoInfoBean.SubjectListBean.CourseListBean courseListBean1 : getDatas()) {
                    if (courseListBean1.isSelect()) {
                        courseListBean1.setSelect(false);
                        notifyItemChanged(haveSelectPosition);
                    }
                    haveSelectPosition++;
                }
                getDatas().get(position).setSelect(true);
                // The callback and the refresh of the tapped row happen only when a callback is
                // set.
                if (onVideoCourseItemClick != null) {
                    onVideoCourseItemClick.itemClick(position);
                    notifyItemChanged(position);
                }
            }
        });
    }

    public void setOnVideoCourseItemClick(OnVideoCourseItemClick onVideoCourseItemClick) {
        this.onVideoCourseItemClick = onVideoCourseItemClick;
    }

    public interface OnVideoCourseItemClick {
        void itemClick(int position);
    }
}
