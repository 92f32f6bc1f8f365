/*
 * Binds GroupDetailActivity's view fields to views found under a root view and wires the image's
 * click to onViewClicked; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the root, so the content view must be set before binding. Each lookup is required, so a
 * missing id or a view of the wrong type throws while binding, with a message naming the field.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * Holds the clicked image view so unbind can remove the listener, which keeps a reference to the
   * activity.
   */
  private View view2131296699;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.groupDetailTitle = Utils.findRequiredViewAsType(source, R.id.group_detail_title, "field 'groupDetailTitle'", TextView.class);
    target.groupDetailName = Utils.findRequiredViewAsType(source, R.id.group_detail_name, "field 'groupDetailName'", TextView.class);
    target.groupDetailTime = Utils.findRequiredViewAsType(source, R.id.group_detail_time, "field 'groupDetailTime'", TextView.class);
    target.groupDetailContent = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'groupDetailContent'", TextView.class);
    // One lookup supplies both the image field and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.group_detail_image, "field 'groupDetailImage' and method 'onViewClicked'");
    target.groupDetailImage = Utils.castView(view, R.id.group_detail_image, "field 'groupDetailImage'", ImageView.class);
    view2131296699 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the clicked view
    // to onViewClicked.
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
    GroupDetailActivity target = this.target;
    // A second unbind throws, because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.groupDetailTitle = null;
    target.groupDetailName = null;
    target.groupDetailTime = null;
    target.groupDetailContent = null;
    target.groupDetailImage = null;

    // Removing the listener stops the image view from holding on to the activity after unbinding.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
