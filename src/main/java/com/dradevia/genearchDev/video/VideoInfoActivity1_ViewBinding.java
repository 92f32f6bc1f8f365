package com.dradevia.genearchDev.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds VideoInfoActivity1's views and click handlers, in the shape of the generated bindings.
 * unbind may run only once.
 */
public class VideoInfoActivity1_ViewBinding implements Unbinder {
  private VideoInfoActivity1 target;

  private View viewIvPlayVideo;

  private View viewIvPause;

  private View viewIvPause1;

  private View viewTvChange;

  private View viewFullScreen;

  private View viewIvPlayVideo1;

  private View viewTvBuy;

  private View viewTv123;

  private View viewIvShare;

  private View viewNavigationbarDrawableLeft;

  @UiThread
  public VideoInfoActivity1_ViewBinding(VideoInfoActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoActivity1_ViewBinding(final VideoInfoActivity1 target, View source) {
    this.target = target;

    View view;
    target.navigationbarText = Utils.findRequiredViewAsType(source, R.id.navigationbar_text, "field 'navigationbarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft' and method 'onViewClicked'");
    target.navigationbarDrawableLeft = Utils.castView(view, R.id.navigationbar_drawable_left, "field 'navigationbarDrawableLeft'", ImageView.class);
    viewNavigationbarDrawableLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo' and method 'onViewClicked'");
    target.ivPlayVideo = Utils.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    viewIvPlayVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onViewClicked'");
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    viewIvPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'fullScreen' and method 'onViewClicked'");
    target.fullScreen = Utils.castView(view, R.id.full_screen, "field 'fullScreen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frame_video, "field 'frameVideo'", FrameLayout.class);
    target.tvEndTime1 = Utils.findRequiredViewAsType(source, R.id.tv_end_time1, "field 'tvEndTime1'", TextView.class);
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_pause1, "field 'ivPause1' and method 'onViewClicked'");
    target.ivPause1 = Utils.castView(view, R.id.iv_pause1, "field 'ivPause1'", ImageView.class);
    viewIvPause1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFull = Utils.findRequiredViewAsType(source, R.id.fl_full, "field 'flFull'", FrameLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_video1, "field 'ivPlayVideo1' and method 'onViewClicked'");
    target.ivPlayVideo1 = Utils.castView(view, R.id.iv_play_video1, "field 'ivPlayVideo1'", ImageView.class);
    viewIvPlayVideo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.leftLayout1 = Utils.findRequiredViewAsType(source, R.id.left_layout1, "field 'leftLayout1'", FrameLayout.class);
    target.rightLayout1 = Utils.findRequiredViewAsType(source, R.id.right_layout1, "field 'rightLayout1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.frame1 = Utils.findRequiredViewAsType(source, R.id.frame1, "field 'frame1'", FrameLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
    target.llChange1 = Utils.findRequiredViewAsType(source, R.id.ll_change1, "field 'llChange1'", LinearLayout.class);
    target.tvChange1 = Utils.findRequiredViewAsType(source, R.id.tv_change1, "field 'tvChange1'", TextView.class);
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv123, "field 'tv123' and method 'onViewClicked'");
    target.tv123 = Utils.castView(view, R.id.tv123, "field 'tv123'", ImageView.class);
    viewTv123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gsVideo = Utils.findRequiredViewAsType(source, R.id.gs_video, "field 'gsVideo'", GSDocViewGx.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", GSVideoView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbarText = null;
    target.navigationbarDrawableLeft = null;
    target.navBar = null;
    target.rlRoot = null;
    target.tabs = null;
    target.viewpager = null;
    target.mainContent = null;
    target.ivBg = null;
    target.fl = null;
    target.tvBuy = null;
    target.tvName = null;
    target.seekbar = null;
    target.ivPlayVideo = null;
    target.tvEndTime = null;
    target.ivPause = null;
    target.fullScreen = null;
    target.ivShare = null;
    target.frame = null;
    target.frameVideo = null;
    target.tvEndTime1 = null;
    target.seekbar1 = null;
    target.ivPause1 = null;
    target.flFull = null;
    target.tvTime1 = null;
    target.ivPlayVideo1 = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.leftLayout1 = null;
    target.rightLayout1 = null;
    target.tvChange = null;
    target.llChange = null;
    target.frame1 = null;
    target.leftLayout = null;
    target.rightLayout = null;
    target.llChange1 = null;
    target.tvChange1 = null;
    target.rlYear = null;
    target.tvYear = null;
    target.tv123 = null;
    target.gsVideo = null;
    target.videoView = null;
    target.pb = null;
    target.pb1 = null;
    target.tvVideoName = null;

    viewIvPlayVideo.setOnClickListener(null);
    viewIvPlayVideo = null;
    viewIvPause.setOnClickListener(null);
    viewIvPause = null;
    viewIvPause1.setOnClickListener(null);
    viewIvPause1 = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewIvPlayVideo1.setOnClickListener(null);
    viewIvPlayVideo1 = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTv123.setOnClickListener(null);
    viewTv123 = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewNavigationbarDrawableLeft.setOnClickListener(null);
    viewNavigationbarDrawableLeft = null;
  }
}
