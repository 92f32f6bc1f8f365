/*
 * Binds GroupNoticeActivity's navigation bar, notice list and refresh layout fields to views found
 * by id in the activity window, failing if a view is missing or has another type. No click
 * handlers are set, so unbind only clears the three fields and the target, and a second call
 * throws.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    // The decor view is the search root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.groupNoticeList = Utils.findRequiredViewAsType(source, R.id.group_notice_list, "field 'groupNoticeList'", RecyclerView.class);
    target.groupNoticeRefresh = Utils.findRequiredViewAsType(source, R.id.group_notice_refresh, "field 'groupNoticeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.groupNoticeList = null;
    target.groupNoticeRefresh = null;
  }
}
