/*
 * Fills one ranking-table row per student. The first column shows the student name for ranks 1 to
 * 3 and the student code for any lower rank. The next three columns are group totals, followed by
 * the score and the rank. Each group total adds five nullable values: val1 to val5, val6 to val10,
 * and val11 to val15. A group shows "---" when all five of its values are null or when isSend is
 * not 1. All six cells share one text colour, and only the last row shows the short divider.
 */
package com.dradevia.genearch.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.bean.ScoreIndexBean;

import java.util.List;

public class SzStudentScoreAdapter extends BaseQuickAdapter<ScoreIndexBean.ListBean, BaseViewHolder> {


    public SzStudentScoreAdapter(@Nullable List<ScoreIndexBean.ListBean> data) {
        super(R.layout.list_item_course_study_state, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScoreIndexBean.ListBean item) {
        // If isSend is null or holds any value other than 1, all three group totals are hidden.
        boolean isShowChengji = item.getIsSend() != null && item.getIsSend() == 1;
        // For example, rank 3 shows the student's name and rank 4 shows the student code.
        helper.setText(R.id.tv_1, item.getRanking() <= 3 ? item.getStudentName() : item.getStudentCode());
        // The score is rounded to one decimal, so 92.46 shows as "92.5".
        helper.setText(R.id.tv_5, getFormatDouble(item.getScore(), 1));
        // Appending an empty string turns the rank into text for setText.
        helper.setText(R.id.tv_6, item.getRanking() + "");

        // A group with at least one non-null value is summed with the nulls left out. For example,
        // val1 = 40 with the other four null shows "40.0" once the row is shown.
        if (item.getVal1() == null && item.getVal2() == null && item.getVal3() == null && item.getVal4() == null && item.getVal5() == null) {
            helper.setText(R.id.tv_2, "---");
        } else {
            if (isShowChengji) {
                double sum = addIntegers(item.getVal1(), item.getVal2(), item.getVal3(), item.getVal4(), item.getVal5());
                // The sum is printed with one decimal, so 43.5 and 44 show as "87.5".
                helper.setText(R.id.tv_2, getFormatDouble(sum, 1));
            } else {
                helper.setText(R.id.tv_2, "---");
            }
        }

        if (item.getVal6() == null && item.getVal7() == null && item.getVal8() == null && item.getVal9() == null && item.getVal10() == null) {
            helper.setText(R.id.tv_3, "---");
        } else {
            if (isShowChengji) {
                double sum = addIntegers(item.getVal6(), item.getVal7(), item.getVal8(), item.getVal9(), item.getVal10());
                // The same rule as the first group applies to val6 to val10.
                helper.setText(R.id.tv_3, getFormatDouble(sum, 1));
            } else {
                helper.setText(R.id.tv_3, "---");
            }
        }

        if (item.getVal11() == null && item.getVal12() == null && item.getVal13() == null && item.getVal14() == null && item.getVal15() == null) {
            helper.setText(R.id.tv_4, "---");
        } else {
            if (isShowChengji) {
                double sum = addIntegers(item.getVal11(), item.getVal12(), item.getVal13(), item.getVal14(), item.getVal15());
                // The same rule applies to val11 to val15.
                helper.setText(R.id.tv_4, getFormatDouble(sum, 1));
            } else {
                helper.setText(R.id.tv_4, "---");
            }
        }

        mContext.getResources().getColor(R.color.main_blue_color);
        // One text colour is applied to all six cells, so a reused row keeps no colour from an
        // earlier bind.
        int textColor = mContext.getResources().getColor(R.color.text_color_33);
        helper.setTextColor(R.id.tv_1, textColor);
        helper.setTextColor(R.id.tv_2, textColor);
        helper.setTextColor(R.id.tv_3, textColor);
        helper.setTextColor(R.id.tv_4, textColor);
        helper.setTextColor(R.id.tv_5, textColor);
        helper.setTextColor(R.id.tv_6, textColor);


        //最后一条显示短分割线
        helper.getView(R.id.iv_short).setVisibility(helper.getAdapterPosition() == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a pattern from count, such as "%.1f" for 1. If formatting throws, it falls back to
     * the plain String.valueOf text of the number.
     */
    private String getFormatDouble(double aDouble, int count) {
        try {
            return String.format("%." + count + "f", aDouble);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(aDouble);
        }

    }

    /**
     * Null values are skipped, so 1.5 then 2.5 gives 4.
     */
    private double addIntegers(Double... values) {
        // The sum starts at zero, so input with every value null returns 0. convert never calls
        // this method for a group whose five values are all null.
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                sum += values[i];
            }
        }
        return sum;
    }
}
