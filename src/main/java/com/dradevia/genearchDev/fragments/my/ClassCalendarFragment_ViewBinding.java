/*
 * Fills eight view fields of ClassCalendarFragment by resource id when ButterKnife binds it, and
 * sets them back to null on unbind. The constructor keeps the fragment as target. unbind clears
 * that reference before nulling the fields, so a second call finds it null and throws.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class ClassCalendarFragment_ViewBinding implements Unbinder {
  private ClassCalendarFragment target;

  @UiThread
  public ClassCalendarFragment_ViewBinding(ClassCalendarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that quotes the given field description if the id
    // is missing or of another type.
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
    target.mLl4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'mLl4'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvContentInfo = Utils.findRequiredViewAsType(source, R.id.tv_content_info, "field 'mTvContentInfo'", TextView.class);
    target.mTvcourseContent = Utils.findRequiredViewAsType(source, R.id.tv_courseContent, "field 'mTvcourseContent'", TextView.class);
    target.ivNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'ivNow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCalendarFragment target = this.target;
    // Setting target to null first makes this check reject any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
    target.mLl4 = null;
    target.mLlBottom = null;
    target.mTvContentInfo = null;
    target.mTvcourseContent = null;
    target.ivNow = null;
  }
}
