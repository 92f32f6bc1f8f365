/*
 * Shows the quick screen: on top of BaseNormalActivity, onCreate only inflates the activity_quick
 * layout, with nothing else wired up.
 */
package com.dradevia.genearchDev.activitys.quick;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseNormalActivity;

public class QuickActivity extends BaseNormalActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick);
    }
}
