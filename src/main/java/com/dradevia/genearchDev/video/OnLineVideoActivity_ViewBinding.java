/*
 * Connects OnLineVideoActivity's view fields and click handling to its layout through ButterKnife
 * helpers. The constructor finds each view by id under the source view, checks its type and stores
 * it in the activity's field; for ten clickable views it also keeps the view here and installs a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses this: it nulls every
 * activity field, removes those ten listeners and drops its own references. Binding must run on
 * the UI thread once the layout exists, and unbind may run only once per binding.
 */
package com.dradevia.genearchDev.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;

/**
 * OnLineVideoActivity 的视图绑定
 */
public class OnLineVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already released.
   */
  private OnLineVideoActivity target;

  /**
   * The ten clickable views, kept only so unbind can remove their listeners; the activity's own
   * fields are cleared separately.
   */
  private View navigationbarDrawableLeftView;
  private View navigationbarLeftAvatarView;
  private View ivChoiceView;
  private View ivShareView;
  private View rlTermView;
  private View rlSubjectView;
  private View rlGradeView;
  private View rlLevelView;
  private View tvCancel1View;
  private View tvSubmit1View;

  @UiThread
  public OnLineVideoActivity_ViewBinding(OnLineVideoActivity target) {
    // Searches the activity's window decor view, so setContentView must already have run or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineVideoActivity_ViewBinding(final OnLineVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only
    // serves that error message, naming the field and handler to check.
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView; the same view is stored in the
    // activity field and, below, in this binding.
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    navigationbarDrawableLeftView = view;
    // All ten listeners call the one onViewClicked(View), so the activity tells the clicks apart
    // by the view it receives. The debouncing wrapper drops further clicks, on any debounced view,
    // until the main thread has processed the first one, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar' and method 'onViewClicked'");
    target.navigationbarLeftAvatar = Utils.castView(view, R.id.navigationbar_left_avatar, "field 'navigationbarLeftAvatar'", RoundedImageView.class);
    navigationbarLeftAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call, used for views that get
    // no click handler.
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choice, "field 'ivChoice' and method 'onViewClicked'");
    target.ivChoice = Utils.castView(view, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
    ivChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // Only the view is bound here; no adapter or layout manager is set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    // Term, subject, grade and level each bind a text field and then a clickable container row;
    // only the containers receive click listeners.
    view = Utils.findRequiredView(source, R.id.rl_term, "field 'rlTerm' and method 'onViewClicked'");
    target.rlTerm = Utils.castView(view, R.id.rl_term, "field 'rlTerm'", RelativeLayout.class);
    rlTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject' and method 'onViewClicked'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    rlSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rlGrade' and method 'onViewClicked'");
    target.rlGrade = Utils.castView(view, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onViewClicked'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llFilter, rlFilter and rvFilter are bound without handlers; the cancel and submit text views
    // that follow do get listeners.
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel1, "field 'tvCancel1' and method 'onViewClicked'");
    target.tvCancel1 = Utils.castView(view, R.id.tv_cancel1, "field 'tvCancel1'", TextView.class);
    tvCancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit1, "field 'tvSubmit1' and method 'onViewClicked'");
    target.tvSubmit1 = Utils.castView(view, R.id.tv_submit1, "field 'tvSubmit1'", TextView.class);
    tvSubmit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRv = Utils.findRequiredViewAsType(source, R.id.rl_rv, "field 'rlRv'", RelativeLayout.class);
    target.smartRefreshLayoutClass = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_class, "field 'smartRefreshLayoutClass'", SmartRefreshLayout.class);
    // Field drawerlayout maps to id drawerlayout1; the names differ, so renaming the field or the
    // id means updating this line and its error text together.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout1, "field 'drawerlayout'", DrawerLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineVideoActivity target = this.target;
    // The target is read into a local and cleared first, so a second call reaches this check and
    // throws instead of touching fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; each field bound in the constructor has one
    // line here, so a new binding needs a matching line.
    target.navigationbarDrawableLeft = null;
    target.navigationbarLeftAvatar = null;
    target.navigationbarText = null;
    target.ivChoice = null;
    target.ivShare = null;
    target.navBar = null;
    target.ll1 = null;
    target.recyclerView = null;
    target.tvTerm = null;
    target.rlTerm = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.tvGrade = null;
    target.rlGrade = null;
    target.tvLevel = null;
    target.rlLevel = null;
    target.llFilter = null;
    target.rlFilter = null;
    target.rvFilter = null;
    target.tvCancel1 = null;
    target.tvSubmit1 = null;
    target.rlRv = null;
    target.smartRefreshLayoutClass = null;
    target.drawerlayout = null;
    target.tvNo = null;
    target.iv = null;
    target.rlNo = null;

    // Each anonymous listener holds the activity through the captured target, so removing it keeps
    // the views from referencing the activity after unbind.
    navigationbarDrawableLeftView.setOnClickListener(null);
    navigationbarDrawableLeftView = null;
    navigationbarLeftAvatarView.setOnClickListener(null);
    navigationbarLeftAvatarView = null;
    ivChoiceView.setOnClickListener(null);
    ivChoiceView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlTermView.setOnClickListener(null);
    rlTermView = null;
    rlSubjectView.setOnClickListener(null);
    rlSubjectView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    tvCancel1View.setOnClickListener(null);
    tvCancel1View = null;
    tvSubmit1View.setOnClickListener(null);
    tvSubmit1View = null;
  }
}
