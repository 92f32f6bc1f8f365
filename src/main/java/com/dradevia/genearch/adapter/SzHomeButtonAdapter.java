/*
 * Shows each home-screen AppButtonBean as a label and an icon in an item_home_button row.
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
 * 首页button适配器
 */
public class SzHomeButtonAdapter extends BaseQuickAdapter<AppButtonBean, BaseViewHolder> {
    public SzHomeButtonAdapter(@Nullable List<AppButtonBean> data) {
        super(R.layout.item_home_button, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppButtonBean item) {
        helper.setText(R.id.tv_item, item.getName());
        // The icon name is passed to GlideUtils unchanged as the image address, with no base URL
        // added in front.
        GlideUtils.setViewUrl(item.getIconname(), (ImageView) helper.getView(R.id.iv_item));
    }
}
