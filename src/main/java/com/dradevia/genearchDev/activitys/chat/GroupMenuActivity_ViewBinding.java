/*
 * Connects GroupMenuActivity's annotated view fields to views found by id and routes clicks on the
 * member row and the notice row to onViewClicked. The constructor fails if a view is missing or
 * has the wrong type. unbind clears the fields and click listeners, and a second call throws.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class GroupMenuActivity_ViewBinding implements Unbinder {
  private GroupMenuActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View groupMenuAllView;
  private View groupMenuAnnouncementView;

  @UiThread
  public GroupMenuActivity_ViewBinding(GroupMenuActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMenuActivity_ViewBinding(final GroupMenuActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.groupMenuList = Utils.findRequiredViewAsType(source, R.id.group_menu_list, "field 'groupMenuList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.group_menu_all, "field 'groupMenuAll' and method 'onViewClicked'");
    target.groupMenuAll = Utils.castView(view, R.id.group_menu_all, "field 'groupMenuAll'", LinearLayout.class);
    groupMenuAllView = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupMenuBlock = Utils.findRequiredViewAsType(source, R.id.group_menu_block, "field 'groupMenuBlock'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.group_menu_announcement, "field 'groupMenuAnnouncement' and method 'onViewClicked'");
    target.groupMenuAnnouncement = Utils.castView(view, R.id.group_menu_announcement, "field 'groupMenuAnnouncement'", LinearLayout.class);
    groupMenuAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMenuActivity target = this.target;
    // A second unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.groupMenuList = null;
    target.groupMenuAll = null;
    target.groupMenuBlock = null;
    target.groupMenuAnnouncement = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    groupMenuAllView.setOnClickListener(null);
    groupMenuAllView = null;
    groupMenuAnnouncementView.setOnClickListener(null);
    groupMenuAnnouncementView = null;
  }
}
