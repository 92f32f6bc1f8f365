/*
 * Wires TeacherInfoActivity's annotated view fields to views found under a root view and installs
 * its click handling. The two-argument constructor looks up each required view by id, casts it to
 * the field's type and assigns it, and routes clicks on the back arrow and the edit box into
 * onViewClicked. unbind reverses this once: it clears every field and both listeners, and a second
 * call throws.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dradevia.genearchDev.utils.ClearEditText;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used there as the marker that bindings were already cleared.
   */
  private TeacherInfoActivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View navigationbarDrawableLeftView;

  private View editView;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    // Uses the window's decor view as root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent, with the description naming both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    navigationbarDrawableLeftView = view;
    // Debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_class, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ClearEditText.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbarDrawableLeft = null;
    target.navigationbarText = null;
    target.navBar = null;
    target.ll1 = null;
    target.ry = null;
    target.mSmartRefreshLayout = null;
    target.edit = null;
    target.rlBottom = null;
    target.ivNo = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    navigationbarDrawableLeftView.setOnClickListener(null);
    navigationbarDrawableLeftView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
