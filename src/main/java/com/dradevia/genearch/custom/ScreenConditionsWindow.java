/*
 * Shows a full-width filter popup with four three-column grids of checkable items taken from a
 * CourseInfo: period, subject, grade and category. Tapping an item flips its checked flag. Reset
 * clears the adapters and the CourseInfo, while confirm has each adapter write its selection into
 * the CourseInfo through setDataChange and then dismisses. The dismiss listener reads the
 * isClickDismiss flag, shared with the click listener, to decide whether the caller gets the
 * CourseInfo or null. conditionsReset swaps in another CourseInfo and refills all four grids, and
 * later clicks act on that object.
 */
package com.dradevia.genearch.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.ScreenConditionsAdapter;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.widget.Checkable;

import java.util.ArrayList;

public class ScreenConditionsWindow extends PopupWindow {


    private Context mContext;

    /**
     * Receives a result on each dismissal; when it is null the dismiss listener returns early and
     * nothing is reported.
     */
    private ScreenConditionsEvent mEvent;



    public ScreenConditionsWindow(Context context, CourseInfo courseInfo, ScreenConditionsEvent event) {
        super(context);
        mContext = context;
        mEvent = event;
        mCourseInfo = courseInfo;

        View contentView = View.inflate(context, R.layout.window_screen_conditions, null);



        mRvSemester = contentView.findViewById(R.id.rv_fragment_semester);
        mRvSubject = contentView.findViewById(R.id.rv_fragment_subjects);
        mRvGrade = contentView.findViewById(R.id.rv_fragment_grade);
        mRvLevel = contentView.findViewById(R.id.rv_fragment_level);

        mTvReset = contentView.findViewById(R.id.tv_conditions_reset);
        mTvSure = contentView.findViewById(R.id.tv_conditions_sure);


        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // With neither focus nor outside touches, tapping outside the window does not close it;
        // the click handlers close it through the confirm button or the view_window_dismiss view.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x66000000));


        mRvSemester.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvSubject.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvGrade.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvLevel.setLayoutManager(new GridLayoutManager(mContext, 3));

        // addAll copies element references, so toggling an item in the adapter changes the same
        // objects CourseInfo returned; the new ArrayList only gives each adapter its own list
        // typed as Checkable.
        ArrayList<Checkable> periodList = new ArrayList<>();
        periodList.addAll(mCourseInfo.getPeriodList());
        mAdapterSemester = new ScreenConditionsAdapter(periodList);

        ArrayList<Checkable> subjectList = new ArrayList<>();
        subjectList.addAll(mCourseInfo.getSubjectList());
        mAdapterSubject = new ScreenConditionsAdapter(subjectList);

        ArrayList<Checkable> gradeList = new ArrayList<>();
        gradeList.addAll(mCourseInfo.getGradeList());
        mAdapterGrade = new ScreenConditionsAdapter(gradeList);

        ArrayList<Checkable> cateList = new ArrayList<>();
        cateList.addAll(mCourseInfo.getCateList());
        mAdapterLevel = new ScreenConditionsAdapter(cateList);


        mRvSemester.addItemDecoration(
                LineItemDecoration.builder().color(mContext.getResources().getColor(R.color.white))
                    .width(40).height(30).build());
        mRvSubject.addItemDecoration(
                LineItemDecoration.builder().color(mContext.getResources().getColor(R.color.white))
                    .width(40).height(30).build());
        mRvGrade.addItemDecoration(
                LineItemDecoration.builder().color(mContext.getResources().getColor(R.color.white))
                    .width(40).height(30).build());
        mRvLevel.addItemDecoration(
                LineItemDecoration.builder().color(mContext.getResources().getColor(R.color.white))
                    .width(40).height(30).build());


        mRvSemester.setAdapter(mAdapterSemester);
        mRvSubject.setAdapter(mAdapterSubject);
        mRvGrade.setAdapter(mAdapterGrade);
        mRvLevel.setAdapter(mAdapterLevel);

        // Items toggle independently: the handler flips only the tapped item and clears no other,
        // so a section can hold several checked items, and notifyItemChanged rebinds just that
        // cell. The other three grids use the same handler.
        mAdapterSemester.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterSemester.getData().get(position).setChecked( !mAdapterSemester.getData().get(position).isChecked() );
                mAdapterSemester.notifyItemChanged(position);
            }
        });
        mAdapterSubject.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterSubject.getData().get(position).setChecked( !mAdapterSubject.getData().get(position).isChecked() );
                mAdapterSubject.notifyItemChanged(position);
            }
        });
        mAdapterGrade.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterGrade.getData().get(position).setChecked( !mAdapterGrade.getData().get(position).isChecked() );
                mAdapterGrade.notifyItemChanged(position);
            }
        });
        mAdapterLevel.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterLevel.getData().get(position).setChecked( !mAdapterLevel.getData().get(position).isChecked() );
                mAdapterLevel.notifyItemChanged(position);
            }
        });


        contentView.findViewById(R.id.tv_conditions_reset).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_conditions_sure).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.view_window_dismiss).setOnClickListener(onClickListener);

        // Hands back the course info only when the window was closed via the confirm button
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mEvent == null){
                    return;
                }

                // Clearing the flag here makes a later dismissal without confirm report null
                // instead of the CourseInfo again.
                if (isClickDismiss){
                    mEvent.onDismiss(mCourseInfo);
                    isClickDismiss = false;
                } else {
                    mEvent.onDismiss(null);
                }

            }
        });

    }




    private RecyclerView mRvSemester, mRvSubject, mRvGrade, mRvLevel;

    private TextView mTvReset,mTvSure;

    private ScreenConditionsAdapter mAdapterSemester , mAdapterSubject, mAdapterGrade, mAdapterLevel;

    private CourseInfo mCourseInfo;



    /**
     * Set by the confirm branch just before dismiss(), then read and cleared by the dismiss
     * listener.
     */
    private boolean isClickDismiss = false;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the three views.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch ( view.getId()){
                case R.id.tv_conditions_reset:
                    mAdapterSemester.resetDataStatus();
                    mAdapterSubject.resetDataStatus();
                    mAdapterGrade.resetDataStatus();
                    mAdapterLevel.resetDataStatus();
                    // Clears both the adapters' checked states and the CourseInfo itself, but
                    // leaves the window open.
                    mCourseInfo.reset();
                    break;
                case R.id.tv_conditions_sure:


                    // Each adapter writes its checked items into mCourseInfo under its own type
                    // constant; this happens before dismiss() so the listener hands back the
                    // updated object.
                    mAdapterSemester.setDataChange(mCourseInfo, ScreenConditionsAdapter.TYPE_SEMESTER);
                    mAdapterSubject.setDataChange(mCourseInfo, ScreenConditionsAdapter.TYPE_SUBJECTS);
                    mAdapterGrade.setDataChange(mCourseInfo, ScreenConditionsAdapter.TYPE_GRADE);
                    mAdapterLevel.setDataChange(mCourseInfo, ScreenConditionsAdapter.TYPE_LEVEL);

                    // Must be set before dismiss(), because PopupWindow calls the dismiss listener
                    // from dismiss() and that listener reads this flag.
                    isClickDismiss = true;

                    dismiss();
                    break;
                // Closes without confirming, so the caller receives null.
                case R.id.view_window_dismiss:
                    dismiss();
                    break;
            }

        }
    };

    /**
     * Points the window at another CourseInfo and gives each adapter fresh lists built from it
     * through setNewData, replacing the old items. The item click handlers need no rewiring since
     * they read each adapter's current data, and reset and confirm then act on this object.
     */
    public void conditionsReset(CourseInfo courseInfo){

        mCourseInfo = courseInfo;


        ArrayList<Checkable> semesters = new ArrayList<>();
        semesters.addAll(mCourseInfo.getPeriodList());
        mAdapterSemester.setNewData(semesters);


        ArrayList<Checkable> subjects = new ArrayList<>();
        subjects.addAll(mCourseInfo.getSubjectList());
        mAdapterSubject.setNewData(subjects);

        ArrayList<Checkable> checkableGrade = new ArrayList<>();
        checkableGrade.addAll(mCourseInfo.getGradeList());
        mAdapterGrade.setNewData(checkableGrade);

        ArrayList<Checkable> checkableLevel = new ArrayList<>();
        checkableLevel.addAll(mCourseInfo.getCateList());
        mAdapterLevel.setNewData(checkableLevel);

    }





    /**
     * Called on each dismissal while set: with the confirmed CourseInfo after the confirm button,
     * otherwise with null.
     */
    public interface ScreenConditionsEvent{

        void onDismiss( CourseInfo courseInfo);

    }

}
