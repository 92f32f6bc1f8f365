/*
 * Builds the personal page as one RecyclerView whose rows mix the checked student, the login
 * user's other students, an add-student row, a three-entry shortcut row, grouped menu buttons and
 * a logout row, each drawn by its own item delegate. setData fills the shared mMenuItems list from
 * the application's login state and the cached button configuration, and init wires that list into
 * a multi-type adapter and routes row taps. Tapping an unchecked student switches the current
 * student, slides the row upward and then rebuilds the list through init. An event bus
 * subscription, registered in onCreateView and released in onDestroyView, refreshes the rows after
 * a student is added.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.my.MineActivity;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.response.settings.AppButtonVideoBean;
import com.dradevia.genearchDev.response.settings.AppStudentButton;
import com.dradevia.genearchDev.response.settings.LogoutButtonBean;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment{

    private static final String TAG = "MyFragment";
    private Unbinder bind;
    /**
     * Flat row list shared by setData, the adapter and the click handler, so adapter positions
     * index it directly; setData clears and refills this same instance rather than replacing it.
     */
    private List<Serializable> mMenuItems = new ArrayList<>();
    private MultiItemTypeAdapter<Serializable> mMenuItemCommonAdapter;
    /**
     * Home buttons read from the local cache in init; replaced by an empty list when the cache
     * read throws or yields null.
     */
    private List<AppButtonBean> mAppButtonBeans;
    private RelativeLayout mRlContent;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Row for a student whose checked flag is set; type2 tests the opposite flag, so every Student
     * matches exactly one of the two.
     */
    ItemViewDelegate type1 = new ItemViewDelegate() {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof Student && ((Student) item).isChecked();
        }
        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            Student student = (Student) o;
            ImageView imageView = holder.getView(R.id.iv_avatar);
            // Default request options, so unlike type2 this avatar has no placeholder or error
            // image.
            Glide.with(getActivity())
                    .load(student.getPhoto())
                    .apply(new RequestOptions())
                    .into(imageView);
            holder.setText(R.id.tv_name,"姓名:"+student.getStudentName());
            holder.setText(R.id.tv_no,"编号:"+student.getStudentCode());
            holder.setText(R.id.tv_info,"信息完善度:40%,(超过80%可以参与抽奖哦)");
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_student_current;
        }
    };
    /**
     * Row for each unchecked student; the placeholder and error image cover a missing or failing
     * photo.
     */
    ItemViewDelegate type2 = new ItemViewDelegate() {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof Student && !((Student) item).isChecked();
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            Student student = (Student) o;
            ImageView imageView = holder.getView(R.id.iv_avatar);
            Glide.with(getActivity())
                    .load(student.getPhoto())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into(imageView);
            holder.setText(R.id.tv_name,"姓名:"+student.getStudentName());
            holder.setText(R.id.tv_no,"编号:"+student.getStudentCode());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_student_unselect;
        }
    };
    /**
     * Closes the student section; a tap on the row itself does nothing (the click handler returns
     * early), only the inner button reacts.
     */
    ItemViewDelegate type3 = new ItemViewDelegate() {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof AppStudentButton;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            holder.setOnClickListener(R.id.btn_add_baby, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), SubmitInfoActivity.class);
                    startActivity(intent);
                    // 友盟统计
                    MobclickAgent.onEvent(getActivity(),"btn_add_baby_myfragment","添加宝贝");
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_student_add;
        }
    };
    /**
     * Shortcut row built from the cached addition list; it reads entries 0, 1 and 2, so the list
     * must hold at least three entries or convert throws IndexOutOfBoundsException. Each entry's
     * name, icon and jump target map to one of three fixed view slots.
     */
    ItemViewDelegate type6 = new ItemViewDelegate() {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof AppButtonVideoBean;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            AppButtonVideoBean appButtonVideoBean= (AppButtonVideoBean) o;
            holder.setText(R.id.tv1, appButtonVideoBean.getAddition().get(0).getName());
            holder.setText(R.id.tv2, appButtonVideoBean.getAddition().get(1).getName());
            holder.setText(R.id.tv3, appButtonVideoBean.getAddition().get(2).getName());
            Glide.with(getActivity())
                    .load(appButtonVideoBean.getAddition().get(0).getIconname())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into((ImageView) holder.getView(R.id.iv_feedback));

            Glide.with(getActivity())
                    .load(appButtonVideoBean.getAddition().get(1).getIconname())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into((ImageView) holder.getView(R.id.iv_video_class));

            Glide.with(getActivity())
                    .load(appButtonVideoBean.getAddition().get(2).getIconname())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into((ImageView) holder.getView(R.id.iv_video_class1));

            holder.setOnClickListener(R.id.rl_class_feedback, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d(TAG,"title "+appButtonVideoBean.getAddition().get(0).getName()+"  key "+appButtonVideoBean.getAddition().get(0).getAppKey());
                    // The row-level click handler ignores this row, so these inner listeners are
                    // its only navigation; Router picks the destination from the entry.
                    Router.doJump(getActivity(), appButtonVideoBean.getAddition().get(0));
                }
            });
            holder.setOnClickListener(R.id.rl_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.doJump(getActivity(), appButtonVideoBean.getAddition().get(1));
                }
            });
            holder.setOnClickListener(R.id.rl_video1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.doJump(getActivity(), appButtonVideoBean.getAddition().get(2));
                }
            });

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_info;
        }
    };
    /**
     * Generic menu row for each AppButtonBean taken from the cached center groups.
     */
    ItemViewDelegate type4 = new ItemViewDelegate() {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof AppButtonBean;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            AppButtonBean appButtonBean= (AppButtonBean) o;
            Log.d("qwer",appButtonBean.getName()+"      898989");
            // “我要点赞”项不显示
            if(!"我要点赞".equals(appButtonBean.getName())){
                // Visibility is set in both branches because holders are recycled: a holder hidden
                // for the skipped item must be shown again when rebound to another button.
                holder.getConvertView().setVisibility(View.VISIBLE);
                if(appButtonBean.getIconname()!=null){
                    Glide.with(getContext())
                            .load(appButtonBean.getIconname())
                            .into((ImageView) holder.getView(R.id.iv_left));
                }else{
                    // Clearing keeps a recycled row from showing the previous button's icon when
                    // this button has none.
                    Glide.with(getContext()).clear((ImageView) holder.getView(R.id.iv_left));
                }
                holder.setText(R.id.tv_title,appButtonBean.getName());
                // The divider flag is set by setData on the last button of each group.
                if(appButtonBean.isHasDivider()){
                    holder.setVisible(R.id.rl_empty,true);
                }else{
                    holder.setVisible(R.id.rl_empty,false);
                }
                // The row with this name never shows the gap, even when it ends a group.
                if("设置".equals(appButtonBean.getName())){
                    holder.setVisible(R.id.rl_empty,false);
                }
            }else{
                holder.getConvertView().setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_my;
        }
    };
    /**
     * Logout row; the row-level click handler returns early for it.
     */
    ItemViewDelegate type5 = new ItemViewDelegate() {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof LogoutButtonBean;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            holder.setOnClickListener(R.id.btn_logout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_logout;
        }
    };

    @Override
    protected View onCreateView() {
        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my, null);
        // Binding must come before init because init uses the bound mRv.
        bind = ButterKnife.bind(this, view);
        mRlContent = view.findViewById(R.id.rl_content);
        // A failure in init is only logged, so the view is still returned and the event bus still
        // registered.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MinUtils.setViewPaddingTop(mRlContent);
        // Paired with the unregister in onDestroyView; each view creation registers once.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Runs when an event tagged ADD_STUDENT_SUCCESS is posted; the Integer payload is ignored.
     * setData refills the list the adapter already holds, so notifying is enough and no new
     * adapter is built.
     */
    @Subscriber(tag = "ADD_STUDENT_SUCCESS")
    public void addStudentSuccess(Integer integer){
        setData();
        mMenuItemCommonAdapter.notifyDataSetChanged();
    }


    /**
     * Called from onCreateView and again after a student switch; each call rebuilds the rows and
     * installs a new adapter and click listener on the same RecyclerView.
     */
    private void init() {
        try {
            mAppButtonBeans=AppButtonCacheManager.getInstance().getLocalCacheData().getHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mAppButtonBeans==null){
            mAppButtonBeans=new ArrayList<>();
        }
        try {
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to mMenuItems, which is why setData works by mutating that
        // list.
        mMenuItemCommonAdapter = new MultiItemTypeAdapter<>(getContext(), mMenuItems);
        // Each delegate claims a separate item kind: checked students, unchecked students, the add
        // row, the shortcut row, menu buttons and the logout row.
        mMenuItemCommonAdapter.addItemViewDelegate(type1);
        mMenuItemCommonAdapter.addItemViewDelegate(type2);
        mMenuItemCommonAdapter.addItemViewDelegate(type3);
        mMenuItemCommonAdapter.addItemViewDelegate(type6);
        mMenuItemCommonAdapter.addItemViewDelegate(type4);
        mMenuItemCommonAdapter.addItemViewDelegate(type5);
        mRv.setAdapter(mMenuItemCommonAdapter);
        mMenuItemCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, RecyclerView.ViewHolder holder, final int position) {
                final Serializable item = mMenuItems.get(position);
                boolean isStu = item instanceof Student;
                      // Tapping the checked student opens MineActivity; no switch is made.
                      if(isStu && ((Student) item).isChecked()){
                          Intent intent =new Intent(getActivity(),MineActivity.class);
                          startActivity(intent);
                      }else{
                          if(isStu && !((Student) item).isChecked()){
                              final Student studentFinal= (Student) item;

                              showLoadingDialog("切换中");
                              // The loading dialog shown just before is closed in both the success
                              // and failure callbacks.
                              SkyApplication.getInstance().setCurrentStudent(studentFinal, new ActionSkyLoginTask.ChangeStudentCallback() {
                                  @Override
                                  public void onChangeSuccess(final Student student) {
                                      closeLoadingDialog();
                                      // 点击项上移到顶部的动画，结束后刷新列表
                                      int installHeight = view.getHeight() * position;
                                      TranslateAnimation translateAnimation=new TranslateAnimation(0f,0f,0f,-installHeight);
                                      translateAnimation.setDuration(300);
                                      // Without fill-after the row snaps back when the animation
                                      // ends, just before init rebuilds the list.
                                      translateAnimation.setFillAfter(false);
                                      translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                          @Override
                                          public void onAnimationStart(Animation animation) {

                                          }

                                          @Override
                                          public void onAnimationEnd(Animation animation) {
                                              // Sets the switched student without a request, then
                                              // init regenerates every row from the updated login
                                              // state.
                                              SkyApplication.getInstance().setCurrentStuNoRequest(student);
                                              init();
                                          }

                                          @Override
                                          public void onAnimationRepeat(Animation animation) {

                                          }
                                      });
                                      view.startAnimation(translateAnimation);
                                  }

                                  @Override
                                  public void onChangeFailure() {
                                      closeLoadingDialog();
                                      ToastUtils.show("切换学生失败");
                                  }
                              },true);
                              // Returns so a student tap reaches none of the type checks below.
                              return;
                          }
                          // These rows act only through their inner buttons, so a tap elsewhere on
                          // them does nothing.
                          if(item instanceof AppStudentButton){
                              return;
                          }
                          if(item instanceof AppButtonVideoBean){
                              return;
                          }
                          if(item instanceof LogoutButtonBean){
                              return;
                          }
                          if(item instanceof AppButtonBean){
                              // Every menu button navigates through Router; the switch below only
                              // records an analytics event for the names it lists, and other names
                              // navigate without one.
                              Router.doJump(getContext(), (AppButtonBean) item);

                              // 友盟统计
                              switch (((AppButtonBean) item).getName()) {
                                  case "我的订单":
                                          MobclickAgent.onEvent(getActivity(),"order_myfragment","我的订单");
                                      break;
                                  case "我的班级":
                                          MobclickAgent.onEvent(getActivity(),"class_myfragment","我的班级");
                                          break;
                                  case "优惠券":
                                          MobclickAgent.onEvent(getActivity(),"coupon_myfragment","优惠券");
                                          break;
                                  case "退费申请":
                                          MobclickAgent.onEvent(getActivity(),"refund_myfragment","退费申请");
                                          break;
                                  case "我要反馈":
                                          MobclickAgent.onEvent(getActivity(),"feedback_myfragment","我要反馈");
                                          break;
                                  case "设置":
                                          MobclickAgent.onEvent(getActivity(),"setting_myfragment","设置");
                                          break;
                              }
                              return;
                          }
                      }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Rebuilds mMenuItems in display order: login student, unchecked students of the login user,
     * the add row, the shortcut row when the cached addition list exists, then every center button
     * group by group.
     */
    private void setData() {
        mMenuItems.clear();
        // A failure reading login state, such as a missing user or student list, is logged;
        // student rows gathered so far are kept and the fixed rows below are still added.
        try {
            if(SkyApplication.getInstance().getLoginStudent()!=null){
                mMenuItems.add(SkyApplication.getInstance().getLoginStudent());
            }
            // Students with the checked flag are skipped here; only the login student above is
            // added without that filter.
            for (int i = 0; i < SkyApplication.getInstance().getLoginUser().getStudentList().size(); i++) {
                if (!SkyApplication.getInstance().getLoginUser().getStudentList().get(i).isChecked()) {
                    mMenuItems.add(SkyApplication.getInstance().getLoginUser().getStudentList().get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMenuItems.add(new AppStudentButton());
        List<AppButtonBean> addition = AppButtonCacheManager.getInstance().getLocalCacheData().getAddition();
        if(addition!=null){
            mMenuItems.add(new AppButtonVideoBean(addition));
        }

        // 每组最后一项显示分隔
        List<List<AppButtonBean>> center = AppButtonCacheManager.getInstance().getLocalCacheData().getCenter();
        // Example: groups of sizes 3 and 2 give five rows, with the third and fifth flagged for a
        // divider. Every bean gets its flag written, true or false, so none keeps a value from an
        // earlier pass.
        for (int i = 0; i < center.size(); i++) {
            for (int j = 0; j < center.get(i).size(); j++) {
                if(j==center.get(i).size()-1){
                    center.get(i).get(j).setHasDivider(true);
                }else{
                    center.get(i).get(j).setHasDivider(false);

                }
                mMenuItems.add(center.get(i).get(j));

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops deliveries to addStudentSuccess once the bound views are
        // released.
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroyView();
    }


}
