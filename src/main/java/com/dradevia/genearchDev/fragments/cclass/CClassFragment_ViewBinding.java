/*
 * Binds views from an inflated layout to fields of a CClassFragment and sends clicks on five
 * containers to one handler, then releases both in unbind. The constructor looks up each required
 * view by id in source, casting it where the field has a type. It attaches a debouncing click
 * listener that forwards to target.onViewClicked. The five clickable views are also kept here so
 * unbind can detach their listeners. unbind is meant to be called once after construction, and a
 * second call throws.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;

public class CClassFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and null marks the bindings as
   * cleared.
   */
  private CClassFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the rl_item views below have no
   * field on the target, so these fields are their only references.
   */
  private View rlCartView;

  private View rlJiesuanView;

  private View rlItem1View;

  private View rlItem2View;

  private View rlItem3View;

  @UiThread
  public CClassFragment_ViewBinding(final CClassFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the quoted field description if the id is absent
    // from source or the view is not of the given class.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'mTvYouhui'", TextView.class);
    target.touch = Utils.findRequiredView(source, R.id.smartRefreshLayout_touch, "field 'touch'");
    target.mIvCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
    target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
    // Looked up once and then cast, so the same view instance backs both the field and the
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'mRlCart' and method 'onViewClicked'");
    target.mRlCart = Utils.castView(view, R.id.rl_cart, "field 'mRlCart'", RelativeLayout.class);
    rlCartView = view;
    // Every listener forwards the clicked view to the same handler, which has to tell the
    // containers apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'mTvJiesuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jiesuan, "field 'mRlJiesuan' and method 'onViewClicked'");
    target.mRlJiesuan = Utils.castView(view, R.id.rl_jiesuan, "field 'mRlJiesuan'", RelativeLayout.class);
    rlJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_class, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // These item containers only get listeners; the target keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_item_1, "method 'onViewClicked'");
    rlItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_2, "method 'onViewClicked'");
    rlItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_3, "method 'onViewClicked'");
    rlItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CClassFragment target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mRvClass = null;
    target.mTvSum = null;
    target.mTvAmount = null;
    target.mTvYouhui = null;
    target.touch = null;
    target.mIvCart = null;
    target.mTvCartNum = null;
    target.mRlCart = null;
    target.mTvJiesuan = null;
    target.mRlJiesuan = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the fragment is
    // not held by views that outlive it.
    rlCartView.setOnClickListener(null);
    rlCartView = null;
    rlJiesuanView.setOnClickListener(null);
    rlJiesuanView = null;
    rlItem1View.setOnClickListener(null);
    rlItem1View = null;
    rlItem2View.setOnClickListener(null);
    rlItem2View = null;
    rlItem3View.setOnClickListener(null);
    rlItem3View = null;
  }
}
