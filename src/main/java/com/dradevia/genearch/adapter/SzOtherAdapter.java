/*
 * Shows each AppButtonBean in the other-content list as a title and an icon in an item_sz_other
 * row.
 */
package com.dradevia.genearch.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.List;

/**
 * 其他内容的列表适配器
 */
public class SzOtherAdapter extends BaseQuickAdapter<AppButtonBean, BaseViewHolder> {

    public SzOtherAdapter(@Nullable List<AppButtonBean> data) {
        super(R.layout.item_sz_other, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppButtonBean item) {
        helper.setText(R.id.tv_item_title, item.getName());
        // As in the other button adapters, the icon name goes to GlideUtils unchanged, with no
        // base URL added.
        GlideUtils.setViewUrl(item.getIconname(), (ImageView) helper.getView(R.id.iv_item_other));
    }
}
