/*
 * Binds the fragment's list and refresh-layout fields to views looked up by id in the given root,
 * and clears them again on unbind.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;

public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  @UiThread
  public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing view or one of the wrong type fails here, and the
    // message names the field.
    target.mRvActivities = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvActivities'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_class, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvActivities = null;
    target.mSmartRefreshLayout = null;
  }
}
