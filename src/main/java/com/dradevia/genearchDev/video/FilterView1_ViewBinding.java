/*
 * Connects a FilterView1 to its inflated view: it finds each RecyclerView and button by id, stores
 * them in the fragment's fields, and routes both button clicks to onViewClicked through debouncing
 * listeners. Unbinding clears those fields and listeners, and it may run only once.
 */
package com.dradevia.genearchDev.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class FilterView1_ViewBinding implements Unbinder {
  private FilterView1 target;

  private View btnResetView;

  private View btnConfirmView;

  @UiThread
  public FilterView1_ViewBinding(FilterView1 target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in the message if the id is missing or the view has
    // another type.
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.rySelectgrade = Utils.findRequiredViewAsType(source, R.id.ry_selectgrade, "field 'rySelectgrade'", RecyclerView.class);
    target.rySelectsubject = Utils.findRequiredViewAsType(source, R.id.ry_selectsubject, "field 'rySelectsubject'", RecyclerView.class);
    target.rySelectcate = Utils.findRequiredViewAsType(source, R.id.ry_selectcate, "field 'rySelectcate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    // Kept so that unbind can remove the click listener.
    btnResetView = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView1 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDate = null;
    target.rySelectgrade = null;
    target.rySelectsubject = null;
    target.rySelectcate = null;
    target.btnReset = null;
    target.btnConfirm = null;

    // Removing the listeners drops the views' references to the fragment through these anonymous
    // listeners.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
