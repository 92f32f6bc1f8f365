/*
 * Connects CourseFeedbackFragment's view fields to views in its inflated layout and sends taps on
 * six of them to the fragment's onViewClicked. The constructor looks up each view by id and casts
 * it to its field's type. For clickable views it also adds a DebouncingOnClickListener and keeps
 * the view in a private field. unbind nulls every bound field on the fragment, then removes those
 * six listeners, and it may run only once.
 */
package com.dradevia.genearchDev.fragments;

import android.view.View;
import android.widget.Button;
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

public class CourseFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private CourseFeedbackFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still
   * detach their listeners after it has nulled the fragment's references.
   */
  private View navigationbarLeftAvatarView;
  private View navigationbarDrawableLeftView;
  private View tvCourseView;
  private View tvTimeView;
  private View llExpandView;
  private View btnGenbuView;

  @UiThread
  public CourseFeedbackFragment_ViewBinding(CourseFeedbackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if nav_bar is missing or is not a LinearLayout, so any id
    // absent from the layout fails here and not at first use.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", LinearLayout.class);
    // Reused for each clickable view: lookup with findRequiredView and cast with castView are
    // separate steps because the raw view also needs the listener.
    View view;
    // The description names both the field and onViewClicked, so a failed lookup reports which
    // binding needed the id.
    view = Utils.findRequiredView(source, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar' and method 'onViewClicked'");
    target.navigationbarLeftAvatar = Utils.castView(view, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar'", RoundedImageView.class);
    navigationbarLeftAvatarView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onViewClicked with the tapped view, so the
        // fragment must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    navigationbarDrawableLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // navigationbar_text is bound as a plain field and gets no listener.
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'mTvCourse' and method 'onViewClicked'");
    target.mTvCourse = Utils.castView(view, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    tvCourseView = view;
    // Course and time labels are tappable as well as displayed, both going to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound with findRequiredViewAsType in one step, like these, get no click handling.
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvPinggu1 = Utils.findRequiredViewAsType(source, R.id.tv_pinggu1, "field 'mTvPinggu1'", TextView.class);
    target.mRvClassStatus = Utils.findRequiredViewAsType(source, R.id.rv_class_status, "field 'mRvClassStatus'", RecyclerView.class);
    // Cast to LinearLayout, so mTvExpand must be declared as a LinearLayout; the icon inside is
    // bound separately below as mIvExpand.
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'mTvExpand' and method 'onViewClicked'");
    target.mTvExpand = Utils.castView(view, R.id.ll_expand, "field 'mTvExpand'", LinearLayout.class);
    llExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPinggu2 = Utils.findRequiredViewAsType(source, R.id.tv_pinggu2, "field 'mTvPinggu2'", TextView.class);
    target.mTvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'mTvBottom1'", TextView.class);
    target.mTvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'mTvBottom2'", TextView.class);
    target.mTvBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'mTvBottom3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_genbu, "field 'mBtnGenbu' and method 'onViewClicked'");
    target.mBtnGenbu = Utils.castView(view, R.id.btn_genbu, "field 'mBtnGenbu'", Button.class);
    btnGenbuView = view;
    // The sixth and last clickable view; unbind detaches it along with the other five.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    // These ids come in no_data and has_data container pairs, one pair for the whole page and one
    // for each of three sections; the fragment switches between them, and none gets a listener.
    target.mLlAllNoData = Utils.findRequiredViewAsType(source, R.id.ll_all_no_data, "field 'mLlAllNoData'", LinearLayout.class);
    target.mLlAllHasData = Utils.findRequiredViewAsType(source, R.id.ll_all_has_data, "field 'mLlAllHasData'", LinearLayout.class);
    target.mLlJiatingzuoyeNoData = Utils.findRequiredViewAsType(source, R.id.ll_jiatingzuoye_no_data, "field 'mLlJiatingzuoyeNoData'", LinearLayout.class);
    target.mLlJiatingzuoyeHasData = Utils.findRequiredViewAsType(source, R.id.ll_jiatingzuoye_has_data, "field 'mLlJiatingzuoyeHasData'", LinearLayout.class);
    target.mLlDangtangjianceNoData = Utils.findRequiredViewAsType(source, R.id.ll_dangtangjiance_no_data, "field 'mLlDangtangjianceNoData'", LinearLayout.class);
    target.mLlDangtangjianceHasData = Utils.findRequiredViewAsType(source, R.id.ll_dangtangjiance_has_data, "field 'mLlDangtangjianceHasData'", LinearLayout.class);
    target.mLlKetagnfenshuNoData = Utils.findRequiredViewAsType(source, R.id.ll_ketagnfenshu_no_data, "field 'mLlKetagnfenshuNoData'", LinearLayout.class);
    target.mLlKetagnfenshuHasData = Utils.findRequiredViewAsType(source, R.id.ll_ketagnfenshu_has_data, "field 'mLlKetagnfenshuHasData'", LinearLayout.class);
    // Ids must match the layout's spelling exactly, for example tv_bottom_1title against
    // tv_bottom_title_3, or binding throws.
    target.mTvBottomTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1title, "field 'mTvBottomTitle1'", TextView.class);
    target.mTvBottomTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title_3, "field 'mTvBottomTitle3'", TextView.class);
    target.mIvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    // Text views inside the no-data and has-data containers above, again bound without listeners.
    target.allNoDataProject1 = Utils.findRequiredViewAsType(source, R.id.all_no_data_project1, "field 'allNoDataProject1'", TextView.class);
    target.allNoDataProject2 = Utils.findRequiredViewAsType(source, R.id.all_no_data_project2, "field 'allNoDataProject2'", TextView.class);
    target.allNoDataProject3 = Utils.findRequiredViewAsType(source, R.id.all_no_data_project3, "field 'allNoDataProject3'", TextView.class);
    target.noDataProject1 = Utils.findRequiredViewAsType(source, R.id.no_data_project1, "field 'noDataProject1'", TextView.class);
    target.hasDataProject1 = Utils.findRequiredViewAsType(source, R.id.has_data_project1, "field 'hasDataProject1'", TextView.class);
    target.noDataProject2 = Utils.findRequiredViewAsType(source, R.id.no_data_project2, "field 'noDataProject2'", TextView.class);
    target.hasDataProject2 = Utils.findRequiredViewAsType(source, R.id.has_data_project2, "field 'hasDataProject2'", TextView.class);
    target.noDataProject3 = Utils.findRequiredViewAsType(source, R.id.no_data_project3, "field 'noDataProject3'", TextView.class);
    target.hasDataProject3 = Utils.findRequiredViewAsType(source, R.id.has_data_project3, "field 'hasDataProject3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFeedbackFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that runs past unbind sees null for every bound view.
    target.mNavBar = null;
    target.navigationbarLeftAvatar = null;
    target.navigationbarDrawableLeft = null;
    target.navigationbarText = null;
    target.mTvCourse = null;
    target.mTvTime = null;
    target.mTvTeacherName = null;
    target.mTvPinggu1 = null;
    target.mRvClassStatus = null;
    target.mTvExpand = null;
    target.mTvPinggu2 = null;
    target.mTvBottom1 = null;
    target.mTvBottom2 = null;
    target.mTvBottom3 = null;
    target.mBtnGenbu = null;
    target.mRlContainer = null;
    target.mLlAllNoData = null;
    target.mLlAllHasData = null;
    target.mLlJiatingzuoyeNoData = null;
    target.mLlJiatingzuoyeHasData = null;
    target.mLlDangtangjianceNoData = null;
    target.mLlDangtangjianceHasData = null;
    target.mLlKetagnfenshuNoData = null;
    target.mLlKetagnfenshuHasData = null;
    target.mTvBottomTitle1 = null;
    target.mTvBottomTitle3 = null;
    target.mIvExpand = null;
    target.allNoDataProject1 = null;
    target.allNoDataProject2 = null;
    target.allNoDataProject3 = null;
    target.noDataProject1 = null;
    target.hasDataProject1 = null;
    target.noDataProject2 = null;
    target.hasDataProject2 = null;
    target.noDataProject3 = null;
    target.hasDataProject3 = null;

    // Each listener captured the fragment, so removing it drops the view's reference back to the
    // fragment before the view field itself is released.
    navigationbarLeftAvatarView.setOnClickListener(null);
    navigationbarLeftAvatarView = null;
    navigationbarDrawableLeftView.setOnClickListener(null);
    navigationbarDrawableLeftView = null;
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llExpandView.setOnClickListener(null);
    llExpandView = null;
    btnGenbuView.setOnClickListener(null);
    btnGenbuView = null;
  }
}
