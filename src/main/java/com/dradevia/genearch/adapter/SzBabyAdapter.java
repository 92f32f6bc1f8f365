/*
 * Shows one row per Student, with name and student code, and switches the row's look on the
 * student's checked flag. A checked row gets the checked background, the checked avatar view and
 * the detail icon. An unchecked row gets the other background and the other avatar view, with the
 * detail icon hidden. In both cases the photo is loaded only into whichever avatar view is
 * visible.
 */
package com.dradevia.genearch.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.response.login.Student;

import java.util.List;

/**
 * 宝贝adapter
 *
 */
public class SzBabyAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {

    public SzBabyAdapter(List<Student> data) {
        super(R.layout.item_sz_baby, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Student student) {
        baseViewHolder.setText(R.id.tv_item_name, student.getStudentName());
        baseViewHolder.setText(R.id.tv_item_code, student.getStudentCode());

        // Both branches set the background and every view's visibility, because a reused holder
        // still shows whatever state it was last given.
        if (student.isChecked()) {
            baseViewHolder.setBackgroundRes(R.id.cl_item_content, R.drawable.shape_top_10_checked);
            baseViewHolder.getView(R.id.iv_item_header_checked).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_item_header_nocheck).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_item_detail).setVisibility(View.VISIBLE);
            // The photo URL is passed straight to GlideUtils and drawn as a circle in the visible
            // avatar view.
            GlideUtils.setCircleViewUrl(student.getPhoto(), (ImageView) baseViewHolder.getView(R.id.iv_item_header_checked));
        } else {
            baseViewHolder.setBackgroundRes(R.id.cl_item_content, R.drawable.shape_top_10_uncheck);
            baseViewHolder.getView(R.id.iv_item_header_checked).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_item_header_nocheck).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_item_detail).setVisibility(View.GONE);
            GlideUtils.setCircleViewUrl(student.getPhoto(), (ImageView) baseViewHolder.getView(R.id.iv_item_header_nocheck));
        }
    }
}
