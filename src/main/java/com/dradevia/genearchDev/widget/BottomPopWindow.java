/*
 * A bottom action sheet with three buttons, using one of two layouts chosen by a type of 0 or 1.
 * Construction inflates the layout, binds its views with ButterKnife, fills btnPops and sets this
 * class as the click listener of each button. A click reports index 0, 1 or 2 to the registered
 * OnActionClickedListener and then dismisses, but index 1 also needs the CAMERA permission. A tap
 * on the container around the buttons also dismisses.
 */
package com.dradevia.genearchDev.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.dradevia.genearchDev.utils.ToastUtils;

public class BottomPopWindow extends PopupWindow implements View.OnClickListener {


    protected Activity mActivity;
    public static final int POP_BTN_TYPE_THREE = 0;
    public static final int POP_BTN_TYPE_TWO = 1;
    protected Context mContext;
    protected View contentView;
    protected int mScreenWidth;
    protected int mScreenHeight;
    @BindView(R.id.btn_pop_1)
    Button btnPop1;
    @BindView(R.id.btn_pop_2)
    Button btnPop2;
    @BindView(R.id.btn_pop_3)
    Button btnPop3;
    @BindView(R.id.tv_sp_line)
    View spLine;
    @BindView(R.id.pop_container)
    RelativeLayout popContainer;

    private OnActionClickedListener onActionClickedListener;
    /**
     * initViews reads this to pick the layout: POP_BTN_TYPE_THREE (0) inflates pop_bottom_layout
     * and anything else inflates pop_bottom_layout_1. It must be set before initViews runs.
     */
    int mType = 0;
    Button[] btnPops = new Button[3];
    private String[] btnText = new String[3];
    private int[] btnTextColor;

    public OnActionClickedListener getOnActionClickedListener() {
        return onActionClickedListener;
    }

    public void setOnActionClickedListener(OnActionClickedListener onActionClickedListener) {
        this.onActionClickedListener = onActionClickedListener;
    }


    /**
     * mType keeps its default of 0 here, so the three-button layout is inflated.
     */
    public BottomPopWindow(Context context) {

        super(context);
        mContext = context;
        initViews();

    }

    public BottomPopWindow(Context context, int width, int height) {
        this(context, width, height, POP_BTN_TYPE_THREE);
    }


    /**
     * The context is cast to Activity, so it must be one. The type is checked first, so an invalid
     * value throws before the window is configured. Focusable plus outside-touchable lets a touch
     * outside the popup dismiss it.
     */
    public BottomPopWindow(Context context, int width, int height, int type) {
        super();
        mContext = context;
        mActivity = (Activity) context;
        if (type != POP_BTN_TYPE_THREE && type != POP_BTN_TYPE_TWO) {
            throw new IllegalArgumentException("弹窗类型只能为0或1");
        }
        mType = type;
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
    }


    public void initViews() {
        if (mType == POP_BTN_TYPE_THREE) {
            contentView = LayoutInflater.from(mContext).inflate(
                    R.layout.pop_bottom_layout, null);
        } else {
            contentView = LayoutInflater.from(mContext).inflate(
                    R.layout.pop_bottom_layout_1, null);
        }
        // Binding must come before the listener wiring below. btnPop1..3 and popContainer stay
        // null until ButterKnife fills them from contentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        btnPop1.setOnClickListener(this);
        btnPop2.setOnClickListener(this);
        btnPop3.setOnClickListener(this);
        // The array order 0..2 matches the index passed to onActionClicked and the positions used
        // by setBtnTextColor and setBtnText.
        btnPops[0] = btnPop1;
        btnPops[1] = btnPop2;
        btnPops[2] = btnPop3;
        popContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Applies only when exactly three color resource ids are given, one per button in btnPops
     * order. Null or any other length is ignored without error.
     */
    public void setBtnTextColor(@ColorRes int[] textColor) {
        if (textColor != null && textColor.length == 3) {
            for (int i = 0; i < textColor.length; i++) {
                btnPops[i].setTextColor(ContextCompat.getColor(mContext, textColor[i]));
            }
        }
    }

    /**
     * Follows the same three-element rule as setBtnTextColor. Each entry is a string resource id
     * given to Button.setText.
     */
    public void setBtnText(@StringRes int[] txResourceId) {
        if (txResourceId != null && txResourceId.length == 3) {
            for (int i = 0; i < txResourceId.length; i++) {
                btnPops[i].setText(txResourceId[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_pop_1:
                if (onActionClickedListener != null) {
                    onActionClickedListener.onActionClicked(0);
                }
                this.dismiss();
                break;
            // Index 1 is reported only when a listener exists and CAMERA is already granted.
            // Otherwise a toast is shown if the system says a rationale is due, or else the
            // permission is requested with code 100. In either case no callback fires and the
            // popup still dismisses.
            case R.id.btn_pop_2:
                if (onActionClickedListener != null) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA)) {
                            ToastUtils.show("暂无权限，请开启权限");
                        } else {//权限请求
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    } else {
                        onActionClickedListener.onActionClicked(1);
                    }
                }
                this.dismiss();
                break;
            case R.id.btn_pop_3:
                if (onActionClickedListener != null) {
                    onActionClickedListener.onActionClicked(2);
                }
                this.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Changes the alpha of the whole activity window. For example, 0.5f half-fades the activity
     * behind the popup and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Callers can attach this OnDismissListener so the activity window goes back to full opacity
     * after backgroundAlpha has dimmed it.
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    public interface OnActionClickedListener {
        void onActionClicked(int index);
    }

}
