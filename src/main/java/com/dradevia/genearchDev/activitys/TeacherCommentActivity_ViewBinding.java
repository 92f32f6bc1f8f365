/*
 * Connects TeacherCommentActivity's eleven view fields to views found under a source view and
 * routes taps on three of them to onViewClicked. The constructors look up each id, cast the view
 * to the field's type and store it. For navigationbar_drawable_left, btn_login and iv_check, the
 * found view is also kept in a field here and given a DebouncingOnClickListener. unbind may run
 * only once: it nulls the activity's fields, then removes those three listeners and drops the kept
 * views.
 */
package com.dradevia.genearchDev.activitys;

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

public class TeacherCommentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private TeacherCommentActivity target;

  /**
   * Kept so unbind can detach the listener, because by then the activity's own field has already
   * been nulled.
   */
  private View navigationbarDrawableLeftView;

  private View btnLoginView;

  private View ivCheckView;

  @UiThread
  public TeacherCommentActivity_ViewBinding(TeacherCommentActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCommentActivity_ViewBinding(final TeacherCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the untyped View for the listener and for
    // unbind. The error message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    navigationbarDrawableLeftView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then passes
    // the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use a single typed lookup that fails when the id is absent or
    // of another type.
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCommentActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first; the listener views below are still reachable through this
    // binding's own fields.
    target.navigationbarDrawableLeft = null;
    target.navigationbarText = null;
    target.navBar = null;
    target.etContent = null;
    target.ll1 = null;
    target.btnLogin = null;
    target.ivCheck = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvNum = null;

    // Removing each listener stops the view from holding the activity through the anonymous
    // listener, which captured target.
    navigationbarDrawableLeftView.setOnClickListener(null);
    navigationbarDrawableLeftView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
