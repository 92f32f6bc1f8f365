/*
 * Looks up the fragment's RecyclerView by id when constructed and clears the field in unbind.
 * After unbind, target is null, so a second call throws.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

/**
 * Binds MyFragment's views, in the shape of the generated bindings.
 * unbind may run only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Fails with an error naming mRv if the layout has no view with this id or the view is not a
    // RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
