/*
 * Connects ChangeToClassFragment's annotated fields to views found by id in the given root, and
 * sends clicks on the three filter rows to onViewClicked. The constructor fills the fields and
 * attaches the listeners. unbind reverses both and can run only once per instance.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class ChangeToClassFragment_ViewBinding implements Unbinder {
  private ChangeToClassFragment target;

  /**
   * Kept so that unbind can detach the click listeners it attached.
   */
  private View campusView;

  private View timeView;

  private View xiaozhangView;

  @UiThread
  public ChangeToClassFragment_ViewBinding(final ChangeToClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.rl_campus, "field 'mRlCampus' and method 'onViewClicked'");
    target.mRlCampus = Utils.castView(view, R.id.rl_campus, "field 'mRlCampus'", RelativeLayout.class);
    campusView = view;
    // A DebouncingOnClickListener drops rapid repeat taps, so one tap does not start several
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onViewClicked'");
    target.mRlTime = Utils.castView(view, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xiaozhang, "field 'mRlXiaozhang' and method 'onViewClicked'");
    target.mRlXiaozhang = Utils.castView(view, R.id.rl_xiaozhang, "field 'mRlXiaozhang'", RelativeLayout.class);
    xiaozhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without click handling, and the call fails if any of them is missing.
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeToClassFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlCampus = null;
    target.mRlTime = null;
    target.mRlXiaozhang = null;
    target.mLlFilter = null;
    target.mTvDivider = null;
    target.rl_no_data = null;

    // Removing the listeners stops the views from holding the fragment through
    // target.onViewClicked.
    campusView.setOnClickListener(null);
    campusView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    xiaozhangView.setOnClickListener(null);
    xiaozhangView = null;
  }
}
