/*
 * Wires BaseMessageFragment's annotated fields and its two tab click handlers to views found in
 * the source layout, and undoes that wiring in unbind. Each required lookup fails if its id is
 * missing from the layout.
 */
package com.dradevia.genearchDev.fragments.main.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class BaseMessageFragment_ViewBinding implements Unbinder {
  private BaseMessageFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewRlMessage;

  private View viewRlContacts;

  @UiThread
  public BaseMessageFragment_ViewBinding(final BaseMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlSubContent = Utils.findRequiredView(source, R.id.rl_sub_content, "field 'mRlSubContent'");
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    this.viewRlMessage = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts, "method 'onViewClicked'");
    this.viewRlContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mRlSubContent = null;
    target.mTvMessage = null;

    // Listeners are removed so the views stop referencing the fragment.
    viewRlMessage.setOnClickListener(null);
    this.viewRlMessage = null;
    viewRlContacts.setOnClickListener(null);
    this.viewRlContacts = null;
  }
}
