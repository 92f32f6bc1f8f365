/*
 * Looks up the views of a RecordingActivity layout, stores them in the activity's fields, and
 * forwards clicks on five of them to the activity's single onViewClicked handler. A constructor
 * call does the binding, and unbind undoes it exactly once. The binder keeps its own references to
 * the clickable views so that unbind can detach their listeners after the activity's fields have
 * been cleared. Lookups are done by id under the given root view, so the layout must already be
 * inflated when the binder is built.
 */
package com.dradevia.genearchDev.activitys.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.record.RecordingView;

public class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  /**
   * These references exist only so unbind can remove listeners; the activity fields are nulled
   * separately and the back view has no activity field at all.
   */
  private View recordingLeftView;

  private View recordingCenterView;

  private View recordingRightView;

  private View recordingRecordView;

  private View recordingBackView;

  @UiThread
  public RecordingActivity_ViewBinding(RecordingActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content is
    // reachable; the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error, so a layout missing any of these ids fails here rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.recording_left, "field 'recordingLeft' and method 'onViewClicked'");
    target.recordingLeft = Utils.castView(view, R.id.recording_left, "field 'recordingLeft'", ImageView.class);
    recordingLeftView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once; every clickable view shares the same
    // handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_center, "field 'recordingCenter' and method 'onViewClicked'");
    target.recordingCenter = Utils.castView(view, R.id.recording_center, "field 'recordingCenter'", ImageView.class);
    recordingCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recording_right, "field 'recordingRight' and method 'onViewClicked'");
    target.recordingRight = Utils.castView(view, R.id.recording_right, "field 'recordingRight'", ImageView.class);
    recordingRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no binder reference is kept
    // because unbind has no listener to detach from them.
    target.recordingLeftText = Utils.findRequiredViewAsType(source, R.id.recording_left_text, "field 'recordingLeftText'", TextView.class);
    target.recordingCenterText = Utils.findRequiredViewAsType(source, R.id.recording_center_text, "field 'recordingCenterText'", TextView.class);
    target.recordingRightText = Utils.findRequiredViewAsType(source, R.id.recording_right_text, "field 'recordingRightText'", TextView.class);
    target.recordingController = Utils.findRequiredViewAsType(source, R.id.recording_controller, "field 'recordingController'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingConfirmText = Utils.findRequiredViewAsType(source, R.id.recording_confirm_text, "field 'recordingConfirmText'", TextView.class);
    target.recordingDurance = Utils.findRequiredViewAsType(source, R.id.recording_durance, "field 'recordingDurance'", TextView.class);
    target.recordingProgress = Utils.findRequiredViewAsType(source, R.id.recording_progress, "field 'recordingProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recording_record, "field 'recordingRecord' and method 'onViewClicked'");
    target.recordingRecord = Utils.castView(view, R.id.recording_record, "field 'recordingRecord'", RecordingView.class);
    recordingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound for its click only: the activity gets no field, and only the
    // binder's reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.recording_back, "method 'onViewClicked'");
    recordingBackView = view;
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
    // The target is read and then cleared before any other work, so a second unbind hits the null
    // check and throws instead of clearing twice.
    RecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordingLeft = null;
    target.recordingCenter = null;
    target.recordingRight = null;
    target.recordingLeftText = null;
    target.recordingCenterText = null;
    target.recordingRightText = null;
    target.recordingController = null;
    target.recordingHint = null;
    target.recordingConfirmText = null;
    target.recordingDurance = null;
    target.recordingProgress = null;
    target.recordingRecord = null;

    // Setting each listener to null drops the anonymous listener objects, which hold the activity,
    // so the views no longer keep it reachable.
    recordingLeftView.setOnClickListener(null);
    recordingLeftView = null;
    recordingCenterView.setOnClickListener(null);
    recordingCenterView = null;
    recordingRightView.setOnClickListener(null);
    recordingRightView = null;
    recordingRecordView.setOnClickListener(null);
    recordingRecordView = null;
    recordingBackView.setOnClickListener(null);
    recordingBackView = null;
  }
}
