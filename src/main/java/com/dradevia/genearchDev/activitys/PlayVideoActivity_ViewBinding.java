/*
 * Wires the activity's view fields to views looked up by id under a source view, and routes clicks
 * on four of them to onViewClicked through debouncing listeners. The constructor fills every
 * field, and unbind nulls them again and detaches the click listeners. unbind may be called only
 * once per binding.
 */
package com.dradevia.genearchDev.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.dradevia.genearchDev.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlayVideoActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View playVideoView;
  private View pauseView;
  private View fullScreenView;
  private View changeView;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // With no explicit source, lookups run against the activity window's decor view, so any id in
    // the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", GSVideoView.class);
    // Required lookups throw when the id is absent. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo' and method 'onViewClicked'");
    target.ivPlayVideo = Utils.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    playVideoView = view;
    // Rapid repeat clicks are suppressed by ButterKnife's debouncing listener before they reach
    // onViewClicked, which matters here because play and pause toggle shared state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onViewClicked'");
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'fullScreen' and method 'onViewClicked'");
    target.fullScreen = Utils.castView(view, R.id.full_screen, "field 'fullScreen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gsVideo = Utils.findRequiredViewAsType(source, R.id.gs_video, "field 'gsVideo'", GSDocViewGx.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind fails here instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlayVideo = null;
    target.ivPause = null;
    target.tvTime = null;
    target.seekbar = null;
    target.tvEndTime = null;
    target.fullScreen = null;
    target.gsVideo = null;
    target.pb = null;
    target.tvChange = null;
    target.llChange = null;
    target.leftLayout = null;
    target.rightLayout = null;
    target.frame = null;

    // Removing each listener drops the anonymous class's reference to the activity. The saved view
    // reference is then cleared as well.
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
