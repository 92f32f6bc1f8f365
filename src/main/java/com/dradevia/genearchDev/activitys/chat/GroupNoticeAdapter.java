/*
 * Draws one notice row: update time, title and content with emoji codes shown as smiley images,
 * author and an image loaded from the picture base URL. The time shows only on the first row or
 * when it differs from the previous row's time, so notices with equal times sit under one header.
 * Tapping the row opens GroupDetailActivity with the notice as the "data" extra, and tapping the
 * image opens ShowImgActivity with its full URL.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.h5.ShowImgActivity;
import com.dradevia.genearchDev.response.Notices;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class GroupNoticeAdapter extends CommonAdapter<Notices.DataListBean> {
    public GroupNoticeAdapter(Context context, int layoutId, List<Notices.DataListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Notices.DataListBean dataListBean, int position) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = sdf.format(dataListBean.getUpdateTime());
        if (position==0 || (mDatas.get(position-1).getUpdateTime() !=dataListBean.getUpdateTime())){
            //如果与上一条时间不同，或为第一条。显示时间
            holder.setVisible(R.id.group_notice_time,true);
        }else {
            holder.setVisible(R.id.group_notice_time,false);
        }
        // The date text is set on every row and only its visibility changes, so a recycled row
        // never keeps an older date.
        holder.setText(R.id.group_notice_time,date);//时间
        ((TextView) holder.getView(R.id.group_notice_title)).setText(EaseSmileUtils.getSmiledText(mContext, dataListBean.getTitle()));
        ((TextView)holder.getView(R.id.group_notice_content)).setText(EaseSmileUtils.getSmiledText(mContext, dataListBean.getContent()));
        holder.setText(R.id.group_notice_name,dataListBean.getAuthor());//发布者
        // The stored image path is joined to ServerConfig.BASE_PIC_URL; the same full URL goes to
        // the image viewer below.
        Glide.with(mContext).load(ServerConfig.BASE_PIC_URL+dataListBean.getImg()).into((ImageView) holder.getView(R.id.group_notice_image));
        // New listeners are set on each bind, replacing those of the notice the recycled view
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,GroupDetailActivity.class);
                // The whole notice object travels as an extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("data",dataListBean);
                mContext.startActivity(intent);
            }
        });
        // The image has its own listener, so a tap on it opens the viewer instead of the detail
        // screen.
        holder.setOnClickListener(R.id.group_notice_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ShowImgActivity.class);
                intent.putExtra("image",ServerConfig.BASE_PIC_URL+dataListBean.getImg());
                mContext.startActivity(intent);
            }
        });
    }




}
