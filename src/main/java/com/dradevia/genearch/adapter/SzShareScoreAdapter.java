/*
 * Draws a share-score list with two row types. Type 1 rows show a section title with an icon, and
 * type 2 rows show an item name with its score text. Each SzShareScoreBean reports its own item
 * type, which picks the layout.
 */
package com.dradevia.genearch.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.bean.SzShareScoreBean;

import java.util.List;

/**
 * 分享成绩 Adapter
 */
public class SzShareScoreAdapter extends BaseMultiItemQuickAdapter<SzShareScoreBean, BaseViewHolder> {

    public SzShareScoreAdapter(List<SzShareScoreBean> data) {
        super(data);
        // 1: 标题, 2: 成绩条目
        addItemType(1, R.layout.item_share_title);
        // These numbers must match the cases in convert and the item types the beans report.
        addItemType(2, R.layout.item_share_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SzShareScoreBean item) {
        // A title row reads only getTitleBean, and a content row reads only getItemBean. Any other
        // view type is left unfilled.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setImageResource(R.id.iv_include_item_type, item.getTitleBean().getImageId());
                helper.setText(R.id.tv_include_item_type, item.getTitleBean().getTitle());
                break;
            case 2:
                helper.setText(R.id.tv_item_name, item.getItemBean().getItemName());
                helper.setText(R.id.tv_item_score, item.getItemBean().getItemContent());
                break;
        }
    }
}
