/*
 * Looks up ChangeClassSchoolFilterPopWindow's views by id and stores them in its fields. It routes
 * iv_back to onBackViewClicked and tv_confirm to onViewClicked, and both of those dismiss the
 * popup. Each required lookup throws if its id is missing or has the wrong type. unbind clears the
 * fields and removes the two listeners, and it throws if called a second time.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class ChangeClassSchoolFilterPopWindow_ViewBinding implements Unbinder {
    private ChangeClassSchoolFilterPopWindow target;

    /**
     * These two views are held so that unbind can detach their listeners after the popup's fields
     * are cleared.
     */
    private View ivBackView;
    private View tvConfirmView;

    @UiThread
    public ChangeClassSchoolFilterPopWindow_ViewBinding(final ChangeClassSchoolFilterPopWindow target, View source) {
        this.target = target;

        View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackViewClicked'");
        target.mIvBack = Utils.castView(ivBackView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.ivBackView = ivBackView;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been released, so one back press cannot dismiss twice.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackViewClicked();
            }
        });
        target.mLvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'mLvRegion'", ListView.class);
        target.mLvSchool = Utils.findRequiredViewAsType(source, R.id.lv_school, "field 'mLvSchool'", ListView.class);
        View tvConfirmView = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(tvConfirmView, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.tvConfirmView = tvConfirmView;
        tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // tv_cancel1 and tv_submit1 are only stored as fields here; their click listeners are
        // attached in the popup's initViews.
        target.tvCancel1 = Utils.findRequiredViewAsType(source, R.id.tv_cancel1, "field 'tvCancel1'", TextView.class);
        target.tvSubmit1 = Utils.findRequiredViewAsType(source, R.id.tv_submit1, "field 'tvSubmit1'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeClassSchoolFilterPopWindow target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mLvRegion = null;
        target.mLvSchool = null;
        target.tvConfirm = null;
        target.rlTop = null;
        target.tvCancel1 = null;
        target.tvSubmit1 = null;
        target.rlBottom = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
