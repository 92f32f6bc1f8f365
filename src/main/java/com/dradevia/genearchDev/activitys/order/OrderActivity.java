/*
 * Shows the order screen as a plain AppCompatActivity whose onCreate only inflates the
 * activity_order layout.
 */
package com.dradevia.genearchDev.activitys.order;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradevia.genearchDev.R;

public class OrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

    }

}
