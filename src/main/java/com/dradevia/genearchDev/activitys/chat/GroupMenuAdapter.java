/*
 * Draws group members as preview rows with name, an optional formatted phone line, a course tag
 * and an avatar loaded with Glide. Members with no hxusername get grey text, a grey tag, a
 * colourless avatar and grey placeholders; the rest get normal colours. getItemCount caps the list
 * at five rows, and the last shown row hides its divider.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 群菜单adapter
 *
 */
public class GroupMenuAdapter extends CommonAdapter<EMGroupUser> {
    public GroupMenuAdapter(Context context, int layoutId, List<EMGroupUser> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EMGroupUser emGroupUser, int position) {

        holder.setText(R.id.tv_stu_name, emGroupUser.getNickName());
        // The phone line shows only when both hxusername and studentId are set; otherwise it is
        // hidden, so a recycled row does not keep an earlier member's number.
        if (emGroupUser.getHxusername() != null && emGroupUser.getStudentId() != null) {
            holder.setText(R.id.tv_tel, emGroupUser.getHxusernameFromat());
            holder.setVisible(R.id.tv_tel, true);
        }else {
            holder.setVisible(R.id.tv_tel, false);
        }
        ImageView imageView = holder.getView(R.id.iv_avatar);

        //环信用户名为空时置灰显示
        if (TextUtils.isEmpty(emGroupUser.getHxusername())) {
            //字体是灰色，设置灰色背景
            holder.setTextColor(R.id.tv_stu_name, Color.parseColor("#777777"));
            // Grey tag background; whether the tag shows at all is decided below from the course
            // name.
            holder.getView(R.id.tv_tag).setBackgroundResource(R.drawable.shape_course_grey_tag);
            //给头像设置灰色色调
            ColorMatrix saturationMatrix = new ColorMatrix();
            // Saturation 0 turns every pixel grey, so the avatar loses its colour.
            saturationMatrix.setSaturation(0f);
            ColorMatrixColorFilter saturationColorFilter = new ColorMatrixColorFilter(saturationMatrix);
            imageView.setColorFilter(saturationColorFilter);
            Glide.with(mContext).
                    load(emGroupUser.getPhoto()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.default_grey_pic).
                            error(R.drawable.default_grey_pic)).
                    into(imageView);
        } else {
            // Cleared here because a recycled view may still carry the grey filter of a member
            // without hxusername.
            imageView.setColorFilter(null);
            holder.setTextColor(R.id.tv_stu_name, Color.parseColor("#333333"));
            holder.getView(R.id.tv_tag).setBackgroundResource(R.drawable.shape_course_tag);

            Glide.with(mContext).
                    load(emGroupUser.getPhoto()).
                    apply(new RequestOptions().
                            placeholder(R.drawable.default_pic).
                            error(R.drawable.default_pic)).
                    into(((ImageView) holder.getView(R.id.iv_avatar)));

        }
        if (TextUtils.isEmpty(emGroupUser.getCourseName())) {
            // Hidden when the course name is null or empty, even though its background was set
            // above.
            holder.getView(R.id.tv_tag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tag, emGroupUser.getCourseName());
        }
        //如果为最后一条，隐藏下划线
        if (position==getItemCount()-1){
            // Compares against getItemCount, not the data size: with eight members, position 4 is
            // the last row drawn and loses its divider.
            holder.setVisible(R.id.v_short,false);
        } else {
            holder.setVisible(R.id.v_short,true);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the preview at five rows; the full list opens from the member row in the menu
        // screen.
        return mDatas.size() <= 5 ? mDatas.size() : 5;
    }

}
