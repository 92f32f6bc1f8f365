/*
 * Binds address-book contacts into a list row showing avatar, nickname and an optional title.
 * Tapping a row opens ChatActivity for that contact or group, then posts an event on the default
 * EventBus. The contact's concrete type decides which id and name are sent and whether the chat is
 * one-to-one or a group.
 */
package com.dradevia.genearch.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dradevia.genearch.R;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.msg.IContactBean;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class AddressBookAdapter extends BaseQuickAdapter<IContactBean, BaseViewHolder> {
    public AddressBookAdapter() {
        // Starts with an empty list, so no rows show until data is supplied.
        super(R.layout.item_address_book, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IContactBean item) {
        GlideUtils.setViewUrl(item.getAvatarUrl(), (ImageView) helper.getView(R.id.iv_item_avatar_icon));
        helper.setText(R.id.tv_item_name, item.getNickName());

        // An empty or null title hides the title view, and GONE also frees its space in the row.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.tv_item_title).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_item_title).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_item_title, item.getTitle());
            helper.getView(R.id.tv_item_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        helper.getView(R.id.cl_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                String id;
                String nickName;
                // Stays 2 for course and grade entries and becomes 1 for teachers and workers. For
                // example, a TeacherBean sends its Hxusername with chatType 1.
                int chatType = 2;
                if (item instanceof Contacts.TeacherBean) {
                    id = ((Contacts.TeacherBean) item).getHxusername();
                    nickName = ((Contacts.TeacherBean) item).getTeacherName();
                    chatType = 1;
                } else if (item instanceof Contacts.WorkerBean) {
                    id = ((Contacts.WorkerBean) item).getHxusername();
                    nickName = ((Contacts.WorkerBean) item).getWorkerName();
                    chatType = 1;
                } else if (item instanceof Contacts.CourseBean) {
                    id = ((Contacts.CourseBean) item).getGroupId();
                    nickName = ((Contacts.CourseBean) item).getSubject();
                } else {
                    // Every item not matched above is cast to GradeBean, so any other IContactBean
                    // type would throw ClassCastException here.
                    id = ((Contacts.GradeBean) item).getGroupId();
                    nickName = ((Contacts.GradeBean) item).getSubject();

                }
                // ChatActivity receives the chat type, the peer or group id and the display name
                // under these three keys.
                intent.putExtra("chatType", chatType);
                intent.putExtra("userId", id);
                intent.putExtra("userNickName", nickName);
                mContext.startActivity(intent);
                // Posted after startActivity with the tag SCROLL_TO_CONVERSION. Only subscribers
                // registered for that tag receive the value 1.
                EventBus.getDefault().post(1, "SCROLL_TO_CONVERSION");
            }
        });
    }
}
