/*
 * Binds InfoFragment's webview field by finding the required view R.id.webview1 in the inflated
 * layout and casting it to NestedScrollWebView. unbind clears both the field and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.dradevia.genearchDev.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NestedScrollWebView;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webview'", NestedScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
