/*
 * Binds the views of a SubmitInfoActivity layout into the activity's fields and sends clicks on
 * eight views to the activity's single onViewClicked method, then undoes all of it in unbind. The
 * constructor finds each view by id under a root view, casts it where a typed field is needed, and
 * keeps its own reference to every clickable view so the listener can be removed later. unbind
 * clears the target first, so it can run only once per binding; a second call throws.
 */
package com.dradevia.genearchDev.activitys.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearchDev.R;

public class SubmitInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views; set to null by unbind, which is also how a repeated unbind
     * is detected.
     */
    private SubmitInfoActivity target;

    /**
     * Clickable views are held here as well as on the target, because btn_skip and btn_submit have
     * no target field and unbind still has to clear their listeners.
     */
    private View rlAddView;
    private View tvGradeView;
    private View tvSchoolView;
    private View tvSchool1View;
    private View tvChangeCityView;
    private View llCityView;
    private View btnSkipView;
    private View btnSubmitView;

    @UiThread
    public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content are
        // found; setContentView must already have run or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitInfoActivity_ViewBinding(final SubmitInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is absent, so a layout mismatch fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onViewClicked'");
        target.mRlAdd = Utils.castView(view, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
        rlAddView = view;
        // The debouncing listener ignores further clicks until the main thread has run its posted
        // reset, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this one handler; the activity tells them apart by
                // the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // Bound as TextView, so the cast succeeds whether the layout holds a plain TextView or an
        // EditText under this id.
        target.mEtUseless = Utils.findRequiredViewAsType(source, R.id.et_useless, "field 'mEtUseless'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
        target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        tvGradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'onViewClicked'");
        target.mTvSchool = Utils.castView(view, R.id.tv_school, "field 'mTvSchool'", TextView.class);
        tvSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'ivAvatar'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_school1, "field 'tvSchool1' and method 'onViewClicked'");
        target.tvSchool1 = Utils.castView(view, R.id.tv_school1, "field 'tvSchool1'", TextView.class);
        tvSchool1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_city, "field 'tvChangeCity' and method 'onViewClicked'");
        target.tvChangeCity = Utils.castView(view, R.id.tv_change_city, "field 'tvChangeCity'", TextView.class);
        tvChangeCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tvCity1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Skip and submit only get click handling, with no target field, so btnSkipView and
        // btnSubmitView are their only references here.
        view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onViewClicked'");
        btnSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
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
        SubmitInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from keeping the old view
        // hierarchy reachable after unbinding.
        target.mRlAdd = null;
        target.mEtCode = null;
        target.mEtName = null;
        target.mEtUseless = null;
        target.mTvGrade = null;
        target.mTvSchool = null;
        target.start = null;
        target.ivAvatar = null;
        target.tvSchool1 = null;
        target.tvChangeCity = null;
        target.tvCity1 = null;
        target.llCity = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // target activity.
        rlAddView.setOnClickListener(null);
        rlAddView = null;
        tvGradeView.setOnClickListener(null);
        tvGradeView = null;
        tvSchoolView.setOnClickListener(null);
        tvSchoolView = null;
        tvSchool1View.setOnClickListener(null);
        tvSchool1View = null;
        tvChangeCityView.setOnClickListener(null);
        tvChangeCityView = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        btnSkipView.setOnClickListener(null);
        btnSkipView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
