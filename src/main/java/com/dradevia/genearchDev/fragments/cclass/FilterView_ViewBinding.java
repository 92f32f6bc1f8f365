/*
 * Connects a FilterView to its inflated layout. The constructor looks up each required view by id
 * into the fragment's fields, failing with the field name in the message when one is absent or of
 * the wrong type. It also attaches click listeners that forward the school row, teacher row,
 * confirm and reset views to onViewClicked. unbind reverses this once, nulling the fields and
 * detaching the listeners.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class FilterView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FilterView target;

  /**
   * view7f090472, view7f09048d, view7f090090 and view7f0900b0 keep the four clicked views so
   * unbind can detach their listeners.
   */
  private View view7f090472;

  private View view7f09048d;

  private View view7f090090;

  private View view7f0900b0;

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.mTvRightXiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_right_xiaoqu, "field 'mTvRightXiaoqu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'mRlSchool' and method 'onViewClicked'");
    target.mRlSchool = Utils.castView(view, R.id.rl_school, "field 'mRlSchool'", RelativeLayout.class);
    view7f090472 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has handled the first, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRightTeacher = Utils.findRequiredViewAsType(source, R.id.tv_right_teacher, "field 'mTvRightTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'mRlTeacher' and method 'onViewClicked'");
    target.mRlTeacher = Utils.castView(view, R.id.rl_teacher, "field 'mRlTeacher'", RelativeLayout.class);
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbIsshow = Utils.findRequiredViewAsType(source, R.id.cb_isshow, "field 'mCbIsshow'", CheckBox.class);
    target.mCbRecommend = Utils.findRequiredViewAsType(source, R.id.cb_Recommend, "field 'mCbRecommend'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "field 'mLlFl'", LinearLayout.class);
    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", RecyclerView.class);
    target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
    // The reset button is looked up only for its click listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    view7f0900b0 = view;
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
    FilterView target = this.target;
    // Throwing on a second call stops a repeated unbind from failing later on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so the check above fires on any later call.
    this.target = null;

    target.mTvRightXiaoqu = null;
    target.mRlSchool = null;
    target.mTvRightTeacher = null;
    target.mRlTeacher = null;
    target.mCbIsshow = null;
    target.mCbRecommend = null;
    target.mBtnConfirm = null;
    target.mLlFl = null;
    target.mRvSubject = null;
    target.mRvDate = null;
    target.mRvTime = null;

    // Removing the listeners drops the views' hold on the fragment through the listener objects.
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
