/*
 * Binds CustomerListFragment's annotated fields to views in the inflated layout and wires their
 * clicks. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it in the fragment. The back, anonymity and submit views also get listeners that forward
 * to onViewClicked. unbind undoes this: it clears every field, removes the three listeners and
 * refuses a second call.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.dradevia.genearchDev.R;

public class CustomerListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private CustomerListFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900bb;

  private View view7f090300;

  private View view7f090235;

  @UiThread
  public CustomerListFragment_ViewBinding(final CustomerListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    // One lookup serves both the field and the click listener, so both refer to the same View.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0900bb = view;
    // The debouncing listener drops a rapid repeat click, so a double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_any, "field 'llAny' and method 'onViewClicked'");
    target.llAny = Utils.castView(view, R.id.ll_any, "field 'llAny'", LinearLayout.class);
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.tv = null;
    target.ratingBar = null;
    target.etContent = null;
    target.tvNum = null;
    target.ivCheck = null;
    target.btnSubmit = null;
    target.rlContainer = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvSchool = null;
    target.llAny = null;
    target.ivBack = null;

    // Removing the listeners stops the views, which may outlive this binding, from still calling
    // into the fragment.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
  }
}
