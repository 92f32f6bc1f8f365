/*
 * Lists online video courses page by page and handles buying one through WeChat Pay. Courses come
 * from the server through getCClassFromServer or getCClassFromServer1 into dataListBeanList, which
 * MyAdapter shows. Pull-to-refresh, load-more, the top filter bar (term, subject, grade, level),
 * the right-hand filter drawer FilterView1 and the return to this screen all lead back to those
 * two loaders. typePageNumber1 and typeTotalPage1 hold the paging state between calls. A purchase
 * runs getPaymentInfo, then the showDialog bottom sheet, then goToPay to create the order, then
 * doPay to start WeChat; the outcome comes back as the RESULT_PAY EventBus event.
 */
package com.dradevia.genearchDev.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.CourseInfoCacheManager;
import com.dradevia.genearchDev.fragments.cclass.Filterable;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.StudentListInfo;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.order.Order;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.DeepCloneUtils;
import com.dradevia.genearchDev.widget.Checkable;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.tamic.novate.Novate;
import com.tamic.novate.util.NetworkUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements Filterable and is handed to the drawer fragment through setFilterable, so the drawer
 * reaches this activity through the three overrides at the end.
 */
public class OnLineVideoActivity extends BaseFragmentActivity implements Filterable {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout_class)
    SmartRefreshLayout smartRefreshLayoutClass;
    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_left_avatar)
    RoundedImageView navigationbarLeftAvatar;
    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    /**
     * Right-side drawer that holds FilterView1; it is locked closed and is opened only through
     * openMenu.
     */
    @BindView(R.id.drawerlayout1)
    DrawerLayout drawerlayout;
    @BindView(R.id.rl_term)
    RelativeLayout rlTerm;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;

    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Grid of options for the filter-bar column that is currently open; showFilterView gives it a
     * new adapter each time a column opens.
     */
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.tv_cancel1)
    TextView tvCancel1;
    @BindView(R.id.tv_submit1)
    TextView tvSubmit1;
    /**
     * Container for the filter-bar dropdown; showFilterView shows it and hiddenFilterView hides
     * it.
     */
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.tv_no)
    TextView tvNo;
    /**
     * Empty-state view, shown when a page comes back with no rows and hidden when rows arrive.
     */
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.rl_rv)
    RelativeLayout rlRv;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Null when the application has no share info for KEY_ONLINE_VIDEO; in that case init hides
     * the share icon and the iv_share click does nothing.
     */
    private ShareDialog mShareDialog;

    /**
     * Main-thread handler made in init; the filter option clicks post their toggles through it.
     */
    private Handler mHandler;
    private MyAdapter myAdapter;
    /**
     * The same list object is passed to MyAdapter, so the loaders change it in place (cleared on
     * refresh, appended on load-more) and then call customNotifyDataSetChanged.
     */
    private List<CourseBean.DataListBean> dataListBeanList = new ArrayList<>();
    private int currPage = 1;
    /**
     * Number of rows asked for in each course request.
     */
    private int pageSize = 20;
    private String periodCount = "";
    /**
     * Starts empty and is set to the logged-in student's grade by initData; getCClassFromServer1
     * sends it as the grade filter when it is not empty, and the filter bar's submit can replace
     * it or clear it.
     */
    private String gradeCode = "";
    private String subjectCode = "";
    private String cateCode = "";

    private int lessonId = 0;
    private int courseId = 0;
    private LoadingDialog progress;
    /**
     * Starts false, so the first openMenu resets the drawer model; every close of the drawer sets
     * it true, so later openings keep what was chosen.
     */
    private boolean confirmFilter = false;
    /**
     * Drawer filter fragment looked up in onCreate; its mFilterModel is a working copy that is
     * separate from this activity's confirmed mFilterModel.
     */
    FilterView1 filterView1;
    /**
     * Page the next load-more will request; a refresh sets it back to 1 and setCurrentPageState
     * moves it forward after each successful page.
     */
    private int typePageNumber1 = 1; //当前请求服务器接口页数
    /**
     * Total page count last reported by the server; setCurrentPageState compares it with
     * typePageNumber1.
     */
    private int typeTotalPage1 = 10; //当然页数可请求总页数
    private LoadingDialog tipDialog;
    private IWXAPI api;
    private boolean flag = false;
    private boolean checkflag = false;
    private boolean payflag = false;
    private boolean isChangedPayMethod = false;
    /**
     * The confirmed drawer filter that the loaders read; it is replaced by the model passed to
     * onConfirmClicked.
     */
    private com.dradevia.genearchDev.fragments.cclass.FilterModel mFilterModel;
    private boolean mFilterShowing = false;//筛选布局是否显示
    boolean isFlag = false;
    /**
     * Adapter and options for the open filter-bar column; showFilterView rebuilds both, and the
     * cancel and submit buttons read datas.
     */
    CommonAdapter<Checkable> commonAdapter;
    List<Checkable> datas;
    /**
     * Filter-bar column (a TYPE_ constant) opened last; submit uses it to choose which field to
     * clear when nothing is checked.
     */
    private int type;
    /**
     * Payment-success dialog built in receiverPayResult; onResume dismisses it if it exists.
     */
    Dialog dia;
    /**
     * Open or closed flag for each filter-bar column, indexed by the TYPE_ constants 0 to 3;
     * showFilterView keeps at most one entry true.
     */
    private boolean[] filterShows = new boolean[5];
    /**
     * Deep copy of the cached course info taken in init; it supplies the option lists and the
     * current selections for the filter bar, and stays null if the copy throws.
     */
    CourseInfo mCourseInfo;
    /**
     * Index of the grade option that is checked the first time the grade column opens.
     */
    int number;
    String gradeCode12;
    private String studentCode;
    int number1;
    /**
     * Becomes true once the grade column has applied its one-time preselection, so later openings
     * keep the user's grade choices.
     */
    boolean flaggrade = false;

    /**
     * Column ids for the filter bar; they also index filterShows and are the values stored in
     * type.
     */
    public static final int TYPE_TERM = 0;
    public static final int TYPE_SUBJECT = 1;
    public static final int TYPE_GRADE = 2;
    public static final int TYPE_LEVEL = 3;
    /**
     * Filled on submit with one entry per checked option; only its size is read, and a size of
     * zero means nothing was checked.
     */
    private List<Boolean> mlistflag = new ArrayList<>();
    /**
     * onCreate already loads the first page through initData, so onResume skips the reload only on
     * its first call.
     */
    private boolean isFirst = true;  //是否刚打开activity,第一次走这里
    /**
     * Payment methods shown in the bottom sheet; checkedPayMethod returns the index of the checked
     * entry, and goToPay uses that index to pick the method id.
     */
    List<PaymentInfoBean.PayMethodBean> mPaymentPluginsBeans = new ArrayList<>();
    CommonAdapter<PaymentInfoBean.PayMethodBean> mPluginsBeanCommonAdapter;
    private Order mOrder;
    /**
     * Order serial returned by createOrder; cancelPay sends it when the payment result is a
     * failure.
     */
    private String sn;

    @Override
    protected int getContextViewId() {
        // Same layout that onCreate passes to setContentView.
        return R.layout.activity_on_line_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_on_line_video);
        // Binding must follow setContentView so that the @BindView fields resolve; init and every
        // later step uses those views.
        ButterKnife.bind(this);
        // Registration lets receiverPayResult receive RESULT_PAY; onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
        initRefreshView();          //初始化刷新
        initRecycleView();
        // The model is created here, before the drawer fragment gets its copy on the lines below.
        if (mFilterModel == null) {
            mFilterModel = new com.dradevia.genearchDev.fragments.cclass.FilterModel();
            mFilterModel.init(1);
        }

        // Locked closed, the drawer cannot be swiped open, but openDrawer called from openMenu
        // still opens it.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {

            }

            @Override
            public void onDrawerClosed(View view) {
                confirmFilter = true;
                // The four selection strings joined are empty only when all four are empty; the
                // icon therefore lights whenever the drawer's working copy holds any selection,
                // even one that was never confirmed.
                if ((filterView1.mFilterModel.getSelectPeriods() + filterView1.mFilterModel.getSelectSubjectIds() + filterView1.mFilterModel.getSelectGradeIds() + filterView1.mFilterModel.getSelectcateIds()).equals("")) {
                    ivChoice.setImageResource(R.drawable.choice);
                } else {
                    ivChoice.setImageResource(R.drawable.choice_light);
                }

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // The fragment is declared in the layout; initData's callback and the refresh listener use
        // it, so it must be assigned before any response can arrive.
        filterView1 = (FilterView1) getSupportFragmentManager().findFragmentById(R.id.nav_view1);
        filterView1.setFilterable(this);
        // A deep copy, so edits made in the drawer leave mFilterModel unchanged until
        // onConfirmClicked replaces it.
        filterView1.setFilterModel(DeepCloneUtils.deepCopy(mFilterModel));
        initData();
        // With fewer than two students there is no one to switch to, so the avatar that opens
        // changeStudent is hidden.
        if (SkyApplication.getInstance().getLoginUser().getStudentList().size() < 2) {

            navigationbarLeftAvatar.setVisibility(View.GONE);
        }
        // Loads the current student's photo cropped to a circle, with default_pic as placeholder
        // and on error.
        Glide.with(OnLineVideoActivity.this).load(SkyApplication.getInstance().getLoginStudent().getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic)).into(navigationbarLeftAvatar);
    }
    /**
     * Setting confirmFilter before closing makes the next openMenu keep the drawer's current
     * selections.
     */
    public void closeMenu() {
        confirmFilter = true;
        drawerlayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Resets the confirmed model and gives the drawer a fresh copy only while confirmFilter is
     * false, which happens on the first opening; it then clears the flag and opens the right-hand
     * drawer.
     */
    public void openMenu() {
        if (!confirmFilter) {
            mFilterModel.reset();
            filterView1.setFilterModel(DeepCloneUtils.deepCopy(mFilterModel));
            filterView1.initViews();
        }
        confirmFilter = false;
        drawerlayout.openDrawer(GravityCompat.END);
    }
    /**
     * Fetches the student list for the logged-in phone number and looks for the current student by
     * student code. On a match it copies that student's grade into gradeCode and tells the drawer
     * through setNumber. Either way it then loads page one through getCClassFromServer1, so the
     * first list is filtered by the student's grade when one was found. For example, with students
     * [A, B] and B logged in, number1 becomes 1 and gradeCode becomes B's grade.
     */
    private void initData() {
        Novate novate = NovateManager.createNovateWithToken(OnLineVideoActivity.this);
        novate.call(novate.create(SkyApi.class).getStudentList(SkyApplication.getInstance().getLoginUser().getTel()), new SkyBaseSubscriber<BaseResponse<StudentListInfo>>(OnLineVideoActivity.this) {
            @Override
            public void onNext(BaseResponse<StudentListInfo> studentListInfoBaseResponse) {
                super.onNext(studentListInfoBaseResponse);

                // Scans every entry; if no code matches, gradeCode keeps its earlier value and
                // gradeCode12 stays at its last value, which is null before the first match.
                for (int i = 0; i < studentListInfoBaseResponse.getData().getStudentList().size(); i++) {
                    if (SkyApplication.getInstance().getLoginStudent().getStudentCode().equals(studentListInfoBaseResponse.getData().getStudentList().get(i).getStudentCode())) {
                        gradeCode12 = studentListInfoBaseResponse.getData().getStudentList().get(i).getGradeCode();
                        gradeCode = gradeCode12;
                        number1 = i;

                    }
                }
                // Gives the drawer the grade before initViews so that its views are drawn with it.
                filterView1.setNumber(gradeCode12);
                getCClassFromServer1(mFilterModel, true, false);
                filterView1.initViews();


            }

            // If the student list fails, page one still loads, using whatever gradeCode already
            // holds.
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                getCClassFromServer1(mFilterModel, true, false);
            }
        });
    }
    /**
     * Prepares what the later steps depend on: the share dialog, the course-info copy for the
     * filter bar, the loading spinner, the handler used by the filter grid, and the WeChat API
     * object that doPay and isWeChatAppInstalled use.
     */
    private void init() {
        mShareDialog = SkyApplication.getInstance().getShareInfo(this, Router.KEY_ONLINE_VIDEO);
        ivShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        // If deep-copying the cached course info throws, the error is printed and mCourseInfo
        // stays null.
        try {
            mCourseInfo = DeepCloneUtils.deepCopy(CourseInfoCacheManager.getInstance().getLocalCacheData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        progress = new LoadingDialog(OnLineVideoActivity.this);
        mHandler = new Handler();
        // Creates the WeChat API with signature checking turned on and registers the same app id,
        // which must be done before sendReq in doPay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * A row tap opens VideoInfoActivity1 with the course id and name. A buy tap asks for payment
     * info with order type 1 and the row's lesson count.
     */
    private void initRecycleView() {

        myAdapter = new MyAdapter(OnLineVideoActivity.this, dataListBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new MyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(OnLineVideoActivity.this, VideoInfoActivity1.class);
                intent.putExtra("courseId", dataListBeanList.get(position).getCourseId());
                intent.putExtra("title", dataListBeanList.get(position).getCourseName());

                startActivity(intent);
            }

            @Override
            public void onItemClickBuy(int position, Double price) {
                getPaymentInfo(dataListBeanList.get(position).getCourseId(), dataListBeanList.get(position).getLessonCount(), 1);
            }
        });
    }

    /**
     * 设置刷新结果  true刷新，false加载更多
     */

    protected void setRefreshLayoutState(boolean refresh, boolean success) {
        // Ends the header animation for a refresh or the footer animation for a load-more, passing
        // whether the page arrived.
        if (refresh) {
            smartRefreshLayoutClass.finishRefresh(success);
        } else {
            smartRefreshLayoutClass.finishLoadMore(success);
        }
    }

    /**
     * 设置页数  服务器返回数据总数大于当前页数才可向上+1
     */
    protected void setCurrentPageState(int totalCount) {
        // Despite its name, the argument is the total page count. Called after each successful
        // page, it moves typePageNumber1 forward, or turns load-more off once the last page is
        // reached. With 3 pages: after the refresh the page number goes 1→2, after a load-more
        // 2→3, and after the next load-more 3>=3 turns load-more off. With 1 or 0 pages it is
        // turned off straight after the refresh.
        typeTotalPage1 = totalCount;
        if (typePageNumber1 >= typeTotalPage1) {
            smartRefreshLayoutClass.setEnableLoadMore(false);
        } else {
            typePageNumber1++;
        }
    }

    private void initRefreshView() {
        smartRefreshLayoutClass.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        smartRefreshLayoutClass.setEnableFooterFollowWhenLoadFinished(false);//是否在全部加载结束之后Footer跟随内容
        smartRefreshLayoutClass.setEnableAutoLoadMore(true);//是否自动加载更多
        // Puts the footer into its no-more-data state before anything has loaded.
        smartRefreshLayoutClass.finishLoadMoreWithNoMoreData();//全部加载完成
        smartRefreshLayoutClass.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always goes through getCClassFromServer, which takes the grade from
                // the confirmed drawer model rather than from gradeCode.
                getCClassFromServer(mFilterModel, false, false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reads the drawer's working copy: with no selections the refresh uses
                // getCClassFromServer (grade from the model), otherwise getCClassFromServer1
                // (grade from gradeCode); both build the remaining fields from the confirmed
                // mFilterModel.
                if ((filterView1.mFilterModel.getSelectPeriods() + filterView1.mFilterModel.getSelectSubjectIds() + filterView1.mFilterModel.getSelectGradeIds() + filterView1.mFilterModel.getSelectcateIds()).equals("")) {
                    getCClassFromServer(mFilterModel, true, false);
                } else {
                    getCClassFromServer1(mFilterModel, true, false);
                }
            }
        });


    }

    /**
     * Builds the checkout bottom sheet from the payment-info response: payment-method list,
     * notice, prices and the settle button, which hands off to goToPay. The sheet peeks at 70% of
     * the screen height and is pushed back to collapsed whenever it is dragged.
     */
    public void showDialog(View view, BaseResponse<PaymentInfoBean> responses, int courseId, int ordertype) {

        int height = getWindowManager().getDefaultDisplay().getHeight();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(OnLineVideoActivity.this);
        View dialogView = LayoutInflater.from(OnLineVideoActivity.this).inflate(R.layout.dialog_bottom, null);
        ImageView iv_cheakb = dialogView.findViewById(R.id.iv_check);
        View ll_pay = dialogView.findViewById(R.id.ll_pay);
        TextView tvJiesuan = dialogView.findViewById(R.id.tv_jiesuan);
        ImageView ivCicle = dialogView.findViewById(R.id.iv_cicle);
        TextView tvInfo = dialogView.findViewById(R.id.tv_info);
        TextView tvSum = dialogView.findViewById(R.id.tv_sum);
        TextView tvYouhui = dialogView.findViewById(R.id.tv_youhui);
        TextView tvAmount = dialogView.findViewById(R.id.tv_amount);
        ImageView iv = dialogView.findViewById(R.id.iv);
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        RecyclerView rcRecycle = dialogView.findViewById(R.id.rv_pay_method);

        // The shared list is emptied first because each opening refills it and checkedPayMethod
        // reads it later.
        mPaymentPluginsBeans.clear();
        List<PaymentInfoBean.PayMethodBean> payMethod = responses.getData().getPayMethod();
        // The first method starts checked, so settling works without a tap; the default header
        // below also shows that first method.
        if (payMethod != null && payMethod.size() >= 1) {
            payMethod.get(0).setChecked(true);
        }
        if (payMethod != null) {
            mPaymentPluginsBeans.addAll(payMethod);//加入到集合中
        }

        Log.d("qwer", mPaymentPluginsBeans.size() + "             898989");

        mPluginsBeanCommonAdapter = new CommonAdapter<PaymentInfoBean.PayMethodBean>(OnLineVideoActivity.this, R.layout.list_item_pay_method, mPaymentPluginsBeans) {
            @Override
            protected void convert(ViewHolder holder, PaymentInfoBean.PayMethodBean payMethodBean, int position) {
                Log.d("qwer",payMethodBean.getResId() +"             898989      " +payMethodBean.getStringRes()+"             "+payMethodBean.isChecked());
                holder.setImageResource(R.id.iv_pay, payMethodBean.getResId());
                holder.setText(R.id.tv_pay_name, payMethodBean.getStringRes());
                holder.setChecked(R.id.cb_select, payMethodBean.isChecked());

            }

        };
        // Clears every other method and toggles the tapped one, so at most one is checked. For
        // example, [true, false, false] with the third tapped becomes [false, false, true];
        // tapping it again leaves none checked, and goToPay then shows its prompt.
        mPluginsBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PaymentInfoBean.PayMethodBean pluginsBean = mPaymentPluginsBeans.get(position);
                for (int j = 0; j < mPaymentPluginsBeans.size(); j++) {
                    if (j != position) {
                        PaymentInfoBean.PayMethodBean bean = mPaymentPluginsBeans.get(j);
                        bean.setChecked(false);
                    }
                }
                pluginsBean.setChecked(!pluginsBean.isChecked());
                mPluginsBeanCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rcRecycle.setAdapter(mPluginsBeanCommonAdapter);
        // Nested scrolling is turned off so that the list scrolls together with the sheet's
        // content.
        rcRecycle.setNestedScrollingEnabled(false);
        rcRecycle.setLayoutManager(new LinearLayoutManager(OnLineVideoActivity.this));
        if (payMethod != null && payMethod.size() >= 1) {
            // Shows the first method's logo, using icon_wx_pay as placeholder and on error,
            // together with its name.
            Glide.with(OnLineVideoActivity.this).load(responses.getData().getPayMethod().get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.icon_wx_pay).error(R.drawable.icon_wx_pay)).into(iv);
            tvName.setText(responses.getData().getPayMethod().get(0).getName());
        }
        tvInfo.setText(responses.getData().getNotice());
        // The pay price, original total and discount are shown as the server sent them.
        tvSum.setText(responses.getData().getPayPrice() + "");
        tvYouhui.setText("总额 ￥" + responses.getData().getOriginalPrice());
        tvAmount.setText("已优惠 ￥" + responses.getData().getDiscountedPrices());
        // Toggles the image between pressed and normal, and the checkflag field with it; the field
        // is on the activity, so its value carries over to later sheets.
        iv_cheakb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkflag) {
                    iv_cheakb.setImageResource(R.drawable.ic_rd_press);
                    checkflag = true;
                } else {
                    iv_cheakb.setImageResource(R.drawable.ic_rd_normal);
                    checkflag = false;
                }
            }
        });
        // Toggles the circle image and the payflag field in the same way.
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!payflag) {
                    ivCicle.setImageResource(R.drawable.ic_check_n);
                    payflag = true;
                } else {
                    ivCicle.setImageResource(R.drawable.ic_check);
                    payflag = false;
                }
            }
        });
        tvJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sheet is dismissed first; goToPay then reads the checked method from
                // mPaymentPluginsBeans, which outlives the sheet.
                bottomSheetDialog.dismiss();
                goToPay(responses, courseId, ordertype);
            }
        });


        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();

        // The behavior is taken from the container that setContentView placed the view in, so this
        // must come after setContentView.
        final BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        // Peek height is 70% of the display height; for example, 1920 px gives 1344 px.
        mBehavior.setPeekHeight((int) (height * 0.7));
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) { //newState:拖动状态

                // Every drag is answered by forcing the collapsed state, which keeps the sheet at
                // its peek height.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {  //拖动时恢复为折叠状态
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @OnClick({R.id.rl_term, R.id.rl_subject, R.id.navigationbar_drawable_left,
            R.id.rl_grade, R.id.rl_level, R.id.iv_choice, R.id.tv_cancel1, R.id.tv_submit1,
            R.id.iv_share, R.id.navigationbar_left_avatar})
    public void onViewClicked(View view) {
        // The four column cases pass the column's current open flag so that a second tap on the
        // same column closes it; type then records the column for submit.
        switch (view.getId()) {
            case R.id.rl_term:
                showFilterView(TYPE_TERM, filterShows[TYPE_TERM]);
                type = TYPE_TERM;
                break;
            case R.id.rl_subject:
                showFilterView(TYPE_SUBJECT, filterShows[TYPE_SUBJECT]);
                type = TYPE_SUBJECT;

                break;
            case R.id.rl_grade:
                showFilterView(TYPE_GRADE, filterShows[TYPE_GRADE]);
                type = TYPE_GRADE;
                break;
            case R.id.rl_level:
                showFilterView(TYPE_LEVEL, filterShows[TYPE_LEVEL]);
                type = TYPE_LEVEL;
                break;
            case R.id.navigationbar_drawable_left:
                finish();
                break;
            case R.id.iv_choice:
                openMenu();
                break;
            case R.id.tv_cancel1:
                // Unchecks every option of the open column, redraws the grid and refreshes the bar
                // labels from mCourseInfo.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setChecked(false);
                }
                commonAdapter.notifyDataSetChanged();
                updateFilterTitleState();
                break;
            case R.id.tv_submit1:
                // Counts the checked options of the column that was open before hiding the
                // dropdown.
                mlistflag.clear();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isChecked()) {
                        mlistflag.add(datas.get(i).isChecked());
                    }
                }
                rlRv.setVisibility(View.GONE);
                rlFilter.setVisibility(View.GONE);

                hiddenFilterView();
                // When something is checked, each non-empty selection in mCourseInfo is copied
                // into its field, and empty ones keep their earlier value. When nothing is
                // checked, only the field of the last opened column is cleared. Either way page
                // one is reloaded through getCClassFromServer. A grade set or cleared here is what
                // later getCClassFromServer1 calls send.
                if (mlistflag.size() != 0) {
                    if (!TextUtils.isEmpty(mCourseInfo.getSelectPeroid())) {
                        periodCount = mCourseInfo.getSelectPeroid();
                    }
                    if (!TextUtils.isEmpty(mCourseInfo.getSelectSubject())) {
                        subjectCode = mCourseInfo.getSelectSubject();
                    }
                    if (!TextUtils.isEmpty(mCourseInfo.getSelectCate())) {
                        Log.d("qwer", "fillParams: subjectId " + mCourseInfo.getSelectCate() + "         " + mCourseInfo.getSelectCateString());
                        cateCode = mCourseInfo.getSelectCate();
                    }
                    if (!TextUtils.isEmpty(mCourseInfo.getSelectGrade())) {
                        gradeCode = mCourseInfo.getSelectGrade();
                    }

                    getCClassFromServer(mFilterModel, true, false);
                } else {

                    switch (type) {
                        case TYPE_TERM:
                            // The term field is cleared to "0", while the other three fields are
                            // cleared to empty strings.
                            periodCount = "0";
                            getCClassFromServer(mFilterModel, true, false);
                            break;
                        case TYPE_SUBJECT:
                            subjectCode = "";
                            getCClassFromServer(mFilterModel, true, false);
                            break;
                        case TYPE_GRADE:
                            gradeCode = "";
                            getCClassFromServer(mFilterModel, true, false);
                            break;
                        case TYPE_LEVEL:
                            cateCode = "";
                            getCClassFromServer(mFilterModel, true, false);
                            break;
                        default:
                            Log.d("qwer", "asdasdas   " + type);
                            break;

                    }
                }

                break;
            case R.id.iv_share:
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
                break;
            case R.id.navigationbar_left_avatar:
                changeStudent();
                break;
        }
    }


    /**
     * 隐藏课程设置
     */
    private void hiddenFilterView() {
        rlFilter.setVisibility(View.GONE);
        mFilterShowing = false;
        Arrays.fill(filterShows, false);
    }

    /**
     * 显示课程选择View
     */
    private void showFilterView(int type, boolean shown) {
        if (shown) {
            rlFilter.setVisibility(View.GONE);
            mFilterShowing = false;
            filterShows[type] = false;
            return;
        }
        rlFilter.setVisibility(View.VISIBLE);
        mFilterShowing = true;
        Arrays.fill(filterShows, false);
        filterShows[type] = true;
        datas = new ArrayList<>();
        datas.clear();
        switch (type) {
            case TYPE_TERM:
                rlRv.setVisibility(View.VISIBLE);
                datas.addAll(mCourseInfo.getPeriodList());
                break;
            case TYPE_SUBJECT:
                rlRv.setVisibility(View.VISIBLE);
                datas.addAll(mCourseInfo.getSubjectList());
                break;

            case TYPE_GRADE:
                rlRv.setVisibility(View.VISIBLE);
                datas.addAll(mCourseInfo.getGradeList());
                // On the first opening of the grade column only, the option at index number is
                // checked and all others are unchecked; flaggrade stops this from overriding later
                // choices.
                if (!flaggrade) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (number == i) {
                            datas.get(i).setChecked(true);
                        } else {
                            datas.get(i).setChecked(false);
                        }
                    }
                    flaggrade = true;
                }
                break;
            case TYPE_LEVEL:
                rlRv.setVisibility(View.VISIBLE);
                datas.addAll(mCourseInfo.getCateList());
                break;
        }


        commonAdapter = new CommonAdapter<Checkable>(OnLineVideoActivity.this, R.layout.list_item_teachers_filter, datas) {
            @Override
            protected void convert(ViewHolder holder, Checkable checkable, int position) {
                holder.setText(R.id.cb_item, checkable.getText());
                holder.getView(R.id.cb_item).setSelected(checkable.isChecked());
                holder.getView(R.id.cb_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle runs in a Runnable posted to the main-thread handler, so it
                        // happens after the current click has been dispatched.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                checkable.setChecked(!checkable.isChecked());
                                // The value is written again into datas at the holder's current
                                // position, which keeps the list entry in step with the toggled
                                // object.
                                datas.get(holder.getLayoutPosition()).setChecked(checkable.isChecked());

                                notifyDataSetChanged();
                                updateFilterTitleState();
                            }
                        });
                    }
                });
            }


        };
        rvFilter.setLayoutManager(new GridLayoutManager(OnLineVideoActivity.this, 4));
        rvFilter.setAdapter(commonAdapter);
    }

    /**
     * Shows the student picker. When a switch succeeds it reloads the avatar, records the new
     * student locally, posts the two EventBus notices and runs initData, which fetches the new
     * student's grade and reloads the list. A failed switch changes nothing here.
     */
    private void changeStudent() {

        final ListViewDialog dialog = new ListViewDialog(OnLineVideoActivity.this);
        dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {

                        Glide.with(getApplicationContext()).load(student.getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic)).into(navigationbarLeftAvatar);
                        Log.d("qwer", student.getPhoto() + "             kkk");
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        // EventBus posts the value 1 under these tags for whatever subscribes to
                        // them.
                        EventBus.getDefault().post(1, "SP_MESSAGE_READED");
                        initData();
                        // The filter icon is set to its lit state here whatever the drawer's model
                        // holds.
                        ivChoice.setImageResource(R.drawable.choice_light);
                        EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                }, true);
            }
        });
        dialog.show();
    }


    /**
     * For each column, a non-empty selection in mCourseInfo marks the column selected and shows
     * the first name of the comma-separated selection string, for example "A,B" shows "A"; an
     * empty selection restores the column's default label.
     */
    private void updateFilterTitleState() {
        boolean shown = !TextUtils.isEmpty(mCourseInfo.getSelectCate());
        rlLevel.setSelected(shown);
        if (shown) {
            tvLevel.setText(mCourseInfo.getSelectCateString().split(",")[0]);
        } else {
            tvLevel.setText("层次");
        }

        boolean mFilterTeacherShown = !TextUtils.isEmpty(mCourseInfo.getSelectGrade());
        rlGrade.setSelected(mFilterTeacherShown);
        if (mFilterTeacherShown) {
            tvGrade.setText(mCourseInfo.getSelectGradeString().split(",")[0]);
        } else {
            tvGrade.setText("年级");
        }
        boolean mFilterTime = !TextUtils.isEmpty(mCourseInfo.getSelectPeroid());
        rlTerm.setSelected(mFilterTime);
        if (mFilterTime) {
            tvTerm.setText(mCourseInfo.getSelectPeroidString().split(",")[0]);
        } else {
            tvTerm.setText("学期");
        }

        boolean mFilterSubject = !TextUtils.isEmpty(mCourseInfo.getSelectSubject());
        rlSubject.setSelected(mFilterSubject);
        if (mFilterSubject) {
            tvSubject.setText(mCourseInfo.getSelectSubjectString().split(",")[0]);
        } else {
            tvSubject.setText("科目");
        }


    }

    /**
     * 设置服务器请求参数
     */
    private void getCClassFromServer1(com.dradevia.genearchDev.fragments.cclass.FilterModel mFilterModel, final boolean reFresh, boolean showDialog) {
        // Dismissing before show leaves one spinner on screen when requests overlap.
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            progress.show();
        }

        // Without a network it shows a toast and hides the spinner, but the request is still sent;
        // its onError then ends the refresh animation.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "似乎没网", Toast.LENGTH_SHORT).show();
            progress.dismiss();
        }
        final LoadingDialog tipDialog = new LoadingDialog(OnLineVideoActivity.this);

        // tipDialog is shown only when showDialog is true; every call in this class passes false.
        if (showDialog) {
            tipDialog.setCancelable(false);
            tipDialog.show();
        }
        CourseReq courseReq = new CourseReq();
        courseReq.setCurrPage(reFresh ? 1 : typePageNumber1);
        courseReq.setPageSize(pageSize);
        if (!gradeCode.equals("")) {

            courseReq.setGradeCode(gradeCode);

        }
        if (!mFilterModel.getSelectPeriods().equals("")) {

            courseReq.setPeriodCount(mFilterModel.getSelectPeriods());

        }
        if (!mFilterModel.getSelectSubjectIds().equals("")) {
            courseReq.setSubjectCode(mFilterModel.getSelectSubjectIds());

        }
        if (!mFilterModel.getcateIds().equals("")) {
            courseReq.setCateCode(mFilterModel.getcateIds());
        }
        courseReq.setStudentCode(SkyApplication.getInstance().getLoginStudent().getStudentCode());
        Novate novate = NovateManager.createNovateWithToken(OnLineVideoActivity.this);
        novate.call(novate.create(SkyApi.class).getCourse2(courseReq.createRequestBodyMap()),
                new SkyBaseSubscriber<BaseResponse<CourseBean>>(OnLineVideoActivity.this) {
                    // On failure the spinners are hidden and the header or footer ends as failed;
                    // the current rows stay on screen.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        Log.d("qwer", "onError: " + e.getMessage());
                        e.printStackTrace();
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        try {
                            tipDialog.dismiss();

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        setRefreshLayoutState(reFresh, false);
                    }

                    @Override
                    public void onNext(BaseResponse<CourseBean> courseBeanBaseResponse) {
                        super.onNext(courseBeanBaseResponse);
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        if (courseBeanBaseResponse.getCode() == BaseResponse.SUCCESS.intValue()) {
                            super.onNext(courseBeanBaseResponse);
                            try {
                                tipDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            typeTotalPage1 = courseBeanBaseResponse.getData().getTotalPage();
                            if (courseBeanBaseResponse.getData().getDataList() != null) {
                                rlNo.setVisibility(View.GONE);
                                // A refresh restarts at page 1 and turns load-more back on once
                                // its page has arrived; setCurrentPageState switches it off at the
                                // last page.
                                if (reFresh) {
                                    typePageNumber1 = 1;
                                    smartRefreshLayoutClass.setEnableLoadMore(true);
                                }
                                setCurrentPageState(typeTotalPage1);
                                setRefreshLayoutState(reFresh, true);
                                if (reFresh) {
                                    dataListBeanList.clear();

                                }
                                dataListBeanList.addAll(courseBeanBaseResponse.getData().getDataList());
                                customNotifyDataSetChanged();
                            } else {
                                Log.d("qwer", "我走了");
                                setRefreshLayoutState(reFresh, false);
                                rlNo.setVisibility(View.VISIBLE);
                            }


                            Log.d("qwer", courseBeanBaseResponse.getCode() + "        jkljkl            " + courseBeanBaseResponse.getData().getTotalCount() + "   " + courseBeanBaseResponse.getData().getCurrPage() + "      " + courseBeanBaseResponse.getData().isHasNextPage() + "  " + (courseBeanBaseResponse.getData().getDataList() == null ? 0 : courseBeanBaseResponse.getData().getDataList().size()));
                        }
                        // This check is outside the success branch, so any response with no data,
                        // a null list or an empty list shows the empty-state view.
                        if (courseBeanBaseResponse.getData() == null || courseBeanBaseResponse.getData().getDataList() == null || courseBeanBaseResponse.getData().getDataList().size() == 0) {
                            rlNo.setVisibility(View.VISIBLE);

                        } else {
                            rlNo.setVisibility(View.GONE);
                        }
                    }

                });

    }

    /**
     * 设置服务器请求参数
     */
    private void getCClassFromServer(com.dradevia.genearchDev.fragments.cclass.FilterModel mFilterModel, final boolean reFresh, boolean showDialog) {

        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            progress.show();
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "似乎没网", Toast.LENGTH_SHORT).show();
            progress.dismiss();
        }
        final LoadingDialog tipDialog = new LoadingDialog(OnLineVideoActivity.this);
        if (showDialog) {
            tipDialog.setCancelable(false);
            tipDialog.show();
        }
        CourseReq courseReq = new CourseReq();
        // A refresh always asks for page 1; a load-more asks for the page that setCurrentPageState
        // last stored.
        courseReq.setCurrPage(reFresh ? 1 : typePageNumber1);
        courseReq.setPageSize(pageSize);
        if (!mFilterModel.getSelectGradeIds().equals("")) {
            courseReq.setGradeCode(mFilterModel.getSelectGradeIds());

        }
        if (!mFilterModel.getSelectPeriods().equals("")) {

            courseReq.setPeriodCount(mFilterModel.getSelectPeriods());

        }
        if (!mFilterModel.getSelectSubjectIds().equals("")) {
            courseReq.setSubjectCode(mFilterModel.getSelectSubjectIds());

        }
        if (!mFilterModel.getcateIds().equals("")) {
            courseReq.setCateCode(mFilterModel.getcateIds());
        }
        courseReq.setStudentCode(SkyApplication.getInstance().getLoginStudent().getStudentCode());
        Log.d("qwer", "       dasdsa      io       " + SkyApplication.getInstance().getLoginStudent().getStudentCode());
        Novate novate = NovateManager.createNovateWithToken(OnLineVideoActivity.this);
        novate.call(novate.create(SkyApi.class).getCourse2(courseReq.createRequestBodyMap()),
                new SkyBaseSubscriber<BaseResponse<CourseBean>>(OnLineVideoActivity.this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        Log.d("qwer", "onError: " + e.getMessage());
                        e.printStackTrace();
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        try {
                            tipDialog.dismiss();

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        setRefreshLayoutState(reFresh, false);
                    }

                    @Override
                    public void onNext(BaseResponse<CourseBean> courseBeanBaseResponse) {
                        super.onNext(courseBeanBaseResponse);
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                        if (courseBeanBaseResponse.getCode() == BaseResponse.SUCCESS.intValue()) {
                            super.onNext(courseBeanBaseResponse);
                            try {
                                tipDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            typeTotalPage1 = courseBeanBaseResponse.getData().getTotalPage();
                            if (courseBeanBaseResponse.getData().getDataList() != null) {
                                rlNo.setVisibility(View.GONE);
                                // A refresh restarts at page 1 and turns load-more back on once
                                // its page has arrived; setCurrentPageState switches it off at the
                                // last page.
                                if (reFresh) {
                                    typePageNumber1 = 1;
                                    smartRefreshLayoutClass.setEnableLoadMore(true);
                                }
                                setCurrentPageState(typeTotalPage1);
                                setRefreshLayoutState(reFresh, true);
                                if (reFresh) {
                                    dataListBeanList.clear();

                                }
                                dataListBeanList.addAll(courseBeanBaseResponse.getData().getDataList());
                                customNotifyDataSetChanged();
                            } else {
                                setRefreshLayoutState(reFresh, false);
                                rlNo.setVisibility(View.VISIBLE);
                            }

                            // Here the empty-state check sits inside the success branch, so it
                            // runs only for success codes.
                            if (courseBeanBaseResponse.getData().getDataList() == null || courseBeanBaseResponse.getData().getDataList().size() == 0) {
                                rlNo.setVisibility(View.VISIBLE);

                            } else {
                                rlNo.setVisibility(View.GONE);
                            }

                            Log.d("qwer", courseBeanBaseResponse.getCode() + "        jkljkl            " + courseBeanBaseResponse.getData().getTotalCount() + "   " + courseBeanBaseResponse.getData().getCurrPage() + "      " + courseBeanBaseResponse.getData().isHasNextPage() + "  " + (courseBeanBaseResponse.getData().getDataList() == null ? 0 : courseBeanBaseResponse.getData().getDataList().size()));
                        }
                    }

                });

    }

    /**
     * Full rebind, called after the shared list has been changed in place.
     */
    public void customNotifyDataSetChanged() {
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Every return to this screen after the first resume reloads page one through
     * getCClassFromServer1, for example after VideoInfoActivity1 or after WeChat. It also
     * dismisses the payment-result dialog if one has been created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            //是刚打开Activity,第一次走这里
            isFirst = false;
        } else {
            //不是刚打开Activity，是从其他Activity回到此Activity,走这里
            getCClassFromServer1(mFilterModel, true, false);

        }
        if (dia != null) {
            dia.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the payment outcome posted under RESULT_PAY. On true it shows a dialog addressed to
     * the current student, with the name line and submit button hidden and the close icon
     * dismissing it. On false it asks the server to cancel the order identified by sn.
     */
    @Subscriber(tag = "RESULT_PAY")
    public void receiverPayResult(boolean b) {
        if (b) {
            dia = new Dialog(this, R.style.edit_AlertDialog_style);
            dia.setContentView(R.layout.dialog1);
            View inflate = View.inflate(this, R.layout.dialog1, null);
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            TextView tvInfo = (TextView) inflate.findViewById(R.id.tv_info);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
            TextView tvSubmit = (TextView) inflate.findViewById(R.id.tv_submit);
            tvName.setVisibility(View.GONE);
            tvTitle.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "你好，");
            tvInfo.setText("你的视频购买成功,下面跟我们的老师好好学习吧!\n" + "你的视频文件请在:个人中心-我的视频中查看!");
            tvSubmit.setText("确定");
            tvSubmit.setVisibility(View.GONE);
            ImageView ivcancel = (ImageView) inflate.findViewById(R.id.iv_cancel);
            ivcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dia.dismiss();
                }
            });
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dia.dismiss();

                }
            });

            dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dia.dismiss();
                }
            });
            // This second setContentView replaces the layout set earlier with the inflated view
            // whose texts were just filled in, so this is the view that shows.
            dia.setContentView(inflate);
            dia.show();
            Log.d("qwer", "支付成功");
        } else {
            Log.d("qwer", "支付失败");
            cancelPay();
        }
    }

    /**
     * Refuses with a prompt when no method is checked. Otherwise it creates the order with the
     * checked method's id, the order type, the student code and the course id. On a response it
     * stores the order serial and starts WeChat payment if the app is present, or asks the user to
     * install it. The non-cancelable spinner closes on completion or on error.
     */
    private void goToPay(BaseResponse<PaymentInfoBean> responses, int courseId, int ordertype) {
        if (checkedPayMethod() < 0) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }

        final LoadingDialog tipDialog = new LoadingDialog(OnLineVideoActivity.this);
        tipDialog.setCancelable(false);
        tipDialog.show();
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi api = novate.create(SkyApi.class);
        // checkedPayMethod is called again for the log and the request; it returns the same index
        // each time because the list does not change in between.
        Log.d("qwer", responses.getData().getPayMethod().get(checkedPayMethod()).getId() + "         " + courseId);
        novate.call(api.createOrder(responses.getData().getPayMethod().get(checkedPayMethod()).getId(), ordertype, SkyApplication.getInstance().getLoginStudent().getStudentCode(), courseId),
                new SkyBaseSubscriber<BaseResponse<SignUpBean>>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        Log.d("qwer", e.getMessage() + "        dsad          ");
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseResponse<SignUpBean> response) {
                        if (response != null) {

                            // sn must be set before the payment result arrives, because cancelPay
                            // reads it.
                            sn = response.getData().getSn();
                            Log.d("qwer", sn + "                   dsadsadas");
                            // Exceptions thrown while checking for WeChat or starting payment are
                            // caught and printed, so the subscriber still reaches onCompleted and
                            // closes the spinner.
                            try {
                                if (OnLineVideoActivity.this.isWeChatAppInstalled(SkyApplication.getInstance())) {
                                    doPay(response);
                                    SkyApplication.getInstance().setOrder(mOrder);
                                } else {

                                    Toast.makeText(SkyApplication.getInstance(), "请先安装微信", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        tipDialog.dismiss();
                    }
                });

    }


    /**
     * Sends the cancel request for the order serial stored by the latest goToPay; the reply and
     * any error are only logged.
     */
    public void cancelPay() {
        Novate novate1 = NovateManager.createNovateWithToken(OnLineVideoActivity.this);
        novate1.call(novate1.create(SkyApi.class).getcancelPay(sn), new SkyBaseSubscriber<BaseResponse<CancelPayBean>>(OnLineVideoActivity.this) {
            @Override
            public void onNext(BaseResponse<CancelPayBean> response) {

                Log.e("qwer", response.getMessage() + "          dasdasdasdsadsad    8989");

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                Log.e("qwer", e.getMessage() + "              8989");
            }
        });


    }

    /**
     * Fetches the prices, notice and payment methods for the course and lesson count, then opens
     * the checkout sheet with them; failures are only logged, so nothing opens.
     */
    private void getPaymentInfo(int courseId, int lessonCount, int ordertype) {
        Log.d("qwer", courseId + "      h          " + lessonCount);
        Novate novate = NovateManager.createNovateWithToken(OnLineVideoActivity.this);
        novate.call(novate.create(SkyApi.class).getPaymentInfo(ordertype, SkyApplication.getInstance().getLoginStudent().getStudentCode(), courseId, lessonCount),
                new SkyBaseSubscriber<BaseResponse<PaymentInfoBean>>(OnLineVideoActivity.this) {
                    @Override
                    public void onNext(BaseResponse<PaymentInfoBean> response) {
                        Log.d("qwer", response.getData().getNotice() + "                 6eqweqwe66");
                        if (response != null) {
                            showDialog(ll1, response, courseId, ordertype);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        Log.d("qwer", e.getMessage() + "                 666");
                    }
                });
    }


    /**
     * Copies the server-signed prepay fields into a PayReq unchanged and hands it to the WeChat
     * API registered in init; the outcome is handled in receiverPayResult.
     */
    public void doPay(BaseResponse<SignUpBean> prepayId) {
        PayReq req = new PayReq();
        req.appId = prepayId.getData().getAppid();
        req.partnerId = prepayId.getData().getPartnerid();
        req.prepayId = prepayId.getData().getPrepayid();
        req.packageValue = prepayId.getData().getPackageX();
        req.nonceStr = prepayId.getData().getNoncestr();
        req.timeStamp = prepayId.getData().getTimestamp();
        req.sign = prepayId.getData().getSign();
        api.sendReq(req);
    }

    /**
     * Returns the index of the first checked method, or -1 when none is checked or the list is
     * empty; for example, [false, true, false] gives 1.
     */
    public int checkedPayMethod() {
        for (int i = 0; i < mPaymentPluginsBeans.size(); i++) {
            if (mPaymentPluginsBeans.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First asks the WeChat SDK whether the app is installed and supports the API. If not, it
     * scans the installed packages for the WeChat package name, ignoring case. It returns false
     * only when both checks fail.
     */
    public boolean isWeChatAppInstalled(Context context) {
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {//判断是否有微信和微信支付功能
            return true;
        }

        //另一种方式判断
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;

    }


    /**
     * Called with the model the drawer confirmed. It closes the drawer, which sets confirmFilter
     * so the next opening keeps the selection, adopts the model as mFilterModel and reloads page
     * one through getCClassFromServer. The icon is lit when any of the four selections is
     * non-empty.
     */
    @Override
    public void onConfirmClicked(com.dradevia.genearchDev.fragments.cclass.FilterModel model) {
        closeMenu();
        mFilterModel = model;
        getCClassFromServer(mFilterModel, true, false);
        if ((mFilterModel.getSelectcateIds() + mFilterModel.getSelectPeriods() + mFilterModel.getSelectGradeIds() + mFilterModel.getSelectSubjectIds()).equals("")) {
            ivChoice.setImageResource(R.drawable.choice);
        } else {
            ivChoice.setImageResource(R.drawable.choice_light);
        }

    }

    @Override
    public com.dradevia.genearchDev.fragments.cclass.FilterModel getFilterModel() {
        // Returns the confirmed model, not the drawer's working copy.
        return mFilterModel;
    }

    @Override
    public View getPopRootview() {
        // Gives the navigation bar as the root view for pop-ups.
        return navBar;
    }


}
