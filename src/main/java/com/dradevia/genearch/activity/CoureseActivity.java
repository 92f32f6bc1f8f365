/*
 * Shows one course's detail screen and a bottom cart panel, with both loaded through
 * CoursePresenter. getBundleData reads the course id, initView binds the views, and setViewData
 * builds the tabs, the cart adapter and the presenter. onResume then asks for the class info and
 * the cart, and the presenter answers through the iView callbacks (setClassInfo, setCartList,
 * setAddCart and the rest), which redraw the screen. mCart, mCartItems and isCartExpand are shared
 * by every cart method, and adding a course changes the icon and badge before the server replies.
 * Checkout runs showMustKnow, an optional full-payment dialog, the payment notice, goToPay, order
 * creation and then the order screen.
 */
package com.dradevia.genearch.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.CartItemCommonAdapter;
import com.dradevia.genearch.base.BaseActivity;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.contract.CourseContract;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.presenter.CoursePresenter;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.fragments.CourseCalendarsFragmentFragment;
import com.dradevia.genearchDev.fragments.CurriculumCataloguesFragment;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ClassInfo;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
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
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.DialogUtils;
import com.dradevia.genearchDev.utils.SpannableStringUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyFragmentAdapter;
import com.dradevia.genearchDev.widget.GoodsView;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.dradevia.genearchDev.widget.LongTextDialog;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

//课程页面
@Route(path = "/activity/1903")
public class CoureseActivity extends BaseActivity<CoursePresenter> implements CourseContract.iView {

    private ImageView navigationbarDrawableLeft;
    private TextView navigationbarText;
    private ImageView ivShare;
    Button btnNet;
    TextView btnYY;
    ImageView ivAddCart;
    TabLayout tabs;
    ImageView ivCart;
    TextView tvCartNum;
    RelativeLayout rlCart;
    TextView tvSum;
    TextView tvYouhui;
    TextView tvAmount1;
    TextView tvJiesuan;
    RelativeLayout rlJiesuan;
    ViewPager viewpager;
    RelativeLayout rlCartBg;
    TextView btnClearCart;
    ListView cartListView;
    TextView tvPayDesp;
    LinearLayout rlCartTop;
    RelativeLayout navBar;
    View cartTouch;
    WebView webView;
    TextView centerText1;
    TextView centerText2;
    TextView centerText3;
    ImageView iconState1;
    ImageView iconState2;
    ImageView iconState3;
    LinearLayout ruleItemLayout1;
    LinearLayout ruleItemLayout2;
    LinearLayout ruleItemLayout3;
    LinearLayout ruleView;
    private RoundedImageView navigationbarLeftAvatar;
    ImageView ivType;
    /**
     * Tab titles, in order. The same list is handed to MyFragmentAdapter in setClassInfo, so its
     * two entries must line up with the two fragments built there.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Loading dialog shown in setViewData. It is dismissed by onHttpError or onHttpCommlete,
     * whichever the presenter calls first.
     */
    private LoadingDialog tipDialog;
    /**
     * Window decor view. The flying GoodsView in animation() is added here so it draws above the
     * whole layout.
     */
    private ViewGroup mViewGroup;
    /**
     * Cart icon width, recorded by the layout listener in setViewData. animation() uses half of it
     * to aim at the icon's horizontal centre.
     */
    private int mShoppingCartWidth;
    private ShareDialog mShareDialog;
    /**
     * The course shown on this screen. It is set only in setClassInfo, so the add, follow and
     * btn_net handlers need class info to have arrived first.
     */
    NewCClassBean cClassBean;
    private Handler mHandler;
    CourseInfo mCourseInfo;
    private CartItemCommonAdapter mCartItemCommonAdapter;
    /**
     * Cart rows, passed by reference to mCartItemCommonAdapter. updateCartUi and setDeleteAllCart
     * change this list in place and then notify the adapter.
     */
    private List<CartItem> mCartItems = new ArrayList<>();
    /**
     * Latest cart from the server. It is null until the first cart response; every reader checks
     * for that except setDeleteAllCart.
     */
    private Cart mCart;
    /**
     * Rule lines, indexed in step with imageViews: entry i shows the text of rule i and entry i of
     * imageViews shows its selected mark.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();


    /**
     * Set as soon as an add is sent, or when class info reports the course is in the cart. It is
     * cleared by revertAddCart, a failed add and a successful clear.
     */
    boolean isInCart = false;

    @Override
    public void getBundleData(Bundle bundle) {
        // The course id arrives under the key "PARAMS_0". getClassInfo in onResume and the share
        // page address both use it.
        courseId = bundle.getString("PARAMS_0");
        // Builds the share page address with the course id appended as a query parameter.
        url = "http://share.example/app-share/course-detail.html?appkey=1903&courseId=" + courseId;
    }

    private String courseId;

    @Override
    public int setContentViewId() {
        return R.layout.activity_courese;
    }

    @Override
    public boolean handleExtra(Bundle extra) {
        return false;
    }

    @Override
    public void initView() {
        this.navigationbarDrawableLeft = (ImageView) findViewById(R.id.navigationbar_drawable_left);
        this.navigationbarLeftAvatar = (com.makeramen.roundedimageview.RoundedImageView) findViewById(R.id.navigationbar_left_avatar);
        this.navigationbarText = (TextView) findViewById(R.id.navigationbar_text);
        this.ivShare = (ImageView) findViewById(R.id.iv_share);
        this.navBar = (RelativeLayout) findViewById(R.id.nav_bar);
        this.btnNet = (Button) findViewById(R.id.btn_net);
        this.btnYY = (TextView) findViewById(R.id.btn_yy);
        this.ivAddCart = (ImageView) findViewById(R.id.iv_add_cart);
        this.tabs = (com.google.android.material.tabs.TabLayout) findViewById(R.id.tabs);
        this.ivCart = (ImageView) findViewById(R.id.iv_cart);
        this.tvCartNum = (TextView) findViewById(R.id.tv_cart_num);
        this.rlCart = (RelativeLayout) findViewById(R.id.rl_cart);
        this.tvSum = (TextView) findViewById(R.id.tv_sum);
        this.tvYouhui = (TextView) findViewById(R.id.tv_youhui);
        this.tvAmount1 = (TextView) findViewById(R.id.tv_amount1);
        this.tvJiesuan = (TextView) findViewById(R.id.tv_jiesuan);
        this.rlJiesuan = (RelativeLayout) findViewById(R.id.rl_jiesuan);
        this.viewpager = (ViewPager) findViewById(R.id.viewpager);
        this.btnClearCart = (TextView) findViewById(R.id.btn_clear_cart);
        this.cartListView = (ListView) findViewById(R.id.cart_list_view);
        this.rlCartBg = (RelativeLayout) findViewById(R.id.rl_cart_bg);
        this.tvPayDesp = (TextView) findViewById(R.id.tv_pay_desp);
        this.rlCartTop = (LinearLayout) findViewById(R.id.rl_cart_top);
        this.cartTouch = findViewById(R.id.cart_touch);
        this.webView = (WebView) findViewById(R.id.webview_text);
        this.centerText1 = (TextView) findViewById(R.id.center_text1);
        this.centerText2 = (TextView) findViewById(R.id.center_text2);
        this.centerText3 = (TextView) findViewById(R.id.center_text3);
        this.iconState1 = (ImageView) findViewById(R.id.icon_state1);
        this.iconState2 = (ImageView) findViewById(R.id.icon_state2);
        this.iconState3 = (ImageView) findViewById(R.id.icon_state3);
        this.ruleItemLayout1 = (LinearLayout) findViewById(R.id.rule_item_layout1);
        this.ruleItemLayout2 = (LinearLayout) findViewById(R.id.rule_item_layout2);
        this.ruleItemLayout3 = (LinearLayout) findViewById(R.id.rule_item_layout3);
        this.ruleView = (LinearLayout) findViewById(R.id.rules_view);
        this.ivType = (ImageView) findViewById(R.id.iv_type);
    }

    @Override
    public void setViewData() {
        textViews.add(centerText1);
        textViews.add(centerText2);
        textViews.add(centerText3);
        imageViews.add(iconState1);
        imageViews.add(iconState2);
        imageViews.add(iconState3);
        mlist.add("课程日历");
        mlist.add("课程介绍");
        // The two tabs are added from mlist. setupWithViewPager links them to the pager, whose
        // adapter is attached later in setClassInfo.
        tabs.addTab(tabs.newTab().setText(mlist.get(0)));
        tabs.addTab(tabs.newTab().setText(mlist.get(1)));
        mHandler = new Handler();
        tabs.setupWithViewPager(viewpager);
        mViewGroup = (ViewGroup) getWindow().getDecorView();
        // Course info read from MinUtils. The layout listener below reads its selectSubject, so
        // this must be assigned before the first layout pass.
        mCourseInfo = MinUtils.getCourseInfo();
        //点购物车列表阻塞下面点击事件
        cartTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay, so nothing beneath it
                // receives clicks while a selection toggle is pending. The overlay is hidden again
                // in onComplete or onError of the toggle request.
                return true;
            }
        });
        // Records the cart icon width on each layout pass. It removes itself only when the course
        // info has no selected subject, and even then it records the width on that final pass.
        ivCart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCourseInfo.getSelectSubject() == null) {
                    ivCart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                mShoppingCartWidth = ivCart.getMeasuredWidth();
            }
        });
        // The adapter gets the shared mCartItems list and the touch-blocking overlay. Its
        // ItemEvent is called when a row's selection toggle is tapped.
        mCartItemCommonAdapter = new CartItemCommonAdapter(mActivity, R.layout.list_item_cart_item, mCartItems, cartTouch);
        //切换购物车条目选中状态的事件
        mCartItemCommonAdapter.setEvent(new CartItemCommonAdapter.ItemEvent() {

            @Override
            public void onClick(final ViewHolder viewHolder, CartItem cartItem) {
                // Requests the opposite of the row's current selected state. The new cart comes
                // back through onNext and setUpdateSelect.
                mPresenter.updateIsSelected(cartItem.getId(), !cartItem.isIsSelected(), new CustomObserver<SelectCartItemResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("设置购物车选中状态超时");
                        // On failure the overlay is hidden and the row's add icon comes back in
                        // place of its loading animation. The cast expects the loading view's
                        // background to be an AnimationDrawable.
                        cartTouch.setVisibility(View.GONE);
                        viewHolder.setVisible(R.id.iv_add_cart_load, false);
                        viewHolder.setVisible(R.id.iv_add_cart, true);
                        ((AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground()).stop();
                    }

                    @Override
                    public void onNext(SelectCartItemResponse selectCartItemResponse) {
                        super.onNext(selectCartItemResponse);
                        // Hands the response to the same handler that redraws the cart, so a
                        // success replaces mCart with the server's copy.
                        setUpdateSelect(selectCartItemResponse);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Unlocks the list and restores the row icon once the request finishes,
                        // mirroring onError.
                        cartTouch.setVisibility(View.GONE);
                        viewHolder.setVisible(R.id.iv_add_cart_load, false);
                        viewHolder.setVisible(R.id.iv_add_cart, true);
                        AnimationDrawable drawable = (AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground();
                        drawable.stop();
                    }
                });
            }
        });
        tipDialog = new LoadingDialog(mActivity);
        tipDialog.setCancelable(false);
        // The dialog can't be cancelled, so it blocks the screen until an HTTP callback dismisses
        // it.
        tipDialog.show();
        cartListView.setAdapter(mCartItemCommonAdapter);
        // The presenter is created here, so setViewData must run before onResume and before any
        // click or row toggle uses mPresenter.
        mPresenter = new CoursePresenter(this);
        mShareDialog = SkyApplication.getInstance().getShareInfo(this, Router.KEY_COURESE);
        // When no share info is configured, the share icon is hidden; the iv_share click also
        // checks for null.
        ivShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
    }


    private String url = "";

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads class info and the cart, so the screen is current after coming back
        // from the order screen. This also makes setClassInfo rebuild the pager each time.
        mPresenter.getClassInfo(courseId);
        mPresenter.getCartList();
    }

    @Override
    public void setClickEvent() {
        // Clicks on these views are dispatched by id in setClickListener. setDeleteAllCart later
        // replaces the listener on rlCart.
        setViewsOnClick(navigationbarDrawableLeft, navigationbarLeftAvatar, ivShare, ivAddCart, rlCart, rlCartTop, rlJiesuan, btnClearCart, btnNet, btnYY);
    }

    @Override
    public void setClassInfo(ClassInfo bean) {
        cClassBean = bean.getCourse();
        // The course's HTML text is rendered with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, bean.getCourse().getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);
        // Sets the default type badge first; cases 5 and 4 of the switch replace it with their own
        // drawables.
        ivType.setImageResource(bean.getCourse().getResId(mActivity));
        // A course already in the cart starts with the grey icon, and isInCart blocks a second add
        // request.
        if (bean.getCourse().isCart()) {
            ivAddCart.setImageResource(R.drawable.icon_add_grey);
            isInCart = true;
        } else {
            ivAddCart.setImageResource(R.drawable.icon_class_add);
            isInCart = false;
        }
        // Picks the action buttons by course type. Types -5 and -1 hide both btnNet and the add
        // icon. Types -2, -3 and -4 show btnNet with a label and hide the add icon, and selectBtn
        // maps the same three types to jump targets. Types 3, 4 and 5 show the add icon and the
        // type badge. Any other type hides both buttons.
        switch (bean.getCourse().getType()) {
            case -5:
            case -1:
                btnNet.setVisibility(View.INVISIBLE);
                ivAddCart.setVisibility(View.INVISIBLE);
                break;
            case -2:
                btnNet.setVisibility(View.VISIBLE);
                ivAddCart.setVisibility(View.INVISIBLE);
                btnNet.setText("预约测评");
                break;
            case -3:
                btnNet.setVisibility(View.VISIBLE);
                ivAddCart.setVisibility(View.INVISIBLE);
                btnNet.setText("查校区");
                break;
            case -4:
                btnNet.setVisibility(View.VISIBLE);
                ivAddCart.setVisibility(View.INVISIBLE);
                btnNet.setText("网测");
                break;

            case 5:
                btnNet.setVisibility(View.INVISIBLE);
                ivAddCart.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.icon_origin_class);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 4:
                btnNet.setVisibility(View.INVISIBLE);
                ivAddCart.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.icon_kuaban);
                ivType.setVisibility(View.VISIBLE);
                break;
            case 3:
                btnNet.setVisibility(View.INVISIBLE);
                ivAddCart.setVisibility(View.VISIBLE);
                ivType.setVisibility(View.VISIBLE);
                break;
            default:
                btnNet.setVisibility(View.INVISIBLE);
                ivAddCart.setVisibility(View.INVISIBLE);
                break;

        }

        // For a non-negative type that is out of stock and has the follow flag set, the follow
        // button replaces the add icon. Its label depends on whether focusId is positive.
        if (bean.getCourse().getType() >= 0 && bean.getCourse().getStock() == 0 && bean.getCourse().isFocuButton()) {
            btnYY.setVisibility(View.VISIBLE);
            ivAddCart.setVisibility(View.INVISIBLE);
            btnYY.setText(bean.getCourse().getFocusId() > 0 ? "取消关注" : "班级关注");
        }

        // The rule block is hidden when there are no rules. Each row is shown only if that many
        // rules exist: two rules show rows 1 and 2 and hide row 3. The loop below indexes the
        // three-entry textViews and imageViews lists, so it relies on there being at most three
        // rules.
        ruleView.setVisibility(bean.getCourse().getRules().size() == 0 ? View.GONE : View.VISIBLE);
        ruleItemLayout1.setVisibility(bean.getCourse().getRules().size() >= 1 ? View.VISIBLE : View.GONE);
        ruleItemLayout2.setVisibility(bean.getCourse().getRules().size() >= 2 ? View.VISIBLE : View.GONE);
        ruleItemLayout3.setVisibility(bean.getCourse().getRules().size() >= 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < bean.getCourse().getRules().size(); i++) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            for (NewCClassBean.RulesBean.CenterBean centerBean : bean.getCourse().getRules().get(i).getText()) {
                spannable.append(centerBean.getText());
                // A non-zero size sets the whole line's text size to half the value, for example
                // 28 gives 14. If several segments carry a size, the last one wins.
                if (centerBean.getSize() != 0) {
                    textViews.get(i).setTextSize((float) centerBean.getSize() / 2);
                }
                if (centerBean.getColor() != null) {
                    // Colours only the segment just appended. For example, if "Buy " (4 chars) is
                    // followed by "2 items" (7 chars), the span runs from 4 to 11.
                    // Color.parseColor throws on a string it can't parse.
                    SpannableStringUtils.getSpannableStringColor(spannable, spannable.length() - centerBean.getText().length(), spannable.length(), Color.parseColor(centerBean.getColor()));
                }
            }
            textViews.get(i).setText(spannable);
            // The state icon is shown only when the rule's isSelected equals 1. Otherwise it is
            // INVISIBLE, so it keeps its space.
            imageViews.get(i).setVisibility(bean.getCourse().getRules().get(i).getIsSelected() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        List<Fragment> list = new ArrayList<>();
        CourseCalendarsFragmentFragment f1 = new CourseCalendarsFragmentFragment();
        CurriculumCataloguesFragment f2 = new CurriculumCataloguesFragment();
        list.add(f1);
        list.add(f2);
        Bundle bundle1 = new Bundle();
        // The calendar fragment gets the whole course object as its Serializable argument.
        bundle1.putSerializable("cClassBean", bean.getCourse());
        f1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("url3", "bbbbbbbbbbbbbb");
        f2.setArguments(bundle2);
        // A new adapter is built on every setClassInfo call with the activity's support fragment
        // manager. The titles come from mlist in the same order as the fragments.
        MyFragmentAdapter fAdapter = new MyFragmentAdapter(mActivity.getSupportFragmentManager(), list, mlist);
        viewpager.setAdapter(fAdapter);
    }

    @Override
    public void onHttpError(Throwable e, int mark) {
        // Any failed request closes the loading dialog before the mark selects the message.
        if (tipDialog != null && tipDialog.isShowing())
            tipDialog.dismiss();
        // The mark tells which request failed, as the inline notes say. Follow errors (55, 66)
        // re-enable btnYY. A failed add (99) also undoes the optimistic add state.
        switch (mark) {

            case 88://清空
                ToastUtils.show("清空失败");
                break;
            case 77://创建订单
                ToastUtils.show("创建订单失败");
                break;
            case 66://取消关注异常
                ToastUtils.show(e.getMessage());
                btnYY.setEnabled(true);
                break;
            case 55://关注异常
                ToastUtils.show(e.getMessage());
                btnYY.setEnabled(true);
                break;
            case 99://添加异常

                ToastUtils.show("添加超时");
                // Undoes the icon, badge and isInCart set in the iv_add_cart click.
                revertAddCart();
                break;
        }
    }

    @Override
    public void onHttpCommlete(int mark) {
        if (tipDialog != null && tipDialog.isShowing())
            tipDialog.dismiss();
    }

    /**
     * Undoes an optimistic add. The cart is reloaded instead of resetting the badge by hand, so
     * the badge shows the server's count again.
     */
    private void revertAddCart() {
        isInCart = false;
        ivAddCart.setImageResource(R.drawable.icon_class_add);
        mPresenter.getCartList();
    }

    @Override
    public void setCartList(CartResponse cartResponse) {
        // A null response or a response with no cart changes nothing, so the last cart stays on
        // screen.
        if (cartResponse != null && cartResponse.getCart() != null) {
            updateCartUi(cartResponse.getCart());
        }
    }

    @Override
    public void setAddCart(AddCartResponse addCartResponse) {
        // The icon, badge and isInCart were already set optimistically in the add click handler. A
        // success refreshes the cart; any other answer reverts them.
        if (addCartResponse != null && ResponseType.success.getDesc().equalsIgnoreCase(addCartResponse.getType())) {
            mPresenter.getCartList();//更新界面
        } else {
            revertAddCart();
        }
    }

    @Override
    public void setDeleteAllCart(DeleteCartResponse deleteCartResponse) {
        if (deleteCartResponse != null) {
            try {
                deleteCartResponse.getMessage().getContent().contains("购物车不能为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a "success" message type clears the local copy. mCart's price, quantity and
            // items are reset so the checkout guards in showMustKnow and goToPay see an empty cart
            // before the reload returns.
            if ("success".equalsIgnoreCase(deleteCartResponse.getMessage().getType())) {
                mCartItems.clear();
                mCartItemCommonAdapter.notifyDataSetChanged();
                mCart.setPrice(0);
                mCart.setQuantity(0);
                mCart.setCartItems(new ArrayList<>());
                tvSum.setText("0");
                // Fills the discount and total format strings with "0" to match the cleared cart.
                tvYouhui.setText(String.format(getString(R.string.format_youhui), "0"));
                tvAmount1.setText(String.format(getString(R.string.format_amount_string), "0"));
                tvCartNum.setText("0");
                // Replaces rlCart's listener with one that does the same toggle as the rl_cart
                // case in setClickListener. From then on, taps on rlCart reach this listener
                // instead of the shared dispatcher.
                rlCart.setOnClickListener(new View.OnClickListener() {
                    //购物车图标点击事件的处理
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
                            updateCartNum(mCart);
                        }
                    }
                });
                // Reloads the cart from the server after the local reset, and re-enables adding
                // this course.
                mPresenter.getCartList();
                isInCart = false;
                ivAddCart.setImageResource(R.drawable.icon_class_add);
            }
        }
    }

    @Override
    public void setUpdateSelect(SelectCartItemResponse updateSelectResponse) {
        // Only a success message replaces mCart. A failed toggle leaves the old cart shown while
        // the row's spinner is cleared by the observer.
        if (updateSelectResponse != null && ResponseType.success.getDesc().equalsIgnoreCase(updateSelectResponse.getMessage().getType())) {
            mCart = updateSelectResponse.getCart();
            updateCartUi(mCart);
        }
    }

    @Override
    public void setOrderCreate(BaseSkyResponse orderCreate) {
        // A successful order hides the cart panel and opens the order screen. The response content
        // is passed as "sn".
        if (orderCreate != null && "success".equalsIgnoreCase(orderCreate.getType())) {//创建订单成功
            hiddenCart();//创建订单成功,需要隐藏购物车,清空界面显示
            Intent intent = new Intent(mActivity, CClassOrderActivity.class);
            intent.putExtra("sn", orderCreate.getContent());
            startActivity(intent);
        }
    }

    @Override
    public void setPayInfo(BaseResponse<PayTips> payInfo) {
        LongTextDialog longTextDialog = new LongTextDialog(mActivity);
        longTextDialog.setTitle(payInfo.getData().getTop());
        // Turns literal backslash-n pairs in the server text into real line breaks.
        longTextDialog.setContent(payInfo.getData().getBody().replace("\\n", "\n"));
        longTextDialog.setCancelable(true);
        longTextDialog.setConfirmContent("阅读并同意该缴费须知");
        // Confirming the notice moves on to goToPay, which creates the order.
        longTextDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPay();
            }
        });
        longTextDialog.show();
    }

    @Override
    public void subscribClass(BaseSkyResponse bean) {
        ToastUtils.show(bean.getContent());
        btnYY.setText("取消预约");
        // Setting focusId to 1 makes the next btn_yy click send a cancel request.
        cClassBean.setFocusId(1);
        btnYY.setEnabled(true);
    }

    @Override
    public void cancelSubscribClass(BaseSkyResponse bean) {
        // Only code "100" is treated as a successful cancel. It resets the label and focusId, so
        // the next tap follows again. The message is shown and the button re-enabled either way.
        if (bean.getCode().equalsIgnoreCase("100")) {
            btnYY.setText("班级关注");
            cClassBean.setFocusId(0);
        }
        ToastUtils.show(bean.getMessage());
        btnYY.setEnabled(true);
    }

    /**
     * Joins the cart row ids with commas and no trailing separator: rows 5, 8 and 9 give "5,8,9".
     * An empty cart sends an empty string.
     */
    private void clearAllCart() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mCartItems.size(); i++) {
            stringBuffer.append(mCartItems.get(i).getId());
            if (i != (mCartItems.size() - 1)) {
                stringBuffer.append(",");
            }
        }
        mPresenter.deleteAllCart(stringBuffer.toString());
    }


    @Override
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                if (mShareDialog != null)
                    mShareDialog.showDialog();
                break;
            case R.id.navigationbar_drawable_left:
                finish();
                break;
            case R.id.navigationbar_left_avatar:
                changeStudent();
                break;
            case R.id.iv_add_cart://添加到购物车
                // isInCart blocks duplicate adds before the server replies. The badge shows "1"
                // optimistically until getCartList returns the real counts.
                if (!isInCart) {
                    // Uses cClassBean, which is set only by setClassInfo.
                    mPresenter.addCart(cClassBean.getId());
                    // Launches the flying dot toward the cart icon before the server answers.
                    animation(v);
                    ivAddCart.setImageResource(R.drawable.icon_add_grey);
                    tvCartNum.setText("1");
                    isInCart = true;
                } else {
                    ToastUtils.show("您好，该班级已经存在于购物车中了喔，点击右下角购物车选择班级，去结算");
                }
                break;
            case R.id.rl_cart://购物车
                // Flips the panel open or shut. On opening, the backdrop is cleared first and set
                // to translucent by the slide animation when it ends. The badge is then
                // recomputed, because its count depends on isCartExpand.
                isCartExpand = !isCartExpand;
                rlCartTop.setVisibility(isCartExpand ? View.VISIBLE : View.GONE);
                if (isCartExpand) {
                    rlCartTop.setVisibility(View.VISIBLE);
                    rlCartTop.findViewById(R.id.rl_cart_bg).setBackground(null);
                    rlCartTop.setAnimation(moveToViewLocation());
                }
                if (mCart != null)
                    updateCartNum(mCart);
                break;
            case R.id.btn_clear_cart://清空购物车
                clearAllCart();
                break;
            // The translucent area above the list closes the panel.
            case R.id.rl_cart_top://点击最上面的空白处,有半透明显示
                hiddenCart();
                break;
            case R.id.rl_jiesuan://点击结算事件的处理
                showMustKnow();
                break;
            case R.id.btn_yy://预约或取关
                // A positive focusId means the class is already followed, so the tap cancels. Both
                // requests send the logged-in student's code.
                if (cClassBean.getFocusId() > 0) {
                    mPresenter.cancelSubscribClass(cClassBean.getId(), SkyApplication.getInstance().getLoginStudent().getStudentCode());
                } else {
                    mPresenter.subscribClass(cClassBean.getId(), SkyApplication.getInstance().getLoginStudent().getStudentCode());
                }
                break;
            case R.id.btn_net://网测、查校区或预约测评
                selectBtn();
                break;
        }
    }


    /**
     * Finds the cached button config for the course type and lets Router jump to it. Types other
     * than -4, -3 and -2 do nothing.
     */
    private void selectBtn() {
        AppButtonBean buttonBeanByKey;
        switch (cClassBean.getType()) {
            case -4://网测
                buttonBeanByKey = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1108);
                Router.doJump(mActivity, buttonBeanByKey);
                break;
            case -3://查校区
                buttonBeanByKey = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_CHECK_CAMPUS);
                Router.doJump(mActivity, buttonBeanByKey);
                break;
            case -2://预约测评
                buttonBeanByKey = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1007);
                Router.doJump(mActivity, buttonBeanByKey);
                break;
        }
    }


    private void showMustKnow() {
        // With no cart or a zero quantity, checkout is refused. If the cart has rows but the
        // quantity is zero and the panel is closed, the panel is also opened so a row can be
        // selected.
        if ((mCart == null || mCart.getQuantity() == 0)) {//未添加课程,提示用户,并弹出购物车
            ToastUtils.show("请先添加课程到购物车,并设置为选中");
            if (mCart != null && mCart.getCartItems() != null && !mCart.getCartItems().isEmpty() && mCart.getQuantity() == 0 && !isCartExpand) {
                isCartExpand = true;
                rlCartTop.setVisibility(View.VISIBLE);
                rlCartTop.findViewById(R.id.rl_cart_bg).setBackground(null);
                rlCartTop.setAnimation(moveToViewLocation());
                updateCartNum(mCart);
            }
        } else {
            // Builds three values from the selected rows. courseId gets every selected course id,
            // each followed by a comma. defaultIdBuilder gets the cart row ids of rows whose
            // classCountType isn't 0. stringBuilder gets the quoted names of those same rows.
            // Example: selected courses 12 (type 0) and 15 (type 1, row 40, name N) give "12,15,",
            // "40," and a message naming only N.
            final StringBuilder courseId = new StringBuilder();
            final StringBuilder stringBuilder = new StringBuilder();
            final StringBuilder defaultIdBuilder = new StringBuilder();
            stringBuilder.append("您购买的");
            for (CartItem cartItem : mCart.getCartItems()) {
                if (cartItem.isIsSelected()) {//选中的内容
                    courseId.append(cartItem.getCourse().getId());
                    courseId.append(",");
                    if (cartItem.getClassCountType() != 0) {

                        stringBuilder.append("“");
                        stringBuilder.append(cartItem.getCourseNew().getName());
                        stringBuilder.append("”、");
                        defaultIdBuilder.append(cartItem.getId());
                        defaultIdBuilder.append(",");
                    }
                }
            }
            // Drops the last character. When at least one name was added, that is the separator
            // after the final quoted name.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            stringBuilder.append("课程可全额付款，以免去后期补交费用的烦恼，您愿意全额付款吗？");
            // If no selected row needs the full-payment question, the flow goes straight to the
            // payment notice. Otherwise the trailing comma is trimmed and the settle dialog asks
            // first.
            if (TextUtils.isEmpty(defaultIdBuilder.toString())) {
                mPresenter.getPayInfo(SkyApplication.getInstance().getLoginStudent().getStudentCode(), courseId.toString());
            } else {
                defaultIdBuilder.deleteCharAt(defaultIdBuilder.length() - 1);
                DialogUtils.showSettleDialog(mActivity, stringBuilder.toString(), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            // Close and cancel continue to the payment notice; confirm sets
                            // the named items to full payment and reloads the cart.
                            case R.id.btnClose:
                            case R.id.btn_dialog_cancle:
                                DialogUtils.hideSettingDialog();
                                mPresenter.getPayInfo(SkyApplication.getInstance().
                                        getLoginStudent().getStudentCode(), courseId.toString());
                                break;
                            case R.id.btn_dialog_sure:
                                DialogUtils.hideSettingDialog();
                                // The "0" is sent as the new cart type for the listed rows. The
                                // pay notice isn't requested on this path.
                                mPresenter.updateAllCartType(courseId.toString(), defaultIdBuilder.toString(), "0");
                                break;
                        }
                    }
                });
            }
        }
    }

    private void goToPay() {
        // Checks the cart again, since it may have been cleared while the notice was open. The
        // order uses the cart's token and the "online" channel.
        if (mCart == null || mCart.getQuantity() == 0) {
            ToastUtils.show("请先添加课程到购物车,并设置为选中");
        } else {
            mPresenter.orderCreate(mCart.getToken(), "online");
        }
    }

    /**
     * Whether the cart panel is open. It is read by updateCartNum and set by the toggle handlers,
     * hiddenCart and showMustKnow.
     */
    private volatile boolean isCartExpand = false;

    /**
     * Closes the panel and redraws the badge, which switches back to the total row count.
     */
    public void hiddenCart() {//隐藏购物车
        isCartExpand = false;
        rlCartTop.setVisibility(isCartExpand ? View.VISIBLE : View.GONE);
        if (mCart != null)
            updateCartNum(mCart);
    }

    /**
     * Slides the panel up from one own height below to its place over 300 ms. When the slide ends,
     * the backdrop is given a semi-transparent black, which keeps it clear during the motion.
     */
    public TranslateAnimation moveToViewLocation() {
        TranslateAnimation showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        showAction.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rlCartTop.findViewById(R.id.rl_cart_bg).setBackgroundColor(Color.parseColor("#66000000"));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
        showAction.setDuration(300);
        return showAction;
    }

    private void animation(View v) {
        final int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标

        // Both positions are window coordinates, so they share an origin with the decor view that
        // hosts the GoodsView.
        v.getLocationInWindow(startLocation);//按钮坐标

        final int[] cartLocation = new int[2];
        ivCart.getLocationInWindow(cartLocation);//购物车坐标

        // 从按钮飞向购物车的动画
        GoodsView goodsView = new GoodsView(mActivity);

        goodsView.setCircleStartPoint(startLocation[0], startLocation[1]);//设置起点
        // Aims at the cart icon's horizontal centre and top edge. For example, an icon at x=600
        // with width 80 ends at x=640. If the layout listener hasn't measured yet, the width is 0
        // and the dot aims at the left edge.
        goodsView.setCircleEndPoint(cartLocation[0] + mShoppingCartWidth / 2, cartLocation[1]);//设置终点
        mViewGroup.addView(goodsView);
        goodsView.startAnimation();
    }

    //更新购物车信息
    public void updateCartUi(Cart cart) {
        // Stores the cart even when it is null. The row list is still cleared, so a null cart
        // empties the list and leaves the totals and badge unchanged.
        mCart = cart;
        if(mCart != null) {
            // Prices above 9999 get the cart_hint text; 10000 picks cart_hint and 9999 picks
            // cart_hint1.
            if (mCart.getPrice() > 9999) {
                tvPayDesp.setText(R.string.cart_hint);
            } else {
                tvPayDesp.setText(R.string.cart_hint1);
            }
        }
        mCartItems.clear();
        if(mCart != null) {
            // Refills the shared list in place, so the adapter shows the new rows after
            // notifyDataSetChanged.
            mCartItems.addAll(cart.getCartItems());
        }
        mCartItemCommonAdapter.notifyDataSetChanged();
        if(mCart != null) {
            updateCartNum(cart);
        }
        // A GONE add icon is made VISIBLE, while an INVISIBLE one set by setClassInfo stays
        // hidden.
        if (ivAddCart.getVisibility() != View.INVISIBLE) {
            ivAddCart.setVisibility(View.VISIBLE);
        }
    }

    private void updateCartNum(Cart cart) {
        if (cart != null) {
            // Prices use one decimal in the default locale, so 1234.56 shows as 1234.6.
            tvSum.setText(String.format("%.1f", cart.getPrice()));
            tvYouhui.setText(String.format(getString(R.string.format_youhui), String.format("%.1f", cart.getYouhuiTotalMoney())));
            tvAmount1.setText(String.format(getString(R.string.format_amount_string), cart.getTotalMoney() + ""));
            tvJiesuan.setText("去结算(" + cart.getAddselect() + ")");
            // The open panel's badge shows the selected count, and the closed one shows all rows.
            // With 3 rows and 1 selected, the badge reads "1" while open and "3" while closed.
            if (isCartExpand) {
                tvJiesuan.setText("去结算(" + cart.getAddselect() + ")");
                tvCartNum.setText("" + cart.getAddselect());
            } else {
                tvCartNum.setText("" + cart.getCartItems().size());
            }
        }
    }

    private void changeStudent() {
        ListViewDialog dialog = new ListViewDialog(mActivity);
        dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(Student student) {

                // On success the avatar is reloaded with a circle crop and the default picture as
                // placeholder and error image. The student is stored without another request, and
                // an event tagged "SP_MESSAGE_READED" is posted with the value 1. A failure
                // changes nothing.
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(final Student tempStudent) {

                        Glide.with(mActivity)
                                .load(tempStudent.getPhoto())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.drawable.default_pic)
                                        .placeholder(R.drawable.default_pic))
                                .into(navigationbarLeftAvatar);

                        SkyApplication.getInstance().setCurrentStuNoRequest(tempStudent);

                        EventBus.getDefault().post(1, "SP_MESSAGE_READED");
                    }

                    @Override
                    public void onChangeFailure() {
                    }
                }, true);
            }
        });
        dialog.show();
    }
}
