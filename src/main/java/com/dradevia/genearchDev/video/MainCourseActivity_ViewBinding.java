/*
 * Connects MainCourseActivity's annotated fields to the views in its layout and sends clicks on
 * five of them to onViewClicked. The constructor looks up every id, casts each view to its field
 * type and assigns it. For each clickable view it also keeps the view in its own field and
 * attaches a debouncing listener. unbind reverses this by clearing the activity's fields and
 * detaching those listeners. It can run only once.
 */
package com.dradevia.genearchDev.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearchDev.R;

public class MainCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as cleared.
   */
  private MainCourseActivity target;

  /**
   * The five clickable views are kept here only so that unbind can remove their listeners.
   */
  private View navigationbarDrawableLeftView;
  private View navigationbarLeftAvatarView;
  private View tvAllcourseView;
  private View tvStudentView;
  private View tvEndcourseView;

  @UiThread
  public MainCourseActivity_ViewBinding(MainCourseActivity target) {
    // Searches from the window's decor view, so the content view must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCourseActivity_ViewBinding(final MainCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in its message.
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    navigationbarDrawableLeftView = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar' and method 'onViewClicked'");
    target.navigationbarLeftAvatar = Utils.castView(view, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar'", RoundedImageView.class);
    navigationbarLeftAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_allcourse, "field 'tvAllcourse' and method 'onViewClicked'");
    target.tvAllcourse = Utils.castView(view, R.id.tv_allcourse, "field 'tvAllcourse'", TextView.class);
    tvAllcourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student, "field 'tvStudent' and method 'onViewClicked'");
    target.tvStudent = Utils.castView(view, R.id.tv_student, "field 'tvStudent'", TextView.class);
    tvStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endcourse, "field 'tvEndcourse' and method 'onViewClicked'");
    target.tvEndcourse = Utils.castView(view, R.id.tv_endcourse, "field 'tvEndcourse'", TextView.class);
    tvEndcourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noRl = Utils.findRequiredViewAsType(source, R.id.no_rl, "field 'noRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCourseActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views.
    target.navigationbarDrawableLeft = null;
    target.navigationbarLeftAvatar = null;
    target.navigationbarText = null;
    target.navBar = null;
    target.ll1 = null;
    target.tvAllcourse = null;
    target.tvStudent = null;
    target.tvEndcourse = null;
    target.recyclerView = null;
    target.noRl = null;
    target.rl = null;

    // Each anonymous listener captured target, so removing the listeners also releases the
    // activity from these views.
    navigationbarDrawableLeftView.setOnClickListener(null);
    navigationbarDrawableLeftView = null;
    navigationbarLeftAvatarView.setOnClickListener(null);
    navigationbarLeftAvatarView = null;
    tvAllcourseView.setOnClickListener(null);
    tvAllcourseView = null;
    tvStudentView.setOnClickListener(null);
    tvStudentView = null;
    tvEndcourseView.setOnClickListener(null);
    tvEndcourseView = null;
  }
}
