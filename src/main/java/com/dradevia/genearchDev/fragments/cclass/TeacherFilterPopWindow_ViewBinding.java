/*
 * Connects TeacherFilterPopWindow to its inflated layout: the constructor looks up the back
 * button, header, teacher list, side bar and index bar, stores them in the target's fields, and
 * sends back-button clicks to onViewClicked. unbind clears all five fields and the click listener,
 * and a second call throws IllegalStateException. The lookups fail if any of these views is
 * missing from the layout.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.contacts_recycle.IndexBar;
import com.dradevia.genearchDev.widget.contacts_recycle.SideBar;

public class TeacherFilterPopWindow_ViewBinding implements Unbinder {
  private TeacherFilterPopWindow target;

  /**
   * Back button, kept so unbind can remove its click listener.
   */
  private View view2131296823;

  @UiThread
  public TeacherFilterPopWindow_ViewBinding(TeacherFilterPopWindow target, View source) {
    this.target = target;

    View view;
    // The same view becomes mIvBackTeacher and gets the click listener below.
    target.mIvBackTeacher = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back_teacher, "field 'mIvBackTeacher' and method 'onViewClicked'"), R.id.iv_back_teacher, "field 'mIvBackTeacher'", ImageView.class);
    view2131296823 = view;
    // Rapid repeat clicks are filtered out before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlTopTeacher = Utils.findRequiredViewAsType(source, R.id.rl_top_teacher, "field 'mRlTopTeacher'", RelativeLayout.class);
    target.mRvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'mRvTeacher'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFilterPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above instead of running twice.
    this.target = null;

    target.mIvBackTeacher = null;
    target.mRlTopTeacher = null;
    target.mRvTeacher = null;
    target.mSideBar = null;
    target.mIndexBar = null;

    view2131296823.setOnClickListener(null);
    view2131296823 = null;
  }
}
