/*
 * Fills TeachersFilterFragment's five view fields from the inflated layout and routes clicks on
 * tv_cancel to onViewClicked. Each lookup is required, so a missing view or a view of another type
 * stops binding with an exception. The cancel view is kept in cancelView so that unbind can remove
 * its click listener. unbind nulls the fragment's fields, which the fragment's delayed and network
 * callbacks test for, and a second call throws IllegalStateException.
 */
package com.dradevia.genearchDev.fragments.consult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ClearEditText;
import com.dradevia.genearchDev.widget.NavigationBar;

public class TeachersFilterFragment_ViewBinding implements Unbinder {
  private TeachersFilterFragment target;

  private View cancelView;

  @UiThread
  public TeachersFilterFragment_ViewBinding(final TeachersFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvClass'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // tv_cancel is found once as a plain View, then cast for the field and reused for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores further clicks until the main thread runs its queued reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachersFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind fails the check above.
    this.target = null;

    target.mNavBar = null;
    target.mRvClass = null;
    target.mSmartRefreshLayout = null;
    target.mTvCancel = null;
    target.mEtSearch = null;

    // Removing the listener stops the view from holding the fragment through the anonymous click
    // handler.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
