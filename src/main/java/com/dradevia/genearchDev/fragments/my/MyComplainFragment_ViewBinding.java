/*
 * Binds MyComplainFragment's annotated fields to views in its inflated layout and routes clicks on
 * the type row and the submit button to onViewClicked. The constructor runs once per
 * ButterKnife.bind, and unbind reverses it; the required-view lookups throw if an id is missing or
 * has the wrong type.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class MyComplainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private MyComplainFragment target;

  /**
   * Kept so unbind can detach the click listener it installed on the type row.
   */
  private View viewRlSelectType;

  /**
   * Kept so unbind can detach the click listener it installed on the submit button.
   */
  private View viewBtnSubmit;

  @UiThread
  public MyComplainFragment_ViewBinding(final MyComplainFragment target, View source) {
    this.target = target;

    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_type, "field 'mRlSelectType' and method 'onViewClicked'");
    target.mRlSelectType = Utils.castView(view, R.id.rl_select_type, "field 'mRlSelectType'", RelativeLayout.class);
    viewRlSelectType = view;
    // The debounced listener drops further clicks until the main thread re-enables it with a
    // posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComplainFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mIvTop = null;
    target.mTvType = null;
    target.mRlSelectType = null;
    target.mEtContent = null;
    target.mEtPhone = null;
    target.mRv = null;
    target.mBtnSubmit = null;
    target.mRlContainer = null;
    target.tvNum = null;

    // Detaching the listeners removes their hold on the fragment through the captured target.
    viewRlSelectType.setOnClickListener(null);
    viewRlSelectType = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
