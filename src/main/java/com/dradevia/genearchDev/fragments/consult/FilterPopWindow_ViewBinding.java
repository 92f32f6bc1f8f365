/*
 * Looks up the rv_teacher RecyclerView in the inflated view, stores it in FilterPopWindow's
 * mRvTeacher, and clears it again on unbind. The lookup is required, so a missing view or a view
 * of another type stops binding with an exception.
 */
package com.dradevia.genearchDev.fragments.consult;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class FilterPopWindow_ViewBinding implements Unbinder {
  private FilterPopWindow target;

  @UiThread
  public FilterPopWindow_ViewBinding(FilterPopWindow target, View source) {
    this.target = target;

    target.mRvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'mRvTeacher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field so that a second unbind fails the check above.
    this.target = null;

    target.mRvTeacher = null;
  }
}
