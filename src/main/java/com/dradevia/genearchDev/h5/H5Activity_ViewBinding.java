/*
 * Looks up H5Activity's reload and wifi images, iv1, the share layout, the navigation bar and the
 * progress bar by id, and assigns them to its fields. unbind nulls the same fields again. No click
 * listeners are attached here.
 */
package com.dradevia.genearchDev.h5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has a different
    // type.
    target.ivReload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    target.ivwifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivwifi'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mMyProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mMyProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivwifi = null;
    target.iv1 = null;
    target.mRlShare = null;
    target.mNavBar = null;
    target.mMyProgressBar = null;
  }
}
