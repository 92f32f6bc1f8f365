/*
 * Builds the About screen: inflates the layout, makes the bar's back arrow pop this fragment, and
 * fills the version line with the app name followed by " V" and the installed version name.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.utils.Utils;
import com.dradevia.genearchDev.widget.NavigationBar;

/**
 * 类描述:关于（应用名与版本号）
 */
public class MyAboutFragment extends BaseFragment {

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_about, null);
        NavigationBar navBar = view.findViewById(R.id.nav_bar);
        navBar.setText("关于");
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                popBackStack();
            }
        });
        TextView tvVersion = view.findViewById(R.id.tv_version);
        // The label is the app name, then " V", then the version name; e.g. version name 2.3.1
        // gives "<app name> V2.3.1".
        tvVersion.setText(getString(R.string.app_name) + " V" + Utils.getLocalVersionName(getContext()));
        return view;
    }
}
