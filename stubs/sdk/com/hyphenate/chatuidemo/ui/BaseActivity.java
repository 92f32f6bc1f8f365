/*
 * Stand-in for the Easemob demo module's base screen: registers with DemoHelper while in the foreground,
 * so that no notification is posted for messages while the app is showing.
 */
package com.hyphenate.chatuidemo.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chatuidemo.DemoHelper;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        DemoHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DemoHelper.getInstance().popActivity(this);
    }
}
