/*
 * Stand-in for the Easemob demo module's chat screen: hosts the ChatFragment of one conversation in
 * R.id.container. Extras: "userId" (the other account, or the group), "chatType" (1 single, the default,
 * 2 group, 3 chat room), "userNickName" (the title).
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dradevia.genearchDev.R;
import com.hyphenate.easeui.EaseConstant;

public class ChatActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID) == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (savedInstanceState == null) {
            ChatFragment fragment = new ChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
