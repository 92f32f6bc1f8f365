/*
 * Binds RelatedCoursesFragment's webview field to the NestedScrollWebView with id webview2 under a
 * caller-supplied root view, and clears it again in unbind, which throws if called twice.
 */
package com.dradevia.genearchDev.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NestedScrollWebView;

/**
 * RelatedCoursesFragment 的视图绑定
 */
public class RelatedCoursesFragment_ViewBinding implements Unbinder {
  private RelatedCoursesFragment target;

  @UiThread
  public RelatedCoursesFragment_ViewBinding(RelatedCoursesFragment target, View source) {
    this.target = target;

    // The field name webview and the id webview2 differ; both must be kept in step.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview'", NestedScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedCoursesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
