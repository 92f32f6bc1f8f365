/*
 * Home screen fragment: after the layout's views are looked up, it asks the presenter for three
 * lists (activity types, rotating notices, carousel banners) and fills the screen as each result
 * comes back through the view callbacks. Pull-to-refresh sends the same three requests again, and
 * every callback, including onError, ends the refresh animation. The shortcut button grid is built
 * from the app structure held by the application singleton instead of a request. The notice ticker
 * scrolls only while the fragment is resumed. Buttons, notices and banners all open their targets
 * through Router or H5Activity.
 */
package com.dradevia.genearch.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.MyViewPagerAdapter;
import com.dradevia.genearch.adapter.SzHomeButtonAdapter;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.bean.ActivityCarouseListBean;
import com.dradevia.genearch.bean.ActivityTypeInfoListBean;
import com.dradevia.genearch.bean.NotificationRotationListBean;
import com.dradevia.genearch.contract.SzHomeContract;
import com.dradevia.genearch.custom.RecyclerViewSlidingBar;
import com.dradevia.genearch.custom.ScalePagerTransformer;
import com.dradevia.genearch.custom.UpDownTextView;
import com.dradevia.genearch.entity.ComTabEntity;
import com.dradevia.genearch.presenter.SzHomePresenter;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页
 */

public class SzHomeFragment extends BaseFragment<SzHomePresenter> implements SzHomeContract.iView{

    private ViewPager mVp;
    private SmartRefreshLayout mSlRefresh;
    private CommonTabLayout mTabHome;
    private UpDownTextView mUtNotice;
    private ConstraintLayout mClNotice;
    private RecyclerView mRvButton;
    private MyViewPagerAdapter mAdapterData;
    private SzHomeButtonAdapter mAdapterButton;
    /**
     * Rebuilt on every activity-type result; one list page per type, in the same order as
     * mTabEntities.
     */
    private List<SzListFragment> mListFragment;
    /**
     * Only the adapter's first, empty backing list; setStructure later hands the adapter a
     * separate list.
     */
    private List<AppButtonBean> mListButton;
    private ArrayList<CustomTabEntity> mTabEntities;
    private RecyclerViewSlidingBar mRsbButton;
    private TextView mTvTitle,mTvCity;
    private Banner mBanner;

    @Override
    public void findViewById(View view) {

        mVp = view.findViewById(R.id.vp_sz_fragment);
        mSlRefresh = view.findViewById(R.id.sl_fragment_refresh);
        mUtNotice = view.findViewById(R.id.ut_fragment_notice);
        mTabHome = view.findViewById(R.id.tab_fragment_home);
        mClNotice = view.findViewById(R.id.cl_fragment_notice);
        mRvButton = view.findViewById(R.id.rv_fragment_button);
        mRsbButton = view.findViewById(R.id.rsb_fragment_home);
        mBanner = view.findViewById(R.id.banner_sz_fragment);
        mTvTitle = view.findViewById(R.id.tv_fragment_sz_title);
        mTvCity = view.findViewById(R.id.tv_activity_city);
    }

    @Override
    public void setViewData(Bundle savedInstanceState) {
        MinUtils.setViewPaddingTop(mTvTitle);
        mListButton = new ArrayList<>();
        // The adapter must exist here because setClickEvent attaches its item listener and would
        // fail on a null adapter if it ran first.
        mAdapterButton = new SzHomeButtonAdapter(mListButton);

        mPresenter = new SzHomePresenter(this);
        mSlRefresh.setEnableLoadMore(false);

        mPresenter.getActivityTypeInfoList();
        mPresenter.getNotificationRotationList();
        mPresenter.getActivityCarouseList();
        // City id 1 shows the first label; any other id shows the second.
        mTvCity.setText(SkyApplication.getInstance().getSelectCity().getCityId() == 1 ? "深圳" : "杭州");
        mRsbButton.bindRecyclerView(mRvButton);
        // The button grid is built from stored data, so it is not rebuilt by pull-to-refresh.
        setStructure();

    }

    @Override
    public void setClickEvent() {
        mSlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getActivityTypeInfoList();
                mPresenter.getNotificationRotationList();
                mPresenter.getActivityCarouseList();
            }
        });

        mAdapterButton.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the list passed to setNewData in setStructure, so it matches
                // the button order as it is displayed.
                AppButtonBean buttonBean = mAdapterButton.getData().get(position);
                Router.doJump(getActivity(),buttonBean);
            }
        });

        setViewsOnClick(mTvCity);
    }

    @Override
    public void setClickListener(View v) {
        if(v.getId() == R.id.tv_activity_city){
            final Dialog dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
            dia.setContentView(R.layout.dialog3);
            // The dialog's content is replaced by this inflated copy below, so only this copy's
            // buttons carry listeners.
            View view3 = View.inflate(getActivity(), R.layout.dialog3, null);
            view3.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dia.dismiss();
                }
            });
            view3.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button logs the user out through the application and then closes
                    // the dialog.
                    SkyApplication.getInstance().logout(getActivity(),null);
                    dia.dismiss();
                }
            });
            dia.setContentView(view3);
            dia.show();
        }
    }


    @Override
    public void getArgumentData(Bundle args) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_sz_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the ticker does not keep scrolling while the screen is hidden.
        mUtNotice.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mUtNotice.stopAutoScroll();
    }

    @Override
    public void setActivityTypeInfoList(final ActivityTypeInfoListBean bean) {
        mSlRefresh.finishRefresh();
        // Fresh lists on each call, so a refresh replaces every tab and page instead of appending
        // to them.
        mListFragment = new ArrayList<>();
        mTabEntities = new ArrayList<>();
        for (ActivityTypeInfoListBean.DataBean activity : bean.getData()) {
            mTabEntities.add(new ComTabEntity(activity.getName()));
            SzListFragment fragment = new SzListFragment();
            Bundle bundle = new Bundle();
            // Each page learns which activity type to show only through this key_id argument.
            bundle.putString("key_id",activity.getKeyId());
            fragment.setArguments(bundle);
            mListFragment.add(fragment);
        }

        mAdapterData = new MyViewPagerAdapter(mListFragment,getActivity().getSupportFragmentManager());

        // The limit equals the page count, so every type's page stays alive once created, not just
        // its neighbours.
        mVp.setOffscreenPageLimit(mListFragment.size());
        mVp.setAdapter(mAdapterData);

        mTabHome.setTabData(mTabEntities);
        // Tab taps move the pager, and the page listener below moves the tab on swipes, keeping
        // the two in step.
        mTabHome.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Clearing first stops repeated refreshes from stacking one extra listener per result on
        // the same pager.
        mVp.clearOnPageChangeListeners();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabHome.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void setNotificationRotationList(final NotificationRotationListBean bean) {
        mSlRefresh.finishRefresh();
        // A null or empty notice list hides the whole notice bar and returns before the ticker is
        // started.
        if(bean.getData() != null && bean.getData().size() != 0){
            mClNotice.setVisibility(View.VISIBLE);
        }else{
            mClNotice.setVisibility(View.GONE);
            return;
        }
        List<String> list = new ArrayList<>();
        for (NotificationRotationListBean.DataBean data : bean.getData()) {
            // Texts are added in data order, so a clicked ticker position indexes bean.getData()
            // directly.
            list.add(data.getContent());
        }
        mUtNotice.setTextList(list, new UpDownTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppButtonBean appButtonBean = new AppButtonBean();
                NotificationRotationListBean.DataBean dataBean = bean.getData().get(position);
                // An empty app key is left unset; otherwise it must parse as an int, e.g. "3"
                // becomes 3.
                if(!TextUtils.isEmpty(dataBean.getAppKey())){
                    appButtonBean.setAppKey(Integer.parseInt(dataBean.getAppKey()));
                }
                appButtonBean.setUrl(dataBean.getUrl());
                appButtonBean.setId(dataBean.getId());
                // Notice type 1 jumps with url type 0 and type 2 with url type 1; any other type
                // does nothing on click.
                switch (dataBean.getType()){
                    case 1:
                        appButtonBean.setUrlType(0);
                        Router.doJump(getActivity(),appButtonBean);
                        break;

                    case 2:
                        appButtonBean.setUrlType(1);
                        Router.doJump(getActivity(),appButtonBean);
                        break;
                }
            }
        });
        // Restarted here because the text list has just been replaced.
        mUtNotice.startAutoScroll();
    }

    @Override
    public void setActivityCarouseList(final ActivityCarouseListBean bean) {
        mSlRefresh.finishRefresh();
        List<String> listBanner = new ArrayList<>();
        for (ActivityCarouseListBean.DataBean data : bean.getData()) {
            // Image paths are stored relative to the server's picture base URL and are prefixed
            // here.
            listBanner.add(ServerConfig.BASE_PIC_URL + data.getBannerImg());
        }
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner position matches the data index because listBanner was built in the same
                // order.
                startH5Activity(bean.getData().get(position));
            }
        });
        try {
            // The transformer is created by reflection; if that throws, the error is only printed
            // and the banner runs without it.
            mBanner.setPageTransformer(false, ScalePagerTransformer.class.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(listBanner);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    private void startH5Activity(ActivityCarouseListBean.DataBean dataBean){
        // The web page gets its URL, title, share image (prefixed like the banner images), share
        // flag and menu items as extras.
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url",dataBean.getUrl());
        intent.putExtra("title",dataBean.getTitle());
        intent.putExtra("picPath",ServerConfig.BASE_PIC_URL + dataBean.getImg());
        intent.putExtra("canShare",true);
        intent.putStringArrayListExtra("menuList", dataBean.getMenuList());
        startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        mSlRefresh.finishRefresh();
    }

    public void setStructure(){
        AppStructureResponse response = SkyApplication.getInstance().getAppStructureResponse().getData();
        // The home-page list is copied, so the swaps below do not reorder the list stored in the
        // application.
        final List<AppButtonBean> data = response.getHomePage() == null ? null : new ArrayList<AppButtonBean>(response.getHomePage());
        mRvButton.setVisibility(data == null ? View.GONE : View.VISIBLE);

        // Without home-page buttons the grid stays hidden and no adapter is attached.
        if(data == null) return ;
        RecyclerView.LayoutManager layoutManager;


        // More than eight buttons use two horizontally scrolling rows, and eight or fewer use a
        // four-column grid.
        if(data.size() > 8){
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
            // Equal-size items fill the two rows in turn, column by column. These four swaps turn
            // the first seven items a0..a6 into a0,a4,a1,a5,a2,a6,a3, so a0-a3 sit in the top row
            // and a4-a7 in the bottom row, keeping the first eight in reading order.
            Collections.swap(data,1,2);
            Collections.swap(data,1,4);
            Collections.swap(data,3,6);
            Collections.swap(data,3,5);
        }else{
            layoutManager = new GridLayoutManager(getActivity(), 4);
        }
        // The sliding bar's position is reset before the new layout and data are attached.
        mRsbButton.resetScoll();
        mRvButton.setLayoutManager(layoutManager);
        mRvButton.setAdapter(mAdapterButton);
        mAdapterButton.setNewData(data);
    }
}
