/*
 * Connects RegisterActivity's annotated fields to views in its layout and routes clicks on five of
 * them to onViewClicked; unbind undoes both. A lookup of a required id throws when the view is
 * missing, so the layout must already be set when this is built. The five click views are kept in
 * fields so their listeners can be removed later.
 */
package com.dradevia.genearchDev.activitys.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private RegisterActivity target;

  private View btnGetCodeView;

  private View btnLoginView;

  private View ivBackView;

  private View etCityView;

  private View tvAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The view is found once as a plain View for the listener and then cast to Button. The error
    // text names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    btnGetCodeView = view;
    // A debouncing listener ignores a rapid repeat click, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_activity_agreement, "field 'mIvAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_activity_agreement, "field 'mTvAgreement'", TextView.class);
    tvAgreementView = view;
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
    RegisterActivity target = this.target;
    // Clearing the bindings twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccount = null;
    target.mEtAccount = null;
    target.vLine1 = null;
    target.ivPwd = null;
    target.mEtCode = null;
    target.mBtnGetCode = null;
    target.vLine2 = null;
    target.btnLogin = null;
    target.ivLogo = null;
    target.ivBack = null;
    target.etCity = null;
    target.mIvAgreement = null;
    target.mTvAgreement = null;

    // Each listener captures target, so it is removed before the view reference is dropped. This
    // stops the views from keeping the activity reachable.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
