/*
 * Shows an order that is waiting for payment, lets the user pick a payment method and hands the
 * payment to the WeChat or Alipay SDK. The order serial number from the arguments drives three
 * requests. orderPayment fills the order summary, the item list and the payment plugins. payment
 * fetches the parameters for the chosen method. checkPaymentNew runs on every start and opens the
 * success screen when the server reports true. Two adapters render the shared item and plugin
 * lists, a one-second timer redraws the remaining time while the fragment is resumed, and success
 * reaches receiverPayResult as an EventBus event tagged RESULT_PAY.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.PaySuccessActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartItem;
import com.dradevia.genearchDev.skyResponse.order.Order;
import com.dradevia.genearchDev.skyResponse.order.OrderItem;
import com.dradevia.genearchDev.skyResponse.order.ParameterMapBean;
import com.dradevia.genearchDev.skyResponse.order.PaymentDetailsResponse;
import com.dradevia.genearchDev.skyResponse.order.PaymentPluginsBean;
import com.dradevia.genearchDev.skyResponse.order.PaymentResponse;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.SpannableStringUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * EventBus registration spans onCreate to onDestroy, while the countdown timer only runs between
 * onResume (once an order is loaded) and onPause.
 */
public class CClassOrderFragment extends BaseFragment {

    @BindView(R.id.icon_arrow)
    ImageView mIconArrow;
    @BindView(R.id.tv_jiesuan)
    TextView mTvJiesuan;
    @BindView(R.id.rv_order_items)
    RecyclerView mRvOrderItems;
    @BindView(R.id.rv_pay_method)
    RecyclerView mRvPayMethod;
    @BindView(R.id.rl_item_title)
    RelativeLayout mRlItemTitle;
    /**
     * Replaced with a new instance whenever setOrderViews runs, because the row layout depends on
     * expand.
     */
    CommonAdapter<OrderItem> mCommonAdapter;
    /**
     * Passed to each order adapter; getOrderPayment refills this same list object in place with
     * clear and addAll before the adapter is rebuilt.
     */
    List<OrderItem> mOrderItems = new ArrayList<>();
    /**
     * Selection state lives on each bean's checked flag, which the row binding, goToPay and
     * checkedPayMethod all read.
     */
    List<PaymentPluginsBean> mPaymentPluginsBeans = new ArrayList<>();
    CommonAdapter<PaymentPluginsBean> mPluginsBeanCommonAdapter;
    /**
     * Last orderPayment response; its default plugin decides which method starts out checked.
     */
    PaymentResponse mPaymentResponse;
    @BindView(R.id.rl_jiesuan)
    RelativeLayout mRlJiesuan;

    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_m_1)
    TextView mTvM1;
    @BindView(R.id.tv_m_2)
    TextView mTvM2;
    @BindView(R.id.tv_s_1)
    TextView mTvS1;
    @BindView(R.id.tv_s_2)
    TextView mTvS2;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_youhui)
    TextView mTvYouhui;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    /**
     * Set only by a successful orderPayment response; until then onResume skips the countdown, and
     * updateViews must not run.
     */
    private Order mOrder;
    /**
     * At most one timer is live, because updateTimeUI and onPause both cancel the previous one
     * through stopTimer.
     */
    private Timer mTimer;
    /**
     * Overwritten in init from the fragment arguments before any request uses it.
     */
    private String sn = "0";
    @BindView(R.id.ll_left_time)
    LinearLayout mLlLeftTime;
    /**
     * Selects both the row layout and the branch in convert: true uses the open layout with
     * teacher and rule details, false the closed layout with name and prices.
     */
    private boolean expand = true;
    private Handler mHandler;
    /**
     * Created and registered in init; doPay and isWeChatAppInstalled depend on it, so they must
     * not run before init.
     */
    private IWXAPI api;
    /**
     * A new dialog is created for each payment submission and dismissed in onError or onComplete.
     */
    private LoadingDialog tipDialog;

    /**
     * Message.what value the Alipay worker thread uses so payHandler can recognise its result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * receiverPayResult subscribes to this tag, and payHandler posts true on it after an Alipay
     * success.
     */
    public static final String RESULT_PAY = "RESULT_PAY";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment's lifetime, not the view's, so results are still
        // received while the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cclass_order, null);
        // The order of these calls matters: binding must precede init, which uses mNavBar.
        // initViews must also create the plugin adapter before initData's response calls
        // notifyDataSetChanged on it.
        ButterKnife.bind(this, view);
        init();
        initViews();
        initData();
        return view;
    }

    private void initData() {
        getOrderPayment();
    }

    protected void init() {
        super.initNavbar(mNavBar);
        // Assumes the fragment was created with arguments holding an "sn" entry; a null
        // getArguments() would throw here.
        sn = getArguments().getString("sn");
        mHandler = new Handler();
        // Creates the SDK handle and registers the same app id with it, before doPay can send any
        // request through it.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOrderViews();
        setPayPluginViews();

    }

    private void setPayPluginViews() {
        // Rows bind straight from the bean, so a checkbox only changes once the checked flags
        // change and the adapter is notified.
        mPluginsBeanCommonAdapter = new CommonAdapter<PaymentPluginsBean>(getContext(), R.layout.list_item_pay_method, mPaymentPluginsBeans) {
            @SuppressLint("ResourceType")
            @Override
            protected void convert(ViewHolder holder, PaymentPluginsBean model, int position) {
                holder.setImageResource(R.id.iv_pay, model.getResId());
                holder.setText(R.id.tv_pay_name, model.getName());
                holder.setChecked(R.id.cb_select, model.isChecked());
            }
        };
        mPluginsBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single choice: the tapped position becomes checked and all others are cleared.
                // For example, tapping position 1 in a three-item list leaves the flags false,
                // true, false.
                for (int i = 0; i < mPaymentPluginsBeans.size(); i++) {
                    mPaymentPluginsBeans.get(i).setChecked(i == position);
                }
                mPluginsBeanCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvPayMethod.setAdapter(mPluginsBeanCommonAdapter);
        mRvPayMethod.setNestedScrollingEnabled(false);
        mRvPayMethod.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setOrderViews() {
        // A fresh adapter is built on each call because the layout is fixed when the adapter is
        // constructed; this runs on toggle and after the order loads.
        int layout = expand ? R.layout.list_item_order_item_open : R.layout.list_item_order_item_close;
        mCommonAdapter = new CommonAdapter<OrderItem>(getContext(), layout, mOrderItems) {

            @SuppressLint("ResourceType")
            @Override
            protected void convert(ViewHolder holder, OrderItem model, int position) {
                // The branch must match the layout chosen above, since each layout holds different
                // view ids.
                if (expand) {
                    // The teacher lookup goes through the first course info; any failure in that
                    // chain is caught and printed, so the rest of the row still binds.
                    try {
                        holder.setText(R.id.tv_teacher_name, model.getCourse().getCourseInfos().get(0).getTeachers().getName());
                        //资源url
                        RoundedImageView mTeacherHeader = holder.getView(R.id.iv_avatar);
                        Glide.with(getActivity())
                                .load(ServerConfig.BASE_URL_ACTIONSKY_PCI + model.getCourse().getCourseInfos().get(0).getTeachers().getPhoto())
                                .apply(new RequestOptions()
                                        .bitmapTransform(new CircleCrop())
                                        .error(R.drawable.default_pic)//图片加载错误，或者显示的图片不存在,会显示改图片
                                        .placeholder(R.drawable.default_pic)//图片加载占位图，网络不好时显示的图片)
                                )
                                .into(mTeacherHeader);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    WebView webView = holder.getView(R.id.webview_text);
                    // The course description is HTML and is loaded into the WebView with no base
                    // URL.
                    webView.loadDataWithBaseURL(null, model.getCourseNew().getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);

                    View mRulesView = holder.getView(R.id.rules_view);
                    // The rules block is hidden when there are no rules, and rows one to three
                    // show once the rule count reaches them. For example, two rules show rows one
                    // and two only.
                    mRulesView.setVisibility(model.getCourseNew().getRules().size() == 0 ? View.GONE : View.VISIBLE);
                    holder.setVisible(R.id.rule_item_layout1, model.getCourseNew().getRules().size() >= 1);
                    holder.setVisible(R.id.rule_item_layout2, model.getCourseNew().getRules().size() >= 2);
                    holder.setVisible(R.id.rule_item_layout3, model.getCourseNew().getRules().size() >= 3);
                    TextView textView[] = new TextView[3];
                    textView[0] = holder.getView(R.id.center_text1);
                    textView[1] = holder.getView(R.id.center_text2);
                    textView[2] = holder.getView(R.id.center_text3);
                    ImageView imageView[] = new ImageView[3];
                    imageView[0] = holder.getView(R.id.icon_state1);
                    imageView[1] = holder.getView(R.id.icon_state2);
                    imageView[2] = holder.getView(R.id.icon_state3);

                    // Each rule's text is built from fragments appended in order. The state icon
                    // shows when isSelected is 1 and is INVISIBLE otherwise, so the row keeps its
                    // layout space.
                    for (int i = 0; i < model.getCourseNew().getRules().size(); i++) {
                        imageView[i].setVisibility(model.getCourseNew().getRules().get(i).getIsSelected() == 1 ? View.VISIBLE : View.INVISIBLE);
                        SpannableStringBuilder sp = new SpannableStringBuilder();
                        for (CartItem.RulesBean.CenterBean centerBean : model.getCourseNew().getRules().get(i).getText()) {
                            sp.append(centerBean.getText());
                            if (centerBean.getSize() != 0) {
                                // Size applies to the whole TextView, so the last fragment with a
                                // non-zero size wins; a size of 28 gives 14.
                                textView[i].setTextSize(centerBean.getSize() / 2f);
                            }
                            if (null != centerBean.getColor()) {
                                // The colour span covers only the fragment just appended: after
                                // "ab" then "cde", it runs from 5 - 3 = 2 to 5.
                                SpannableStringUtils.getSpannableStringColor(sp, sp.length() - centerBean.getText().length(), sp.length(), Color.parseColor(centerBean.getColor()));
                            }
                        }
                        textView[i].setText(sp);
                    }

                } else {
                    holder.setText(R.id.tv_class_name, model.getCourse().getRealName());
                    holder.setText(R.id.tv_classfee, "￥" + model.getPrice());
                    holder.setText(R.id.tv_class_tag, "【" + model.getCourse().getName() + "】");
                    // The undiscounted price is class fee plus book fee. For example, 300 and 50
                    // give 350, which is shown struck through only when the order price, say 299,
                    // is lower.
                    int fullPrice = model.getCourse().getClassFee() + model.getCourse().getBookFee();

                    TextView discountTextView = holder.getView(R.id.tv_class_discount);
                    discountTextView.setText(SpannableStringUtils.getStringthrough("￥" + fullPrice));
                    discountTextView.setVisibility(model.getPrice() < fullPrice ? View.VISIBLE : View.GONE);
                }
            }
        };
        mRvOrderItems.setAdapter(mCommonAdapter);
        mRvOrderItems.setNestedScrollingEnabled(false);
        mRvOrderItems.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment rechecks whether the order is paid.
        RestUtils.getMmInstance().create(HttpMmService.class)
                .checkPaymentNew(sn)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())        //观察Android主线程  变成这种订阅的事物都在Android主线程进行
                .subscribeOn(Schedulers.io())             //规定观察者发出事件接通时间的一些代码数执行的线程
                .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
                //监听
                .subscribe(new CustomObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> serviceAllocationResponse) {
                        super.onNext(serviceAllocationResponse);
                        // Both a success code and a true payload are needed to open the success
                        // screen; any other response is ignored.
                        if (serviceAllocationResponse.getCode() == BaseResponse.SUCCESS) {
                            if(serviceAllocationResponse.getData()){
                                startActivity(new Intent(getActivity(), PaySuccessActivity.class));
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cancels the timer, so it is restarted here. Before the first response mOrder is
        // null, and updateViews starts the timer instead.
        if (mOrder != null) {
            updateTimeUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @OnClick({R.id.rl_jiesuan, R.id.rl_item_title,R.id.icon_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jiesuan:
                goToPay();
                break;
            case R.id.rl_item_title:
            case R.id.icon_arrow:
                // Tapping the title or the arrow flips expand and rebuilds the item adapter with
                // the other layout; the close drawable shows while expanded.
                expand = !expand;
                mIconArrow.setImageDrawable(expand ? getResources().getDrawable(R.drawable.icon_order_close) : getResources().getDrawable(R.drawable.icon_order_open));
                setOrderViews();
                break;
        }
    }

    private void goToPay() {
        String id = null;
        // Takes the first checked plugin; with none checked, id stays null and a toast asks the
        // user to choose.
        for (PaymentPluginsBean bean : mPaymentPluginsBeans) {
            if (bean.isChecked()) {
                id = bean.getId();
                break;
            }
        }

        if (TextUtils.isEmpty(id)) {
            Toast.makeText(getContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // Routing is by case-insensitive substring of the plugin id. An id containing neither "wx"
        // nor "ali" does nothing, and one containing both takes the WeChat path because it is
        // tested first.
        if (id.toLowerCase().contains("wx")) {
            if (MinUtils.isWeixinAvilible(getContext())) {
                wxPay();
            } else {
                ToastUtils.show("请先安装微信");
            }
        } else if (id.toLowerCase().contains("ali")) {
            if (MinUtils.isAliPayInstalled(getContext())) {
                aliPay();
            } else {
                ToastUtils.show("请先安装支付宝");
            }
        }
    }

    private void updateViews() {
        // Requires mOrder and is only called from the orderPayment success path, right after
        // mOrder is set.
        mTvOrderNo.setText(String.format(getString(R.string.sn_format), sn));
        mTvSum.setText(mOrder.getAmount() + "");
        // The discount is formatted to one decimal, e.g. 12.34 shows as 12.3.
        mTvYouhui.setText(String.format(getString(R.string.format_youhui), String.format("%.1f", mOrder.getYouhuiTotalMoney())));
        mTvAmount.setText(String.format(getString(R.string.format_amount_string), mOrder.getTotalMoney() + ""));
        // Starts the countdown and rebuilds the item adapter so the loaded items appear.
        updateTimeUI();
        setOrderViews();
    }

    public void updateTimeUI() {
        // Cancelling first means repeated calls from onResume and updateViews never leave two
        // timers ticking.
        stopTimer();
        mTimer = new Timer();
        // Fires at once and then every 1000 ms on the Timer's own thread; view updates are posted
        // to the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If getActivity() returns null the call throws; catching it keeps the exception
                // from ending the timer thread.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The five values from getLeftTimes go, in order, into the hour view,
                            // the two minute views and the two second views.
                            int[] l = mOrder.getLeftTimes();
                            mTvHour.setText(l[0] + "");
                            mTvM1.setText(l[1] + "");
                            mTvM2.setText(l[2] + "");
                            mTvS1.setText(l[3] + "");
                            mTvS2.setText(l[4] + "");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 0, 1000);
    }

    private void stopTimer() {
        // Nulling the field after cancel is what tells later calls that no timer is running.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * On success the order views are refreshed first; then the plugin list is refilled with the
     * server's default plugin already checked.
     */
    public void getOrderPayment() {

        RestUtils.getMmInstance().create(HttpMmService.class)
                .orderPayment(sn)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())        //观察Android主线程  变成这种订阅的事物都在Android主线程进行
                .subscribeOn(Schedulers.io())             //规定观察者发出事件接通时间的一些代码数执行的线程
                .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
                //监听
                .subscribe(new CustomObserver<PaymentResponse>() {
                    @Override
                    public void onNext(PaymentResponse response) {
                        super.onNext(response);
                        // A missing response or order shows a failure toast and leaves the current
                        // state untouched.
                        if (null == response || null == response.getOrder()) {
                            ToastUtils.show("查询付款方式失败");
                            return;
                        }
                        LogUtils.d(response.toString());
                        mOrder = response.getOrder();
                        mOrderItems.clear();
                        mOrderItems.addAll(mOrder.getOrderItems());
                        updateViews();

                        mPaymentResponse = response;
                        for (PaymentPluginsBean bean : mPaymentResponse.getPaymentPlugins()) {
                            // Checks the plugin whose id equals the default plugin's id, so
                            // goToPay finds a selection even if the user never taps.
                            bean.setChecked(bean.getId().equals(mPaymentResponse.getDefaultPaymentPlugin().getId()));
                        }
                        mPaymentPluginsBeans.clear();
                        mPaymentPluginsBeans.addAll(response.getPaymentPlugins());
                        mPluginsBeanCommonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("查询付款方式失败");
                        Log.d("qwer", "付款：" + e.getMessage() + " sn:" + sn);
                    }
                });
    }

    private void aliPay() {
        // payTag 1 makes paymentSubmit start the Alipay flow; goToPay only gets here after finding
        // a checked plugin.
        paymentSubmit(sn, mPaymentPluginsBeans.get(checkedPayMethod()).getId(), 1);
    }

    public void wxPay() {
        // payTag 2 selects the WeChat branch in paymentSubmit.
        paymentSubmit(sn, mPaymentPluginsBeans.get(checkedPayMethod()).getId(), 2);
    }


    /**
     * Fetches the payment parameters for this order and plugin. payTag 1 passes the order string
     * to alipay; any other value builds a WeChat request.
     */
    private void paymentSubmit(String sn, String payId, int payTag) {
        tipDialog = new LoadingDialog(getContext());
        // Not cancelable, so the dialog stays up while the parameters are being fetched.
        tipDialog.setCancelable(false);
        tipDialog.show();
        RestUtils.getMmInstance().create(HttpMmService.class)
                .payment(sn, payId)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())        //观察Android主线程  变成这种订阅的事物都在Android主线程进行
                .subscribeOn(Schedulers.io())             //规定观察者发出事件接通时间的一些代码数执行的线程
                .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
                //监听
                .subscribe(new CustomObserver<PaymentDetailsResponse>() {
                    @Override
                    public void onNext(PaymentDetailsResponse response) {
                        super.onNext(response);
                        // Without a parameter map, nothing is sent to either SDK.
                        if (null == response || null == response.getParameterMap()) {
                            ToastUtils.show("获取支付参数失败");
                            return;
                        }
                        if (payTag == 1) {
                            alipay(response.getParameterMap().getOrderString());
                        } else {
                            try {
                                // Checked again just before sending. The order is stored on the
                                // application only when the WeChat request is actually sent, and
                                // receiverPayResult clears it on a false result.
                                if (isWeChatAppInstalled(SkyApplication.getInstance())) {
                                    doPay(response.getParameterMap());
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("获取支付参数失败");
                        // onComplete is not delivered after an error, so the dialog is closed here
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        tipDialog.dismiss();
                    }


                });
    }


    /**
     * Asks the SDK first, then falls back to scanning every installed package for a
     * case-insensitive match on the package name.
     */
    public boolean isWeChatAppInstalled(Context context) {

        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            return true;
        }

        PackageManager pm = context.getPackageManager();

        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the last checked plugin, or -1 when none is checked.
     */
    public int checkedPayMethod() {
        int position = -1;
        for (int i = 0; i < mPaymentPluginsBeans.size(); i++) {
            if (mPaymentPluginsBeans.get(i).isChecked()) {
                position = i;
            }
        }
        return position;
    }

    /**
     * 微信支付
     */
    public void doPay(ParameterMapBean parameterMapBean) {
        // Each value from the server's parameter map is copied one-to-one into the SDK request;
        // the signature is passed through as received, so nothing is computed here.
        PayReq request = new PayReq();
        request.appId = parameterMapBean.getAppid();
        request.partnerId = parameterMapBean.getPartnerid();
        request.prepayId = parameterMapBean.getPrepayid();
        request.packageValue = parameterMapBean.getPackageX();
        request.nonceStr = parameterMapBean.getNoncestr();
        request.timeStamp = parameterMapBean.getTimestamp();
        request.sign = parameterMapBean.getSign();
        api.sendReq(request);
    }

    @Subscriber(tag = RESULT_PAY)
    public void receiverPayResult(boolean value) {
        // True pops this fragment and opens the success screen; false clears the order stored on
        // the application during the WeChat flow.
        if (value) {
            popBackStack();
            startActivity(new Intent(getContext(), PaySuccessActivity.class));
        } else {
            SkyApplication.getInstance().setOrder(null);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The worker thread in alipay puts the result map returned by payV2 into
                    // msg.obj.
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.show("支付成功");
                        // A success is routed through receiverPayResult in this fragment, which
                        // pops it and opens the success screen.
                        EventBus.getDefault().post(true, RESULT_PAY);
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
            }
        }
    };


    private void alipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns only when the payment ends. Its result goes to payHandler as a
                // message, so the toast and event run on the handler's thread instead of this
                // worker thread.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
