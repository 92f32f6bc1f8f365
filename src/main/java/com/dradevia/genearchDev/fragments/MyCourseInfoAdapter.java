/*
 * Feeds a RecyclerView with MyCourseCalendar rows. Each row is inflated from item_course_info and
 * filled with the class number, course content and lesson focus at its position. The list is kept
 * by reference, and setOnItemClickListener stores a callback in the public mListener field.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.MyCourseCalendar;

import java.util.List;

public class MyCourseInfoAdapter extends RecyclerView.Adapter<MyCourseInfoAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list object itself; later changes show only after the adapter is notified.
     */
    private List<MyCourseCalendar> data1;

    public ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public MyCourseInfoAdapter(Context context, List<MyCourseCalendar> data) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        data1 = data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvinfo;
        private TextView tvtitle;
        private TextView tvnumber;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tv_title);
            tvinfo = itemView.findViewById(R.id.tv_info);
            tvnumber = itemView.findViewById(R.id.tv_number);
        }
    }

    @Override
    public MyCourseInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_course_info, parent, false);
        return new MyCourseInfoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The guard skips filling when the list is null or empty, leaving the inflated texts.
        if (data1 != null && data1.size() != 0) {
            // A class number of 3 shows the fixed prefix, then "3 " with a trailing space.
            holder.tvnumber.setText("课次" + data1.get(position).getClassNo() + " ");
            holder.tvtitle.setText(data1.get(position).getCourseContent());
            holder.tvinfo.setText(data1.get(position).getLessonFocus());
        }


    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        return data1 == null ? 0 : data1.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


}
