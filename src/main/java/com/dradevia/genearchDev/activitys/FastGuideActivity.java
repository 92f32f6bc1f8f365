/*
 * Shows three guide images in a ViewPager on the first launch, then moves to LoginActivity. The
 * stored boolean "ISFIRSTUSE" decides the path: when it is already true, onCreate starts login and
 * finishes. Otherwise the pager is filled with one inflated page per image. Scrolling on the last
 * page schedules a delayed task on the shared handler, which sets the flag and opens login.
 * onDestroy clears any pending task.
 */
package com.dradevia.genearchDev.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.widget.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 描述:
 * 首次进入APP
 */
public class FastGuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPagerAdapter vpAdapter;
    private int currentIndex = 0;
    private ArrayList<View> views;

    /**
     * The array order sets the page order, and its length sets the number of pages.
     */
    private static final int[] pics = {
            R.drawable.launch_1, R.drawable.launch_2,
            R.drawable.launch_3};
    private Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastguide);
        // Defaults to false, so a fresh install with no stored value shows the guide.
        Boolean fastuse_status = SPUtils.getInstance().getBoolean("ISFIRSTUSE", false);
        if (fastuse_status) {
            Log.e("LoginActivity","333");
            startActivity(new Intent(FastGuideActivity.this, LoginActivity.class));
            finish();
        }
        initView();
        initData();
    }

    private void initView() {
        views = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is created over the still-empty list; initData fills the list before
        // setAdapter attaches it.
        vpAdapter = new ViewPagerAdapter(views);

    }

    private void initData() {
        for (int i = 0; i < pics.length; i++) {
            // One page layout is inflated per image, and pics[i] is placed in its iv_top view.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.page_guide_line, null);
            ImageView iv_top = (ImageView) layout.findViewById(R.id.iv_top);
            iv_top.setImageResource(pics[i]);
            views.add(layout);
        }

        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling on the last page goes to login 2000 ms after the last scroll callback.
        mHandler.removeCallbacksAndMessages(null);
        // Index 2 is the last of the three pages in pics.
        if (position == 2) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Storing true here makes the check in onCreate skip the guide on the next
                    // launch.
                    SPUtils.getInstance().put("ISFIRSTUSE", true);
                    Intent intent = new Intent(FastGuideActivity.this, LoginActivity.class);
                    Log.e("LoginActivity","4444");
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }


    @Override
    protected void onDestroy() {
        // Dropping a pending login task keeps it from starting an activity after this one is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
