/*
 * Connects the select-school screen's views and clicks to a SelectSchoolActivity. The constructor
 * looks up each view, casts it, stores it in the activity's fields and gives seven of them a
 * listener that forwards the click to target.onViewClicked. The binder keeps references to those
 * seven views so that unbind() can remove the listeners. After unbind() it holds nothing, and a
 * second call throws.
 */
package com.dradevia.genearchDev.activitys.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). unbind() checks it for null to detect that
     * bindings were already cleared.
     */
    private SelectSchoolActivity target;

    /**
     * Each of these seven views gets a click listener in the constructor. They are kept here only
     * so that unbind() can detach those listeners.
     */
    private View view7f0806f8;
    private View view7f0806f7;
    private View view7f080757;
    private View view7f080758;
    private View view7f0807cb;
    private View view7f0807cc;
    private View view7f0806cb;

    @UiThread
    public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
        // Uses the activity window's decor view as the search root, so every id must be found
        // somewhere in the window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // the wrong class. The quoted description names the field in that error message.
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavigationBar.class);
        target.selectSchoolHint = Utils.findRequiredViewAsType(source, R.id.select_school_hint, "field 'selectSchoolHint'", TextView.class);
        // Clickable fields take two steps: findRequiredView fetches the plain View, then castView
        // checks its class. The View is also stored so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.select_school_area, "field 'selectSchoolArea' and method 'onViewClicked'");
        target.selectSchoolArea = Utils.castView(view, R.id.select_school_area, "field 'selectSchoolArea'", TextView.class);
        view7f0806f8 = view;
        // The debouncing listener ignores a repeat tap that arrives before the earlier click has
        // been handled, so onViewClicked does not run twice for one double-tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onViewClicked, so the activity must tell the
                // sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_school_text, "field 'selectSchoolText' and method 'onViewClicked'");
        target.selectSchoolText = Utils.castView(view, R.id.select_school_text, "field 'selectSchoolText'", TextView.class);
        view7f0806f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only display data are assigned to the activity's field and need no stored
        // reference, because they have no listener to detach.
        target.selectSchoolAreaTwo = Utils.findRequiredViewAsType(source, R.id.select_school_area_two, "field 'selectSchoolAreaTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_school_area_two_layout, "field 'selectSchoolAreaTwoLayout' and method 'onViewClicked'");
        target.selectSchoolAreaTwoLayout = Utils.castView(view, R.id.select_school_area_two_layout, "field 'selectSchoolAreaTwoLayout'", LinearLayout.class);
        view7f080758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredView without a cast leaves these fields typed as plain View.
        target.selectSchoolOne = Utils.findRequiredView(source, R.id.select_school_one, "field 'selectSchoolOne'");
        target.selectSchoolTextTwo = Utils.findRequiredViewAsType(source, R.id.select_school_text_two, "field 'selectSchoolTextTwo'", TextView.class);
        target.selectSchoolTwo = Utils.findRequiredView(source, R.id.select_school_two, "field 'selectSchoolTwo'");
        target.selectSchoolAreaThree = Utils.findRequiredViewAsType(source, R.id.select_school_area_three, "field 'selectSchoolAreaThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_school_area_three_layout, "field 'selectSchoolAreaThreeLayout' and method 'onViewClicked'");
        target.selectSchoolAreaThreeLayout = Utils.castView(view, R.id.select_school_area_three_layout, "field 'selectSchoolAreaThreeLayout'", LinearLayout.class);
        view7f080757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selectSchoolThree = Utils.findRequiredView(source, R.id.select_school_three, "field 'selectSchoolThree'");
        target.selectSchoolTextThree = Utils.findRequiredViewAsType(source, R.id.select_school_text_three, "field 'selectSchoolTextThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_school_text_two_layout, "field 'selectSchoolTextTwoLayout' and method 'onViewClicked'");
        target.selectSchoolTextTwoLayout = Utils.castView(view, R.id.select_school_text_two_layout, "field 'selectSchoolTextTwoLayout'", LinearLayout.class);
        view7f0807cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_school_text_three_layout, "field 'selectSchoolTextThreeLayout' and method 'onViewClicked'");
        target.selectSchoolTextThreeLayout = Utils.castView(view, R.id.select_school_text_three_layout, "field 'selectSchoolTextThreeLayout'", LinearLayout.class);
        view7f0807cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view only triggers onViewClicked and fills no field on the activity. It is stored
        // solely so unbind() can clear its listener.
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0806cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSchoolActivity target = this.target;
        // Calling unbind() a second time fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so any later unbind() call hits the check above even if a
        // later step throws.
        this.target = null;

        // Nulling the activity's fields stops it from holding the views after unbind().
        target.navBar = null;
        target.selectSchoolHint = null;
        target.selectSchoolArea = null;
        target.selectSchoolText = null;
        target.selectSchoolAreaTwo = null;
        target.selectSchoolAreaTwoLayout = null;
        target.selectSchoolOne = null;
        target.selectSchoolTextTwo = null;
        target.selectSchoolTwo = null;
        target.selectSchoolAreaThree = null;
        target.selectSchoolAreaThreeLayout = null;
        target.selectSchoolThree = null;
        target.selectSchoolTextThree = null;
        target.selectSchoolTextTwoLayout = null;
        target.selectSchoolTextThreeLayout = null;

        // Removing each listener drops the listener's reference back to the activity before the
        // view field itself is cleared.
        view7f0806f8.setOnClickListener(null);
        view7f0806f8 = null;
        view7f0806f7.setOnClickListener(null);
        view7f0806f7 = null;
        view7f080758.setOnClickListener(null);
        view7f080758 = null;
        view7f080757.setOnClickListener(null);
        view7f080757 = null;
        view7f0807cb.setOnClickListener(null);
        view7f0807cb = null;
        view7f0807cc.setOnClickListener(null);
        view7f0807cc = null;
        view7f0806cb.setOnClickListener(null);
        view7f0806cb = null;
    }
}
