/*
 * Hosts the message-detail chat. On first creation it passes the "SkyConversation" intent extra to
 * a new SkyMessageFragment in a Bundle. It then adds the fragment to the class_module container,
 * using the fragment's simple class name as both its tag and its back-stack entry.
 */
package com.dradevia.genearchDev.activitys.message;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.fragments.message.SkyMessageFragment;

/**
 * @Describe 消息详情聊天
 */
@Route(path = "/activity/6001")
public class SkyMessageActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is restored, the fragment manager brings back the existing fragment,
        // so adding another here would duplicate it.
        if (savedInstanceState == null) {
            SkyMessageFragment chatFragment = new SkyMessageFragment();
            //传入参数
            Bundle bundle = new Bundle();
            bundle.putSerializable("SkyConversation", getIntent().getSerializableExtra("SkyConversation"));
            chatFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(getContextViewId(), chatFragment, chatFragment.getClass().getSimpleName())
                    .addToBackStack(chatFragment.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * Container id used by the add transaction in onCreate.
     */
    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
