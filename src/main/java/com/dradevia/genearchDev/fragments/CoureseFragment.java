/*
 * Shows one course's detail page together with a slide-up shopping cart. setViewData prepares the
 * rule rows, tabs and cart list adapter, then calls initData. initData loads the course into the
 * header, rule rows and a two-page ViewPager, and also loads the cart. Cart state lives in mCart
 * and mCartItems: cart detail and selection replies go through updateCartUi, which replaces both
 * and refreshes the totals and badge through updateCartNum. Checkout runs in order: showMustKnow,
 * an optional full-payment dialog handed to the presenter, the pay-notice dialog from
 * showMustKnowDialog, then goToPay, which creates the order and opens the order screen. Requests
 * run on the io scheduler and deliver on the main thread, so their callbacks can touch views
 * directly.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.contract.CourseFragmentContract;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.presenter.CourseFragmentPresenter;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ClassInfo;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.ResponseType;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.Cart;
import com.dradevia.genearchDev.skyResponse.cart.CartItem;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.DialogUtils;
import com.dradevia.genearchDev.utils.SpannableStringUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyFragmentAdapter;
import com.dradevia.genearchDev.widget.GoodsView;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.dradevia.genearchDev.widget.LongTextDialog;
import com.tamic.novate.Novate;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * View side of CourseFragmentContract. mPresenter is created in setViewData and is used here only
 * for updateAllCartType from the full-payment dialog.
 */
public class CoureseFragment extends BaseFragment<CourseFragmentContract.iPresenter> implements CourseFragmentContract.iView {

    private Unbinder bind;
    /**
     * Tab titles, filled in setViewData with two entries. The same list is handed to
     * MyFragmentAdapter in initData, so its order must match the page order there: calendar first,
     * then introduction.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Backing list of mCartItemCommonAdapter. updateCartUi clears and refills it in place, so the
     * adapter keeps the same list reference and only needs notifyDataSetChanged.
     */
    private List<CartItem> mCartItems = new ArrayList<>();
    private CommonAdapter<CartItem> mCartItemCommonAdapter;
    /**
     * Last cart received from the server, or null until the first reply arrives. Badge updates
     * check it for null. goToPay reads its token and quantity.
     */
    private Cart mCart;
    private ShareDialog mShareDialog;
    /**
     * Measured width of ivCart, recorded by the global layout listener. animation uses half of it
     * to aim the flying dot at the cart's horizontal centre. It stays 0 until the first layout
     * pass.
     */
    private int mShoppingCartWidth;
    /**
     * The activity's decor view. GoodsView is added here so the flying dot can cross every child
     * layout between the button and the cart.
     */
    private ViewGroup mViewGroup;
    /**
     * The three rule text rows; index k belongs to rule k. The rule loop in initData indexes this
     * list by rule position, so a course can show at most three rules.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * State icons of the three rule rows, in the same order as textViews.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.btn_yy)
    TextView btnYY;
    @BindView(R.id.webview_text)
    WebView webView;
    @BindView(R.id.cart_list_view)
    ListView cartListView;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @BindView(R.id.rl_cart_top)
    LinearLayout rlCartTop;
    @BindView(R.id.btn_clear_cart)
    TextView btnClearCart;
    @BindView(R.id.iv_add_cart)
    ImageView ivAddCart;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.navigationbar_left_avatar)
    RoundedImageView navigationbarLeftAvatar;
    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.tv_amount1)
    TextView tvAmount1;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.cart_touch)
    View cartTouch;
    @BindView(R.id.rl_cart_bg)
    RelativeLayout rlCartBg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rules_view)
    LinearLayout ruleView;
    @BindView(R.id.center_text1)
    TextView centerText1;
    @BindView(R.id.center_text2)
    TextView centerText2;
    @BindView(R.id.center_text3)
    TextView centerText3;
    @BindView(R.id.icon_state1)
    ImageView iconState1;
    @BindView(R.id.icon_state2)
    ImageView iconState2;
    @BindView(R.id.icon_state3)
    ImageView iconState3;
    @BindView(R.id.rule_item_layout1)
    LinearLayout ruleItemLayout1;
    @BindView(R.id.rule_item_layout2)
    LinearLayout ruleItemLayout2;
    @BindView(R.id.rule_item_layout3)
    LinearLayout ruleItemLayout3;
    @BindView(R.id.btn_net)
    Button btnNet;
    @BindView(R.id.rl_jiesuan)
    RelativeLayout rlJiesuan;
    @BindView(R.id.tv_pay_desp)
    TextView tvPayDesp;
    /**
     * Created in setViewData on the main thread. Used to dismiss the already-in-cart dialog 1500
     * ms after it is shown.
     */
    private Handler mHandler;
    /**
     * Set by initData when the server reports the course as already in the cart. Cleared by
     * resetAddCart and by a successful clearAllCart.
     */
    boolean flag = false;
    /**
     * Whether the cart panel is open. Besides visibility, it decides what updateCartNum puts on
     * the badge: the selected count while open, the total item count while closed.
     */
    private volatile boolean isCartExpand = false;
    /**
     * Course returned by getClassInfo; null until that reply arrives. The add-to-cart, follow and
     * btn_net handlers all read it.
     */
    NewCClassBean cClassBean;
    /**
     * Read only in the cart icon's layout listener, to decide whether that listener removes
     * itself.
     */
    CourseInfo mCourseInfo;
    /**
     * Share link built in initData from the course id.
     */
    String url = "";
    /**
     * Reads the course id from the "params" argument, so the fragment must be created with
     * arguments that hold it. Two requests start here, course info and cart details. Neither waits
     * for the other, so the cart can render before the course does.
     */
    private void initData() {
        String courseId = getArguments().getString("params");
        url = "http://share.example/app-share/course-detail.html?appkey=1903&courseId="+courseId;

        // observeOn(mainThread) is what lets onNext below update views directly.
        RestUtils.getMmInstance().create(HttpMmService.class).getClassInfo(courseId).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new CustomObserver<ClassInfo>() {
                    @Override
                    public void onNext(ClassInfo classInfo) {
                        super.onNext(classInfo);
                         // Kept in a field for the click handlers. Until this line runs, those
                         // handlers have no course to act on.
                         cClassBean = classInfo.getCourse();
                        //给个商品信息描述,描述图片加载
                        webView.loadDataWithBaseURL(null, classInfo.getCourse().getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);
                        // Default type icon. Cases 4 and 5 below replace it with fixed drawables.
                        int resId = classInfo.getCourse().getResId(getActivity());
                        ivType.setImageResource(resId);
                        // The course is already in the cart, so the add icon turns grey and flag
                        // is set. A later tap then shows the already-in-cart dialog instead of
                        // adding again.
                        if(classInfo.getCourse().isCart()){
                            ivAddCart.setImageResource(R.drawable.icon_add_grey);
                            flag = true;
                        }
                        // The course type picks the actions. Types -4, -3 and -2 show btnNet with
                        // a label, and selectBtn routes each of them. Types 3, 4 and 5 show
                        // add-to-cart. Every other type hides both. Example: type -3 shows btnNet
                        // with the campus label and hides add-to-cart; a tap then jumps to
                        // KEY_CHECK_CAMPUS.
                        switch (classInfo.getCourse().getType()) {
                            case -5:
                                btnNet.setVisibility(View.INVISIBLE);
                                ivAddCart.setVisibility(View.INVISIBLE);
                                break;
                            case -4:
                                btnNet.setVisibility(View.VISIBLE);
                                ivAddCart.setVisibility(View.INVISIBLE);
                                btnNet.setText("网测");

                                break;
                            case -3:
                                btnNet.setVisibility(View.VISIBLE);
                                ivAddCart.setVisibility(View.INVISIBLE);
                                btnNet.setText("查校区");
                                break;
                            case -2:
                                btnNet.setVisibility(View.VISIBLE);
                                ivAddCart.setVisibility(View.INVISIBLE);
                                btnNet.setText("预约测评");
                                break;
                            case -1:
                                btnNet.setVisibility(View.INVISIBLE);
                                ivAddCart.setVisibility(View.INVISIBLE);

                                break;
                            case 3:
                                btnNet.setVisibility(View.INVISIBLE);
                                ivAddCart.setVisibility(View.VISIBLE);
                                ivType.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                btnNet.setVisibility(View.INVISIBLE);
                                ivAddCart.setVisibility(View.VISIBLE);
                                ivType.setImageResource(R.drawable.icon_kuaban);
                                ivType.setVisibility(View.VISIBLE);

                                break;
                            case 5:
                                btnNet.setVisibility(View.INVISIBLE);
                                ivAddCart.setVisibility(View.VISIBLE);
                                ivType.setImageResource(R.drawable.icon_origin_class);
                                ivType.setVisibility(View.VISIBLE);

                                break;
                            default:
                                btnNet.setVisibility(View.INVISIBLE);
                                ivAddCart.setVisibility(View.INVISIBLE);
                                break;
                        }

                        // A sold-out course (stock 0) of a non-negative type with the focus button
                        // enabled gets the follow button in place of add-to-cart. A focusId above
                        // zero means the student already follows it, so the label offers
                        // cancelling. Example: type 3, stock 0, focusId 7 gives the cancel label
                        // and a hidden add icon.
                        if (classInfo.getCourse().getType() >= 0 && classInfo.getCourse().getStock() == 0 && classInfo.getCourse().isFocuButton()) {
                            btnYY.setVisibility(View.VISIBLE);
                            ivAddCart.setVisibility(View.INVISIBLE);
                            btnYY.setText(classInfo.getCourse().getFocusId() > 0 ? "取消关注" : "班级关注");
                        }

                        // Rule count decides visibility. Example: two rules make the container and
                        // rows 1 and 2 visible, and row 3 GONE.
                        ruleView.setVisibility(classInfo.getCourse().getRules().size() != 0 ? View.VISIBLE : View.GONE);
                        ruleItemLayout1.setVisibility(classInfo.getCourse().getRules().size() >= 1 ? View.VISIBLE : View.GONE);
                        ruleItemLayout2.setVisibility(classInfo.getCourse().getRules().size() >= 2 ? View.VISIBLE : View.GONE);
                        ruleItemLayout3.setVisibility(classInfo.getCourse().getRules().size() >= 3 ? View.VISIBLE : View.GONE);
                        // Builds one styled line per rule by joining that rule's text segments in
                        // order.
                        for (int k=0;k<classInfo.getCourse().getRules().size();k++){
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            for(NewCClassBean.RulesBean.CenterBean centerBean : classInfo.getCourse().getRules().get(k).getText()){
                                // After the append, the newest segment occupies the last
                                // getText().length() characters, so the colour span below covers
                                // only that segment. Example: with "ab" already present, appending
                                // "cde" gives length 5 and a span from 2 to 5.
                                spannableStringBuilder.append(centerBean.getText());
                                if (centerBean.getSize() != 0){
                                    // setTextSize applies to the whole row, so the last non-zero
                                    // segment size wins. The server value is halved and used as
                                    // sp; 28 becomes 14 sp.
                                    textViews.get(k).setTextSize(centerBean.getSize() / 2.0f);
                                }
                                if(centerBean.getColor() != null){
                                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB
                                    // and throws IllegalArgumentException for other strings.
                                    SpannableStringUtils.getSpannableStringColor(spannableStringBuilder,spannableStringBuilder.length()-
                                            centerBean.getText().length(),spannableStringBuilder.length(),Color.parseColor(centerBean.getColor()));
                                }
                            }
                            textViews.get(k).setText(spannableStringBuilder);
                            // The icon shows only when isSelected is 1. Otherwise it is INVISIBLE,
                            // not GONE, so the text keeps its position.
                            imageViews.get(k).setVisibility(classInfo.getCourse().getRules().get(k).getIsSelected() == 1 ? View.VISIBLE : View.INVISIBLE);
                        }
                        // Pages are added in the same order as the mlist titles. Only the calendar
                        // page receives the course, as a Serializable under "cClassBean".
                        List<Fragment> moduleFragments = new ArrayList<>();
                        CourseCalendarsFragmentFragment classContentFragment = new CourseCalendarsFragmentFragment();
                        CurriculumCataloguesFragment classContentFragment1 = new CurriculumCataloguesFragment();
                        moduleFragments.add(classContentFragment);
                        moduleFragments.add(classContentFragment1);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cClassBean",classInfo.getCourse());
                        classContentFragment.setArguments(bundle);

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url3","bbbbbbbbbbbbbb");
                        classContentFragment1.setArguments(bundle1);
                        // The child fragment manager ties both pages to this fragment's lifecycle
                        // rather than the activity's.
                        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), moduleFragments, mlist);
                        viewpager.setAdapter(myFragmentAdapter);

                    }
                });
        // Subscribed right after the course request, without waiting for its reply.
        getCartDetails();
    }

    /**
     * Joins cart item ids with commas and no trailing comma, then asks the server to delete them
     * all. Example: ids 11, 12, 13 give "11,12,13"; an empty cart gives "".
     */
    private void clearAllCart() {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0;i<mCartItems.size();i++){
            stringBuffer.append(mCartItems.get(i).getId());
            if(i != mCartItems.size()-1){
                stringBuffer.append(",");
            }
        }
        RestUtils.getMmInstance().create(HttpMmService.class).deleteAllCart(stringBuffer.toString()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new CustomObserver<DeleteCartResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("清空失败");
                    }

                    @Override
                    public void onNext(DeleteCartResponse deleteCartResponse) {
                        super.onNext(deleteCartResponse);
                        if (deleteCartResponse == null) {
                            return;
                        }
                        try {
                            if (deleteCartResponse.getMessage().getContent().contains("购物车不能为空")) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // On success, local state is zeroed at once so the panel empties without
                        // waiting. getCartDetails then reloads the server's cart.
                        if (

                                "success".equalsIgnoreCase(deleteCartResponse.getMessage().getType())) {
                            mCartItems.clear();
                            mCartItemCommonAdapter.notifyDataSetChanged();
                            mCart.setPrice(0d);
                            mCart.setQuantity(0);
                            mCart.setCartItems(new ArrayList<CartItem>());
                            tvSum.setText("0");
                            tvYouhui.setText(String.format(getString(R.string.format_youhui), "0"));
                            tvAmount1.setText(String.format(getString(R.string.format_amount_string),"0"));

                            tvCartNum.setText("0");
                            // Replaces the click listener ButterKnife bound to rlCart with one
                            // that performs the same toggle as the rl_cart case in onViewClicked.
                            rlCart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isCartExpand = !isCartExpand;
                                    rlCartTop.setVisibility(isCartExpand ? View.VISIBLE : View.GONE);
                                    if (isCartExpand) {
                                        rlCartTop.setVisibility(View.VISIBLE);
                                        rlCartTop.findViewById(R.id.rl_cart_bg).setBackground(null);
                                        rlCartTop.setAnimation(moveToViewLocation());
                                    }
                                    if (mCart != null) {
                                        // 购物车数量角标更新
                                        updateCartNum(mCart);
                                    }
                                }
                            });
                            // 清空购物车后调用购物车详情刷新界面
                            getCartDetails();
                            // The course is no longer in the cart, so the add icon returns and the
                            // next tap adds it again.
                            flag = false;
                            ivAddCart.setImageResource(R.drawable.icon_class_add);
                        }

                    }
                });
    }

    /**
     * Called from a cart row tap with the toggled state. The row shows a spinning loader, and
     * cartTouch blocks input until either callback restores the row and hides cartTouch. The bean
     * itself is never changed here. On success the whole cart returned by the server replaces
     * mCart, and the list redraws from it.
     */
    private void updateItemChecked(final CartItem cartItem, boolean isSelect, final ViewHolder viewHolder) {
        RestUtils.getMmInstance().create(HttpMmService.class).updateIsSelected(cartItem.getId(), isSelect).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new CustomObserver<SelectCartItemResponse>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("设置购物车选中状态超时");
                        cartTouch.setVisibility(View.GONE);
                        cartTouch.setVisibility(View.GONE);
                        viewHolder.setVisible(R.id.iv_add_cart_load, false);
                        viewHolder.setVisible(R.id.iv_add_cart, true);
                        ((AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground()).stop();
                    }

                    @Override
                    public void onNext(SelectCartItemResponse selectCartItemResponse) {
                        super.onNext(selectCartItemResponse);
                        if (selectCartItemResponse == null) {
                            return;
                        }
                        cartTouch.setVisibility(View.GONE);
                        viewHolder.setVisible(R.id.iv_add_cart_load, false);
                        viewHolder.setVisible(R.id.iv_add_cart, true);
                        ((AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground()).stop();
                        // Only a success reply applies the returned cart. Any other type leaves
                        // the row showing its previous selection.
                        if (ResponseType.success.getDesc().equalsIgnoreCase(selectCartItemResponse.getMessage().getType())) {
                            // 更新UI
                            mCart = selectCartItemResponse.getCart();
                            updateCartUi(mCart);
                        }
                    }
                });
    }

    /**
     * One ButterKnife handler for ten views, dispatched by view id.
     */
    @OnClick({R.id.rl_jiesuan, R.id.rl_cart_top, R.id.rl_cart, R.id.navigationbar_left_avatar, R.id.navigationbar_drawable_left, R.id.iv_share, R.id.btn_clear_cart, R.id.iv_add_cart, R.id.btn_yy, R.id.btn_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cart:
                // When the panel opens, its dim background is removed during the slide, and
                // moveToViewLocation's end listener restores it.
                isCartExpand = !isCartExpand;
                rlCartTop.setVisibility(isCartExpand ? View.VISIBLE : View.GONE);
                if (isCartExpand) {
                    rlCartTop.setVisibility(View.VISIBLE);
                    rlCartTop.findViewById(R.id.rl_cart_bg).setBackground(null);
                    rlCartTop.setAnimation(moveToViewLocation());
                }
                // The badge is refreshed after the toggle because updateCartNum reads isCartExpand
                // to choose which count to show.
                if (mCart != null) {
                    // 购物车数量角标更新
                    updateCartNum(mCart);
                }
                break;
            case R.id.rl_cart_top:
                // Tapping the open panel's own area closes it.
                hiddenCart();
                break;
            case R.id.navigationbar_left_avatar:
                changeStudent();
                break;
            case R.id.iv_share:
                // getShareInfo may return null. In that case setViewData already hid the share
                // icon.
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
                break;
            case R.id.btn_clear_cart:
                clearAllCart();
                break;
            case R.id.iv_add_cart:
                // flag is true while this course is known to be in the cart. The icon, badge and
                // flag change before the server answers. The badge is corrected by getCartDetails
                // once the add succeeds; resetAddCart undoes all three when it fails.
                if (!flag) {
                    addClassToCart(cClassBean);
                    animation(view);
                    ivAddCart.setImageResource(R.drawable.icon_add_grey);
                    tvCartNum.setText("1");
                    flag = true;
                }else {
                    // Already in the cart: a message dialog tells the user to check out from the
                    // cart, and mHandler closes it after 1500 ms.
                    final QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage("您好，该班级已经存在于购物车中了喔，点击右下角购物车选择班级，去结算")
                            .create();
                    dialog.show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    },1500);
                }

                break;
            case R.id.btn_yy:
                // focusId above zero means the student follows the class, so this tap cancels. The
                // cancel reply changes the label and resets focusId to 0 only when its code is
                // "100". The subscribe reply sets focusId to 1 on any reply, so the next tap takes
                // the cancel branch. Both requests send the logged-in student's code.
                if(cClassBean.getFocusId()>0){
                    RestUtils.getMiInstance().create(HttpMmService.class).cancelSubscribClass(cClassBean.getId(),
                            SkyApplication.getInstance().getLoginStudent().getStudentCode()).
                            unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CustomObserver<BaseSkyResponse>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtils.show(e.getMessage());
                                    btnYY.setEnabled(true);
                                }

                                @Override
                                public void onNext(BaseSkyResponse baseSkyResponse) {
                                    super.onNext(baseSkyResponse);
                                    if (baseSkyResponse.getCode().equalsIgnoreCase("100")) {
                                        btnYY.setText("班级关注");
                                        cClassBean.setFocusId(0);
                                    }
                                    ToastUtils.show(baseSkyResponse.getMessage());
                                    btnYY.setEnabled(true);
                                }
                            });
                }else {
                    RestUtils.getMiInstance().create(HttpMmService.class).subscribClass(cClassBean.getId(),
                            SkyApplication.getInstance().getLoginStudent().getStudentCode()).unsubscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CustomObserver<BaseSkyResponse>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtils.show(e.getMessage());
                                    btnYY.setEnabled(true);
                                }

                                @Override
                                public void onNext(BaseSkyResponse baseSkyResponse) {
                                    super.onNext(baseSkyResponse);
                                    ToastUtils.show(baseSkyResponse.getMessage());
                                    btnYY.setText("取消预约");
                                    cClassBean.setFocusId(1);
                                    btnYY.setEnabled(true);
                                }
                            });
                }
                break;
            case R.id.btn_net:
                // Only meaningful for types -4, -3 and -2, the only ones where initData shows
                // btnNet.
                selectBtn();
                break;
            case R.id.rl_jiesuan:
                // Checkout always starts with showMustKnow, never directly with goToPay.
                showMustKnow();
                break;
        }
    }

    /**
     * 去支付
     */
    private void goToPay() {
        // A cart quantity of 0 stops here with a toast, before any dialog or request.
        if (mCart == null || mCart.getQuantity() == 0) {
            ToastUtils.show("请先添加课程到购物车,并设置为选中");
            return;
        }
        final LoadingDialog tipDialog = new LoadingDialog(getActivity());
        // The loading dialog cannot be cancelled by the user. It is dismissed in onComplete or onError.
        tipDialog.setCancelable(false);
        tipDialog.show();
        // Creates the order from the cart's token with the "online" payment mode.
        RestUtils.getMmInstance().create(HttpMmService.class).orderCreate(mCart.getToken(), "online")
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<BaseSkyResponse>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tipDialog.dismiss();
                        ToastUtils.show("创建订单失败");
                    }

                    @Override
                    public void onNext(BaseSkyResponse baseSkyResponse) {
                        super.onNext(baseSkyResponse);
                        if (baseSkyResponse == null) {
                            return;
                        }
                        // On success the panel closes and the order screen opens with the order
                        // number from the response content. Any other type only dismisses the
                        // loading dialog, in onComplete.
                        if ("success".equalsIgnoreCase(baseSkyResponse.getType())) {
                            hiddenCart();
                            Intent intent = new Intent(getActivity(), CClassOrderActivity.class);
                            intent.putExtra("sn", baseSkyResponse.getContent());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Maps the course type to a cached app button and lets Router perform its jump. Types outside
     * -4 to -2 do nothing.
     */
    private void selectBtn() {
        AppButtonBean buttonBean;
        switch (cClassBean.getType()){
            case -4:
                buttonBean = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1108);
                Router.doJump(getContext(), buttonBean);
                break;
            case -3:
                buttonBean = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_CHECK_CAMPUS);
                Router.doJump(getContext(), buttonBean);
                break;
            case -2:
                buttonBean = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1007);
                Router.doJump(getContext(), buttonBean);
                break;
        }
    }

    /**
     * With nothing to pay, the toast shows. If the cart has items but the panel is closed, the
     * panel opens with its slide animation so the user can select items. Otherwise the method
     * builds the selected-course list and decides whether to offer full payment first.
     */
    private void showMustKnow() {
        if (mCart == null || mCart.getQuantity() == 0) {
            ToastUtils.show("请先添加课程到购物车,并设置为选中");
            if (mCart != null) {
                if (mCart.getCartItems() == null || mCart.getCartItems().isEmpty()) {
                    return;
                }
                if (mCart.getQuantity() != 0) {
                    return;
                }
                if(isCartExpand){
                    return;
                }
                isCartExpand = true;
                rlCartTop.setVisibility(View.VISIBLE);
                rlCartTop.findViewById(R.id.rl_cart_bg).setBackground(null);
                // 触发平移动画
                rlCartTop.setAnimation(moveToViewLocation());
                // 购物车数量角标更新
                updateCartNum(mCart);
            }
            return;
        }

        // stringBuilder collects the course ids of every selected item and keeps its trailing
        // comma. stringBuilderName builds the full-payment question. ids collects cart item ids of
        // selected items whose classCountType is not 0.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderName = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        stringBuilderName.append("您购买的");
        for (CartItem cartItem : mCart.getCartItems()) {
            if (cartItem.isIsSelected()) {
                stringBuilder.append(cartItem.getCourse().getId());
                stringBuilder.append(",");
                // Items with a non-zero classCountType can be paid in full. Their names are quoted
                // and each is followed by the list separator.
                if (cartItem.getClassCountType() != 0) {
                    stringBuilderName.append("“").append(cartItem.getCourseNew().getName()).append("”、");
                    ids.append(cartItem.getId());
                    ids.append(",");
                }
            }
        }
        // Removes the separator after the last name. Example: selected items A (classCountType 0)
        // and B (classCountType 2) give course ids "idA,idB,", a question naming only B, and ids
        // holding only B's cart item id.
        stringBuilderName.deleteCharAt(stringBuilderName.length() - 1);

        stringBuilderName.append("课程可全额付款，以免去后期补交费用的烦恼，您愿意全额付款吗？");


        // No item qualifies, so the pay notice opens directly with the course ids.
        if (TextUtils.isEmpty(ids.toString())) {
            showMustKnowDialog(stringBuilder.toString());
        } else {
            // Only ids loses its trailing comma. The course id string is passed on with its comma.
            ids.deleteCharAt(ids.length() - 1);
            // Confirm hands course ids, cart item ids and "0" to the presenter and opens nothing
            // further here. Close and cancel both skip the change and go straight to the pay
            // notice.
            DialogUtils.showSettleDialog(getActivity(), stringBuilderName.toString(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_dialog_sure:
                            //确定
                            DialogUtils.hideSettingDialog();
                            mPresenter.updateAllCartType(stringBuilder.toString(), ids.toString(), "0");
                            return;
                        case R.id.btnClose:
                            DialogUtils.hideSettingDialog();
                            showMustKnowDialog(stringBuilder.toString());
                            break;
                        case R.id.btn_dialog_cancle:
                            //取消
                            DialogUtils.hideSettingDialog();
                            showMustKnowDialog(stringBuilder.toString());
                            return;
                    }

                }
            });

        }
    }

    /**
     * Fetches the pay notice for the logged-in student and the given course ids over a
     * token-carrying Novate client. It shows the notice in a long-text dialog whose confirm button
     * calls goToPay. This dialog is the only place in this class that calls goToPay.
     */
    public void showMustKnowDialog(String ids) {
        Novate novate = NovateManager.createNovateWithToken(this.getActivity());
        novate.call(novate.create(SkyApi.class).getPayInfo(SkyApplication.getInstance().getLoginStudent().getStudentCode(), ids),
                new SkyBaseSubscriber<BaseResponse<PayTips>>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show("获取缴费须知失败");
                    }

                    @Override
                    public void onNext(BaseResponse<PayTips> payTipsBaseResponse) {
                        super.onNext(payTipsBaseResponse);
                        LongTextDialog longTextDialog = new LongTextDialog(getActivity());
                        longTextDialog.setTitle(payTipsBaseResponse.getData().getTop());
                        // Turns literal backslash-n pairs from the server into real line breaks;
                        // "a\\nb" becomes two lines.
                        longTextDialog.setContent(payTipsBaseResponse.getData().getBody().replace("\\n", "\n"));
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
                });
    }

    /**
     * Closes the panel and puts the badge back to the total item count.
     */
    public void hiddenCart() {
        isCartExpand = false;
        rlCartTop.setVisibility(!isCartExpand ? View.GONE : View.VISIBLE);
        if (mCart != null) {
            // 购物车数量角标更新
            updateCartNum(mCart);
        }
    }


    /**
     * 平移动画 由下到上
     */
    public TranslateAnimation moveToViewLocation() {
        // Starts one full own height below the final position (Y delta 1.0, relative to itself)
        // and slides up to 0 over 300 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the translucent black dim layer, which callers remove before the slide,
                // so the dim appears only after the panel has arrived.
                rlCartTop.findViewById(R.id.rl_cart_bg).setBackgroundColor(Color.parseColor("#66000000"));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mHiddenAction.setDuration(300);

        return mHiddenAction;
    }

    /**
     * 加入购物车动画
     */
    private void animation(View view) {

        // 起始点位置
        int[] loc = new int[2];
        // getLocationInWindow writes the top-left x and y of the tapped view into loc.
        view.getLocationInWindow(loc);

        // 终点位置
        int[] loc1 = new int[2];
        ivCart.getLocationInWindow(loc1);

        // 抛物线动画
        GoodsView goodsView = new GoodsView(getActivity());
        goodsView.setCircleStartPoint(loc[0], loc[1]);
        // The end x is shifted by half the cart icon's width to hit its centre. Example: cart at
        // (900, 1700) and width 120 give an end point of (960, 1700).
        goodsView.setCircleEndPoint(loc1[0] + mShoppingCartWidth / 2, loc1[1]);
        mViewGroup.addView(goodsView);
        // 开始动画
        goodsView.startAnimation();
    }

    /**
     * 加入购物车
     */
    private void addClassToCart(NewCClassBean cClassBean) {
        // Adds the given course by id. The add-button handler passes cClassBean, loaded by
        // initData.
        RestUtils.getMmInstance().create(HttpMmService.class).addCart(cClassBean.getId()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<AddCartResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("添加超时");
                        resetAddCart();
                    }

                    @Override
                    public void onNext(AddCartResponse addCartResponse) {
                        super.onNext(addCartResponse);
                        if (addCartResponse == null) {
                            return;
                        }
                        if (ResponseType.success.getDesc().equalsIgnoreCase(addCartResponse.getType())) {
                            // 重新再请求一次购物车详情
                            getCartDetails();
                        } else {
                            resetAddCart();
                        }
                    }
                });
    }

    /**
     * Undoes the optimistic add. The badge falls back to the last cart's count, or "0" when no
     * cart has loaded yet.
     */
    private void resetAddCart() {
        flag = false;
        ivAddCart.setImageResource(R.drawable.icon_class_add);
        if (mCart != null) {
            updateCartNum(mCart);
        } else {
            tvCartNum.setText("0");
        }
    }

    /**
     * 获取购物车详情
     */
    public void getCartDetails() {
        // A null response or a null cart leaves the current cart UI untouched. Errors go to
        // CustomObserver's own handling, since there is no override here.
        RestUtils.getMmInstance().create(HttpMmService.class).getCartList().unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<CartResponse>() {
                    @Override
                    public void onNext(CartResponse cartResponse) {
                        super.onNext(cartResponse);
                        // 异常处理
                        if (cartResponse == null || cartResponse.getCart() == null) {
                            return;
                        }

                        updateCartUi(cartResponse.getCart());
                    }
                });
    }

    /**
     * 更新UI 兼容处理
     */
    public void updateCartUi(Cart cart) {
        // The payment hint depends on price. Example: 12000 shows cart_hint, while 9999 exactly
        // shows cart_hint1.
        mCart = cart;
        if(mCart != null){
            if(mCart.getPrice() > 9999){
                tvPayDesp.setText(R.string.cart_hint);
            }else {
                tvPayDesp.setText(R.string.cart_hint1);
            }
        }
        mCartItems.clear();
        if (cart != null) {
            List<CartItem> cartItems = cart.getCartItems();
            // Expects the cart to carry a non-null item list.
            mCartItems.addAll(cartItems);
        }
        mCartItemCommonAdapter.notifyDataSetChanged();
        if (mCart != null) {
            // 购物车数量角标更新
            updateCartNum(mCart);
        }
        // Only an INVISIBLE add icon stays hidden, which keeps initData's choice for course types
        // without add-to-cart. Any other state becomes VISIBLE.
        if (ivAddCart.getVisibility() != View.INVISIBLE) {
            ivAddCart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats totals to one decimal place; a price of 1234.56 shows as "1234.6". Example: with
     * three items of which two are selected, the badge reads 3 while the panel is closed and 2
     * while it is open.
     */
    private void updateCartNum(Cart cart) {
        if (cart != null) {
            tvSum.setText(String.format("%.1f", cart.getPrice()));
            tvYouhui.setText(String.format(getString(R.string.format_youhui), String.format("%.1f", cart.getYouhuiTotalMoney())));
            tvAmount1.setText(String.format(getString(R.string.format_amount_string),cart.getTotalMoney()+""));
            tvJiesuan.setText("去结算(" + cart.getAddselect() + ")");
            if (isCartExpand) {
                tvJiesuan.setText("去结算(" + cart.getAddselect() + ")");
                tvCartNum.setText(cart.getAddselect() + "");
            } else {
                tvCartNum.setText(cart.getCartItems().size() + "");
            }
        }
    }
    /**
     * Lets the user switch student from a list dialog. After a successful switch, the avatar
     * reloads through the application context with a circle crop and a default picture. The
     * student is then stored without a further request, and 1 is posted on EventBus under the
     * "SP_MESSAGE_READED" tag. A failed switch does nothing.
     */
    private void changeStudent() {
        //切换学生dialog
        ListViewDialog listViewDialog = new ListViewDialog(getActivity());
        listViewDialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(final Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {
                        Glide.with(getActivity().getApplicationContext()).load(student.getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic)).into(navigationbarLeftAvatar);
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        EventBus.getDefault().post(1,
                                "SP_MESSAGE_READED");
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                }, true);
            }
        });
        listViewDialog.show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public int setLayoutId() {
        // Layout inflated for this fragment; every @BindView id must exist in it.
        return R.layout.activity_courese;
    }

    @Override
    public RxAppCompatActivity getViewActivity() {
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        return (RxAppCompatActivity) getActivity();
    }

    @Override
    public void findViewById(View view) {
        // Binds every @BindView field and @OnClick handler to the inflated view. Keeps the
        // Unbinder in bind.
        this.bind =  ButterKnife.bind(this, view);
    }

    /**
     * Left empty; initData reads the "params" argument itself.
     */
    @Override
    public void getArgumentData(Bundle arguments) {

    }

    /**
     * The order of steps matters. The rule view lists must be filled before initData, because its
     * reply indexes them. mHandler must exist before any add-to-cart tap. The cart adapter is
     * created after initData returns, which is still early enough. Replies are delivered later on
     * the main thread, and this method finishes first.
     */
    @Override
    public void setViewData(Bundle savedInstanceState) {
        mPresenter = new CourseFragmentPresenter(this);
        // 初始化分享弹框
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_COURESE);

        // The share icon appears only when a share dialog exists for this page key.
        ivShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        textViews.add(centerText1);
        textViews.add(centerText2);
        textViews.add(centerText3);
        imageViews.add(iconState1);
        imageViews.add(iconState2);
        imageViews.add(iconState3);
        mlist.add("课程日历");
        mlist.add("课程介绍");
        // Two tabs are added by hand before the pager is linked.
        tabs.addTab(tabs.newTab().setText(mlist.get(0)));
        tabs.addTab(tabs.newTab().setText(mlist.get(1)));
        mHandler = new Handler();

        tabs.setupWithViewPager(viewpager);
        // Cast to ViewGroup so GoodsView can be added on top of the whole window.
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mCourseInfo = MinUtils.getCourseInfo();
        //初始化数据
        initData();

        // Returning true consumes every touch that reaches cartTouch while it is visible.
        cartTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ViewTreeObserver vto = ivCart.getViewTreeObserver();
        // Records the cart icon's measured width on each layout pass. The listener removes itself
        // after its first call only when the course info has no selected subject. Otherwise it
        // keeps updating the width.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCourseInfo.getSelectSubject() == null) {
                    ivCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                mShoppingCartWidth = ivCart.getMeasuredWidth();
            }
        });
        // Binds one cart row. The teacher name and avatar sit in a try block, so a failure there
        // still lets the rest of the row bind. The avatar URL is BASE_URL_ACTIONSKY_PCI followed
        // by the picture path.
        mCartItemCommonAdapter = new CommonAdapter<CartItem>(getActivity(), R.layout.list_item_cart_item, mCartItems) {
            @Override
            protected void convert(final ViewHolder viewHolder, final CartItem bean, int position) {
                try {
                    viewHolder.setText(R.id.tv_teacher_name, bean.getCourseNew().getTeacherName());
                    RoundedImageView imageView = (RoundedImageView) viewHolder.getView(R.id.iv_avatar);
                    Glide.with(getActivity()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI+bean.getCourseNew().getPicture()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic)).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.setVisible(R.id.iv_type, true);
                viewHolder.setImageResource(R.id.iv_type, bean.getCourseNew().getResId(mContext));
                WebView webView = viewHolder.getView(R.id.webview_text);
                webView.loadDataWithBaseURL(null, bean.getCourseNew().getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);
                if (!"started".equalsIgnoreCase(bean.getCourse().getScheduleStatus())) {
                    viewHolder.setVisible(R.id.tv_remind, false);
                } else {
                    viewHolder.setVisible(R.id.tv_remind, false);
                }
                // Rule rows follow the same count rule as the header in initData.
                viewHolder.setVisible(R.id.rules_view,
                       bean.getCourseNew().getRules().size() != 0);
                viewHolder.setVisible(R.id.rule_item_layout1, bean.getCourseNew().getRules().size()
                        >= 1 ? true : false);
                viewHolder.setVisible(R.id.rule_item_layout2, bean.getCourseNew().getRules().size()
                        >= 2 ? true : false);
                viewHolder.setVisible(R.id.rule_item_layout3, bean.getCourseNew().getRules().size()
                        >= 3 ? true : false);
                // Fixed arrays of three, so at most three rules per cart item can be drawn.
                TextView[] textViews={viewHolder.getView(R.id.center_text1),viewHolder.getView(R.id.center_text2),viewHolder.getView(R.id.center_text3)};
                ImageView[] imageViews={viewHolder.getView(R.id.icon_state1),viewHolder.getView(R.id.icon_state2),viewHolder.getView(R.id.icon_state3)};
                LinearLayout[] linearLayouts={viewHolder.getView(R.id.rule_item_layout1),viewHolder.getView(R.id.rule_item_layout2)
                ,viewHolder.getView(R.id.rule_item_layout3)};
                // Per rule, isSelected 1 shows the blue check and any other value the grey oval. A
                // negative value hides the row. Example: values 1, 0 and -1 give a checked row, a
                // grey row and a hidden third row.
                for (int k=0;k<bean.getCourseNew().getRules().size();k++){
                    imageViews[k].setImageResource(bean.getCourseNew().getRules().get(k).
                            getIsSelected() == 1 ? R.drawable.checked_blue : R.drawable.shape_gray_oval_8);
                    linearLayouts[k].setVisibility(bean.getCourseNew().getRules().get(k).getIsSelected() >= 0 ?
                            View.VISIBLE : View.GONE);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    for(com.dradevia.genearchDev.skyResponse.cart.CartItem.RulesBean.CenterBean centerBean : bean.getCourseNew().
                            getRules().get(k).getText()){
                        spannableStringBuilder.append(centerBean.getText());
                        if (centerBean.getSize() != 0){
                            textViews[k].setTextSize(centerBean.getSize() / 2.0f);
                        }
                        if(centerBean.getColor() != null){
                            SpannableStringUtils.getSpannableStringColor(spannableStringBuilder,spannableStringBuilder.length()-
                                    centerBean.getText().length(),spannableStringBuilder.length(),Color.parseColor(centerBean.getColor()));
                        }
                    }
                    textViews[k].setText(spannableStringBuilder);
                }
                // The row icon shows the current selection. A tap shows the loader, blocks input
                // through cartTouch and requests the opposite state.
                ImageView view = (ImageView) viewHolder.getView(R.id.iv_add_cart);
                view.setImageResource(bean.isIsSelected() ? R.drawable.cart_item_selected_icon : R.drawable.cart_item_normal_icon);
                viewHolder.getView(R.id.rl_cart_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 更新选择的状态
                        cartTouch.setVisibility(View.VISIBLE);
                        viewHolder.setVisible(R.id.iv_add_cart_load, true);
                        viewHolder.setVisible(R.id.iv_add_cart, false);
                        ((AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground()).start();
                        updateItemChecked(bean, !bean.isIsSelected(), viewHolder);
                    }
                });
            }
        };
        // From here on, changes to mCartItems reach the ListView through notifyDataSetChanged.
        cartListView.setAdapter(mCartItemCommonAdapter);

    }

    /**
     * Left empty; clicks are routed through the ButterKnife handler onViewClicked.
     */
    @Override
    public void setClickListener(View v) {

    }

    @Override
    public void setClickEvent() {

    }
}
