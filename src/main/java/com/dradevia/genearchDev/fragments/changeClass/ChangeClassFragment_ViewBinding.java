/*
 * Looks up the views of a ChangeClassFragment by id inside a given root view and stores them in
 * the fragment's fields, and clears those fields again on unbind. The constructor does all the
 * lookups at once, and unbind may be called only once after it.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class ChangeClassFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null on unbind, which marks the bindings as
   * cleared.
   */
  private ChangeClassFragment target;

  @UiThread
  public ChangeClassFragment_ViewBinding(ChangeClassFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has a different type, and
    // the quoted field text appears in that error, so a layout change fails here.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mRlCampus = Utils.findRequiredViewAsType(source, R.id.rl_campus, "field 'mRlCampus'", RelativeLayout.class);
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    target.mRlXiaozhang = Utils.findRequiredViewAsType(source, R.id.rl_xiaozhang, "field 'mRlXiaozhang'", RelativeLayout.class);
    // The field mRvClass is filled from the generic id rv, so the layout must keep that id.
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvClass'", RecyclerView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeClassFragment target = this.target;
    // A second unbind throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after they are released.
    target.mNavBar = null;
    target.mRlCampus = null;
    target.mRlTime = null;
    target.mRlXiaozhang = null;
    target.mRvClass = null;
    target.mRlContainer = null;
    target.mLlFilter = null;
    target.noData = null;
  }
}
