/*
 * Fills GroupFilterActivity's bound view fields from a root view and makes the cancel text call
 * onViewClicked; unbind clears them all. The one-argument constructor roots the lookups at the
 * window's decor view, so the layout must be set first, as onCreate does before ButterKnife.bind.
 * Every lookup is required, so a missing id or a wrong view type throws at bind time with a
 * message naming the field.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class GroupFilterActivity_ViewBinding implements Unbinder {
  private GroupFilterActivity target;

  /**
   * Holds the cancel view so unbind can detach its click listener, which refers to the activity.
   */
  private View view2131297751;

  @UiThread
  public GroupFilterActivity_ViewBinding(GroupFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFilterActivity_ViewBinding(final GroupFilterActivity target, View source) {
    this.target = target;

    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvClass'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // A single lookup yields both the mTvCancel field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297751 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFilterActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mRvClass = null;
    target.mSmartRefreshLayout = null;
    target.mTvCancel = null;
    target.mEtSearch = null;
    target.mTvNoData = null;
    target.mRlNoData = null;

    // Detaching the listener stops the cancel view from holding on to the activity.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
  }
}
