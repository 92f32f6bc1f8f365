/*
 * Looks up CommunicationActivity's views by id under a root view and assigns them to its fields.
 * Clicks on the back and send views go to onViewClicked, and both views are kept so unbind can
 * detach their listeners. unbind nulls every bound field and may run once; a second call throws.
 */
package com.dradevia.genearchDev.h5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class CommunicationActivity_ViewBinding implements Unbinder {
  private CommunicationActivity target;

  private View ivBackView;

  private View tvSendView;

  @UiThread
  public CommunicationActivity_ViewBinding(CommunicationActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationActivity_ViewBinding(final CommunicationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCommunication = Utils.findRequiredView(source, R.id.layout_communication, "field 'layoutCommunication'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.tvSend = null;
    target.layoutCommunication = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
