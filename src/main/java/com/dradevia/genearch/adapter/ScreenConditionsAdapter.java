/*
 * Binds a list of Checkable filter options to rows, and lets the screen clear them or copy their
 * checked flags back into a CourseInfo. convert shows each option's text and marks the row's
 * checkbox view as selected when the option is checked. resetDataStatus clears every flag and
 * redraws the list. setDataChange writes each row's flag onto the CourseInfo list chosen by a
 * TYPE_ constant, matching rows to list entries by position.
 */
package com.dradevia.genearch.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearchDev.response.courseInfo.CateBean;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.PeriodBean;
import com.dradevia.genearchDev.response.courseInfo.SubjectBean;
import com.dradevia.genearchDev.widget.Checkable;

import java.util.List;

/**
 * 筛选条件Adapter
 *
 */
public class ScreenConditionsAdapter extends BaseQuickAdapter<Checkable, BaseViewHolder> {

    /**
     * These values are only compared in setDataChange to pick the CourseInfo list; they just need
     * to differ from one another.
     */
    public static final int TYPE_SEMESTER = 1121; //学期
    public static final int TYPE_SUBJECTS = 1122; //所选学习科目
    public static final int TYPE_GRADE = 1123;     //年级
    public static final int TYPE_LEVEL = 1124;     //等级


    public ScreenConditionsAdapter(List<Checkable> data) {
        super(R.layout.item_screen_conditions, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Checkable checkable) {
        baseViewHolder.setText(R.id.cb_item, checkable.getText());
        // The checked flag is shown through the view's selected state, not through a separate
        // check call.
        baseViewHolder.getView(R.id.cb_item).setSelected(checkable.isChecked());
    }

    //点击重置，重置选中信息
    public void resetDataStatus() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(false);
        }
        // A full refresh is used because every row may have changed.
        notifyDataSetChanged();
    }

    //将当前选中状态同步回CourseInfo中对应的列表
    public void setDataChange(CourseInfo courseInfo, int type) {
        // Any type value other than the four constants matches no case, so CourseInfo is left
        // unchanged.
        switch (type) {
            case TYPE_SEMESTER:     //学期
                for (int i = 0; i < getData().size(); i++) {
                    // Rows and list entries are matched by index: if row 2 is checked,
                    // periodList.get(2) is marked checked. The CourseInfo list must be at least as
                    // long as the adapter data, or get(i) throws.
                    PeriodBean periodBean = courseInfo.getPeriodList().get(i);
                    periodBean.setChecked(getData().get(i).isChecked());
                }
                break;
            case TYPE_GRADE:       //年级
                for (int i = 0; i < getData().size(); i++) {
                    Grade gradeBean = courseInfo.getGradeList().get(i);
                    gradeBean.setChecked(getData().get(i).isChecked());
                }
                break;
            case TYPE_SUBJECTS:     //科目
                for (int i = 0; i < getData().size(); i++) {
                    SubjectBean subjectBean = courseInfo.getSubjectList().get(i);
                    subjectBean.setChecked(getData().get(i).isChecked());
                }
                break;
            case TYPE_LEVEL:      //等级
                for (int i = 0; i < getData().size(); i++) {
                    CateBean cateBean = courseInfo.getCateList().get(i);
                    cateBean.setChecked(getData().get(i).isChecked());
                }
                break;

        }
    }
}
