/*
 * Binds the activity screen's layout views into an ActivityFragment's fields and sends clicks on
 * the location row to the fragment's no-argument onViewClicked. unbind clears those fields and the
 * click listener. A second call to unbind throws.
 */
package com.dradevia.genearchDev.fragments.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.dradevia.genearchDev.widget.TabPagerIndicatorLayout;
import com.youth.banner.Banner;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's llLoc field has been nulled.
   */
  private View llLocView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.ll_loc, "field 'llLoc' and method 'onViewClicked'");
    target.llLoc = Utils.castView(view, R.id.ll_loc, "field 'llLoc'", LinearLayout.class);
    llLocView = view;
    // Only this view gets a listener, and the fragment's handler takes no view argument, so the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabPagerIndicatorLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // Calling unbind again after it has cleared throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.llLoc = null;
    target.tvCity = null;
    target.banner = null;
    target.tabs = null;
    target.viewpager = null;

    llLocView.setOnClickListener(null);
    llLocView = null;
  }
}
