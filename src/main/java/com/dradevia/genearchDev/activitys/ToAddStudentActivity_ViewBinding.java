/*
 * Binds ToAddStudentActivity's navigation bar and entry row fields from a root view, failing if
 * either id is missing; unbind clears both fields once and throws if called again.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class ToAddStudentActivity_ViewBinding implements Unbinder {
  private ToAddStudentActivity target;

  @UiThread
  public ToAddStudentActivity_ViewBinding(ToAddStudentActivity target) {
    // The decor view is the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToAddStudentActivity_ViewBinding(ToAddStudentActivity target, View source) {
    this.target = target;

    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mLlGoBaoming = Utils.findRequiredViewAsType(source, R.id.ll_go_baoming, "field 'mLlGoBaoming'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToAddStudentActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mLlGoBaoming = null;
  }
}
