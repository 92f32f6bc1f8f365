/*
 * Builds a student picker from the logged-in user's student list, copied once when the dialog is
 * constructed. Rows show name and round avatar, and a check icon marks the row whose student code
 * matches the current login student. A tap dismisses the dialog and passes that Student to the
 * listener set through setOnItemClickListener.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.login.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换学生对话框：列出登录用户的学生，当前学生带勾；点选一个学生后关闭并回调。
 */
public class ListViewDialog extends AppCompatDialog {

    /**
     * Receives the Student that was tapped, after the dialog has closed.
     */
    public interface OnItemClickListener {
        void itemClicked(Student student);
    }

    /**
     * Copied at construction, so later changes to the user's student list are not shown while this
     * dialog lives.
     */
    private final List<Student> mStudents = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ListViewDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_view);
        setCanceledOnTouchOutside(true);
        List<Student> students = SkyApplication.getInstance().getLoginUser().getStudentList();
        // A null student list leaves the dialog with no rows.
        if (students != null) {
            mStudents.addAll(students);
        }
        ListView listView = findViewById(R.id.lv_students);
        listView.setAdapter(new StudentAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mStudents directly because the adapter reads the same
                // list in the same order.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClicked(mStudents.get(position));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private class StudentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mStudents.size();
        }

        @Override
        public Student getItem(int position) {
            return mStudents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the ListView offers one; a new row is inflated without
            // a parent.
            View view = convertView != null ? convertView
                    : View.inflate(parent.getContext(), R.layout.list_item_dialog_student, null);
            Student student = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(student.getStudentName());
            // The current student is read on every bind, so the check mark follows the login
            // student at the time each row is drawn.
            Student current = SkyApplication.getInstance().getLoginStudent();
            // Matches by student code; if the current student or its code is null, no row is
            // checked.
            boolean checked = current != null && current.getStudentCode() != null
                    && current.getStudentCode().equals(student.getStudentCode());
            // INVISIBLE rather than GONE keeps the icon's space so names line up across rows.
            view.findViewById(R.id.iv_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            // Loads the photo as a circle, showing the default picture while loading and if
            // loading fails.
            Glide.with(parent.getContext()).load(student.getPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .placeholder(R.drawable.default_pic).error(R.drawable.default_pic))
                    .into((ImageView) view.findViewById(R.id.iv_avatar));
            return view;
        }
    }
}
