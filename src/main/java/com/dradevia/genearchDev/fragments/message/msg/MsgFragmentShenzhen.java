/*
 * Conversation list using BaseMsgFragment's behaviour, swapping in only the
 * fragment_conversation_shenzhen layout.
 */
package com.dradevia.genearchDev.fragments.message.msg;

import com.dradevia.genearchDev.R;

/**
 * 深圳的消息分组
 */
public class MsgFragmentShenzhen extends BaseMsgFragment {

    @Override
    protected int getResourcesId() {
        return R.layout.fragment_conversation_shenzhen;
    }
}
