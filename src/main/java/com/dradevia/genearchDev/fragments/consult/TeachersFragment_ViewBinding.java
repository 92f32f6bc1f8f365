/*
 * Binds the views of a teachers screen layout into a TeachersFragment's fields and routes clicks
 * on nine of them to the fragment's single onViewClicked(View) handler. The constructor looks up
 * every view in the given source tree. Each clickable view is stored both on the fragment and in a
 * private field here, so that unbind can later detach its listener. unbind is meant to run once,
 * after construction: it clears the fragment's fields and the listeners, and a second call throws.
 */
package com.dradevia.genearchDev.fragments.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class TeachersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is what marks this binding as already cleared.
   */
  private TeachersFragment target;

  /**
   * Each of these View fields keeps one clickable view, so unbind can remove its listener even
   * after the matching fragment field has been nulled.
   */
  private View rlTermView;

  private View rlSubjectView;

  private View rlGradeView;

  private View rlLevelView;

  private View rlCampusView;

  private View rlFilterView;

  private View tvSubmitView;

  private View tvOkView;

  private View rlSearchView;

  /**
   * Runs on the UI thread. If any id is missing from source, or is bound to a view of another
   * class, Utils throws IllegalStateException with the quoted field text in its message, so the
   * layout ids and these lookups must stay in step.
   */
  @UiThread
  public TeachersFragment_ViewBinding(final TeachersFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up untyped first so that the same object
    // can be cast for the fragment field, kept here, and given a listener.
    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvClass'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    // The quoted text names both the field and the handler, so a missing rl_term reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.rl_term, "field 'mRlTerm' and method 'onViewClicked'");
    target.mRlTerm = Utils.castView(view, R.id.rl_term, "field 'mRlTerm'", RelativeLayout.class);
    rlTermView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onViewClicked once. The handler receives the clicked view,
    // which is how it can tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'mRlSubject' and method 'onViewClicked'");
    target.mRlSubject = Utils.castView(view, R.id.rl_subject, "field 'mRlSubject'", RelativeLayout.class);
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'mRlGrade' and method 'onViewClicked'");
    target.mRlGrade = Utils.castView(view, R.id.rl_grade, "field 'mRlGrade'", RelativeLayout.class);
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'mRlLevel' and method 'onViewClicked'");
    target.mRlLevel = Utils.castView(view, R.id.rl_level, "field 'mRlLevel'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_campus, "field 'mRlCampus' and method 'onViewClicked'");
    target.mRlCampus = Utils.castView(view, R.id.rl_campus, "field 'mRlCampus'", RelativeLayout.class);
    rlCampusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views in this block are bound as plain fields with no click listener.
    target.mLvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'mLvRegion'", ListView.class);
    target.mLvSchool = Utils.findRequiredViewAsType(source, R.id.lv_school, "field 'mLvSchool'", ListView.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'mRlFilter' and method 'onViewClicked'");
    target.mRlFilter = Utils.castView(view, R.id.rl_filter, "field 'mRlFilter'", RelativeLayout.class);
    rlFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'mLlSchool'", LinearLayout.class);
    target.mRlRv = Utils.findRequiredViewAsType(source, R.id.rl_rv, "field 'mRlRv'", RelativeLayout.class);
    target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTvTerm'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCampus = Utils.findRequiredViewAsType(source, R.id.tv_campus, "field 'mTvCampus'", TextView.class);
    // The layout id is tv_submit1 while the field is mTvsubmit, so renaming either side must keep
    // the pair together.
    view = Utils.findRequiredView(source, R.id.tv_submit1, "field 'mTvsubmit' and method 'onViewClicked'");
    target.mTvsubmit = Utils.castView(view, R.id.tv_submit1, "field 'mTvsubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvok' and method 'onViewClicked'");
    target.mTvok = Utils.castView(view, R.id.tv_ok, "field 'mTvok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'tvDivider'", TextView.class);
  }

  /**
   * Breaks the links from the fragment to its views and from the views to the listeners, which
   * hold the fragment, so neither keeps the other alive after the view is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeachersFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields means any later unbind call fails fast.
    this.target = null;

    target.mNavBar = null;
    target.mRvClass = null;
    target.mSmartRefreshLayout = null;
    target.mRlContainer = null;
    target.mRlTerm = null;
    target.mRlSubject = null;
    target.mRlGrade = null;
    target.mRlLevel = null;
    target.mRlCampus = null;
    target.mLvRegion = null;
    target.mLvSchool = null;
    target.mRvFilter = null;
    target.mRlFilter = null;
    target.mLlSchool = null;
    target.mRlRv = null;
    target.mTvTerm = null;
    target.mTvSubject = null;
    target.mTvGrade = null;
    target.mTvLevel = null;
    target.mTvCampus = null;
    target.mTvsubmit = null;
    target.mTvok = null;
    target.ivSearch = null;
    target.ivLine = null;
    target.rlSearch = null;
    target.llFilter = null;
    target.tvDivider = null;

    // Listeners are removed through the stored View fields, because the fragment's own fields were
    // nulled just above.
    rlTermView.setOnClickListener(null);
    rlTermView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    rlCampusView.setOnClickListener(null);
    rlCampusView = null;
    rlFilterView.setOnClickListener(null);
    rlFilterView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
