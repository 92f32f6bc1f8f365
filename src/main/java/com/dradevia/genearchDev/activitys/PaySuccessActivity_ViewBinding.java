/*
 * Binds PaySuccessActivity's fields to views by id and wires its click handlers. The constructor
 * finds each required view under source, casts it to the field's type, and routes clicks on
 * btn_view_order and iv_ad through DebouncingOnClickListener to onViewClicked. It keeps those two
 * views so that unbind can detach their listeners later. unbind clears every field, and it throws
 * if it is called a second time.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btnViewOrderView;

  private View ivAdView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.mIvGou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'mIvGou'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    View view;
    // The description text is used only to build the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_view_order, "field 'mBtnViewOrder' and method 'onViewClicked'");
    target.mBtnViewOrder = Utils.castView(view, R.id.btn_view_order, "field 'mBtnViewOrder'", Button.class);
    btnViewOrderView = view;
    // Clicks are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClicked'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGou = null;
    target.mTv1 = null;
    target.mTvTotalMoney = null;
    target.mTvOrderNo = null;
    target.mBtnViewOrder = null;
    target.mIvAd = null;
    target.mNavBar = null;
    target.tvInfo = null;
    target.tvShare = null;

    // The listeners are removed so these views no longer reference the activity.
    btnViewOrderView.setOnClickListener(null);
    btnViewOrderView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
  }
}
