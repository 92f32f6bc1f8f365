/*
 * Wires MySettingFragment's @BindView fields and its click handler to a view tree, and undoes that
 * wiring on unbind. The constructor looks up each view by id and casts it to the field's type,
 * failing at bind time if a required view is missing or has the wrong type. The logout button and
 * about row are kept in fields so that unbind can remove the click listeners it installed, after
 * it has cleared every view field on the fragment.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class MySettingFragment_ViewBinding implements Unbinder {
  private MySettingFragment target;

  /**
   * Kept only so unbind can detach the listener set on each of these views.
   */
  private View btnLogoutView;
  private View rlAboutView;

  @UiThread
  public MySettingFragment_ViewBinding(final MySettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mCbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'mCbSound'", CheckBox.class);
    target.mRlSoundSetting = Utils.findRequiredViewAsType(source, R.id.rl_sound_setting, "field 'mRlSoundSetting'", RelativeLayout.class);
    target.mCbVibrate = Utils.findRequiredViewAsType(source, R.id.cb_vibrate, "field 'mCbVibrate'", CheckBox.class);
    target.rlVibrateSetting = Utils.findRequiredViewAsType(source, R.id.rl_vibrate_setting, "field 'rlVibrateSetting'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    btnLogoutView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap on logout reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCbMessage = Utils.findRequiredViewAsType(source, R.id.cb_message, "field 'mCbMessage'", CheckBox.class);
    target.mRlMessageSetting = Utils.findRequiredViewAsType(source, R.id.rl_message_setting, "field 'mRlMessageSetting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onViewClicked'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of running again on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSound = null;
    target.mRlSoundSetting = null;
    target.mCbVibrate = null;
    target.rlVibrateSetting = null;
    target.tvMessage = null;
    target.tvTitle = null;
    target.rlMessage = null;
    target.mNavBar = null;
    target.mBtnLogout = null;
    target.mCbMessage = null;
    target.mRlMessageSetting = null;
    target.mRlAbout = null;

    // Each anonymous listener captures the fragment through target, so removing it stops these
    // views from holding a reference to the fragment.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
