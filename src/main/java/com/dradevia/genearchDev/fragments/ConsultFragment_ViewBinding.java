/*
 * Binds the views of a ConsultFragment layout to the fragment's fields and routes their clicks
 * back to it, then undoes all of it. The constructor looks each view up by resource id in the
 * given root view and assigns it to the matching field on the fragment. For the ten clickable
 * views it also installs a debouncing click listener and keeps the view in a field of its own.
 * unbind() must run once, after construction; it nulls the fragment's fields and detaches those
 * listeners.
 */
package com.dradevia.genearchDev.fragments;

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

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class ConsultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect that it
   * has already run.
   */
  private ConsultFragment target;

  /**
   * Each of the ten View fields below keeps a clickable view whose listener must be removed in
   * unbind(), because the fragment's own field for it is nulled first.
   */
  private View rl1View;

  private View rl3View;

  private View rl4View;

  private View rl5View;

  private View rl6View;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View rll1View;

  private View rll2View;

  /**
   * Must run on the main thread, and source must already hold the inflated layout, since every
   * lookup here is required and fails at once if an id is absent.
   */
  @UiThread
  public ConsultFragment_ViewBinding(final ConsultFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same instance can be cast into the fragment,
    // stored for unbind(), and given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type. The quoted description is what appears in that error.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.mRvButton = Utils.findRequiredViewAsType(source, R.id.rv_button, "field 'mRvButton'", RecyclerView.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    // A clickable view is fetched untyped first, because the untyped reference is what unbind()
    // later needs to clear the listener. castView then checks the type against the field.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // DebouncingOnClickListener drops a click that arrives in rapid succession after another
    // debounced click, so a quick double tap calls the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners in this class forward to the same method. onViewClicked must therefore
        // tell the views apart, for example by the id of clicked.
        target.onViewClicked(clicked);
      }
    });
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.iv_item5, "field 'ivItem5'", ImageView.class);
    target.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'onViewClicked'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivItem6 = Utils.findRequiredViewAsType(source, R.id.iv_item6, "field 'ivItem6'", ImageView.class);
    target.tvItem6 = Utils.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'onViewClicked'");
    target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // No type check is made here, because the field is typed as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll1, "field 'rll1' and method 'onViewClicked'");
    target.rll1 = Utils.castView(view, R.id.rll1, "field 'rll1'", RelativeLayout.class);
    rll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll2, "field 'rll2' and method 'onViewClicked'");
    target.rll2 = Utils.castView(view, R.id.rll2, "field 'rll2'", RelativeLayout.class);
    rll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ecyclerView = Utils.findRequiredViewAsType(source, R.id.ecyclerView, "field 'ecyclerView'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment target = this.target;
    // A second call fails here instead of dereferencing a field that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even if a later step throws, a repeat call still
    // reports the bindings as cleared.
    this.target = null;

    target.mNavBar = null;
    target.mRvTop = null;
    target.rl_bottom = null;
    target.mRvButton = null;
    target.ivItem = null;
    target.tvItem = null;
    target.rl1 = null;
    target.ivItem1 = null;
    target.tvItem1 = null;
    target.ivItem2 = null;
    target.tvItem2 = null;
    target.ivItem3 = null;
    target.tvItem3 = null;
    target.rl3 = null;
    target.ivItem4 = null;
    target.tvItem4 = null;
    target.rl4 = null;
    target.ivItem5 = null;
    target.tvItem5 = null;
    target.rl5 = null;
    target.ivItem6 = null;
    target.tvItem6 = null;
    target.rl6 = null;
    target.parent = null;
    target.line = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.rll1 = null;
    target.rll2 = null;
    target.ecyclerView = null;
    target.rlTop = null;

    // The anonymous listeners capture the constructor's target parameter rather than this class's
    // field. Unless each listener is detached, the views keep the fragment reachable and a click
    // could reach a fragment whose view fields are now null.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    rll1View.setOnClickListener(null);
    rll1View = null;
    rll2View.setOnClickListener(null);
    rll2View = null;
  }
}
