/*
 * Fills SkyMessageFragment's four view fields from the inflated layout and nulls them again on
 * unbind. Each lookup requires the view to exist with the stated type, or the constructor fails.
 * unbind clears the stored target first, so a second call throws IllegalStateException.
 */
package com.dradevia.genearchDev.fragments.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class SkyMessageFragment_ViewBinding implements Unbinder {
  private SkyMessageFragment target;

  @UiThread
  public SkyMessageFragment_ViewBinding(SkyMessageFragment target, View source) {
    this.target = target;

    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.emtpy = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emtpy'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyMessageFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mRv = null;
    target.emtpy = null;
    target.mSmartRefreshLayout = null;
  }
}
