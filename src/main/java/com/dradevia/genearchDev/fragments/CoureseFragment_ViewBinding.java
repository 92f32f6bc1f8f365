/*
 * Connects the views of a CoureseFragment layout to that fragment's fields and sends their clicks
 * to its onViewClicked method. The constructor finds each view by resource id under the given root
 * and assigns it to the fragment. For the ten clickable views, including navigation-bar images,
 * buttons and several relative or linear layouts, it also keeps a separate reference and installs
 * a debouncing listener. unbind(), called once after construction, nulls every fragment field it
 * set and removes those listeners so that neither side holds the other.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearchDev.R;

public class CoureseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(). A null value marks the binding as already
   * released.
   */
  private CoureseFragment target;

  /**
   * This and the nine View fields after it exist only so that unbind() can reach each clickable
   * view and remove its listener after the fragment's typed fields are nulled.
   */
  private View navigationbarDrawableLeftView;

  private View navigationbarLeftAvatarView;

  private View ivShareView;

  private View btnNetView;

  private View btnYYView;

  private View ivAddCartView;

  private View rlCartView;

  private View rlJiesuanView;

  private View btnClearCartView;

  private View rlCartTopView;

  /**
   * Every lookup is required. If the inflated layout under source lacks any of these ids, or has a
   * view of an unexpected class, construction throws an IllegalStateException before the remaining
   * fields are set.
   */
  @UiThread
  public CoureseFragment_ViewBinding(final CoureseFragment target, View source) {
    this.target = target;

    View view;
    // Pattern for a clickable view: find it untyped, cast it into the fragment's field, keep the
    // untyped reference, then attach the listener. Adding a new clickable view needs all four
    // steps plus the matching cleanup in unbind().
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    navigationbarDrawableLeftView = view;
    // The debouncing listener ignores clicks that follow another debounced click too quickly. This
    // also holds across different views here, so two buttons tapped almost together produce one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener calls the same fragment method with the view that was clicked. Branching
        // on which view it was is left to the fragment.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar' and method 'onViewClicked'");
    // The cast target is the rounded image view class from the imported library, so the layout
    // must declare exactly that type or a subclass.
    target.navigationbarLeftAvatar = Utils.castView(view, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar'", RoundedImageView.class);
    navigationbarLeftAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_net, "field 'btnNet' and method 'onViewClicked'");
    target.btnNet = Utils.castView(view, R.id.btn_net, "field 'btnNet'", Button.class);
    btnNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yy, "field 'btnYY' and method 'onViewClicked'");
    // This field is typed TextView, so castView accepts any TextView subclass the layout uses
    // here, such as a Button.
    target.btnYY = Utils.castView(view, R.id.btn_yy, "field 'btnYY'", TextView.class);
    btnYYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_cart, "field 'ivAddCart' and method 'onViewClicked'");
    target.ivAddCart = Utils.castView(view, R.id.iv_add_cart, "field 'ivAddCart'", ImageView.class);
    ivAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    rlCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_amount1, "field 'tvAmount1'", TextView.class);
    target.tvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jiesuan, "field 'rlJiesuan' and method 'onViewClicked'");
    target.rlJiesuan = Utils.castView(view, R.id.rl_jiesuan, "field 'rlJiesuan'", RelativeLayout.class);
    rlJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_cart, "field 'btnClearCart' and method 'onViewClicked'");
    target.btnClearCart = Utils.castView(view, R.id.btn_clear_cart, "field 'btnClearCart'", TextView.class);
    btnClearCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.cart_list_view, "field 'cartListView'", ListView.class);
    target.rlCartBg = Utils.findRequiredViewAsType(source, R.id.rl_cart_bg, "field 'rlCartBg'", RelativeLayout.class);
    target.tvPayDesp = Utils.findRequiredViewAsType(source, R.id.tv_pay_desp, "field 'tvPayDesp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cart_top, "field 'rlCartTop' and method 'onViewClicked'");
    // castView checks against LinearLayout. A layout that declares this id as a RelativeLayout
    // would make the constructor throw here.
    target.rlCartTop = Utils.castView(view, R.id.rl_cart_top, "field 'rlCartTop'", LinearLayout.class);
    rlCartTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field is a plain View, so no class check happens and any view type with this id is
    // accepted.
    target.cartTouch = Utils.findRequiredView(source, R.id.cart_touch, "field 'cartTouch'");
    // The field name and the resource id differ. The description string names the field, so a
    // lookup error points to webView and not to the id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_text, "field 'webView'", WebView.class);
    target.centerText1 = Utils.findRequiredViewAsType(source, R.id.center_text1, "field 'centerText1'", TextView.class);
    target.centerText2 = Utils.findRequiredViewAsType(source, R.id.center_text2, "field 'centerText2'", TextView.class);
    target.centerText3 = Utils.findRequiredViewAsType(source, R.id.center_text3, "field 'centerText3'", TextView.class);
    target.iconState1 = Utils.findRequiredViewAsType(source, R.id.icon_state1, "field 'iconState1'", ImageView.class);
    target.iconState2 = Utils.findRequiredViewAsType(source, R.id.icon_state2, "field 'iconState2'", ImageView.class);
    target.iconState3 = Utils.findRequiredViewAsType(source, R.id.icon_state3, "field 'iconState3'", ImageView.class);
    target.ruleItemLayout1 = Utils.findRequiredViewAsType(source, R.id.rule_item_layout1, "field 'ruleItemLayout1'", LinearLayout.class);
    target.ruleItemLayout2 = Utils.findRequiredViewAsType(source, R.id.rule_item_layout2, "field 'ruleItemLayout2'", LinearLayout.class);
    target.ruleItemLayout3 = Utils.findRequiredViewAsType(source, R.id.rule_item_layout3, "field 'ruleItemLayout3'", LinearLayout.class);
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.rules_view, "field 'ruleView'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureseFragment target = this.target;
    // A repeated call ends here with an exception instead of running into the listener fields,
    // which are already null after the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that the guard above trips on any later call even if an exception occurs
    // further down.
    this.target = null;

    // The fragment's references are dropped before the listeners are cleared. The order is safe
    // because the clickable views stay reachable through the separate View fields of this class.
    target.navigationbarDrawableLeft = null;
    target.navigationbarLeftAvatar = null;
    target.navigationbarText = null;
    target.ivShare = null;
    target.navBar = null;
    target.btnNet = null;
    target.btnYY = null;
    target.ivAddCart = null;
    target.tabs = null;
    target.ivCart = null;
    target.tvCartNum = null;
    target.rlCart = null;
    target.tvSum = null;
    target.tvYouhui = null;
    target.tvAmount1 = null;
    target.tvJiesuan = null;
    target.rlJiesuan = null;
    target.viewpager = null;
    target.btnClearCart = null;
    target.cartListView = null;
    target.rlCartBg = null;
    target.tvPayDesp = null;
    target.rlCartTop = null;
    target.cartTouch = null;
    target.webView = null;
    target.centerText1 = null;
    target.centerText2 = null;
    target.centerText3 = null;
    target.iconState1 = null;
    target.iconState2 = null;
    target.iconState3 = null;
    target.ruleItemLayout1 = null;
    target.ruleItemLayout2 = null;
    target.ruleItemLayout3 = null;
    target.ruleView = null;
    target.ivType = null;

    // Detaching each listener is required because the listeners capture the constructor's target
    // parameter. Otherwise the views would keep the fragment alive and could still deliver clicks
    // to it after its fields were cleared.
    navigationbarDrawableLeftView.setOnClickListener(null);
    navigationbarDrawableLeftView = null;
    navigationbarLeftAvatarView.setOnClickListener(null);
    navigationbarLeftAvatarView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnNetView.setOnClickListener(null);
    btnNetView = null;
    btnYYView.setOnClickListener(null);
    btnYYView = null;
    ivAddCartView.setOnClickListener(null);
    ivAddCartView = null;
    rlCartView.setOnClickListener(null);
    rlCartView = null;
    rlJiesuanView.setOnClickListener(null);
    rlJiesuanView = null;
    btnClearCartView.setOnClickListener(null);
    btnClearCartView = null;
    rlCartTopView.setOnClickListener(null);
    rlCartTopView = null;
  }
}
