/*
 * Binds CourseCalendarsFragmentFragment's course_list RecyclerView from the inflated view and
 * clears the field again on unbind.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

public class CourseCalendarsFragmentFragment_ViewBinding implements Unbinder {
  private CourseCalendarsFragmentFragment target;

  @UiThread
  public CourseCalendarsFragmentFragment_ViewBinding(CourseCalendarsFragmentFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no course_list view or it is not a RecyclerView, so a bad layout
    // fails at bind time.
    target.courseList = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'courseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCalendarsFragmentFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseList = null;
  }
}
