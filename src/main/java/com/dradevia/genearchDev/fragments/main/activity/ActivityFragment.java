/*
 * Shows an activity screen with three parts: a city label restored from saved settings, an
 * auto-playing image banner, and a tabbed pager holding one ActivityListFragment per activity
 * type. Once the view is created, its views are bound with ButterKnife and getTitles fires two
 * network calls whose callbacks fill the pager and the banner. Both callbacks check the Unbinder
 * and drop results that arrive after onDestroyView. Tapping a banner opens H5Activity with that
 * item's page details. Tapping the location row opens a dialog whose submit button calls the
 * application's logout.
 */
package com.dradevia.genearchDev.fragments.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.ActivityListFragment;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.activity.ActivityResponse;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.ActivityTitles;
import com.dradevia.genearchDev.utils.GlideImageLoader;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyFragmentAdapter;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.dradevia.genearchDev.widget.TabPagerIndicatorLayout;
import com.tamic.novate.Novate;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动界面
 */
public class ActivityFragment extends BaseFragment {
    private static final String TAG = "ActivityFragment";
    @BindView(R.id.ll_loc)
    LinearLayout llLoc;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tabs)
    TabPagerIndicatorLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * These lists belong to the fragment instance rather than its view, so they outlive
     * onDestroyView and are cleared before each refill.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Non-null only while the views are bound. The response callbacks use it as the sign that the
     * view fields are still usable.
     */
    private Unbinder bind;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected View onCreateView() {
        // Inflated with a null parent, so no container is used to resolve the root's layout
        // params.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_actvity, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init and before any view access below, since the annotated
        // fields are null until then.
        bind = ButterKnife.bind(this, view);
        init();
        if (getActivity() != null) {
            sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("appSetting", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            // The city is stored as Citys JSON. Parsing can yield null, in which case the label
            // keeps the text it has in the layout.
            String city = sharedPreferences.getString("city", "");
            Citys citys = new Gson().fromJson(city, Citys.class);
            if (citys != null)
                tvCity.setText(citys.getCityName());
        }
        // Called last, so the network calls start only once the views are bound.
        getTitles();
    }

    private void getTitles() {
        // Both requests share one Novate client created with the login token. They run
        // independently, so the tabs and the banner may fill in either order.
        Novate novate = NovateManager.createNovateWithToken(getActivity());
        SkyApi skyApi = novate.create(SkyApi.class);
        novate.call(skyApi.getActivityTypeInfoList(), new SkyBaseSubscriber<BaseResponse<List<ActivityTitles>>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<ActivityTitles>> activityTitles) {
                super.onNext(activityTitles);
                // The response can arrive after onDestroyView has unbound the views. Returning
                // here avoids touching fields that are now null.
                if (bind == null) {
                    return;
                }
                if (activityTitles.getCode() == BaseResponse.SUCCESS.intValue()) {
                    // Clearing first means a repeat call, for example after the view is recreated,
                    // replaces the tabs instead of appending duplicates.
                    titles.clear();
                    fragments.clear();
                    for (ActivityTitles data : activityTitles.getData()) {
                        // Titles and fragments are added in the same order, so index i of each
                        // list describes the same tab.
                        titles.add(data.getName());
                        ActivityListFragment fragment = new ActivityListFragment();
                        Bundle bdl = new Bundle();
                        bdl.putInt("key", data.getKeyId());
                        fragment.setArguments(bdl);
                        fragments.add(fragment);
                    }
                    // The child fragment manager ties the pages to this fragment's lifecycle
                    // rather than the activity's.
                    MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(), fragments, titles);
                    viewpager.setAdapter(adapter);
                    tabs.setTabTitles(titles);
                } else
                    ToastUtils.show(activityTitles.getMessage());
            }
        });
        novate.call(skyApi.getBanners(), new SkyBaseSubscriber<BaseResponse<List<ActivityResponse.InformationBean>>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<ActivityResponse.InformationBean>> banners) {
                super.onNext(banners);
                if (bind == null) {
                    return;
                }
                if (banners.getCode() == BaseResponse.SUCCESS.intValue())
                    resetBanners(banners.getData());
                else
                    ToastUtils.show(banners.getMessage());
            }
        });
    }

    private void init() {
        mNavBar.setOnAvatarClickListener(new NavigationBar.OnAvatarClickListener() {
            @Override
            public void onAvatarClicked(Student student) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Must run before unbind, because unbind nulls the banner field.
        banner.stopAutoPlay();
        bind.unbind();
        // Nulling bind is what the response callbacks check to skip their work.
        bind = null;
        super.onDestroyView();
    }

    private void resetBanners(List<ActivityResponse.InformationBean> hotInformationList) {
        // Null or empty data leaves the banner exactly as it was.
        if (null == hotInformationList || hotInformationList.isEmpty()) return;
        List<String> bannerImages = new ArrayList<>();
        for (ActivityResponse.InformationBean informationEntity : hotInformationList) {
            bannerImages.add(ServerConfig.BASE_PIC_URL + informationEntity.getBannerImg());
        }
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());

        // The height keeps a width-to-height ratio of about 2.2. On a 1080-pixel-wide screen, 1080
        // / 2.2058 is about 489.6, and the cast truncates it to 489.
        banner.setLayoutParams(new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth / 2.2058)));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes hotInformationList in the same order as bannerImages, because
                // both were built in one pass over the same list.
                ActivityResponse.InformationBean informationEntity = hotInformationList.get(position);
                startH5Activity(informationEntity);
            }
        });
        // style 1: circle indicator; gravity 6: centered indicator
        banner.setBannerStyle(1).setImageLoader(new GlideImageLoader()).setBannerAnimation(Transformer.Default).setImages(bannerImages).isAutoPlay(true).setDelayTime(3000).setIndicatorGravity(6).start();
    }


    @OnClick(R.id.ll_loc)
    public void onViewClicked() {
        // The content is set twice: the call at the end replaces the plain dialog3 with the
        // separately inflated copy whose buttons get listeners here.
        final Dialog dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.dialog3);

        View inflate = android.view.View.inflate(getActivity(), R.layout.dialog3, null);//自定义布局
        final TextView tv_phone = (TextView) inflate.findViewById(R.id.tv_phone);
        final TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        final TextView tv_submit = (TextView) inflate.findViewById(R.id.tv_submit);
        ImageView iv_cancel = (ImageView) inflate.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用SkyApplication退出
                SkyApplication.getInstance().logout(getActivity(), null);
                dia.dismiss();
            }
        });
        dia.setContentView(inflate);
        dia.show();
    }

    public void logoutHuanxin() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    public void run() {

                    }
                });

            }

            @Override
            public void onError(int code, String error) {
                mHandler.post(new Runnable() {
                    public void run() {


                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });


    }


    /**
     * 进入活动介绍
     *
     * @param informationEntity
     */
    private void startH5Activity(ActivityResponse.InformationBean informationEntity) {
        // Packs the banner item's page URL, title, full picture URL and menu list into extras for
        // H5Activity. canShare is true on every launch from this method.
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url", informationEntity.getUrl());
        intent.putExtra("title", informationEntity.getTitle());
        intent.putExtra("picPath", ServerConfig.BASE_PIC_URL + informationEntity.getImg());
        intent.putExtra("canShare", true);

        intent.putStringArrayListExtra("menuList", informationEntity.getMenuList());
        startActivity(intent);
    }

}
