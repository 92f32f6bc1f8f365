/*
 * Binds HadesFragment's navigation bar, two icons and a set of text views from the inflated
 * layout, and routes taps on fourteen views to the fragment's single onViewClicked handler. Each
 * clickable view is also kept in a field of its own so that unbind can take its listener off
 * again. Construction does all lookups and wiring, unbind undoes both, and a null target marks the
 * binding as cleared.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

/**
 * Binds HadesFragment's views and click handlers, in the shape of the generated bindings.
 * unbind may run only once.
 */
public class HadesFragment_ViewBinding implements Unbinder {
  private HadesFragment target;

  /**
   * The binding's own references to the clickable views. unbind nulls the fragment's fields first
   * and still needs these to detach the listeners.
   */
  private View viewHadesCampusOne;

  private View viewHadesCampusTwo;

  private View viewHadesPut;

  private View viewHadesFives;

  private View viewHadesFour;

  private View viewHadesThree;

  private View viewHadesTwo;

  private View viewHadesOne;

  private View viewHadesSix;

  private View viewHadesSeven;

  private View viewHadesEight;

  private View viewHadesNine;

  private View viewHadesOnline;

  private View viewHadesOffline;

  /**
   * Must run on the main thread with source as the root of the fragment's inflated layout. A
   * missing id stops it with an exception part way through, leaving the fields set so far in
   * place.
   */
  @UiThread
  public HadesFragment_ViewBinding(final HadesFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: found once, cast into the fragment's field,
    // remembered, then given a listener.
    View view;
    // The description string appears in the error raised when a required id is absent or the view
    // has the wrong type, so a layout change shows up at binding time rather than as a later null.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
    target.hadesIconOne = Utils.findRequiredViewAsType(source, R.id.hades_icon_one, "field 'hadesIconOne'", ImageView.class);
    // Found as a plain View first because the same object needs both the TextView cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.hades_campus_one, "field 'hadesCampusOne' and method 'onViewClicked'");
    target.hadesCampusOne = Utils.castView(view, R.id.hades_campus_one, "field 'hadesCampusOne'", TextView.class);
    viewHadesCampusOne = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled in the same main-thread turn, so a double tap fires once. Every handler
    // passes the tapped view, so onViewClicked has to tell the fourteen sources apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like navBar and hadesIconOne, this icon is only stored into the fragment, with no listener.
    target.hadesIconTwo = Utils.findRequiredViewAsType(source, R.id.hades_icon_two, "field 'hadesIconTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hades_campus_two, "field 'hadesCampusTwo' and method 'onViewClicked'");
    target.hadesCampusTwo = Utils.castView(view, R.id.hades_campus_two, "field 'hadesCampusTwo'", TextView.class);
    viewHadesCampusTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Items one to nine, online and offline follow the same four steps as the campus entries.
    view = Utils.findRequiredView(source, R.id.hades_one, "field 'hadesOne' and method 'onViewClicked'");
    target.hadesOne = Utils.castView(view, R.id.hades_one, "field 'hadesOne'", TextView.class);
    viewHadesOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_two, "field 'hadesTwo' and method 'onViewClicked'");
    target.hadesTwo = Utils.castView(view, R.id.hades_two, "field 'hadesTwo'", TextView.class);
    viewHadesTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_three, "field 'hadesThree' and method 'onViewClicked'");
    target.hadesThree = Utils.castView(view, R.id.hades_three, "field 'hadesThree'", TextView.class);
    viewHadesThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_four, "field 'hadesFour' and method 'onViewClicked'");
    target.hadesFour = Utils.castView(view, R.id.hades_four, "field 'hadesFour'", TextView.class);
    viewHadesFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_fives, "field 'hadesFives' and method 'onViewClicked'");
    target.hadesFives = Utils.castView(view, R.id.hades_fives, "field 'hadesFives'", TextView.class);
    viewHadesFives = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_six, "field 'hadesSix' and method 'onViewClicked'");
    target.hadesSix = Utils.castView(view, R.id.hades_six, "field 'hadesSix'", TextView.class);
    viewHadesSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_seven, "field 'hadesSeven' and method 'onViewClicked'");
    target.hadesSeven = Utils.castView(view, R.id.hades_seven, "field 'hadesSeven'", TextView.class);
    viewHadesSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_eight, "field 'hadesEight' and method 'onViewClicked'");
    target.hadesEight = Utils.castView(view, R.id.hades_eight, "field 'hadesEight'", TextView.class);
    viewHadesEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_nine, "field 'hadesNine' and method 'onViewClicked'");
    target.hadesNine = Utils.castView(view, R.id.hades_nine, "field 'hadesNine'", TextView.class);
    viewHadesNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_online, "field 'hadesOnline' and method 'onViewClicked'");
    target.hadesOnline = Utils.castView(view, R.id.hades_online, "field 'hadesOnline'", TextView.class);
    viewHadesOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hades_offline, "field 'hadesOffline' and method 'onViewClicked'");
    target.hadesOffline = Utils.castView(view, R.id.hades_offline, "field 'hadesOffline'", TextView.class);
    viewHadesOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // hades_put is wired for clicks only; the fragment has no field for it, so only the binding
    // keeps a reference.
    view = Utils.findRequiredView(source, R.id.hades_put, "method 'onViewClicked'");
    viewHadesPut = view;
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
    HadesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails at the check above instead of working
    // on null fields.
    this.target = null;

    // Dropping these means the fragment no longer holds views from the old layout.
    target.navBar = null;
    target.hadesIconOne = null;
    target.hadesCampusOne = null;
    target.hadesIconTwo = null;
    target.hadesCampusTwo = null;
    target.hadesOne = null;
    target.hadesTwo = null;
    target.hadesThree = null;
    target.hadesFour = null;
    target.hadesFives = null;
    target.hadesSix = null;
    target.hadesSeven = null;
    target.hadesEight = null;
    target.hadesNine = null;
    target.hadesOnline = null;
    target.hadesOffline = null;

    // Taking the listeners off stops a view that outlives the binding from calling into the
    // fragment after unbind.
    viewHadesCampusOne.setOnClickListener(null);
    viewHadesCampusOne = null;
    viewHadesCampusTwo.setOnClickListener(null);
    viewHadesCampusTwo = null;
    // hades_put is detached here too, although the fragment never had a field for it.
    viewHadesPut.setOnClickListener(null);
    viewHadesPut = null;
    viewHadesFives.setOnClickListener(null);
    viewHadesFives = null;
    viewHadesFour.setOnClickListener(null);
    viewHadesFour = null;
    viewHadesThree.setOnClickListener(null);
    viewHadesThree = null;
    viewHadesTwo.setOnClickListener(null);
    viewHadesTwo = null;
    viewHadesOne.setOnClickListener(null);
    viewHadesOne = null;
    viewHadesSix.setOnClickListener(null);
    viewHadesSix = null;
    viewHadesSeven.setOnClickListener(null);
    viewHadesSeven = null;
    viewHadesEight.setOnClickListener(null);
    viewHadesEight = null;
    viewHadesNine.setOnClickListener(null);
    viewHadesNine = null;
    viewHadesOnline.setOnClickListener(null);
    viewHadesOnline = null;
    viewHadesOffline.setOnClickListener(null);
    viewHadesOffline = null;
  }
}
