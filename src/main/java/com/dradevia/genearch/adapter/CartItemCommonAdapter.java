/*
 * Binds cart items into a ListView-style adapter row: teacher name and avatar, a course-type icon,
 * HTML text in a WebView, up to three rule rows with state icons and coloured text, and the
 * add-to-cart icon. A row tap shows the shared cartTouch view and swaps the cart icon for a
 * running loading animation. It then hands the holder and item to the ItemEvent set through
 * setEvent.
 */
package com.dradevia.genearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearch.R;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.skyResponse.cart.CartItem;
import com.dradevia.genearchDev.utils.SpannableStringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CartItemCommonAdapter extends CommonAdapter<CartItem> {
    /**
     * Supplied by the caller and made visible on every row tap that reaches the callback. Nothing
     * in this adapter hides it again.
     */
    private View cartTouch;
    private Context context;

    public CartItemCommonAdapter(Context context, int layoutId, List<CartItem> datas, View cartTouch) {
        super(context, layoutId, datas);
        this.context = context;
        this.cartTouch = cartTouch;
    }

    /**
     * Null until setEvent is called, and while it is null, row taps do nothing at all.
     */
    private ItemEvent event;

    public void setEvent(ItemEvent event) {
        this.event = event;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CartItem entity, int position) {
        // Only failures while setting the name and loading the avatar are caught and printed. The
        // rest of the binding still runs.
        try {
            viewHolder.setText(R.id.tv_teacher_name, entity.getCourseNew().getTeacherName());
            RoundedImageView iv_avatar = viewHolder.getView(R.id.iv_avatar);
            // The picture path is appended to a fixed base URL. While loading, and when the load
            // fails, the row shows default_pic, and the image is cropped to a circle.
            Glide.with(context).load(ServerConfig.BASE_URL_ACTIONSKY_PCI+entity.getCourseNew().getPicture())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into(iv_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.setVisible(R.id.iv_type, true);
        viewHolder.setImageResource(R.id.iv_type, entity.getCourseNew().getResId(mContext));
        WebView webview = viewHolder.getView(R.id.webview_text);
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        webview.loadDataWithBaseURL(null, entity.getCourseNew().getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);

        if ("started".equalsIgnoreCase(entity.getCourse().getScheduleStatus())) {
            viewHolder.setVisible(R.id.tv_remind, false);
        } else {
            viewHolder.setVisible(R.id.tv_remind, false);
        }


        if (entity.getCourseNew().getRules().size() != 0) {
            viewHolder.setVisible(R.id.rules_view, true);
        } else {
            viewHolder.setVisible(R.id.rules_view, false);
        }
        // Rows 1 to 3 show once the rule count reaches 1, 2 or 3, so with two rules row 3 stays
        // hidden.
        viewHolder.setVisible(R.id.rule_item_layout1, entity.getCourseNew().getRules().size() >= 1);
        viewHolder.setVisible(R.id.rule_item_layout2, entity.getCourseNew().getRules().size() >= 2);
        viewHolder.setVisible(R.id.rule_item_layout3, entity.getCourseNew().getRules().size() >= 3);

        // Each array holds three views, and the loop below indexes them by rule position, so a
        // list of four or more rules would go past the arrays.
        TextView[] textViews = new TextView[]{viewHolder.getView(R.id.center_text1),
                viewHolder.getView(R.id.center_text2),
                viewHolder.getView(R.id.center_text3)};
        ImageView[] imageViews = new ImageView[]{viewHolder.getView(R.id.icon_state1),
                viewHolder.getView(R.id.icon_state2),
                viewHolder.getView(R.id.icon_state3)};
        LinearLayout[] ruleLayouts = new LinearLayout[]{viewHolder.getView(R.id.rule_item_layout1),
                viewHolder.getView(R.id.rule_item_layout2),
                viewHolder.getView(R.id.rule_item_layout3)};
        for (int i = 0; i < entity.getCourseNew().getRules().size(); i++) {
            imageViews[i].setImageResource(entity.getCourseNew().getRules().get(i).getIsSelected() == 1 ?
                    R.drawable.checked_blue : R.drawable.shape_gray_oval_8);
            // A negative isSelected hides the row even when the count made it visible. A value of
            // 1 shows the checked icon, and any other value shows the gray circle.
            ruleLayouts[i].setVisibility(entity.getCourseNew().getRules().get(i).getIsSelected() < 0 ? View.GONE : View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (CartItem.RulesBean.CenterBean centerBean : entity.getCourseNew().getRules().get(i).getText()) {
                ssb.append(centerBean.getText());
                // The size is halved and applied to the whole TextView, so the last nonzero size
                // in a rule wins. A size of 28 gives 14 sp.
                if (centerBean.getSize() != 0) {
                    textViews[i].setTextSize(centerBean.getSize() / 2.0F);
                }
                if (centerBean.getColor() != null) {
                    // The colour covers only the piece just appended. After ssb "ab" gets "cde",
                    // the span runs from 5 - 3 = 2 to 5.
                    SpannableStringUtils.getSpannableStringColor(ssb, ssb.length() - centerBean.getText().length(), ssb.length(), Color.parseColor(centerBean.getColor()));
                }
            }
            textViews[i].setText(ssb);
        }

        viewHolder.setImageResource(R.id.iv_add_cart, entity.isIsSelected() ? R.drawable.cart_item_selected_icon : R.drawable.cart_item_normal_icon);
        viewHolder.getView(R.id.rl_cart_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event == null) {
                    return;
                }
                cartTouch.setVisibility(View.VISIBLE);
                viewHolder.setVisible(R.id.iv_add_cart_load, true);
                viewHolder.setVisible(R.id.iv_add_cart, false);
                // The loading view's background must be an AnimationDrawable, or this cast throws.
                AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground();
                animationDrawable.start();
                // Called after the overlay and animation are shown, so the callback sees the row
                // already in its loading state.
                event.onClick(viewHolder, entity);
            }
        });
    }

    public interface ItemEvent {
        void onClick(ViewHolder viewHolder, CartItem entity);
    }
}
