/*
 * Binds each class entry of a list into the list_item_class row, covering the teacher name and
 * avatar, a type icon, HTML text in a WebView, state-dependent buttons, up to three rule rows and
 * click handling. convert sets visibility in two passes. A switch on the bean's type runs first,
 * then a stock-and-follow check sets the cart icon's visibility again. Each row gets one click
 * listener that serves four views and hands work to the ItemClickEvent given at construction. For
 * follow requests it passes observers back, so the row can update itself when the request
 * finishes.
 */
package com.dradevia.genearch.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.dradevia.genearch.R;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.TeacherEvaluateFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;
import com.dradevia.genearchDev.utils.SpannableStringUtils;
import com.dradevia.genearchDev.utils.ToastUtils;

import java.util.List;

public class ClassEnrollListAdapter extends BaseQuickAdapter<NewCClassBean, BaseViewHolder> {

    /**
     * data may be null, and so may event; in that case rows still bind but clicks do nothing.
     */
    public ClassEnrollListAdapter(@Nullable List<NewCClassBean> data, ItemClickEvent event) {
        super(R.layout.list_item_class, data);
        this.event = event;
    }

    /**
     * Callbacks from row clicks to the host: add to cart, open an item, the school button, and
     * follow or unfollow, where the host receives both observers and the row reacts to whichever
     * one reports.
     */
    public interface ItemClickEvent {
        void AddCartEvent(int position, BaseViewHolder helper);

        void itemEvent(int position);

        void SchoolEvent(NewCClassBean bean);

        void CollectionEvent(int focusId, long classId, final CustomObserver<BaseSkyResponse> followObserver, final CustomObserver<BaseSkyResponse> unfollowObserver);//收藏
    }

    private ItemClickEvent event;

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final NewCClassBean bean) {

        // The teacher name, avatar click and avatar image share one try block, so an exception
        // there is printed and the rest of the row still binds.
        try {
            helper.setText(R.id.tv_teacher_name, bean.getTeacherName());

            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppButtonBean btn = new AppButtonBean();
                    btn.setClazz(TeacherEvaluateFragment.class);
                    btn.setAppKey(Router.KEY_TEACHER_EVALUATE);
                    // The teacher id is turned into a string and handed to Router as the argument
                    // for the teacher evaluation screen.
                    Router.doJump(mContext, btn, bean.getTeacherId() + "");
                }
            });

            // The image URL is the server prefix plus the bean's picture path, and default_pic
            // covers both the loading and the failed state.
            Glide.with(mContext)
                    .load(ServerConfig.BASE_URL_ACTIONSKY_PCI + bean.getPicture())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into(ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bean supplies the default type icon; types 4 and 5 below replace it with fixed
        // drawables.
        helper.setImageResource(R.id.iv_type, bean.getResId(mContext));
        helper.setVisible(R.id.iv_type, true);

        //富文本
        if (bean.getShows() != null && bean.getShows().getText() != null)
            ((WebView) helper.getView(R.id.webview_text)).loadDataWithBaseURL(null, bean.getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);
        else
            ((WebView) helper.getView(R.id.webview_text)).loadDataWithBaseURL(null, "", "text/html; charset=UTF-8", "utf-8", null);
        // A grey add icon marks a class already in the cart, and the same isCart check picks the
        // dialog path in the click listener.
        helper.setImageResource(R.id.iv_add_cart, bean.isCart() ? R.drawable.icon_add_grey : R.drawable.icon_class_add);


        final ImageView ivAddCart = helper.getView(R.id.iv_add_cart);
        //课程状态：决定按钮与购物车图标的显示
        switch (bean.getType()) {
            // Types -1, -5 and any unlisted value hide both the school button and the cart icon,
            // while 3, 4 and 5 show the cart icon. Types -4, -3 and -2 show the school button,
            // each with its own label. None of this is final for the cart icon, which the block
            // after the switch sets again.
            case -1:
                helper.setVisible(R.id.btn_school, false);
                ivAddCart.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_add_cart, false);
                break;
            case 3:
                helper.setVisible(R.id.btn_school, false);
                ivAddCart.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.iv_type, true);
                break;
            case 4:
                helper.setVisible(R.id.btn_school, false);
                ivAddCart.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_type, R.drawable.icon_kuaban);
                helper.setVisible(R.id.iv_type, true);
                break;
            case 5:
                helper.setVisible(R.id.btn_school, false);
                ivAddCart.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_type, R.drawable.icon_origin_class);
                helper.setVisible(R.id.iv_type, true);
                break;
            case -4:
                helper.setVisible(R.id.btn_school, true);
                helper.setText(R.id.btn_school, "网测");
                ivAddCart.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_add_cart, false);
                break;
            case -3:
                helper.setVisible(R.id.btn_school, true);
                helper.setText(R.id.btn_school, "查校区");
                ivAddCart.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_add_cart, false);
                break;
            case -2:
                helper.setVisible(R.id.btn_school, true);
                helper.setText(R.id.btn_school, "预约测评");
                ivAddCart.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_add_cart, false);
                break;
            case -5:
            default:
                helper.setVisible(R.id.btn_school, false);
                ivAddCart.setVisibility(View.GONE);
                helper.setVisible(R.id.iv_add_cart, false);
                break;
        }
        // For type 0 and up, this block decides the cart icon. With zero stock and a follow
        // button, the follow button replaces the icon; otherwise the icon shows. Example: type 0
        // falls to default and is hidden there, then the else branch shows it. Type -3 stays
        // hidden because its type is negative.
        if (bean.getType() >= 0 && bean.getStock() == 0 && bean.isFocuButton()) {
            helper.setVisible(R.id.btn_yy, true);
            helper.setVisible(R.id.iv_add_cart, false);
            // A positive focusId means the class is already followed, so the button offers to
            // unfollow.
            helper.setText(R.id.btn_yy, bean.getFocusId() > 0 ? "取消关注" : "班级关注");
            helper.setText(R.id.tv_focus, bean.getAttention() + "人关注");
            helper.setVisible(R.id.tv_focus, true);
        } else {
            helper.setVisible(R.id.iv_add_cart, bean.getType() >= 0);
            helper.setVisible(R.id.btn_yy, false);
            helper.setVisible(R.id.tv_focus, false);
        }

        //初始化 rules
        if (bean.getRules() == null || bean.getRules().size() == 0) {
            // Missing or empty rules hide the whole rules block.
            helper.getView(R.id.rules_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rules_view).setVisibility(View.VISIBLE);
            // Rows are first shown by count; inside the loop, each row's isSelected can still hide
            // it.
            helper.setVisible(R.id.rule_item_layout1, bean.getRules().size() >= 1);
            helper.setVisible(R.id.rule_item_layout2, bean.getRules().size() >= 2);
            helper.setVisible(R.id.rule_item_layout3, bean.getRules().size() >= 3);

            // The three rows are reached by index through these arrays, so rules are expected to
            // number at most three.
            TextView[] centerTextView = new TextView[3];
            centerTextView[0] = helper.getView(R.id.center_text1);
            centerTextView[1] = helper.getView(R.id.center_text2);
            centerTextView[2] = helper.getView(R.id.center_text3);

            ImageView[] iconStateImageView = new ImageView[3];
            iconStateImageView[0] = helper.getView(R.id.icon_state1);
            iconStateImageView[1] = helper.getView(R.id.icon_state2);
            iconStateImageView[2] = helper.getView(R.id.icon_state3);

            LinearLayout[] layoutView = new LinearLayout[3];
            layoutView[0] = helper.getView(R.id.rule_item_layout1);
            layoutView[1] = helper.getView(R.id.rule_item_layout2);
            layoutView[2] = helper.getView(R.id.rule_item_layout3);

            for (int i = 0; i < bean.getRules().size(); i++) {
                // An isSelected of 1 shows the state icon; other values use INVISIBLE, so the icon
                // keeps its space in the row.
                iconStateImageView[i].setVisibility(bean.getRules().get(i).getIsSelected() == 1 ? View.VISIBLE : View.INVISIBLE);

                // A negative isSelected removes the row entirely.
                layoutView[i].setVisibility(bean.getRules().get(i).getIsSelected() >= 0 ? View.VISIBLE : View.GONE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Each segment is appended, then coloured over just the range it occupies.
                // Example: after "ab" and then "cde" the length is 5, so the colour span runs from
                // 2 to 5.
                for (NewCClassBean.RulesBean.CenterBean centerBean : bean.getRules().get(i).getText()) {
                    builder.append(centerBean.getText());
                    // The size is halved before it is set, so 28 becomes 14. It applies to the
                    // whole TextView, so the last nonzero segment size wins.
                    if (centerBean.getSize() != 0)
                        centerTextView[i].setTextSize(centerBean.getSize() / 2.0f);
                    if (centerBean.getColor() != null)
                        SpannableStringUtils.getSpannableStringColor(builder, builder.length() - centerBean.getText().length(), builder.length(), Color.parseColor(centerBean.getColor()));
                }
                centerTextView[i].setText(builder);
            }
        }
        // One listener handles four views and dispatches by view id. It captures this bind's
        // helper and bean, which is why it is built again on each bind.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (event == null)
                    return;
                switch (view.getId()) {
                    case R.id.rv_item_content:
                        // The position is read at click time, so it reflects any moves since the
                        // row was bound.
                        event.itemEvent(helper.getAdapterPosition());
                        break;
                    case R.id.btn_yy:
                        // The button stays disabled until one of the two observers reports, which
                        // blocks repeat follow requests; both observers re-enable it in onNext and
                        // in onError.
                        helper.getView(R.id.btn_yy).setEnabled(false);
                        // The first observer handles a follow. It relabels the button to unfollow
                        // and sets focusId to 1, so a later rebind shows the followed state.
                        event.CollectionEvent(bean.getFocusId(), bean.getId(), new CustomObserver<BaseSkyResponse>() {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.show(e.getMessage());
                                helper.getView(R.id.btn_yy).setEnabled(true);
                            }

                            @Override
                            public void onNext(BaseSkyResponse home) {
                                super.onNext(home);
                                ToastUtils.show(home.getContent());
                                helper.getView(R.id.btn_yy).setEnabled(true);
                                helper.setText(R.id.btn_yy, "取消关注");
                                bean.setFocusId(1);
                            }
                        }, new CustomObserver<BaseSkyResponse>() {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.show(e.getMessage());
                                helper.getView(R.id.btn_yy).setEnabled(true);
                            }

                            @Override
                            public void onNext(BaseSkyResponse home) {
                                // The second observer handles an unfollow, restoring the follow
                                // label and resetting focusId to 0.
                                super.onNext(home);
                                ToastUtils.show(home.getMessage());
                                helper.getView(R.id.btn_yy).setEnabled(true);
                                helper.setText(R.id.btn_yy, "班级关注");
                                bean.setFocusId(0);
                            }
                        });
                        break;
                    case R.id.btn_school:
                        event.SchoolEvent(bean);
                        break;
                    case R.id.iv_add_cart:
                        // A class already in the cart gets an explanatory dialog instead of a
                        // second add. A Handler on the clicking thread closes the dialog after
                        // 4000 ms.
                        if (bean.isCart()) {
                            QMUIDialog dialog = new QMUIDialog
                                    .MessageDialogBuilder(mContext)
                                    .setMessage("您好，该班级已经存在于购物车中了喔，点击右下角购物车选择班级，去结算")
                                    .create();

                            dialog.show();

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 4000);
                        } else {
                            // A waitClassCount of zero makes the tap do nothing.
                            if (bean.getWaitClassCount() == 0) {
                                return;
                            }

                            ImageView ivAddCartLoad = helper.getView(R.id.iv_add_cart_load);
                            // While the loading icon is visible, an add is taken to be in
                            // progress, so the tap is ignored.
                            if (ivAddCartLoad.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            // The holder is passed along with the position, so the host can reach
                            // this row's views.
                            event.AddCartEvent(helper.getAdapterPosition(), helper);
                        }
                        break;
                }
            }
        };

        // These calls replace any listeners left from an earlier bind of a reused row.
        helper.getView(R.id.btn_yy).setOnClickListener(listener);
        helper.getView(R.id.iv_add_cart).setOnClickListener(listener);
        helper.getView(R.id.rv_item_content).setOnClickListener(listener);
        helper.getView(R.id.btn_school).setOnClickListener(listener);
    }

}
