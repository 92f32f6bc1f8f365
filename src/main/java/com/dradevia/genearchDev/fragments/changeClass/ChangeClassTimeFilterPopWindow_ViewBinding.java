/*
 * Finds the popup's container, cancel and submit buttons and both grids by id under the inflated
 * content view and stores them in its fields, then nulls them on unbind. The constructor must run
 * before the popup touches these fields.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class ChangeClassTimeFilterPopWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ChangeClassTimeFilterPopWindow target;

  @UiThread
  public ChangeClassTimeFilterPopWindow_ViewBinding(ChangeClassTimeFilterPopWindow target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.tvCancel1 = Utils.findRequiredViewAsType(source, R.id.tv_cancel1, "field 'tvCancel1'", TextView.class);
    target.tvSubmit1 = Utils.findRequiredViewAsType(source, R.id.tv_submit1, "field 'tvSubmit1'", TextView.class);
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", RecyclerView.class);
    target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeClassTimeFilterPopWindow target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.tvCancel1 = null;
    target.tvSubmit1 = null;
    target.mRvDate = null;
    target.mRvTime = null;
  }
}
