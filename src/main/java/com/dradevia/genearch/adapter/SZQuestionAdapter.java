/*
 * Lists question entries as expandable rows. The title is always shown, and the answer, parsed
 * from HTML into styled text, is shown or hidden when the row content is tapped. An arrow icon
 * tracks whether the answer is open.
 */
package com.dradevia.genearch.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.bean.QuestionListBean;

import java.util.List;

public class SZQuestionAdapter extends BaseQuickAdapter<QuestionListBean.PageBean.ContentBean, BaseViewHolder> {


    public SZQuestionAdapter(List<QuestionListBean.PageBean.ContentBean> data) {
        super(R.layout.item_sz_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.PageBean.ContentBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
        // Html.fromHtml turns the content's HTML tags into styled text instead of showing them
        // raw.
        helper.setText(R.id.tv_item_answer, Html.fromHtml(item.getContent()));

        final View answerView = helper.getView(R.id.tv_item_answer);
        helper.getView(R.id.cl_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is read again after the change, so the arrow follows the new state. An
                // open answer closes and its arrow points down.
                answerView.setVisibility(answerView.isShown() ? View.GONE : View.VISIBLE);
                helper.setImageResource(R.id.iv_item_tag, answerView.isShown() ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_bottom);
            }
        });

        // Every bind starts collapsed, so a reused row never carries an expanded answer; the arrow
        // then points down.
        answerView.setVisibility(View.GONE);
        helper.setImageResource(R.id.iv_item_tag, answerView.isShown() ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_bottom);
    }
}
