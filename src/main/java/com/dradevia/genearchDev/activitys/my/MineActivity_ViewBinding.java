/*
 * Wires the profile screen's views into a MineActivity. The two-argument constructor looks each
 * view up by id in a source view, stores it in the activity's fields, and attaches a click
 * listener that forwards to the activity's single onViewClicked handler. The one-argument
 * constructor uses the activity window's decor view as the source, so it must run after the
 * content view is set. Views that get a listener are also kept in this object's own fields so that
 * unbind can detach those listeners and drop every reference. unbind may run only once per
 * binding.
 */
package com.dradevia.genearchDev.activitys.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks the binding as already
   * cleared.
   */
  private MineActivity target;

  /**
   * Each of these fields keeps one clickable view from the constructor only so that unbind can
   * remove its listener; the names are used as they stand.
   */
  private View view2131296684;

  private View view2131296688;

  private View view2131296706;

  private View view2131296710;

  private View view2131296719;

  private View view2131296727;

  private View view2131296740;

  private View view2131296752;

  private View view2131296756;

  private View view2131296760;

  private View view2131296768;

  private View view2131296777;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Binds against the whole window, so every id looked up below must exist somewhere in the
    // activity's layout. Calling this before setContentView would find no views and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped, then cast for the activity field
    // where there is one, then saved and given a listener.
    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type. A layout change that drops or retypes one of these views therefore breaks
    // binding at start-up rather than later.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineNumber = Utils.findRequiredViewAsType(source, R.id.mine_number, "field 'mineNumber'", TextView.class);
    target.minePercentage = Utils.findRequiredViewAsType(source, R.id.mine_percentage, "field 'minePercentage'", TextView.class);
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mineSchool = Utils.findRequiredViewAsType(source, R.id.mine_school, "field 'mineSchool'", TextView.class);
    target.mineGrade = Utils.findRequiredViewAsType(source, R.id.mine_grade, "field 'mineGrade'", TextView.class);
    target.mineClazz = Utils.findRequiredViewAsType(source, R.id.mine_clazz, "field 'mineClazz'", TextView.class);
    target.mineGoal = Utils.findRequiredViewAsType(source, R.id.mine_goal, "field 'mineGoal'", TextView.class);
    target.mineAllSituation = Utils.findRequiredViewAsType(source, R.id.mine_all_situation, "field 'mineAllSituation'", TextView.class);
    target.mineEnglishSituation = Utils.findRequiredViewAsType(source, R.id.mine_english_situation, "field 'mineEnglishSituation'", TextView.class);
    target.mineMathSituation = Utils.findRequiredViewAsType(source, R.id.mine_math_situation, "field 'mineMathSituation'", TextView.class);
    target.mineChineseSituation = Utils.findRequiredViewAsType(source, R.id.mine_chinese_situation, "field 'mineChineseSituation'", TextView.class);
    target.minePhoneOne = Utils.findRequiredViewAsType(source, R.id.mine_phone_one, "field 'minePhoneOne'", TextView.class);
    target.minePhoneTwo = Utils.findRequiredViewAsType(source, R.id.mine_phone_two, "field 'minePhoneTwo'", TextView.class);
    target.mineBirthday = Utils.findRequiredViewAsType(source, R.id.mine_birthday, "field 'mineBirthday'", TextView.class);
    target.mineBirthdayIcon = Utils.findRequiredViewAsType(source, R.id.mine_birthday_icon, "field 'mineBirthdayIcon'", ImageView.class);
    target.mineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'mineAddress'", TextView.class);
    target.mineAddressIcon = Utils.findRequiredViewAsType(source, R.id.mine_address_icon, "field 'mineAddressIcon'", ImageView.class);
    target.mineAddressHint = Utils.findRequiredViewAsType(source, R.id.mine_address_hint, "field 'mineAddressHint'", TextView.class);
    // The birthday, address and goal rows are both stored in activity fields and clickable, so
    // they take the find-then-cast path. The rows further down are click targets only and have no
    // field.
    view = Utils.findRequiredView(source, R.id.mine_birthday_layout, "field 'mineBirthdayLayout' and method 'onViewClicked'");
    target.mineBirthdayLayout = Utils.castView(view, R.id.mine_birthday_layout, "field 'mineBirthdayLayout'", LinearLayout.class);
    view2131296684 = view;
    // Every listener forwards to the same onViewClicked, which must tell the rows apart by the
    // clicked view's id. The debouncing base class drops a second click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address_layout, "field 'mineAddressLayout' and method 'onViewClicked'");
    target.mineAddressLayout = Utils.castView(view, R.id.mine_address_layout, "field 'mineAddressLayout'", ConstraintLayout.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineView is bound but gets no listener, so it has no entry among the listeners cleared in
    // unbind.
    target.mineView = Utils.findRequiredView(source, R.id.mine_view, "field 'mineView'");
    view = Utils.findRequiredView(source, R.id.mine_goal_layout, "field 'mineGoalLayout' and method 'onViewClicked'");
    target.mineGoalLayout = Utils.castView(view, R.id.mine_goal_layout, "field 'mineGoalLayout'", LinearLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head row is only a click target; the image inside it is bound separately as mineHead.
    view = Utils.findRequiredView(source, R.id.mine_head_layout, "method 'onViewClicked'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_school_layout, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_grade_layout, "method 'onViewClicked'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clazz_layout, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_all_situation_layout, "method 'onViewClicked'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_english_situation_layout, "method 'onViewClicked'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_math_situation_layout, "method 'onViewClicked'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_chinese_situation_layout, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the second phone row is clickable; the first phone number is bound as text with no
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_phone_two_layout, "method 'onViewClicked'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field first means a second call hits the
    // exception below instead of touching the views again.
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released while the activity object
    // itself may still be referenced.
    target.navBar = null;
    target.mineName = null;
    target.mineNumber = null;
    target.minePercentage = null;
    target.mineHead = null;
    target.progressBar = null;
    target.mineSchool = null;
    target.mineGrade = null;
    target.mineClazz = null;
    target.mineGoal = null;
    target.mineAllSituation = null;
    target.mineEnglishSituation = null;
    target.mineMathSituation = null;
    target.mineChineseSituation = null;
    target.minePhoneOne = null;
    target.minePhoneTwo = null;
    target.mineBirthday = null;
    target.mineBirthdayIcon = null;
    target.mineAddress = null;
    target.mineAddressIcon = null;
    target.mineAddressHint = null;
    target.mineBirthdayLayout = null;
    target.mineAddressLayout = null;
    target.mineView = null;
    target.mineGoalLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable through the views.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
  }
}
