/*
 * Looks up the five annotated views of MyScoreFragment in its inflated layout and assigns them to
 * its fields, then clears those fields again on unbind.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class MyScoreFragment_ViewBinding implements Unbinder {

    private MyScoreFragment target;

    @UiThread
    public MyScoreFragment_ViewBinding(MyScoreFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
        target.scoreBanner = Utils.findRequiredViewAsType(source, R.id.score_banner, "field 'scoreBanner'", ImageView.class);
        target.scoreList = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'scoreList'", RecyclerView.class);
        target.scoreRefresh = Utils.findRequiredViewAsType(source, R.id.score_refresh, "field 'scoreRefresh'", SmartRefreshLayout.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        MyScoreFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBar = null;
        target.scoreBanner = null;
        target.scoreList = null;
        target.scoreRefresh = null;
        target.noData = null;

    }
}
