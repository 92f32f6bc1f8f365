/*
 * Butter Knife binding for CustomerInfoActivityFragment: the constructor finds each view in source
 * by id, casts it to the field's type and assigns it onto the fragment, and unbind later clears
 * those fields. The required lookups throw if a view is missing or has a different type, so the
 * layout must contain every id listed. The edit view also gets a debouncing click listener that
 * calls the fragment's onViewClicked; unbind removes that listener and throws if called a second
 * time.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ClearEditText;

public class CustomerInfoActivityFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private CustomerInfoActivityFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View editClickView;

  /**
   * UiThread marks it for the main thread, where the views are looked up and the listener is set.
   */
  @UiThread
  public CustomerInfoActivityFragment_ViewBinding(final CustomerInfoActivityFragment target,
      View source) {
    this.target = target;

    View view;
    target.icBack1 = Utils.findRequiredViewAsType(source, R.id.ic_back1, "field 'icBack1'", ImageView.class);
    target.icShare = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'icShare'", ImageView.class);
    target.mCtbarLayout = Utils.findRequiredViewAsType(source, R.id.mCtbarLayout, "field 'mCtbarLayout'", CollapsingToolbarLayout.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'ivShare1'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", LinearLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.mAppbarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The edit view is looked up once and serves both as the field and as the click source; the
    // description string names both for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ClearEditText.class);
    editClickView = view;
    // Debouncing drops a repeat tap that arrives before the previous click's re-enable has run on
    // the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ProgressBar.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'pb3'", ProgressBar.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'pb4'", ProgressBar.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.rlbg = Utils.findRequiredViewAsType(source, R.id.rlbg, "field 'rlbg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoActivityFragment target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked as released before the fields are nulled.
    this.target = null;

    // Nulling each bound field drops the fragment's references to views of the destroyed layout.
    target.icBack1 = null;
    target.icShare = null;
    target.mCtbarLayout = null;
    target.ivBack2 = null;
    target.tvName = null;
    target.ivShare1 = null;
    target.rl1 = null;
    target.ivPhoto = null;
    target.tvName1 = null;
    target.rl2 = null;
    target.mAppbarLayout = null;
    target.tvCount = null;
    target.tvLook = null;
    target.ratingBar = null;
    target.rv = null;
    target.edit = null;
    target.rlBottom = null;
    target.tvInfo = null;
    target.tvNum = null;
    target.pb1 = null;
    target.tv1 = null;
    target.pb2 = null;
    target.tv2 = null;
    target.pb3 = null;
    target.tv3 = null;
    target.pb4 = null;
    target.tv4 = null;
    target.rlbg = null;

    // Removing the listener stops the view from holding the anonymous listener, which keeps a
    // reference to the fragment.
    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
