/*
 * Copies the fragment's list view and info text view out of the inflated layout into its fields
 * when constructed, and clears them in unbind. target also marks bound versus cleared, so the
 * constructor must run before unbind, and unbind cannot run twice.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

/**
 * Binds CurriculumCataloguesFragment's views, in the shape of the generated bindings.
 * unbind may run only once.
 */
public class CurriculumCataloguesFragment_ViewBinding implements Unbinder {
  private CurriculumCataloguesFragment target;

  @UiThread
  public CurriculumCataloguesFragment_ViewBinding(final CurriculumCataloguesFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumCataloguesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvInfo = null;
  }
}
