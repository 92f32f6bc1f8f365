/*
 * Binds the five view fields of SkyMessageDetailActivity and later clears them. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor looks up
 * each id under source and stores the typed view in the matching field. unbind nulls all five
 * fields and may run only once.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class SkyMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SkyMessageDetailActivity target;

  @UiThread
  public SkyMessageDetailActivity_ViewBinding(SkyMessageDetailActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyMessageDetailActivity_ViewBinding(SkyMessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field when the id is absent or
    // the view has another type.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyMessageDetailActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvHead = null;
    target.tvContent = null;
  }
}
