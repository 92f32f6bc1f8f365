/*
 * Lists information items, each showing a title, a rounded image and a publish date. The image
 * path is appended to ServerConfig.BASE_PIC_URL before loading, and the publish time is printed as
 * year, month and day only. The image options and the date formatter are built once per adapter
 * and shared by all rows.
 */
package com.dradevia.genearch.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.bean.ActivityInfoListBean;
import com.dradevia.genearch.custom.GlideRoundTransform;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.config.ServerConfig;

import java.text.SimpleDateFormat;
import java.util.List;

public class SzHomeNewAdapter extends BaseQuickAdapter<ActivityInfoListBean.DataBean.InformationListBean, BaseViewHolder> {

    /**
     * Every row uses the same default drawable while loading and on error, and its corners are
     * rounded by GlideRoundTransform with a value of 5.
     */
    private RequestOptions options = new RequestOptions().error(R.drawable.default_ac_small).placeholder(R.drawable.default_ac_small).transform(new GlideRoundTransform(5));
    /**
     * The pattern gives a four-digit year, a month and a day joined by hyphens, with no time part.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public SzHomeNewAdapter(@Nullable List<ActivityInfoListBean.DataBean.InformationListBean> data) {
        super(R.layout.item_sz_home_recommend, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActivityInfoListBean.DataBean.InformationListBean item) {
        holder.setText(R.id.tv_item_title, item.getTitle());
        GlideUtils.setViewUrl(ServerConfig.BASE_PIC_URL + item.getImg(), holder.getView(R.id.iv_item_detail), options);
        // millis2String reads getPubDate as epoch milliseconds before formatting it with the
        // shared formatter.
        holder.setText(R.id.tv_item_time, TimeUtils.millis2String(item.getPubDate(), simpleDateFormat));
    }
}
