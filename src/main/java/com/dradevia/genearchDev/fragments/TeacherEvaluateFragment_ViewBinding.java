/*
 * Connects TeacherEvaluateFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the fragment, and unbind clears those
 * fields again. Six clickable views also get a debouncing listener that forwards to the fragment's
 * onViewClicked. Their View references are kept here so unbind can detach exactly those listeners.
 * A binding can be unbound once, after which it holds no reference to the fragment.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dradevia.genearchDev.MyWebView;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ClearEditText;

public class TeacherEvaluateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that is already unbound.
   */
  private TeacherEvaluateFragment target;

  /**
   * The views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View icBack1View;
  private View ivBack2View;
  private View tvLookView;
  private View editView;
  private View icShareView;
  private View ivShare1View;

  /**
   * Must run on the UI thread. Any id missing from source fails here with an exception naming the
   * field, instead of leaving a null field to fail later.
   */
  @UiThread
  public TeacherEvaluateFragment_ViewBinding(final TeacherEvaluateFragment target, View source) {
    this.target = target;

    target.mCtbarLayout = Utils.findRequiredViewAsType(source, R.id.mCtbarLayout, "field 'mCtbarLayout'", CollapsingToolbarLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.mAppbarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    // Clickable views are first found as plain Views so the listener can be attached, and then
    // cast into the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back1, "field 'icBack1' and method 'onViewClicked'");
    target.icBack1 = Utils.castView(view, R.id.ic_back1, "field 'icBack1'", ImageView.class);
    icBack1View = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit box is bound for clicks as well as text; its click goes through onViewClicked to
    // the can-review check.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ClearEditText.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCls = Utils.findRequiredViewAsType(source, R.id.tv_cls, "field 'tvCls'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tvTeacherInfo'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The layout's view must be a MyWebView or a subclass for this cast to succeed.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'icShare' and method 'onViewClicked'");
    target.icShare = Utils.castView(view, R.id.ic_share, "field 'icShare'", ImageView.class);
    icShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share1, "field 'ivShare1' and method 'onViewClicked'");
    target.ivShare1 = Utils.castView(view, R.id.iv_share1, "field 'ivShare1'", ImageView.class);
    ivShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottom is the last required view; if it is missing, binding fails after the earlier fields
    // and listeners are already set.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherEvaluateFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops the fragment while the rest of the method works on the
    // local copy.
    this.target = null;

    target.mCtbarLayout = null;
    target.mAppbarLayout = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rv = null;
    target.ratingBar = null;
    target.icBack1 = null;
    target.ivBack2 = null;
    target.tvLook = null;
    target.edit = null;
    target.tvName = null;
    target.tvCls = null;
    target.tvSchool = null;
    target.tvTeacherInfo = null;
    target.tvName1 = null;
    target.ivPhoto = null;
    target.tvCount = null;
    target.webview = null;
    target.icShare = null;
    target.ivShare1 = null;
    target.rlBottom = null;

    // Removing the listeners stops the kept views from holding the anonymous listeners that
    // reference the fragment.
    icBack1View.setOnClickListener(null);
    icBack1View = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    editView.setOnClickListener(null);
    editView = null;
    icShareView.setOnClickListener(null);
    icShareView = null;
    ivShare1View.setOnClickListener(null);
    ivShare1View = null;
  }
}
