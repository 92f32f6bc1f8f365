/*
 * Binds a LongTextDialog's content text, title text and confirm button to their views, and sends
 * confirm clicks to the dialog's onViewClicked through a debouncing listener. The one-argument
 * constructor binds against the dialog window's decor view. unbind clears the three fields and the
 * button's click listener. unbind may run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.dradevia.genearchDev.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class LongTextDialog_ViewBinding implements Unbinder {
  private LongTextDialog target;

  private View view7f090090;

  @UiThread
  public LongTextDialog_ViewBinding(LongTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongTextDialog_ViewBinding(final LongTextDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // Kept so unbind can detach the click listener from the same button view it was set on.
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mBtnConfirm = null;
    target.mTvTitle = null;

    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
