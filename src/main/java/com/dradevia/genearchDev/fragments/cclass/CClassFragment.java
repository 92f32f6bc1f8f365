/*
 * Shows a pageable list of classes a student can enroll in, with four condition checkboxes that
 * open a dropdown picker, a keyword search, a right-side filter drawer and a cart bar that leads
 * to checkout. Every list request goes through the shared params map, which
 * FilterModel.fillParamsMap refreshes with the page number and keyword before each presenter call.
 * The presenter answers through the iView callbacks (setClassEnrollList, setCartList, setAddCart
 * and the others), and onNetError or onNetComplete close out pending spinners and dialogs. Paging
 * state (typePageNumber1), the current Cart and the row holder of an in-flight add-to-cart request
 * are fields shared between the request side and these callbacks. Checkout runs showMustKnow, then
 * setPayInfo, then goToPay, then setOrderCreate, in that order.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradevia.genearch.actions.ShowLoadingDialog;
import com.dradevia.genearch.adapter.ClassEnrollListAdapter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.custom.ScreenConditionsWindow;
import com.dradevia.genearch.dialog.CommonAskDialog;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.dialog.ShopCartDialog;
import com.dradevia.genearch.event.SwithEvent;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.contract.ClassSelectContract;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.presenter.ClassSelectPresenter;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.response.courseInfo.CateBean;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.PeriodBean;
import com.dradevia.genearchDev.response.courseInfo.SubjectBean;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.ResponseType;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.Cart;
import com.dradevia.genearchDev.skyResponse.cart.CartItem;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassResponse;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.DeepCloneUtils;
import com.dradevia.genearchDev.utils.DialogUtils;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.GoodsView;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.dradevia.genearchDev.widget.LongTextDialog;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 选班报名界面
 */
public class CClassFragment extends BaseFragment<ClassSelectContract.iPresenter> implements Filterable, ClassSelectContract.iView {
    // view界面
    private ConstraintLayout mClTitle, mClScreen;
    private ImageView mIvBack, mIvHeader, mIvCustomer, mIvShare;
    private EditText mEtSearch;
    private TextView mTvCancel, mTvScreen;
    private CheckBox mCbSemester, mCbSubjects, mCbGrade, mCbLevel;
    @BindView(R.id.iv_cart)
    ImageView mIvCart;
    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;
    //view 界面
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_youhui)
    TextView mTvYouhui;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_jiesuan)
    TextView mTvJiesuan;
    @BindView(R.id.rl_cart)
    RelativeLayout mRlCart;
    @BindView(R.id.rl_jiesuan)
    RelativeLayout mRlJiesuan;
    //选班报名列表
    @BindView(R.id.rv_class)
    RecyclerView mRvClass;
    @BindView(R.id.smartRefreshLayout_class)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.smartRefreshLayout_touch)
    View touch;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    //班级列表适配器
    private ClassEnrollListAdapter mAdapterEnroll;
    //筛选数据
    private FilterModel mFilterModel;
    private FilterView mFilterView;
    //分享
    private ShareDialog mDialogShare;
    //是否筛选确认 true 点击的了确认 false 没点击确认
    private boolean confirmFilter;
    LayoutInflater layoutInflater;
    private ShowLoadingDialog loadingDialog;
    /**
     * typePageNumber1 is the 1-based page last requested; each refresh, search or filter change
     * resets it to 1, and load-more increments it before the request. setClassEnrollList uses it
     * to decide between replacing and appending rows.
     */
    private int typePageNumber1 = 1, typeTotalPage1 = 10;
    /**
     * 选中的条件对象（学科、季度、类别、年级）
     */
    private CourseInfo mCourseInfo;
    private RelativeLayout[] mTerms = new RelativeLayout[3];
    private ViewGroup mViewGroup;
    private Cart mCart;
    private ScreenConditionsWindow screenConditionsWindow;
    /**
     * Row holders whose spinner is running while a cart request is pending; the matching success
     * or error callback restores the add icon and clears the holder.
     */
    private BaseViewHolder cartHolder,classHolder;
    private List<CartItem> cartItems;
    /**
     * -1 means no add-to-cart request is pending; AddCartEvent sets the tapped row index and
     * setAddCart or the type-2 error resets it.
     */
    private int classPosition = -1;
    /**
     * Filled by the global layout listener in onCreateView and read by animation() so the flying
     * dot lands at the horizontal centre of the cart icon.
     */
    private int mShoppingCartWidth;//定义购物车图标的宽度

    /**
     * 筛选条件请求参数
     */
    HashMap<String, String> params = new HashMap<>();


    /**
     * Order matters here: ButterKnife and findViewById must run before init(), which wires
     * listeners on those views and creates mFilterModel, and initTerm() reads mFilterModel, so it
     * has to follow init().
     */
    @Override
    protected View onCreateView() {
        mPresenter = new ClassSelectPresenter(this);
        layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.fragment_cclass, null);
        ButterKnife.bind(this, view);
        mClTitle = view.findViewById(R.id.cl_include_content);
        mClScreen = view.findViewById(R.id.cl_fragment_filter);
        mIvBack = view.findViewById(R.id.iv_include_back);
        mIvHeader = view.findViewById(R.id.iv_include_header);
        mIvCustomer = view.findViewById(R.id.iv_include_customer);
        mIvShare = view.findViewById(R.id.iv_include_share);
        mEtSearch = view.findViewById(R.id.et_include_search);
        mTvScreen = view.findViewById(R.id.tv_fragment_screen);
        mTvCancel = view.findViewById(R.id.tv_search_cancel);
        mCbSemester = view.findViewById(R.id.cb_fragment_semester);
        mCbSubjects = view.findViewById(R.id.cb_fragment_subjects);
        mCbGrade = view.findViewById(R.id.cb_fragment_grade);
        mCbLevel = view.findViewById(R.id.cb_fragment_level);
        //获取课程数据
        mCourseInfo = MinUtils.getCourseInfo();
        loadingDialog = new ShowLoadingDialog(getActivity());
        init();
        initRefreshView();
        initRecycleView();
        initTerm();
        // Pull-up loading on the refresh layout is off because paging is driven by the adapter's
        // own load-more listener.
        smartRefreshLayout.setEnableLoadMore(false);
        // With no logged-in user, a login task for the stored student runs on the application
        // executor, so the fragment keeps loading without waiting for it.
        if (SkyApplication.getInstance().getLoginUser() == null) {
            ActionSkyLoginTask actionSkyLoginTask = new ActionSkyLoginTask(getContext(), SkyApplication.getInstance().getLoginStudent(), false);
            SkyApplication.getInstance().getExecutorService().execute(actionSkyLoginTask);
        }
        // Measures the cart icon after layout; the listener unregisters itself only when the
        // course info has no selected subject, so otherwise it updates the width on every layout
        // pass.
        ViewTreeObserver vto = mIvCart.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mCourseInfo.getSelectSubject() == null) {
                            mIvCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        mShoppingCartWidth = mIvCart.getMeasuredWidth();  //获取imgview的宽度
                    }
                });
        return view;
    }


    /**
     * A refresh always starts again from page 1 and reloads the cart as well, so pull-to-refresh
     * and autoRefresh() both fetch the list and the cart.
     */
    private void initRefreshView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                typePageNumber1 = 1;
                mFilterModel.setPageNumber(typePageNumber1);
                mFilterModel.fillParamsMap(params);
                mPresenter.getClassEnrollList(params);
                mPresenter.getCartList();
            }
        });
    }

    /**
     * Each time the fragment becomes visible it shows the loading dialog and starts an auto
     * refresh, which fires the refresh listener above; onNetComplete hides the dialog when a
     * request ends.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadingDialog.showLoadingDialog();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Builds the adapter with its row callbacks; the rows read the adapter's current data by
     * position, so positions must match getData() at tap time.
     */
    private void initRecycleView() {
        mRvClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvClass.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        mAdapterEnroll = new ClassEnrollListAdapter(new ArrayList<>(), new ClassEnrollListAdapter.ItemClickEvent() {
            @Override
            public void itemEvent(int position) {
                //点击整个课程详情
                Bundle bundle = new Bundle();
                // The detail screen opened through route 1903 receives the class id as a string
                // under the PARAMS_0 key.
                bundle.putString("PARAMS_0", String.valueOf(mAdapterEnroll.getData().get(position).getId()));
                Router.startActivity(1903, bundle);
            }

            @Override
            public void SchoolEvent(NewCClassBean item) {
                // Only types -4, -3 and -2 lead anywhere: each opens the page configured for a
                // cached app button key. Any other type does nothing.
                switch (item.getType()) {
                    case -4:
                        AppButtonBean buttonBeanByKey = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1108);
                        Router.doJump(getContext(), buttonBeanByKey);
                        break;
                    case -3:
                        AppButtonBean buttonBeanByKey1 = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_CHECK_CAMPUS);
                        Router.doJump(getContext(), buttonBeanByKey1);
                        break;
                    case -2:
                        AppButtonBean buttonBeanByKey2 = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1007);
                        Router.doJump(getContext(), buttonBeanByKey2);
                        break;
                }
            }

            // Records which row is adding so setAddCart can mark it and restore its button, sends
            // the request, then starts the fly-to-cart animation right away, without waiting for
            // the result.
            @Override
            public void AddCartEvent(int position, BaseViewHolder holder) {
                classPosition = position;
                classHolder = holder;
                mPresenter.addCart(mAdapterEnroll.getData().get(position).getId());
                animation(holder);
            }

            // The position argument acts as a flag: a value above 0 cancels the subscription and 0
            // or below subscribes. The adapter's own observers receive the result.
            @Override
            public void CollectionEvent(int position, long id, CustomObserver<BaseSkyResponse> baseSkyResponseCustomObserver, CustomObserver<BaseSkyResponse> baseSkyResponseCustomObserver1) {
                if (position > 0) {
                    mPresenter.cancelSubscribClass(id, SkyApplication.getInstance().getLoginStudent().getStudentCode(), baseSkyResponseCustomObserver1);
                } else {
                    mPresenter.subscribClass(id, SkyApplication.getInstance().getLoginStudent().getStudentCode(), baseSkyResponseCustomObserver);
                }
            }
        });
        // Advances the page before filling params, so the request asks for the next page;
        // setClassEnrollList then appends the result because typePageNumber1 is no longer 1.
        mAdapterEnroll.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                typePageNumber1++;
                mFilterModel.setPageNumber(typePageNumber1);
                mFilterModel.fillParamsMap(params);
                mPresenter.getClassEnrollList(params);
            }
        }, mRvClass);
        mRvClass.setAdapter(mAdapterEnroll);
    }

    /**
     * Window coordinates are used for both ends because the GoodsView is added to the activity's
     * decor view, which spans the whole window.
     */
    private void animation(BaseViewHolder holder) {
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        View v = holder.getView(R.id.iv_add_cart);
        v.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
        int[] end_location = new int[2];// 一个整型数组，用来存储购物车图标在屏幕的X、Y坐标
        mIvCart.getLocationInWindow(end_location);
        GoodsView goods = new GoodsView(getActivity());
        goods.setCircleStartPoint(start_location[0], start_location[1]);
        // The end x is offset by half the measured cart width, for example icon left 600 and width
        // 80 give an end x of 640.
        goods.setCircleEndPoint(end_location[0] + mShoppingCartWidth / 2, end_location[1]);
        mViewGroup.addView(goods);
        goods.startAnimation();
        // Swaps the add icon for a spinner; the cast assumes the spinner's background is an
        // AnimationDrawable, and the same cast is undone in setAddCart or onNetError.
        holder.setVisible(R.id.iv_add_cart_load, true);
        holder.setVisible(R.id.iv_add_cart, false);
        ImageView imageView = holder.getView(R.id.iv_add_cart_load);
        ((AnimationDrawable) imageView.getBackground()).start();
        // Shows the touch-swallowing overlay so no other row can be tapped until the add request
        // returns.
        touch.setVisibility(View.VISIBLE);
    }

    /**
     * The cart is fetched here and again by the refresh that onResume starts, so both requests run
     * when the fragment appears.
     */
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.getCartList();
    }

    /**
     * Any click first drops focus from the search box and hides the keyboard, so the layout change
     * in the keyboard listener runs before the click is handled.
     */
    @Override
    protected void setViewClickEvent(View view) {
        if (mEtSearch.hasFocus()) {
            mEtSearch.clearFocus();
        }
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
        switch (view.getId()) {
            case R.id.iv_include_back:
                popBackStack();
                break;
            case R.id.iv_include_customer:
                hideConditions();
                new CommonAskDialog(getActivity(), getResources().getString(R.string.dialog_title), getResources().getString(R.string.dialog_msg), new CommonAskDialog.ClickEvent() {
                    @Override
                    public void sureEvent() {
                        //返回主页去主页联系校区
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        EventBus.getDefault().post(new SwithEvent(1, null,0));

                    }
                }).showDialog();
                break;
            case R.id.iv_include_share:
                hideConditions();
                if (mDialogShare != null) {
                    mDialogShare.showDialog();
                }
                break;
            case R.id.tv_search_cancel:
                hideConditions();
                KeyboardUtils.hideSoftInput(mEtSearch);
                break;
            case R.id.tv_fragment_screen:
                hideConditions();
                openMenu();
                break;
            // The four condition checkboxes act as a tab group: checking one unchecks the other
            // three and opens the dropdown, and unchecking it closes the dropdown.
            case R.id.cb_fragment_semester:
                if (mCbSemester.isChecked()) {
                    mCbLevel.setChecked(false);
                    mCbGrade.setChecked(false);
                    mCbSubjects.setChecked(false);
                    showConditions();
                } else
                    hideConditions();
                break;
            case R.id.cb_fragment_subjects:
                if (mCbSubjects.isChecked()) {
                    mCbLevel.setChecked(false);
                    mCbGrade.setChecked(false);
                    mCbSemester.setChecked(false);
                    showConditions();
                } else
                    hideConditions();
                break;
            case R.id.cb_fragment_grade:
                if (mCbGrade.isChecked()) {
                    mCbLevel.setChecked(false);
                    mCbSemester.setChecked(false);
                    mCbSubjects.setChecked(false);
                    showConditions();
                } else
                    hideConditions();
                break;
            case R.id.cb_fragment_level:
                if (mCbLevel.isChecked()) {
                    mCbGrade.setChecked(false);
                    mCbSemester.setChecked(false);
                    mCbSubjects.setChecked(false);
                    showConditions();
                } else
                    hideConditions();
                break;
        }
    }

    /**
     * The window is built lazily from mCourseInfo and kept until hideConditions disposes it, so
     * switching between checkboxes reuses one window.
     */
    private void showConditions() {
        if (screenConditionsWindow == null) {
            screenConditionsWindow = new ScreenConditionsWindow(getActivity(), mCourseInfo, new ScreenConditionsWindow.ScreenConditionsEvent() {
                @Override
                public void onDismiss(CourseInfo mCourseInfo) {
                    // A null CourseInfo on dismiss changes no filter and sends no request; the
                    // checkboxes are still unchecked below. The parameter shadows the field of the
                    // same name.
                    if (mCourseInfo != null) {
                        Drawable drawable = getResources().getDrawable(R.drawable.selector_screen_blue);
                        Drawable drawable1 = getResources().getDrawable(R.drawable.selector_screen_gray);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        // Each of the four dimensions follows one rule: an empty selection clears
                        // its checks in the filter model, removes its key from params and greys
                        // the checkbox; a non-empty selection writes the id string into params and
                        // turns the checkbox blue.
                        if (TextUtils.isEmpty(mCourseInfo.getSelectPeroid())) {
                            for (int i = 0; i < mFilterModel.getPeriodListBeans().size(); i++) {
                                mFilterModel.getPeriodListBeans().get(i).setChecked(false);
                            }
                            params.remove("periodIds");
                            mCbSemester.setCompoundDrawables(null, null, drawable1, null);
                            mCbSemester.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                        } else {
                            params.put("periodIds", mCourseInfo.getSelectPeroid());
                            mCbSemester.setCompoundDrawables(null, null, drawable, null);
                            mCbSemester.setTextColor(getResources().getColor(R.color.main_blue_color));
                        }
                        if (TextUtils.isEmpty(mCourseInfo.getSelectSubject())) {
                            for (int i = 0; i < mFilterModel.getSubjectListBeans().size(); i++) {
                                mFilterModel.getSubjectListBeans().get(i).setChecked(false);
                            }
                            params.remove("subjectIds");
                            mCbSubjects.setCompoundDrawables(null, null, drawable1, null);
                            mCbSubjects.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                        } else {
                            params.put("subjectIds", mCourseInfo.getSelectSubject());
                            mCbSubjects.setCompoundDrawables(null, null, drawable, null);
                            mCbSubjects.setTextColor(getResources().getColor(R.color.main_blue_color));
                        }
                        if (TextUtils.isEmpty(mCourseInfo.getSelectCate())) {
                            for (int i = 0; i < mFilterModel.getmCateBeanList().size(); i++) {
                                mFilterModel.getmCateBeanList().get(i).setChecked(false);
                            }
                            params.remove("cateIds");
                            mCbLevel.setCompoundDrawables(null, null, drawable1, null);
                            mCbLevel.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                        } else {
                            params.put("cateIds", mCourseInfo.getSelectCate());
                            mCbLevel.setCompoundDrawables(null, null, drawable, null);
                            mCbLevel.setTextColor(getResources().getColor(R.color.main_blue_color));
                        }
                        if (TextUtils.isEmpty(mCourseInfo.getSelectGrade())) {
                            for (int i = 0; i < mFilterModel.getmGradeList().size(); i++) {
                                mFilterModel.getmGradeList().get(i).setChecked(false);
                            }
                            params.remove("gradeIds");
                            mCbGrade.setCompoundDrawables(null, null, drawable1, null);
                            mCbGrade.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                        } else {
                            params.put("gradeIds", mCourseInfo.getSelectGrade());
                            mCbGrade.setCompoundDrawables(null, null, drawable, null);
                            mCbGrade.setTextColor(getResources().getColor(R.color.main_blue_color));
                        }

                        // A condition change starts again from page 1 and drops any typed keyword,
                        // both in the model and in the search box.
                        typePageNumber1 = 1;
                        mFilterModel.setPageNumber(typePageNumber1);
                        mFilterModel.setKeyword("");
                        mFilterModel.fillParamsMap(params);
                        mPresenter.getClassEnrollList(params);
                        mEtSearch.setText("");
                    }
                    // Runs on every dismiss, so no checkbox stays checked once the dropdown
                    // closes.
                    mCbSemester.setChecked(false);
                    mCbLevel.setChecked(false);
                    mCbGrade.setChecked(false);
                    mCbSubjects.setChecked(false);
                }
            });
        }
        screenConditionsWindow.showAsDropDown(mClScreen);
    }

    /**
     * Dismissing also drops the window, so the next showConditions builds a new one from the
     * current mCourseInfo.
     */
    private void hideConditions() {
        if (screenConditionsWindow != null) {
            screenConditionsWindow.dismiss();
            screenConditionsWindow = null;
        }
    }


    /**
     * The share icon appears only if a share config exists for this page.
     */
    protected void init() {
        mDialogShare = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_CCLASS);
        mIvShare.setVisibility(mDialogShare == null ? View.GONE : View.VISIBLE);
        setViewsOnClickListener(mIvBack, mCbSemester, mCbSubjects, mCbGrade, mCbLevel, mIvCustomer, mIvShare, mTvCancel, mTvScreen);
        // A height of 0 means the keyboard is hidden.
        KeyboardUtils.registerSoftInputChangedListener(getViewActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                mTvCancel.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
                ConstraintLayout.LayoutParams mLayoutParams;
                if (height == 0) {
                    // With the keyboard hidden, the search box returns to a fixed 196dp width and
                    // the cancel button is gone.
                    mLayoutParams = new ConstraintLayout.LayoutParams(ConvertUtils.dp2px(196), mEtSearch.getHeight());
                    mLayoutParams.leftToLeft = R.id.cl_include_content;
                    mLayoutParams.rightToLeft = R.id.tv_search_cancel;
                    mLayoutParams.topToTop = R.id.cl_include_content;
                    mLayoutParams.bottomToBottom = R.id.cl_include_content;
                } else {
                    // With the keyboard shown, width 0 plus horizontal weight 1 stretches the box
                    // up to the cancel button, and an open condition dropdown is closed.
                    mLayoutParams = new ConstraintLayout.LayoutParams(0, mEtSearch.getHeight());
                    mLayoutParams.topToTop = R.id.cl_include_content;
                    mLayoutParams.bottomToBottom = R.id.cl_include_content;
                    mLayoutParams.leftToLeft = R.id.cl_include_content;
                    mLayoutParams.rightToLeft = R.id.tv_search_cancel;
                    mLayoutParams.leftMargin = 20;
                    mLayoutParams.horizontalWeight = 1;
                    hideConditions();
                }
                mEtSearch.setLayoutParams(mLayoutParams);
            }
        });
        // The keyboard is hidden on any editor action, but a search only runs for the search
        // action with non-blank text; other actions return false so the default handling still
        // runs.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideSoftInput(mEtSearch);
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mEtSearch.getText().toString().trim().isEmpty() == false) {
                    typePageNumber1 = 1;
                    mFilterModel.setPageNumber(typePageNumber1);
                    mFilterModel.setKeyword(mEtSearch.getText().toString().trim());
                    // Condition keys such as periodIds are dropped from the params field, so the
                    // search and its later pages carry only what fillParamsMap writes.
                    params.remove("periodIds");
                    params.remove("subjectIds");
                    params.remove("gradeIds");
                    params.remove("cateIds");
                    mFilterModel.fillParamsMap(params);
                    mPresenter.getClassEnrollList(params);
                    mEtSearch.clearFocus();
                    // Clears every condition check in the shared course info and resets an
                    // existing dropdown to it, so the dropdown and the checkbox colours agree that
                    // no condition is set.
                    for (Grade gradeBean : mCourseInfo.getGradeList()) {
                        gradeBean.setChecked(false);
                    }
                    for (PeriodBean periodBean : mCourseInfo.getPeriodList()) {
                        periodBean.setChecked(false);
                    }
                    for (SubjectBean subjectBean : mCourseInfo.getSubjectList()) {
                        subjectBean.setChecked(false);
                    }
                    for (CateBean cateBean : mCourseInfo.getCateList()) {
                        cateBean.setChecked(false);
                    }
                    if (screenConditionsWindow != null) {
                        screenConditionsWindow.conditionsReset(mCourseInfo);
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.selector_screen_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCbSemester.setCompoundDrawables(null, null, drawable, null);
                    mCbSemester.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                    mCbSubjects.setCompoundDrawables(null, null, drawable, null);
                    mCbSubjects.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                    mCbGrade.setCompoundDrawables(null, null, drawable, null);
                    mCbGrade.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));
                    mCbLevel.setCompoundDrawables(null, null, drawable, null);
                    mCbLevel.setTextColor(getResources().getColorStateList(R.color.selector_text_color47));

                    // confirmFilter false makes the next openMenu reset the drawer's filter model,
                    // and the screen label goes back to its grey icon.
                    confirmFilter = false;
                    mTvScreen.setTextColor(Color.parseColor("#777777"));
                    Drawable drawable1 = getResources().getDrawable(R.drawable.icon_shuaixuan);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    mTvScreen.setCompoundDrawables(null, null, drawable1, null);
                    return true;
                }

                return false;
            }
        });

        // The overlay consumes every touch event; it only blocks input while VISIBLE.
        touch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The activity's decor view is the parent for the add-to-cart animation views.
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        // mFilterModel is kept when the view is recreated, so filters survive while the fragment
        // instance lives; page 1 is its initial page.
        if (mFilterModel == null) {
            mFilterModel = new FilterModel();
            mFilterModel.init(1);
        }
        // The drawer cannot be opened by swiping; only openMenu opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            // Any close, confirmed or not, sets confirmFilter true, so reopening keeps the
            // drawer's last state rather than resetting it.
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                confirmFilter = true;

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The drawer content is a child FilterView fragment found by id. It gets a deep copy, so
        // edits made in the drawer do not touch mFilterModel until onConfirmClicked replaces it.
        mFilterView = ((FilterView) getFragmentManager().findFragmentById(R.id.nav_view));
        mFilterView.setFilterable(this);
        mFilterView.setFilterModel(DeepCloneUtils.deepCopy(mFilterModel));


        //0 代表学生不超过一个，1 代表有多个学生
        int state;
        // No login user, a null list or at most one student gives state 0: the avatar is hidden
        // and no student switch is offered.
        if (SkyApplication.getInstance().getLoginUser() == null || SkyApplication.getInstance().getLoginUser().getStudentList() == null || SkyApplication.getInstance().getLoginUser().getStudentList().size() <= 1)
            state = 0;
        else state = 1;
        // The avatar switcher is offered only when the logged-in user has more than one student.
        if (state != 0) {
            mIvHeader.setVisibility(View.VISIBLE);
            GlideUtils.setCircleViewUrl(SkyApplication.getInstance().getLoginStudent().getPhoto(), mIvHeader);
            mIvHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListViewDialog dialog = new ListViewDialog(getActivity());
                    dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                        @Override
                        public void itemClicked(Student student) {
                            // On a successful switch the avatar, all filter selections and the
                            // condition keys in params are reset before the refresh, so the list
                            // for the new student carries none of the previous student's
                            // conditions.
                            SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                                @Override
                                public void onChangeSuccess(Student student) {
                                    //更新当前学生
                                    SkyApplication.getInstance().setCurrentStuNoRequest(student);
                                    GlideUtils.setCircleViewUrl(SkyApplication.getInstance().getLoginStudent().getPhoto(), mIvHeader);
                                    //修改筛选条件表 恢复默认值
                                    mFilterModel.reset();
                                    mFilterModel.resetCates();
                                    mFilterModel.resetGrades();
                                    mFilterModel.resetSubjects();
                                    params.remove("periodIds");
                                    params.remove("subjectIds") ;
                                    params.remove("gradeIds") ;
                                    params.remove("cateIds") ;
                                    //刷新页面数据
                                    smartRefreshLayout.autoRefresh();
                                    // 刷新购物车
                                    mPresenter.getCartList();
                                    //发送切换学生的通知
                                    EventBus.getDefault().post(1, SkyApplication.getInstance().ADD_STUDENT_SUCCESS);

                                }

                                @Override
                                public void onChangeFailure() {
                                }
                            }, true);

                        }
                    });
                    dialog.show();
                }
            });
        } else {
            mIvHeader.setVisibility(View.GONE);
        }


    }

    /**
     * 检查当前界面学期数据
     */
    protected void initTerm() {
        // Only logs when the period list is missing; the early return leaves nothing else skipped.
        if (mFilterModel.getPeriodListBeans() == null) {
            LogUtils.e("------初始化学期数据为空-------");
            return;
        }

    }

    /**
     * Marks the filter as confirmed before closing; onDrawerClosed sets the same flag.
     */
    public void closeMenu() {
        confirmFilter = true;
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Only when the flag is false (first open, or after a keyword search) is the model reset and a
     * fresh deep copy pushed to the drawer. Otherwise the drawer shows its own last state. The
     * flag is cleared again until the drawer closes.
     */
    public void openMenu() {
        if (!confirmFilter) {
            mFilterModel.reset();
            mFilterView.setFilterModel(DeepCloneUtils.deepCopy(mFilterModel));
            mFilterView.initViews();
        }

        confirmFilter = false;
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * rl_item_1 to rl_item_3 toggle period indexes 0 to 2, so the period list must hold at least
     * that many entries for the tapped item.
     */
    @OnClick({R.id.rl_cart, R.id.rl_jiesuan, R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cart:
                showShopCart();
                break;
            case R.id.rl_jiesuan:
                showMustKnow();
                break;
            case R.id.rl_item_1:
                onPeriodChecked(0);
                break;
            case R.id.rl_item_2:
                onPeriodChecked(1);
                break;
            case R.id.rl_item_3:
                onPeriodChecked(2);
                break;

        }
    }

    /**
     * 显示购物车弹框
     */
    private void showShopCart() {
        // Does nothing until a cart has been loaded.
        if (mCart == null)
            return;

        ShopCartDialog dialog = new ShopCartDialog(getActivity());
        dialog.showDialog(mCart, new ShopCartDialog.DialogDataCallBack() {
            // After clearing in the dialog, the totals are zeroed right away, then the cart and
            // the current list page are fetched again with the unchanged params.
            @Override
            public void onClearCart(Cart cart) {
                if (cart == null)
                    return;
                mCart = cart;
                mTvSum.setText("0");
                mTvYouhui.setText(String.format(getString(R.string.format_youhui), "0"));
                mTvAmount.setText(String.format(getString(R.string.format_amount_string), "0"));
                mTvCartNum.setText("0");
                mPresenter.getCartList();
                mPresenter.getClassEnrollList(params);
            }

            // Selecting or unselecting an item in the dialog hands back the updated cart, which
            // replaces mCart and updates the totals bar.
            @Override
            public void onSelectClass(Cart cart) {
                if (cart == null)
                    return;
                mCart = cart;
                updateCartNum(mCart);

            }

            // Settling from the dialog closes it and enters the same checkout path as the settle
            // button.
            @Override
            public void onSettles() {
                dialog.dismiss();
                showMustKnow();
            }
        });
    }

    /*
     * 显示相关须知弹窗
     * */
    private void showMustKnow() {
        // With no cart or a selected quantity of 0 the cart dialog opens instead of checkout; if
        // the cart has items but none selected, the totals bar is refreshed from it.
        if (mCart == null || mCart.getQuantity() == 0) {
            ToastUtils.show("请先添加课程到购物车,并设置为选中");
            showShopCart();
            if (mCart != null && mCart.getCartItems() != null && !mCart.getCartItems().isEmpty()) {
                if (mCart.getQuantity() == 0) {
                    updateCartNum(mCart);
                }
            }
            return;
        }
        // courseId collects the course id of every selected item. tag and id collect the names and
        // cart item ids of selected items whose classCountType is not 0. For example, selected
        // courses 11 and 12 with only 12 flagged give courseId "11,12", and id holds only the cart
        // item id of the row for course 12.
        final StringBuilder courseId = new StringBuilder();
        StringBuilder tag = new StringBuilder("您购买的");
        StringBuilder id = new StringBuilder();
        for (CartItem cartItem : mCart.getCartItems()) {
            if (cartItem.isIsSelected()) {
                courseId.append(cartItem.getCourse().getId());
                courseId.append(",");
                if (cartItem.getClassCountType() != 0) {
                    tag.append("“");
                    tag.append(cartItem.getCourseNew().getName());
                    tag.append("”、");
                    id.append(cartItem.getId());
                    id.append(",");
                }
            }
        }
        // Drops the trailing separator: the last character of the list-style prompt and the final
        // comma of courseId.
        tag.deleteCharAt(tag.length() - 1);
        tag.append("课程可全额付款，以免去后期补交费用的烦恼，您愿意全额付款吗？");
        courseId.deleteCharAt(courseId.length() - 1);
        // With no flagged item, the payment notice is requested right away; otherwise the user
        // first picks full payment or not.
        if (TextUtils.isEmpty(id.toString())) {
            //未选中补交的弹窗
            mPresenter.getPayInfo(SkyApplication.getInstance().getLoginStudent().getStudentCode(), courseId.toString());

        } else {
            id.deleteCharAt(id.length() - 1);
            //选中补交的弹窗
            DialogUtils.showSettleDialog(getActivity(), tag.toString(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.hideSettingDialog();
                    switch (v.getId()) {
                        case R.id.btn_dialog_sure:
                            // Full payment updates the flagged cart items with type "0";
                            // cancelling goes straight on to the payment notice.
                            mPresenter.updateAllCartType(courseId.toString(), id.toString(), "0");
                            break;
                        case R.id.btn_dialog_cancle:
                            mPresenter.getPayInfo(SkyApplication.getInstance().getLoginStudent().getStudentCode(), courseId.toString());
                            break;
                    }
                }
            });

        }

    }

    /**
     * 学期选中状态改变事件
     *
     * @param position 学期位置
     */
    private void onPeriodChecked(int position) {
        //切换该学期的选中状态
        mFilterModel.getPeriodListBeans().get(position).setChecked(!mFilterModel.getPeriodListBeans().get(position).isChecked());
        // Any period toggle reloads the list from page 1 with the new period state.
        initTerm();
        typePageNumber1 = 1;
        mFilterModel.setPageNumber(typePageNumber1);
        mFilterModel.fillParamsMap(params);
        mPresenter.getClassEnrollList(params);
    }


    /**
     * Records the total page count and moves the page forward by one only while it is below that
     * total, so with 3 pages the page stops at 3.
     */
    protected void setCurrentPageState(int totalPages) {
        typeTotalPage1 = totalPages;
        if (typePageNumber1 < typeTotalPage1) {
            typePageNumber1++;
        }
    }

    /**
     * The drawer's model becomes the active one, but it keeps the current period list because
     * periods are chosen from the rl_item rows, not the drawer. The keyword is cleared and page 1
     * is requested.
     */
    @Override
    public void onConfirmClicked(FilterModel mode) {
        closeMenu();
        mEtSearch.setText("");
        //保留当前的学期数据
        mode.setPeriodListBeans(mFilterModel.getPeriodListBeans());
        mFilterModel = mode;
        mFilterModel.setKeyword("");
        typePageNumber1 = 1;
        mFilterModel.setPageNumber(typePageNumber1);
        mFilterModel.fillParamsMap(params);
        mPresenter.getClassEnrollList(params);
        // The screen label is highlighted when any of class days, class times or schools is
        // selected; the concatenation is empty only when all three are empty.
        String result = mFilterModel.getSelectClassdays() + mFilterModel.getSelectClasstimes() + mFilterModel.getSelectSchoolIds();
        if (result.equals("")) {
            mTvScreen.setTextColor(Color.parseColor("#777777"));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_shuaixuan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvScreen.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTvScreen.setTextColor(Color.parseColor("#2de1f7"));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_shuaixuan_light);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvScreen.setCompoundDrawables(null, null, drawable, null);
        }
        // The show and recommend flags highlight the label 500 ms later, overriding the grey set
        // just above.
        if (mFilterModel.getShow()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvScreen.setTextColor(Color.parseColor("#2de1f7"));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_shuaixuan_light);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvScreen.setCompoundDrawables(null, null, drawable, null);
                }
            }, 500);
        }
        if (mFilterModel.getRecommend()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvScreen.setTextColor(Color.parseColor("#2de1f7"));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_shuaixuan_light);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvScreen.setCompoundDrawables(null, null, drawable, null);
                }
            }, 500);
        }


    }

    /**
     * Supplies the active model to the drawer side through the Filterable interface.
     */
    @Override
    public FilterModel getFilterModel() {
        return mFilterModel;
    }

    /**
     * The title bar serves as the anchor view the drawer side asks for.
     */
    @Override
    public View getPopRootview() {
        return mClTitle;
    }

    /**
     * Price and discount are shown with two decimals (12.5 becomes "12.50"), the total uses its
     * default string form, and the settle label shows the selected count.
     */
    private void updateCartNum(Cart cart) {
        if (cart == null)
            return;
        mTvSum.setText(String.format("%.2f", cart.getPrice()));
        mTvYouhui.setText(String.format(getString(R.string.format_youhui), String.format("%.2f", cart.getYouhuiTotalMoney())));
        mTvAmount.setText(String.format(getString(R.string.format_amount_string), String.valueOf(cart.getTotalMoney())));
        mTvJiesuan.setText("去结算(" + cart.getAddselect() + ")");
        if (cart.getCartItems() != null) {
            // The badge counts cart items, not the selected quantity.
            mTvCartNum.setText(cart.getCartItems().size() + "");

        } else {
            mTvCartNum.setText("0");
        }
    }

    /**
     * 去支付
     **/
    private void goToPay() {
        // Re-checks the cart because the pay notice dialog can be confirmed after the cart has
        // changed.
        if (mCart == null || mCart.getQuantity() == 0) {
            ToastUtils.show("请先添加课程到购物车,并设置为选中");
            showShopCart();
            return;
        }
        loadingDialog.showLoadingDialog();
        // Keeps the items being ordered so setOrderCreate can drop their courses from the list.
        cartItems = mCart.getCartItems();
        mPresenter.orderCreate(mCart.getToken(), "online");
    }

    /**
     * Removes only the first row whose id matches.
     */
    public void removeCourseByCourseId(long courseId) {
        if (mAdapterEnroll.getData() == null)
            return;

        for (int i = 0; i < mAdapterEnroll.getData().size(); i++) {
            if (mAdapterEnroll.getData().get(i).getId() == courseId) {
                mAdapterEnroll.remove(i);
                break;
            }
        }

    }

    //----------------------------------------------------
    @Override
    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        // A new lifecycle provider is built on every call.
        return AndroidLifecycle.createLifecycleProvider(this);
    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    /**
     * Page 1 replaces the rows and later pages append. While the page is below the total,
     * load-more stays enabled; otherwise it ends, so page 3 of 3 stops further loading. A null
     * content list leaves the rows as they are.
     */
    @Override
    public void setClassEnrollList(NewCClassResponse newTypeClassResponse) {
        smartRefreshLayout.finishRefresh();
        //设置数据，通过页码判定是否已经到最后一页
        if (newTypeClassResponse.getPage().getContent() != null) {
            if (typePageNumber1 == 1) {
                mAdapterEnroll.setNewData(newTypeClassResponse.getPage().getContent());
            } else {
                mAdapterEnroll.addData(newTypeClassResponse.getPage().getContent());
            }
            if (typePageNumber1 < newTypeClassResponse.getPage().getTotalPages()) {
                mAdapterEnroll.loadMoreComplete();
            } else {
                mAdapterEnroll.loadMoreEnd(false);
            }
        }

        // The empty view is set once, on the first response.
        if (mAdapterEnroll.getEmptyView() == null) {
            mAdapterEnroll.setEmptyView(MinUtils.getCartNoData(getActivity()));
        }
    }

    /**
     * A missing cart keeps the previous mCart but shows a badge of 0.
     */
    @Override
    public void setCartList(CartResponse cartResponse) {
        if (cartResponse != null && cartResponse.getCart() != null) {
            mCart = cartResponse.getCart();
            updateCartNum(mCart);
        } else {
            mTvCartNum.setText("0");
        }
    }

    /**
     * The row is marked as in the cart whatever the response type; only a success type reloads the
     * cart, and any other type shows the server's message.
     */
    @Override
    public void setAddCart(AddCartResponse response) {
        if (response == null)
            return;
        if (classPosition != -1) {
            mAdapterEnroll.getData().get(classPosition).setCart(true);
            mAdapterEnroll.notifyItemChanged(classPosition);
        }
        if (ResponseType.success.getDesc().equalsIgnoreCase(response.getType())) {
            mPresenter.getCartList();
        } else {
            ToastUtils.show(response.getContent());
        }
        // Undoes what animation() did: stops the spinner, restores the add icon and removes the
        // touch overlay.
        if (classHolder != null) {
            classHolder.setVisible(R.id.iv_add_cart_load, false);
            classHolder.setVisible(R.id.iv_add_cart, true);
            ImageView imageView = classHolder.getView(R.id.iv_add_cart_load);
            ((AnimationDrawable) imageView.getBackground()).stop();
            touch.setVisibility(View.GONE);
        }
        // Resets the pending-add markers so a late callback cannot touch a recycled row.
        classPosition = -1;
        classHolder = null;
    }

    /**
     * type 1 is the list request, 2 add to cart, 3 clearing the cart and 4 setting an item's
     * selected state.
     */
    @Override
    public void onNetError(Throwable e, int type) {
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                break;
            // The add timed out, so the row's button and the overlay are restored just as in
            // setAddCart.
            case 2://添加超时
                ToastUtils.show("添加超时");
                if (classHolder != null) {
                    classHolder.setVisible(R.id.iv_add_cart_load, false);
                    classHolder.setVisible(R.id.iv_add_cart, true);
                    ImageView imageView = classHolder.getView(R.id.iv_add_cart_load);
                    ((AnimationDrawable) imageView.getBackground()).stop();
                    touch.setVisibility(View.GONE);
                }
                classPosition = -1;
                classHolder = null;
                break;
            case 3:
                ToastUtils.show("清空失败");
                closeLoadingDialog();

                break;
            case 4:
                ToastUtils.show("设置购物车选中状态超时");
                if (cartHolder != null) {
                    cartHolder.setVisible(R.id.iv_add_cart_load, false);
                    cartHolder.setVisible(R.id.iv_add_cart, true);
                    ImageView imageView = cartHolder.getView(R.id.iv_add_cart_load);
                    ((AnimationDrawable) imageView.getBackground()).stop();
                    cartHolder = null;
                }
                break;
        }
    }

    /**
     * Every finished request hides the loading dialog shown in onResume or goToPay.
     */
    @Override
    public void onNetComplete(int type) {
        loadingDialog.hideLoadingDialog();
    }

    /**
     * On success the local cart is zeroed at once and then reloaded from the server.
     */
    @Override
    public void setDeleteAllCart(DeleteCartResponse response) {
        closeLoadingDialog();
        if (response != null) {
            try {
                response.getMessage().getContent().contains("购物车不能为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("success".equalsIgnoreCase(response.getMessage().getType())) {
                mCart.setPrice(0);
                mCart.setQuantity(0);
                mCart.setCartItems(new ArrayList<CartItem>());
                mTvSum.setText("0");
                mTvYouhui.setText(String.format(getString(R.string.format_youhui), "0"));
                mTvAmount.setText(String.format(getString(R.string.format_amount_string), "0"));
                mTvCartNum.setText("0");
                mPresenter.getCartList();
            }
        }
    }

    /**
     * The spinner is restored for any non-null response, but the cart is replaced only when the
     * message type is success.
     */
    @Override
    public void setUpdateSelect(SelectCartItemResponse response) {
        if (response != null) {
            if (cartHolder != null) {
                cartHolder.setVisible(R.id.iv_add_cart_load, false);
                cartHolder.setVisible(R.id.iv_add_cart, true);
                ImageView imageView = cartHolder.getView(R.id.iv_add_cart_load);
                ((AnimationDrawable) imageView.getBackground()).stop();
                cartHolder = null;
            }
            if (ResponseType.success.getDesc().equalsIgnoreCase(response.getMessage().getType())) {
                mCart = response.getCart();
                updateCartNum(mCart);
            }

        }
    }

    /**
     * Removes the ordered courses from the list using the snapshot taken in goToPay, then drops it
     * so a repeated callback removes nothing.
     */
    @Override
    public void setOrderCreate(BaseSkyResponse response) {
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                removeCourseByCourseId(cartItems.get(i).getCourse().getId());
            }
            cartItems = null;
        }
    }

    /**
     * Shows the payment notice with its title and body; confirming it calls goToPay, which creates
     * the order.
     */
    @Override
    public void setPayInfo(BaseResponse<PayTips> response) {
        LongTextDialog longTextDialog = new LongTextDialog(getContext());
        longTextDialog.setTitle(response.getData().getTop());
        // The body carries literal backslash-n pairs, which are turned into real line breaks for
        // display.
        longTextDialog.setContent(response.getData().getBody().replace("\\n", "\n"));
        longTextDialog.setCancelable(true);
        longTextDialog.setConfirmContent("阅读并同意该缴费须知");
        longTextDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
            }
        });
        longTextDialog.show();
    }

    /**
     * Gives the presenter the fragment itself as the view's host.
     */
    @Override
    public Fragment getViewFragment() {
        return this;
    }
}
