/*
 * Binds each AppButtonBean to an item_sz_action row, showing its name as the label and passing its
 * icon name with the row's image view to GlideUtils.setViewUrl.
 */
package com.dradevia.genearch.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.List;

public class SZActionAdapter extends BaseQuickAdapter<AppButtonBean, BaseViewHolder> {
    public SZActionAdapter(List<AppButtonBean> data) {
        super(R.layout.item_sz_action, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppButtonBean item) {
        helper.setText(R.id.tv_item_action, item.getName());
        GlideUtils.setViewUrl(item.getIconname(), (ImageView) helper.getView(R.id.iv_item_action));
    }
}
