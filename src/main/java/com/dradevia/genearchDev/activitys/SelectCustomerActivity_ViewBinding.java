/*
 * Binds SelectCustomerActivity's annotated view fields to views in a given root and clears them
 * again on unbind.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ClearEditText;
import com.dradevia.genearchDev.widget.NavigationBar;

public class SelectCustomerActivity_ViewBinding implements Unbinder {
  private SelectCustomerActivity target;

  @UiThread
  public SelectCustomerActivity_ViewBinding(SelectCustomerActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so every bound id
    // must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCustomerActivity_ViewBinding(SelectCustomerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has another type.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvClass'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCustomerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast, before the fields are set to null.
    this.target = null;

    target.navBar = null;
    target.ivSearch = null;
    target.mEtSearch = null;
    target.tvCancel = null;
    target.mRvClass = null;
    target.mSmartRefreshLayout = null;
    target.rlContainer = null;
  }
}
