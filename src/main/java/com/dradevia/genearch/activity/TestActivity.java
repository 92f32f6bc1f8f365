/*
 * Shows the activity_test layout and does nothing else.
 */
package com.dradevia.genearch.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dradevia.genearch.R;

public class TestActivity extends AppCompatActivity {

    private String mHomeUrl = "https://mp.weixin.qq.com/s/JNISaZPyo74DA7XcECexJA";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);



    }
}
