/*
 * Shows the logged-in student's coupons in a pull-to-refresh list that merges two server lists
 * into the one list the adapter draws. Each refresh calls initData, which sends a request for
 * owned coupons and one for waiting coupons without ordering them. Each response rebuilds
 * allCoupons from its own fresh data plus the list the other request cached last time, so both
 * kinds appear once both have answered. Rows either claim a coupon through receiveCoupon, which
 * refreshes again on success, or jump to a class page for coupons already held. Switching student
 * in the navigation bar reloads the list for that student.
 */
package com.dradevia.genearchDev.fragments.my;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.MyCoupon;
import com.dradevia.genearchDev.response.WaitCoupon;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.widget.CommonDialog;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 优惠券
 */

public class MyCouponFragment extends BaseListFragment {

    /**
     * Built in initViews over allCoupons, so the list must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list to allCoupons would leave the adapter drawing the
     * old one.
     */
    private CommonAdapter commonAdapter;
    private ShareDialog mShareDialog;
    private ImageView mIvShare;
    //优惠券列表接口返回的list
    List<MyCoupon.ContentBean> myCoupons = new ArrayList<>();
    //所有的优惠券list
    List<MyCoupon.ContentBean> allCoupons = new ArrayList<>();
    //list_waits接口返回的优惠券list
    List<WaitCoupon.ContentBean> waitsCoupons = new ArrayList<>();

    @Override
    protected View onCreateView() {
        // The share icon is looked up in the root view that the base class returns.
        View root = super.onCreateView();
        mIvShare = (ImageView) root.findViewById(R.id.iv_share);
        // getShareInfo may return null for this page's key; the icon is shown only when a dialog
        // exists, and the click handler checks for null again before showing it.
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_COUPON);
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        return root;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Starts a refresh as soon as the view is set up. Load-more is turned off because
        // getDataFromServer ignores its paging flags and always sends both list requests again.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mNavBar.setText("优惠券");
        // The switcher appears only when the account has two or more students. A missing login
        // user or student list, or any other exception here, falls back to no switcher.
        try {
            mNavBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() <= 1 ? NavigationBar.TYPE_NONE : NavigationBar.TYPE_LEFT);
        } catch (Exception e) {
            mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
        }
        mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
        mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student student) {
                mNavBar.loadAvatar(student.getPhoto());
                SkyApplication.getInstance().setCurrentStuNoRequest(student);
                getDataFromServer(true,true);
                EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
            }

            @Override
            public void onChangeFailure() {
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setBackgroundColor(getActivity().getResources().getColor(R.color.md_grey_100));
        // Binds one row: type picks the unit label and which name view shows, cId picks claim or
        // use, and used or expired state greys the row and disables its button.
        commonAdapter = new CommonAdapter<MyCoupon.ContentBean>(getActivity(),R.layout.list_item_coupon,allCoupons) {
            @Override
            protected void convert(final ViewHolder holder, final MyCoupon.ContentBean contentBean, final int position) {
                // Type 1 is shown as a discount with the 折 unit, and type 0 as an amount with the
                // 元 unit. Each type writes the name into its own view and hides the other view.
                if (contentBean.getType() == 1) {
                    //折扣
                    holder.setText(R.id.coupon_unit,"折");
                    holder.setVisible(R.id.coupon_type1,false);
                    holder.setVisible(R.id.coupon_type0,true);
                    holder.setText(R.id.coupon_type0,contentBean.getName());
                }
                if (contentBean.getType() == 0) {
                    //金额 元
                    holder.setText(R.id.coupon_unit,"元");
                    holder.setVisible(R.id.coupon_type0,false);
                    holder.setVisible(R.id.coupon_type1,true);
                    holder.setText(R.id.coupon_type1,contentBean.getName());
                }
                // A cId of 0 marks a coupon not yet received, so the button offers to claim it;
                // any other value offers to use it.
                if (contentBean.getCId() == 0) {
                    //领取
                    holder.setText(R.id.coupon_button,"领取");
                    holder.setBackgroundRes(R.id.coupon_button,R.drawable.shape_corners_orange);
                    holder.setTextColorRes(R.id.coupon_button,R.color.white);
                }else {
                    //去使用
                    holder.setText(R.id.coupon_button,"去使用");
                    holder.setBackgroundRes(R.id.coupon_button,R.drawable.shape_stroke_orange);
                    holder.setTextColor(R.id.coupon_button, Color.parseColor("#EF5905"));
                }
                //优惠券简介
                holder.setText(R.id.coupon_introduction,contentBean.getIntroduction());
                //优惠券金额或折扣
                if (Math.round(contentBean.getPrice()) != contentBean.getPrice()) {
                    holder.setText(R.id.coupon_number,contentBean.getPrice() + "");
                }else {
                    holder.setText(R.id.coupon_number,(int)(contentBean.getPrice()) +"");
                }
                //时间
                holder.setText(R.id.coupon_time,contentBean.getBeginDate() + "至" + contentBean.getEndDate());
                //已使用或已过期状态判断
                if (contentBean.isIsUsed() || contentBean.getIsExpired() == 1) {
                    holder.setBackgroundRes(R.id.coupon_layout,R.drawable.coupon_background_use);
                    holder.setTextColorRes(R.id.coupon_type0,R.color.text_color_77);
                    holder.setTextColorRes(R.id.coupon_type1,R.color.text_color_77);
                    holder.setTextColorRes(R.id.coupon_introduction,R.color.text_color_77);
                    holder.setTextColorRes(R.id.coupon_content,R.color.text_color_77);
                    View view = holder.getView(R.id.coupon_line);
                    TextView button = holder.getView(R.id.coupon_button);
                    // Background tint lists need API 21 (Lollipop), so older devices keep the
                    // drawable's own colours.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
                        view.setBackgroundTintList(colorStateList);
                        button.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
                    }
                    button.setText(contentBean.isIsUsed() ? "已使用" : "已过期");
                    button.setTextColor(getActivity().getResources().getColor(R.color.text_color_77));
                    button.setEnabled(false);
                }else {
                    holder.setBackgroundRes(R.id.coupon_layout,R.drawable.coupon_background);
                    holder.setTextColor(R.id.coupon_type0, Color.parseColor("#f86c06"));
                    holder.setTextColor(R.id.coupon_type1, Color.parseColor("#f86c06"));
                    holder.setTextColorRes(R.id.coupon_introduction,R.color.text_color_33);
                    holder.setTextColor(R.id.coupon_content, Color.parseColor("#f86c06"));
                    View view = holder.getView(R.id.coupon_line);
                    TextView button = holder.getView(R.id.coupon_button);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FAE586"));
                        view.setBackgroundTintList(colorStateList);
                        button.setBackgroundTintMode(PorterDuff.Mode.DST_IN);
                    }
                    button.setEnabled(true);
                }
                // Tapping the content area opens CommonDialog with the title 使用规则 and the coupon's
                // content text, both passed in through its arguments.
                holder.setOnClickListener(R.id.coupon_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog commonDialog = new CommonDialog();
                        Bundle data = new Bundle();
                        data.putString("dataTitle", "使用规则");
                        data.putString("dataContent", contentBean.getContent());
                        commonDialog.setArguments(data);
                        commonDialog.show(getBaseFragmentActivity().getSupportFragmentManager(), "common");
                    }
                });
                holder.setOnClickListener(R.id.coupon_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Coupons not yet received are claimed by id, and received ones go through
                        // the router to the page keyed KEY_CCLASS. A disabled button, on a used or
                        // expired row, does not fire this listener.
                        if (contentBean.getCId() == 0) {
                            receiveCoupon(contentBean.getId());
                        }else {
                            AppButtonBean bean = new AppButtonBean();
                            bean.setAppKey(Router.KEY_CCLASS);
                            Router.doJump(getActivity(), bean);
                        }
                    }
                });
            }
        };
        mRv.setAdapter(commonAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // Both requests go to the selected city's second server with the current student's code,
        // run on the IO scheduler and deliver results on the main thread. Because they are not
        // ordered, each onNext merges with whatever the other request last cached.
        String url = SkyApplication.getInstance().getSelectCity().getServer2()
                + "couponCode/app/lists.jhtml";
        RestUtils.getMmInstance().create(HttpMmService.class)
                .couponCodeList(url, SkyApplication.getInstance().getLoginStudent().getStudentCode())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<MyCoupon>() {
                    @Override
                    public void onNext(MyCoupon couponBean) {
                        super.onNext(couponBean);
                        // Rebuilds the display list: fresh owned coupons first, then the waiting
                        // coupons cached from the previous list_waits response, converted to the
                        // owned-coupon shape.
                        allCoupons.clear();
                        myCoupons.clear();
                        //优惠券的数据list
                        List<MyCoupon.ContentBean> contentCoupons = couponBean.getContent();
                        allCoupons.addAll(contentCoupons);
                        for (WaitCoupon.ContentBean contentBean : waitsCoupons) {
                            MyCoupon.ContentBean coupon = new MyCoupon.ContentBean();
                            // The begin and end values are turned into a Long and formatted as
                            // yyyy-MM-dd. SimpleDateFormat reads a Number as epoch milliseconds in
                            // the default time zone.
                            coupon.setBeginDate(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(contentBean.getBeginDate())));
                            coupon.setEndDate(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(contentBean.getEndDate())));
                            coupon.setId(contentBean.getId());
                            coupon.setType(contentBean.getType());
                            coupon.setIntroduction(contentBean.getIntroduction());
                            coupon.setContent(contentBean.getContent());
                            coupon.setPrice(contentBean.getPrice());
                            coupon.setName(contentBean.getName());
                            // Converts the boolean expiry flag into the 1 or 0 integer that
                            // convert checks.
                            coupon.setIsExpired(contentBean.isIsExpired() ? 1 : 0);
                            allCoupons.add(coupon);
                        }
                        // The empty-state view shows only when both the owned and the waiting
                        // parts are empty.
                        no_data.setVisibility(allCoupons.isEmpty() ? View.VISIBLE : View.GONE);
                        commonAdapter.notifyDataSetChanged();
                        // Cached after display so that the list_waits callback can put these owned
                        // coupons back in front when it rebuilds the list.
                        myCoupons.addAll(couponBean.getContent());
                    }
                });
        //获取list_waits优惠券list
        String url1 = SkyApplication.getInstance().getSelectCity().getServer2()
                + "couponCode/app/list_waits.jhtml";
        RestUtils.getMmInstance().create(HttpMmService.class)
                .couponCodeWaitsList(url1, SkyApplication.getInstance().getLoginStudent().getStudentCode())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<WaitCoupon>() {
                    @Override
                    public void onNext(WaitCoupon bean) {
                        super.onNext(bean);
                        // Mirrors the owned-coupon callback: the owned coupons cached in myCoupons
                        // come first, then the fresh waiting coupons, converted the same way.
                        waitsCoupons.clear();
                        allCoupons.clear();
                        //将优惠券列表数据添加
                        allCoupons.addAll(myCoupons);
                        //list_waits优惠券list
                        List<WaitCoupon.ContentBean> coupons = bean.getContent();
                        for (WaitCoupon.ContentBean contentBean : coupons) {
                            MyCoupon.ContentBean coupon = new MyCoupon.ContentBean();
                            coupon.setBeginDate(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(contentBean.getBeginDate())));
                            coupon.setEndDate(new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(contentBean.getEndDate())));
                            coupon.setId(contentBean.getId());
                            coupon.setType(contentBean.getType());
                            coupon.setIntroduction(contentBean.getIntroduction());
                            coupon.setContent(contentBean.getContent());
                            coupon.setPrice(contentBean.getPrice());
                            coupon.setName(contentBean.getName());
                            coupon.setIsExpired(contentBean.isIsExpired() ? 1 : 0);
                            allCoupons.add(coupon);
                        }
                        no_data.setVisibility(allCoupons.isEmpty() ? View.VISIBLE : View.GONE);
                        commonAdapter.notifyDataSetChanged();
                        // Cached so the next owned-coupon response can append these after its own
                        // coupons.
                        waitsCoupons.addAll(bean.getContent());
                        // Only this request ends the refresh animation, both on success and in
                        // onError; the owned-coupon observer does not call finishRefresh.
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(int id){
        // Claims the coupon with this id for the current student at coupon/app/receive.jhtml. A
        // successful response starts a pull-to-refresh so the list is loaded again.
        String url = SkyApplication.getInstance().getSelectCity().getServer2()
                + "coupon/app/receive.jhtml";
        RestUtils.getMmInstance().create(HttpMmService.class)
                .couponCodeWaitsList(url,id, SkyApplication.getInstance().getLoginStudent().getStudentCode())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<BaseSkyResponse>() {
                    @Override
                    public void onNext(BaseSkyResponse customBaseResponse) {
                        super.onNext(customBaseResponse);
                        mSmartRefreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Both flags are ignored, so every refresh reloads both lists from scratch.
     */
    @Override
    protected void getDataFromServer(boolean refresh, boolean more) {
        //初始化数据
        initData();
    }
}
