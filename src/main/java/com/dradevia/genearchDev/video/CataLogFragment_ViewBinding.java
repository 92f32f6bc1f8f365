/*
 * Binds CataLogFragment's expandList: the constructor looks up the required expand_list view in
 * the source view and assigns it, and unbind sets it back to null.
 */
package com.dradevia.genearchDev.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.NestedExpandaleListView;
import com.dradevia.genearchDev.R;

public class CataLogFragment_ViewBinding implements Unbinder {
  private CataLogFragment target;

  @UiThread
  public CataLogFragment_ViewBinding(CataLogFragment target, View source) {
    this.target = target;

    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", NestedExpandaleListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CataLogFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandList = null;
  }
}
