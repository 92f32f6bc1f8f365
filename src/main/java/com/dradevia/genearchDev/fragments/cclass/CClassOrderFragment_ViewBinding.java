/*
 * Looks up the fragment's order-screen views by id and stores them in CClassOrderFragment's
 * fields. It also routes taps on three of them (rl_item_title, rl_jiesuan, icon_arrow) to the
 * fragment's single onViewClicked(View) handler, and unbind later reverses all of it. The
 * constructor needs the inflated layout root as source; each required lookup throws if an id is
 * missing or the view has the wrong type, so the layout and the fields must stay in step. unbind
 * may be called once per binding, and a second call throws.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.view.View;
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

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

public class CClassOrderFragment_ViewBinding implements Unbinder {
    private CClassOrderFragment target;

    /**
     * Each clickable view is kept here as well as in the fragment so that unbind can still remove
     * its listener after the fragment's fields have been set to null.
     */
    private View rlItemTitleView;
    private View rlJiesuanView;
    private View iconArrowView;

    @UiThread
    public CClassOrderFragment_ViewBinding(final CClassOrderFragment target, View source) {
        this.target = target;

        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
        target.mTvM1 = Utils.findRequiredViewAsType(source, R.id.tv_m_1, "field 'mTvM1'", TextView.class);
        target.mTvM2 = Utils.findRequiredViewAsType(source, R.id.tv_m_2, "field 'mTvM2'", TextView.class);
        target.mTvS1 = Utils.findRequiredViewAsType(source, R.id.tv_s_1, "field 'mTvS1'", TextView.class);
        target.mTvS2 = Utils.findRequiredViewAsType(source, R.id.tv_s_2, "field 'mTvS2'", TextView.class);
        target.mLlLeftTime = Utils.findRequiredViewAsType(source, R.id.ll_left_time, "field 'mLlLeftTime'", LinearLayout.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        // The description string names both the field and the click method, so a missing-view
        // error points at every use of this id.
        View rlItemTitleView = Utils.findRequiredView(source, R.id.rl_item_title, "field 'mRlItemTitle' and method 'onViewClicked'");
        target.mRlItemTitle = Utils.castView(rlItemTitleView, R.id.rl_item_title, "field 'mRlItemTitle'", RelativeLayout.class);
        this.rlItemTitleView = rlItemTitleView;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been released, so a double tap does not run onViewClicked twice.
        rlItemTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three listeners pass the tapped view, and the fragment tells them apart by
                // its id inside one onViewClicked method.
                target.onViewClicked(view);
            }
        });
        target.mRvOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_order_items, "field 'mRvOrderItems'", RecyclerView.class);
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        target.mTvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'mTvJiesuan'", TextView.class);
        View rlJiesuanView = Utils.findRequiredView(source, R.id.rl_jiesuan, "field 'mRlJiesuan' and method 'onViewClicked'");
        target.mRlJiesuan = Utils.castView(rlJiesuanView, R.id.rl_jiesuan, "field 'mRlJiesuan'", RelativeLayout.class);
        this.rlJiesuanView = rlJiesuanView;
        rlJiesuanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", NavigationBar.class);
        target.mRvPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'mRvPayMethod'", RecyclerView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'mTvYouhui'", TextView.class);
        View iconArrowView = Utils.findRequiredView(source, R.id.icon_arrow, "field 'mIconArrow' and method 'onViewClicked'");
        target.mIconArrow = Utils.castView(iconArrowView, R.id.icon_arrow, "field 'mIconArrow'", ImageView.class);
        this.iconArrowView = iconArrowView;
        iconArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and then cleared before any other work, so a second unbind finds null
        // and throws instead of clearing fields twice.
        CClassOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv1 = null;
        target.mTvHour = null;
        target.mTvM1 = null;
        target.mTvM2 = null;
        target.mTvS1 = null;
        target.mTvS2 = null;
        target.mLlLeftTime = null;
        target.mTv2 = null;
        target.mTvOrderNo = null;
        target.mRlItemTitle = null;
        target.mRvOrderItems = null;
        target.mTvSum = null;
        target.mTvJiesuan = null;
        target.mRlJiesuan = null;
        target.mNavBar = null;
        target.mRvPayMethod = null;
        target.mTvAmount = null;
        target.mTvYouhui = null;
        target.mIconArrow = null;

        // Removing the listeners drops the anonymous classes that captured target, so the views no
        // longer hold on to the fragment.
        rlItemTitleView.setOnClickListener(null);
        rlItemTitleView = null;
        rlJiesuanView.setOnClickListener(null);
        rlJiesuanView = null;
        iconArrowView.setOnClickListener(null);
        iconArrowView = null;
    }
}
