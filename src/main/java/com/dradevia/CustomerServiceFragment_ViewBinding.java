/*
 * Binds CustomerServiceFragment's views to its fields and routes its clicks. The constructor finds
 * each required view by id in source, casts it into the target's field and, for three of them,
 * sets a debouncing click listener that calls target.onViewClicked. unbind reverses this by
 * clearing the fields and the listeners.
 */
package com.dradevia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearch.R;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
  private CustomerServiceFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View drawableLeftView;
  private View avatarView;
  private View selectView;

  @UiThread
  public CustomerServiceFragment_ViewBinding(final CustomerServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The message names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    drawableLeftView = view;
    // The debouncing listener ignores a click that comes right after another, and otherwise
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar' and method 'onViewClicked'");
    target.navigationbarLeftAvatar = Utils.castView(view, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one step.
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    // This id comes from com.secure.pay.R, matching the fragment's own R.id.iv_select binding.
    view = Utils.findRequiredView(source, com.secure.pay.R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, com.secure.pay.R.id.iv_select, "field 'ivSelect'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceFragment target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbarDrawableLeft = null;
    target.navigationbarLeftAvatar = null;
    target.navigationbarText = null;
    target.ivSelect = null;
    target.navBar = null;
    target.ry = null;
    target.mSmartRefreshLayout = null;

    // The listeners are removed so that the views no longer hold the callbacks that reach the
    // fragment.
    drawableLeftView.setOnClickListener(null);
    drawableLeftView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
