/*
 * Lists teacher names and marks the selected one with a check. A tap rewrites the checked flag of
 * every bean in place and then tells the listener. The beans are the caller's own objects, so the
 * selection stays readable through them after the tap.
 */
package com.dradevia.genearchDev.fragments.cclass.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.courseInfo.TeacherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师选择列表：每行一个老师名，选中的老师带勾。点一个未选中的老师即选中它（isUncheck 为 true），
 * 再点已选中的老师则取消选择（isUncheck 为 false）；同一时间最多选中一个。
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    public interface OnItemClickedListener {
        void onItemClicked(TeacherBean bean, int position, boolean isUncheck);
    }

    private final LayoutInflater mInflater;
    /**
     * Only grows: addAll appends and nothing removes or replaces, so passing the same list twice
     * shows each teacher twice.
     */
    private final List<TeacherBean> mBeans = new ArrayList<>();
    private OnItemClickedListener mOnItemClickedListener;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addAll(List<TeacherBean> beans) {
        mBeans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        mOnItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(mInflater.inflate(R.layout.list_item_contact_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactViewHolder holder, int position) {
        TeacherBean bean = mBeans.get(position);
        holder.tvName.setText(bean.getTeacherName());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is checked.
        holder.ivCheck.setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, so there is no bean
                // to toggle and the tap is dropped.
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                TeacherBean clickedBean = mBeans.get(clicked);
                // Example: tapping a checked teacher gives false, so after the reset loop no one
                // is checked. Tapping an unchecked teacher gives true and leaves only that one
                // checked.
                boolean isUncheck = !clickedBean.isChecked();
                for (TeacherBean b : mBeans) {
                    b.setChecked(false);
                }
                clickedBean.setChecked(isUncheck);
                // Any row may have lost its mark, so the whole list is redrawn before the listener
                // runs.
                notifyDataSetChanged();
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onItemClicked(clickedBean, clicked, isUncheck);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final View ivCheck;

        ContactViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
