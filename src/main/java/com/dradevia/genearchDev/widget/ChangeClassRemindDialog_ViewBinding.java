/*
 * Links the dialog's five annotated fields by id and puts a debouncing click listener on
 * btn_confirm that calls onViewClicked. unbind clears the fields and removes that listener.
 */
package com.dradevia.genearchDev.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class ChangeClassRemindDialog_ViewBinding implements Unbinder {
  private ChangeClassRemindDialog target;

  private View btnConfirmView;

  @UiThread
  public ChangeClassRemindDialog_ViewBinding(ChangeClassRemindDialog target) {
    // This single-argument form searches the dialog window's decor view. The dialog binds through
    // the two-argument form with its inflated view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeClassRemindDialog_ViewBinding(final ChangeClassRemindDialog target,
      View source) {
    this.target = target;

    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // The confirm view is looked up once and kept in btnConfirmView so unbind can detach its
    // listener. DebouncingOnClickListener ignores a second click that arrives before the first has
    // been handled.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeClassRemindDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mRlRight = null;
    target.mBtnConfirm = null;
    target.mBtnCancel = null;

    // Removing the listener drops the view's reference to the dialog held through the anonymous
    // listener.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
