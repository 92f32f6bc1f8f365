/*
 * Bottom sheet showing the cart's items, totals and selected count, and sending item selection,
 * rule change and clear-all requests through ClassSelectModel. showDialog must be called with a
 * cart before any action, because clearing writes into that cart object. Successful selection
 * replies redraw the totals through setCartData and report back through DialogDataCallBack.
 * Subscriptions of selection and rule requests are collected and disposed when the sheet is
 * dismissed.
 */
package com.dradevia.genearch.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradevia.genearch.R;
import com.dradevia.genearch.actions.ShowLoadingDialog;
import com.dradevia.genearch.adapter.CartListAdapter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.bean.UpdateClassCountBean;
import com.dradevia.genearchDev.model.ClassSelectModel;
import com.dradevia.genearchDev.skyResponse.ResponseType;
import com.dradevia.genearchDev.skyResponse.cart.Cart;
import com.dradevia.genearchDev.skyResponse.cart.CartItem;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDialog extends BottomSheetDialog {
    private Context mContext;
    private TextView mTvClear;
    private RecyclerView mRvShop;
    private TextView mTvMsg;
    private TextView mTvCartNum;
    private RelativeLayout mRlCart;
    private TextView mTvTotal;
    private TextView mTvDiscounts;
    private TextView mTvTotalAmount;
    private TextView mTvSettlement;
    private CartListAdapter mAdapterCart;

    /**
     * Set by showDialog and null until then; a successful clear writes into this object.
     */
    private Cart mCart;
    private DialogDataCallBack callBack;
    private ShowLoadingDialog loadingDialog;
    /**
     * Holds the disposables of selection and rule requests so that dismissal can cancel them;
     * entries are only ever added.
     */
    private List<Disposable> mListDisposable;
    private ClassSelectModel model;

    public ShopCartDialog(@NonNull Context context) {
        super(context);
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.window_shop_cart, null);
        setContentView(view);
        model = new ClassSelectModel();
        mListDisposable = new ArrayList<>();

        // findViewById on the dialog finds these views because setContentView has already run.
        mTvClear = findViewById(R.id.tv_dialog_clear_cart);
        mRvShop = findViewById(R.id.rv_cart_list);
        mTvMsg = findViewById(R.id.tv_pay_desp);
        mTvCartNum = findViewById(R.id.tv_cart_num);
        mRlCart = findViewById(R.id.rl_cart);
        mTvTotal = findViewById(R.id.tv_sum);
        mTvDiscounts = findViewById(R.id.tv_youhui);
        mTvTotalAmount = findViewById(R.id.tv_amount);
        mTvSettlement = findViewById(R.id.tv_jiesuan);
        loadingDialog = new ShowLoadingDialog(mContext);

        mAdapterCart = new CartListAdapter(new ArrayList<>(), new CartListAdapter.ItemClickEvent() {
            @Override
            public void ItemEvent(BaseViewHolder cartHolder, CartItem item) {
                // Requests the opposite of the item's current selected flag, and passes the holder
                // so its loading indicator can be reset when the reply arrives.
                updateIsSelected(item.getId(), !item.isIsSelected(), cartHolder);
            }

            @Override
            public void RuleEvent(int id, CartItem item) {
                // Each rule layout maps to a fixed index in the course's rule list, 0 to 2, so
                // tapping the third layout requires at least three rules.
                switch (id) {
                    case R.id.rule_item_layout1:
                        updateClassCount(String.valueOf(item.getId()),
                                String.valueOf(item.getCourseNew().getRules().get(0).getType()));
                        break;
                    case R.id.rule_item_layout2:
                        updateClassCount(String.valueOf(item.getId()),
                                String.valueOf(item.getCourseNew().getRules().get(1).getType()));
                        break;
                    case R.id.rule_item_layout3:
                        updateClassCount(String.valueOf(item.getId()),
                                String.valueOf(item.getCourseNew().getRules().get(2).getType()));
                        break;
                }
            }
        });

        mTvClear.setOnClickListener(onClickListener);
        mRlCart.setOnClickListener(onClickListener);
        mTvSettlement.setOnClickListener(onClickListener);

        mRvShop.setLayoutManager(new LinearLayoutManager(mContext));
        mRvShop.setAdapter(mAdapterCart);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Disposing stops pending selection and rule replies, so they no longer reach this
                // sheet after it closes.
                if (mListDisposable != null && mListDisposable.size() != 0) {
                    for (Disposable disposable : mListDisposable) {
                        if (!disposable.isDisposed())
                            disposable.dispose();
                    }
                }
            }
        });
    }

    /**
     * cart must be non-null. Its items go to the adapter here, and setCartData sets them again
     * along with the totals.
     */
    public void showDialog(Cart cart, DialogDataCallBack backCallback) {
        callBack = backCallback;
        mCart = cart;
        mAdapterCart.setNewData(mCart.getCartItems());
        setCartData(mCart);
        show();
    }

    /**
     * Expects two values, the cart item id and then the rule type; fewer values throw
     * ArrayIndexOutOfBoundsException. The reply is not used to redraw the sheet.
     */
    private void updateClassCount(String... id) {
        MinUtils.setRxAttributesNoLife(model.updateClassCount(id[0], id[1]))
                .subscribe(new CustomObserver<UpdateClassCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Recorded so that dismissal disposes it.
                        mListDisposable.add(d);
                    }

                    @Override
                    public void onNext(UpdateClassCountBean updateClassCountBean) {
                        super.onNext(updateClassCountBean);
                    }
                });
    }

    private void updateIsSelected(Long id, boolean isSelected, BaseViewHolder cartHolder) {
        MinUtils.setRxAttributesNoLife(model.updateIsSelected(id, isSelected))
                .subscribe(new CustomObserver<SelectCartItemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mListDisposable.add(d);
                    }

                    @Override
                    public void onNext(SelectCartItemResponse selectCartItemResponse) {
                        super.onNext(selectCartItemResponse);
                        if (cartHolder != null) {
                            // The row switches from its loading animation back to the add icon
                            // whether or not the server accepted the change; onError runs the same
                            // reset.
                            cartHolder.setVisible(R.id.iv_add_cart_load, false);
                            cartHolder.setVisible(R.id.iv_add_cart, true);
                            ((AnimationDrawable) ((ImageView) cartHolder.getView(R.id.iv_add_cart_load)).getBackground()).stop();
                        }
                        // Only a message type equal to the success description, ignoring case,
                        // redraws the totals and notifies the callback; a success reply with a
                        // null cart stops here.
                        if (ResponseType.success.getDesc().equalsIgnoreCase(selectCartItemResponse.getMessage().getType())) {
                            if (selectCartItemResponse.getCart() == null) return;
                            setCartData(selectCartItemResponse.getCart());
                            if (callBack != null)
                                callBack.onSelectClass(selectCartItemResponse.getCart());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (cartHolder != null) {
                            cartHolder.setVisible(R.id.iv_add_cart_load, false);
                            cartHolder.setVisible(R.id.iv_add_cart, true);
                            ((AnimationDrawable) ((ImageView) cartHolder.getView(R.id.iv_add_cart_load)).getBackground()).stop();
                        }
                    }
                });
    }

    /**
     * ids is a comma-separated list of item ids, as built by the clear button handler.
     */
    public void deleteAllCart(String ids) {
        // This request is not added to mListDisposable, so dismissing does not cancel it. The
        // loading dialog is hidden in onComplete and in onError.
        MinUtils.setRxAttributesNoLife(model.deleteAllCart(ids))
                .subscribe(new CustomObserver<DeleteCartResponse>() {
                    @Override
                    public void onNext(DeleteCartResponse deleteCartResponse) {
                        super.onNext(deleteCartResponse);
                        if (deleteCartResponse == null) return;
                        try {
                            deleteCartResponse.getMessage().getContent().contains("购物车不能为空");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On success the local cart is zeroed in place instead of being fetched
                        // again, and the callback receives that same object.
                        if ("success".equalsIgnoreCase(deleteCartResponse.getMessage().getType())) {
                            // Passing null empties the adapter's list.
                            mAdapterCart.setNewData(null);
                            mCart.setPrice(0.0);
                            mCart.setQuantity(0);
                            mCart.setCartItems(new ArrayList<>());
                            mTvTotal.setText("0");
                            mTvDiscounts.setText(String.format(mContext.getResources().getString(R.string.format_youhui),
                                    "0"));
                            mTvTotalAmount.setText(String.format(mContext.getResources().getString(R.string.format_amount_string),
                                    "0"));
                            mTvCartNum.setText("0");
                            mTvSettlement.setText("去结算(0)");
                            if (callBack != null)
                                callBack.onClearCart(mCart);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadingDialog.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.hideLoadingDialog();
                    }
                });
    }

    private void setCartData(Cart cart) {
        // Example: a price of 12345.5 is above 9999, so cart_hint is shown and the total reads
        // 12345.50. The payable amount uses String.valueOf, so it is not formatted to two places.
        mTvMsg.setText(cart.getPrice() > 9999 ? R.string.cart_hint : R.string.cart_hint1);
        mAdapterCart.setNewData(cart.getCartItems());
        mTvTotal.setText(String.format("%.2f", cart.getPrice()));
        mTvDiscounts.setText(String.format(mContext.getResources().getString(R.string.format_youhui),
                String.format("%.2f", cart.getYouhuiTotalMoney())));
        mTvTotalAmount.setText(String.format(mContext.getResources().getString(R.string.format_amount_string),
                String.valueOf(cart.getTotalMoney())));
        // The button and the badge both show the getAddselect value.
        mTvSettlement.setText("去结算(" + cart.getAddselect() + ")");
        mTvCartNum.setText(String.valueOf(cart.getAddselect()));
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the cart bar closes the sheet.
                case R.id.rl_cart:
                    dismiss();
                    break;
                case R.id.tv_dialog_clear_cart:
                    // Joins the adapter's item ids with commas and no trailing comma. Example: ids
                    // 4, 7 and 9 give 4,7,9. An empty list sends an empty string.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < mAdapterCart.getData().size(); i++) {
                        buffer.append(mAdapterCart.getData().get(i).getId());
                        if (i != mAdapterCart.getData().size() - 1)
                            buffer.append(",");
                    }
                    // The loading dialog is shown before the request and hidden by deleteAllCart's
                    // onComplete or onError.
                    loadingDialog.showLoadingDialog();
                    deleteAllCart(buffer.toString());
                    break;
                case R.id.tv_jiesuan:
                    if (callBack != null)
                        callBack.onSettles();
                    break;
            }
        }
    };

    /**
     * Receives the cleared cart, the settle tap, and the updated cart after a successful selection
     * change.
     */
    public interface DialogDataCallBack {
        void onClearCart(Cart cart);

        void onSettles();

        void onSelectClass(Cart cart);
    }
}
