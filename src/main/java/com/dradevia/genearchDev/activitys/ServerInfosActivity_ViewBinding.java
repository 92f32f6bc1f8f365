/*
 * Binds ServerInfosActivity's annotated view fields to views in a given root and wires its two
 * @OnClick views to onViewClicked. The bound views are kept so unbind can remove their listeners
 * and null every field.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ServerInfosActivity_ViewBinding implements Unbinder {
  private ServerInfosActivity target;

  /**
   * These two fields keep the views that received click listeners, so unbind can detach them.
   */
  private View view7f0903a5;

  private View view7f090156;

  @UiThread
  public ServerInfosActivity_ViewBinding(ServerInfosActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerInfosActivity_ViewBinding(final ServerInfosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately here because this view is needed both as
    // the field and as the click source.
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    view7f0903a5 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.ry, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_class, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The edit box is looked up the same way because it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ClearEditText.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerInfosActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbarDrawableLeft = null;
    target.navigationbarText = null;
    target.navBar = null;
    target.ll1 = null;
    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.edit = null;
    target.rlBottom = null;
    target.ivNo = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
