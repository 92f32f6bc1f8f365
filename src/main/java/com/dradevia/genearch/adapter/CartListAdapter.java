/*
 * Binds CartItem entries into a RecyclerView-style list row: teacher name and avatar, a type icon,
 * HTML text in a WebView, up to three rule rows and the add-to-cart icon. One click listener per
 * binding serves the row and all three rule rows, switching on the tapped view's id. Rule taps go
 * to RuleEvent with the tapped layout id. Row taps go to ItemEvent after the cart icon is swapped
 * for a loading animation. A null ItemClickEvent turns every tap into a no-op.
 */
package com.dradevia.genearch.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradevia.genearch.R;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.skyResponse.cart.CartItem;
import com.dradevia.genearchDev.utils.SpannableStringUtils;

import java.util.List;

public class CartListAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    /**
     * The list may be null, as the annotation allows. The event is fixed here, and nothing in this
     * class changes it later.
     */
    public CartListAdapter(@Nullable List<CartItem> data, ItemClickEvent event) {
        super(R.layout.list_item_cart_item, data);
        this.event = event;
    }

    private ItemClickEvent event;

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, CartItem entity) {


        viewHolder.setText(R.id.tv_teacher_name, entity.getCourseNew().getTeacherName());
        GlideUtils.setViewUrl(ServerConfig.BASE_URL_ACTIONSKY_PCI+entity.getCourseNew().getPicture(), (ImageView) viewHolder.getView(R.id.iv_avatar));

        viewHolder.setVisible(R.id.iv_type, true);
        // Here the type icon comes from the cart item itself rather than from its course.
        viewHolder.setImageResource(R.id.iv_type,entity.getResId(mContext));

        viewHolder.setImageResource(R.id.iv_add_cart, entity.isIsSelected() ? R.drawable.cart_item_selected_icon : R.drawable.cart_item_normal_icon);

        //外部链接的富文本可以用WebView
        WebView webview = viewHolder.getView(R.id.webview_text);
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        webview.loadDataWithBaseURL(null, entity.getCourseNew().getShows().getText(), "text/html; charset=UTF-8", "utf-8", null);

        if ("started".equalsIgnoreCase(entity.getCourse().getScheduleStatus())) {
            viewHolder.setVisible(R.id.tv_remind, false);
        } else {
            viewHolder.setVisible(R.id.tv_remind, false);
        }

        TextView[] textViews = new TextView[]{viewHolder.getView(R.id.center_text1),
                viewHolder.getView(R.id.center_text2),
                viewHolder.getView(R.id.center_text3)};

        ImageView[] imageViews = new ImageView[]{viewHolder.getView(R.id.icon_state1),
                viewHolder.getView(R.id.icon_state2),
                viewHolder.getView(R.id.icon_state3)};
        LinearLayout[] ruleLayouts = new LinearLayout[]{viewHolder.getView(R.id.rule_item_layout1),
                viewHolder.getView(R.id.rule_item_layout2),
                viewHolder.getView(R.id.rule_item_layout3)};
        // Created on each bind so it captures this row's entity and holder. A recycled row
        // therefore gets a new listener tied to its current item.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event == null) {
                    return;
                }
                switch (v.getId()) {

                    // Each rule case passes its own layout id, so the receiver can tell which of
                    // the three rule rows was tapped.
                    case R.id.rule_item_layout1:

                        event.RuleEvent(R.id.rule_item_layout1, entity);
                        break;
                    case R.id.rule_item_layout2:
                        event.RuleEvent(R.id.rule_item_layout2, entity);
                        break;
                    case R.id.rule_item_layout3:
                        event.RuleEvent(R.id.rule_item_layout3, entity);
                        break;
                    case R.id.rl_cart_item:
                        // The loading view replaces the cart icon before ItemEvent runs. Its
                        // background must be an AnimationDrawable, or the cast throws.
                        viewHolder.setVisible(R.id.iv_add_cart_load, true);
                        viewHolder.setVisible(R.id.iv_add_cart, false);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_add_cart_load)).getBackground();
                        animationDrawable.start();
                        event.ItemEvent(viewHolder, entity);
                        break;
                }
            }
        };

        if (entity.getCourseNew().getRules().size() != 0) {
            viewHolder.getView(R.id.rules_view).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.rules_view).setVisibility(View.GONE);
        }
        viewHolder.getView(R.id.rl_cart_item).setOnClickListener(listener);

        // Rows 1 to 3 show once the rule count reaches 1, 2 or 3. With one rule only the first row
        // shows, though the loop below may still hide it.
        viewHolder.setVisible(R.id.rule_item_layout1, entity.getCourseNew().getRules().size() >= 1);
        viewHolder.getView(R.id.rule_item_layout1).setOnClickListener(listener);
        viewHolder.setVisible(R.id.rule_item_layout2, entity.getCourseNew().getRules().size() >= 2);
        viewHolder.getView(R.id.rule_item_layout2).setOnClickListener(listener);
        viewHolder.setVisible(R.id.rule_item_layout3, entity.getCourseNew().getRules().size() >= 3);
        viewHolder.getView(R.id.rule_item_layout3).setOnClickListener(listener);

        // At most three rules fit, since each array above holds three views. A negative isSelected
        // hides that rule row, 1 shows the checked icon, and any other value shows the gray
        // circle.
        for (int i = 0; i < entity.getCourseNew().getRules().size(); i++) {
            imageViews[i].setImageResource(entity.getCourseNew().getRules().get(i).getIsSelected() == 1 ?
                    R.drawable.checked_blue : R.drawable.shape_gray_oval_8);
            ruleLayouts[i].setVisibility(entity.getCourseNew().getRules().get(i).getIsSelected() < 0 ? View.GONE : View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (CartItem.RulesBean.CenterBean centerBean : entity.getCourseNew().getRules().get(i).getText()) {
                ssb.append(centerBean.getText());
                // The halved size applies to the whole TextView, so the last nonzero size wins; 24
                // becomes 12 sp.
                if (centerBean.getSize() != 0) {
                    textViews[i].setTextSize(centerBean.getSize() / 2.0F);
                }
                // Colours only the text appended in this pass. With ssb at length 7 after adding
                // "abc", the span covers 4 to 7.
                if (centerBean.getColor() != null) {
                    SpannableStringUtils.getSpannableStringColor(ssb, ssb.length() - centerBean.getText().length(), ssb.length(), Color.parseColor(centerBean.getColor()));
                }
            }
            textViews[i].setText(ssb);
        }

    }

    /**
     * RuleEvent receives the tapped rule layout id. ItemEvent receives the holder, whose loading
     * animation is already running.
     */
    public interface ItemClickEvent {
        void RuleEvent(@IdRes int id, CartItem entity);

        void ItemEvent(BaseViewHolder viewHolder, CartItem entity);
    }
}
