/*
 * Binds the fragment's annotated fields to views found in the inflated layout, each looked up by
 * id and checked against its type. It also routes submit-button clicks to onViewClicked through a
 * debouncing listener. unbind clears the fields, the listener and the stored button, and can run
 * only once.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class MyApproveFragment_ViewBinding implements Unbinder {
  private MyApproveFragment target;

  /**
   * Holds the submit button so that unbind can remove its click listener.
   */
  private View view7f0900bb;

  @UiThread
  public MyApproveFragment_ViewBinding(final MyApproveFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view has
    // a different type.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", EditText.class);
    target.mRlSelectType = Utils.findRequiredViewAsType(source, R.id.rl_select_type, "field 'mRlSelectType'", RelativeLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApproveFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mIvTop = null;
    target.mTvType = null;
    target.mRlSelectType = null;
    target.mEtContent = null;
    target.mRv = null;
    target.mBtnSubmit = null;
    target.mRlContainer = null;

    // Clearing the listener drops its reference to the fragment held by the anonymous class.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
