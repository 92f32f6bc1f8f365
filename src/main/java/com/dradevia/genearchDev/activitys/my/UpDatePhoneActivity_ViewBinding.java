/*
 * Connects UpDatePhoneActivity's navigation bar and its two text inputs from the view tree. It
 * forwards clicks on the id left to onViewClicked. unbind() clears those fields and the single
 * stored listener, and it throws if called twice.
 */
package com.dradevia.genearchDev.activitys.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class UpDatePhoneActivity_ViewBinding implements Unbinder {
    private UpDatePhoneActivity target;

    private View view7f0806cb;

    @UiThread
    public UpDatePhoneActivity_ViewBinding(UpDatePhoneActivity target) {
        // The activity's decor view is the search root, so the three ids and left must exist in
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpDatePhoneActivity_ViewBinding(final UpDatePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
        target.updatePhoneEdit = Utils.findRequiredViewAsType(source, R.id.update_phone_edit, "field 'updatePhoneEdit'", EditText.class);
        target.updateAddressEdit = Utils.findRequiredViewAsType(source, R.id.update_address_edit, "field 'updateAddressEdit'", EditText.class);
        // This view fills no activity field. It is kept only so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0806cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpDatePhoneActivity target = this.target;
        // A second unbind() fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBar = null;
        target.updatePhoneEdit = null;
        target.updateAddressEdit = null;

        // Detaching the listener drops its reference to the activity.
        view7f0806cb.setOnClickListener(null);
        view7f0806cb = null;
    }
}
