/*
 * Shows the my-order screen: onCreate only inflates the activity_my_order layout on top of
 * BaseActivity's behavior.
 */
package com.dradevia.genearchDev.activitys.order;

import android.os.Bundle;

import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.dradevia.genearchDev.R;

public class MyOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);



    }
}
