/*
 * Connects MyOrderFragment to its layout. The constructor finds six required views by id, assigns
 * them to the fragment's fields, and routes clicks on both tab views to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses this by clearing the
 * fields and removing the two listeners, and it works only once per binding.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class MyOrderFragment_ViewBinding implements Unbinder {
    private MyOrderFragment target;

    /**
     * Kept so that unbind can remove the click listeners from the two tab views.
     */
    private View view2131297975;
    private View view2131297906;

    @UiThread
    public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type; the message string names the field.
        target.mRlSubContent = Utils.findRequiredViewAsType(source, R.id.rl_sub_content, "field 'mRlSubContent'", RelativeLayout.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
        view = Utils.findRequiredView(source, R.id.tv_unpaid, "field 'mTvUnpaid' and method 'onViewClicked'");
        target.mTvUnpaid = Utils.castView(view, R.id.tv_unpaid, "field 'mTvUnpaid'", TextView.class);
        view2131297975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paid, "field 'mTvPaid' and method 'onViewClicked'");
        target.mTvPaid = Utils.castView(view, R.id.tv_paid, "field 'mTvPaid'", TextView.class);
        view2131297906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderFragment target = this.target;
        // Clearing target here makes any later call fail at this check with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlSubContent = null;
        target.mNavBar = null;
        target.mTvUnpaid = null;
        target.mTvPaid = null;
        target.mRlTop = null;
        target.mRlContainer = null;

        view2131297975.setOnClickListener(null);
        view2131297975 = null;
        view2131297906.setOnClickListener(null);
        view2131297906 = null;
    }
}
