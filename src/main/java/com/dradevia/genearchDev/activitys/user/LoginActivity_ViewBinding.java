/*
 * Fills LoginActivity's view fields from a view tree and sends clicks on eight views to
 * target.onViewClicked through debouncing listeners. The one-argument constructor searches the
 * activity's whole window. unbind undoes the work, nulling the fields and removing each listener,
 * and a second unbind throws. Five views are bound as fields only (videoview, et_account, et_code,
 * iv_account, iv_pwd), two for clicks only (tv_register, tv_register_difficult), and the remaining
 * six as both.
 */
package com.dradevia.genearchDev.activitys.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.SystemVideoView;

/**
 * Binds LoginActivity's views and click handlers, in the shape of the generated bindings.
 * unbind may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listeners; the two register
   * views have no field in the activity.
   */
  private View viewTvNameLogin;

  private View viewIvSound;

  private View viewBtnGetCode;

  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewTvRegisterDifficult;

  private View viewEtCity;

  private View viewTvCity;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mVideoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoview'", SystemVideoView.class);
    // Looked up once and used for both the field and the listener, so the stored view and the
    // clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_name_login, "field 'mTvNameLogin' and method 'onViewClicked'");
    target.mTvNameLogin = Utils.castView(view, R.id.tv_name_login, "field 'mTvNameLogin'", TextView.class);
    viewTvNameLogin = view;
    // The debouncing listener drops a click that comes too soon after one it already passed on, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the activity has to tell
        // the views apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    viewIvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onViewClicked'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", TextView.class);
    viewEtCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
    target.mIvpwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvpwd'", ImageView.class);
    // Bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_difficult, "method 'onViewClicked'");
    viewTvRegisterDifficult = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoview = null;
    target.mTvNameLogin = null;
    target.mEtAccount = null;
    target.mEtCode = null;
    target.ivSound = null;
    target.mBtnGetCode = null;
    target.mBtnLogin = null;
    target.etCity = null;
    target.tvCity = null;
    target.mIvAccount = null;
    target.mIvpwd = null;

    // Removing each listener stops these views from calling back into the activity after unbind.
    viewTvNameLogin.setOnClickListener(null);
    viewTvNameLogin = null;
    viewIvSound.setOnClickListener(null);
    viewIvSound = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvRegisterDifficult.setOnClickListener(null);
    viewTvRegisterDifficult = null;
    viewEtCity.setOnClickListener(null);
    viewEtCity = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
