/*
 * Offers a single entry point to a registration form. An optional "title" extra replaces the
 * navigation bar text, the back button finishes the screen, and tapping the entry row starts
 * SubmitInfoActivity and closes this screen.
 */
package com.dradevia.genearchDev.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.widget.NavigationBar;

public class ToAddStudentActivity extends BaseFragmentActivity {

    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.ll_go_baoming)
    LinearLayout mLlGoBaoming;
    /**
     * Intent extra key for the bar title; a missing or empty value keeps the layout's own text.
     */
    public static final String keyTitle = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_add_student);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String title = null;
        if (getIntent().hasExtra(keyTitle)) {
            title = getIntent().getStringExtra(keyTitle);
        }
        if (!TextUtils.isEmpty(title)) {
            mNavBar.setText(title);
        }
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                ToAddStudentActivity.this.finish();
            }
        });
        mLlGoBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToAddStudentActivity.this, SubmitInfoActivity.class);
                startActivity(intent);
                // Finishing right after the start removes this screen from the back stack, so back
                // from the form skips it.
                ToAddStudentActivity.this.finish();
            }
        });
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
