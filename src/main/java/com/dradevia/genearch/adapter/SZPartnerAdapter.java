/*
 * Binds each AppButtonBean to an item_sz_partner row that shows only an image, passing the bean's
 * icon name to GlideUtils.setViewUrl; the name is not shown.
 */
package com.dradevia.genearch.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.List;

public class SZPartnerAdapter extends BaseQuickAdapter<AppButtonBean, BaseViewHolder> {

    public SZPartnerAdapter(List<AppButtonBean> data) {
        super(R.layout.item_sz_partner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppButtonBean item) {
        GlideUtils.setViewUrl(item.getIconname(), (ImageView) helper.getView(R.id.iv_item_partner));
    }
}
