/*
 * Connects SchoolFilterPopWindow to its inflated layout: the constructor looks up the back button
 * and both lists, stores them in the target's fields, and sends clicks on the back button and the
 * confirm view to onBackViewClicked and onViewClicked. unbind later clears those fields and both
 * click listeners, and a second call throws.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class SchoolFilterPopWindow_ViewBinding implements Unbinder {
  private SchoolFilterPopWindow target;

  /**
   * Back button, kept so unbind can remove its click listener.
   */
  private View view7f090235;

  /**
   * Confirm view; it is not stored on the target, so only this field lets unbind reach it.
   */
  private View view7f0905f1;

  @UiThread
  public SchoolFilterPopWindow_ViewBinding(SchoolFilterPopWindow target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks iv_back; the same view becomes mIvBack and gets the
    // back click listener.
    target.mIvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackViewClicked'"), R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090235 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    target.mLvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'mLvRegion'", ListView.class);
    target.mLvSchool = Utils.findRequiredViewAsType(source, R.id.lv_school, "field 'mLvSchool'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolFilterPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.mIvBack = null;
    target.mLvRegion = null;
    target.mLvSchool = null;

    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
  }
}
