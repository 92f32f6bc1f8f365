package com.dradevia.genearch.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMBase;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.dradevia.genearch.R;
import com.dradevia.genearch.model.GroupSetting;
import com.dradevia.genearch.model.SkyContact;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.msg.IContactBean;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Binds the chat list rows. Only EMConversation items get a name, avatar, time, digest and badges;
 * any other EMBase item only gets the click listeners.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<EMBase, BaseViewHolder> {

    private ItemClickEvent itemClickEvent;

    public void setItemClickEvent(ItemClickEvent itemClickEvent) {
        this.itemClickEvent = itemClickEvent;
    }

    public interface ItemClickEvent {
        void DeleteViewClick(EMBase base, int position);

        void ContentViewClick(EMBase base);
    }

    public ChatMessageAdapter(@Nullable List<EMBase> data) {
        super(R.layout.item_chat_message, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EMBase item) {
        if (item instanceof EMConversation) {
            // 处理会话
            EMConversation conversation = (EMConversation) item;

            // The in-memory contacts are checked first, then the SkyContact store. If both miss,
            // the name and avatar views keep whatever the recycled row showed last.
            IContactBean bean = null;
            Contacts contacts = SkyApplication.getInstance().getContacts();
            if (contacts != null) {
                bean = contacts.getIContactBeanByHuanxinId(conversation.conversationId());
            }
            if (bean == null) {
                bean = SkyContact.findByHxusername(conversation.conversationId());
            }

            if (bean != null) {
                String nickName = bean.getNickName();
                // An empty nickname leaves the name view unchanged, so the name from an earlier
                // bind can stay.
                if (!TextUtils.isEmpty(nickName)) {
                    EaseUserUtils.setUserNick(nickName, (TextView) helper.getView(R.id.tv_item_name));
                }
                GlideUtils.setCircleViewUrl(bean.getAvatarUrl(), (ImageView) helper.getView(R.id.iv_item_avatar_icon));
            }

            helper.setText(R.id.tv_item_time, DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime())));
            helper.setText(R.id.tv_item_msg, EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), this.mContext));

            // The mute state comes from the first GroupSetting row that matches the logged-in
            // user's hx username and this conversation id. If there is no row, the conversation
            // counts as not muted.
            List<GroupSetting> groupSettings = DataSupport.where("hxusername = ? and groupId =?",
                    SkyApplication.getInstance().getLoginUser().getHxusername(), conversation.conversationId()).find(GroupSetting.class);

            boolean isNoDisturb = false;

            if (!groupSettings.isEmpty()) {
                isNoDisturb = groupSettings.get(0).isBlock();
            }

            // When not muted, the numeric unread count shows only if it is above zero, and the dot
            // and mute icon are hidden. When muted, only a dot shows for unread messages, together
            // with the mute icon.
            if (!isNoDisturb) {
                helper.getView(R.id.tv_item_point).setVisibility(conversation.getUnreadMsgCount() == 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_item_point, String.valueOf(conversation.getUnreadMsgCount()));

                helper.getView(R.id.view_red_point).setVisibility(View.GONE);
                helper.getView(R.id.iv_no_disturb).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_point).setVisibility(View.GONE);
                helper.getView(R.id.view_red_point).setVisibility(conversation.getUnreadMsgCount() == 0 ? View.GONE : View.VISIBLE);
                helper.getView(R.id.iv_no_disturb).setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on every bind. The delete position is read when the click
        // happens, so it matches the row's current place in the list.
        if (itemClickEvent != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cl_item_content:
                            itemClickEvent.ContentViewClick(item);
                            break;
                        case R.id.tv_item_delete:
                            itemClickEvent.DeleteViewClick(item, helper.getAdapterPosition());
                            break;
                    }
                }
            };

            helper.getView(R.id.cl_item_content).setOnClickListener(listener);
            helper.getView(R.id.tv_item_delete).setOnClickListener(listener);
        }

    }
}
