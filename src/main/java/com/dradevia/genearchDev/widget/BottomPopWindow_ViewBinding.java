/*
 * Links BottomPopWindow's annotated fields to views found by id in the inflated content view, and
 * clears them again in unbind. Every lookup is required, so a layout missing any of the five ids
 * fails when binding instead of leaving a null field.
 */
package com.dradevia.genearchDev.widget;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class BottomPopWindow_ViewBinding implements Unbinder {
  private BottomPopWindow target;

  @UiThread
  public BottomPopWindow_ViewBinding(BottomPopWindow target, View source) {
    this.target = target;

    target.btnPop3 = Utils.findRequiredViewAsType(source, R.id.btn_pop_3, "field 'btnPop3'", Button.class);
    target.btnPop2 = Utils.findRequiredViewAsType(source, R.id.btn_pop_2, "field 'btnPop2'", Button.class);
    target.btnPop1 = Utils.findRequiredViewAsType(source, R.id.btn_pop_1, "field 'btnPop1'", Button.class);
    target.spLine = Utils.findRequiredView(source, R.id.tv_sp_line, "field 'spLine'");
    target.popContainer = Utils.findRequiredViewAsType(source, R.id.pop_container, "field 'popContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPopWindow target = this.target;
    // unbind may run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPop3 = null;
    target.btnPop2 = null;
    target.btnPop1 = null;
    target.spLine = null;
    target.popContainer = null;
  }
}
