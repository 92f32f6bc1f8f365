/*
 * Inflates a title, a scrollable body and a confirm button, binds them with ButterKnife, and lets
 * callers set each text and a click listener. Pressing confirm runs onViewClicked, which closes
 * the dialog and then calls the listener.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradevia.genearchDev.R;

/**
 * 长文本对话框：标题、可滚动的正文和一个确认按钮（如缴费须知、转班规则）。
 */
public class LongTextDialog extends AppCompatDialog {
    /**
     * Filled by ButterKnife.bind in the constructor; they are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private View.OnClickListener mOnClickListener;

    public LongTextDialog(@NonNull Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.dialog_long_text, null);
        setContentView(view);
        // Must follow inflation so the @BindView fields and @OnClick handler are bound to this
        // layout's views.
        ButterKnife.bind(this, view);
        // Lets a long body scroll inside the TextView's own bounds instead of being cut off.
        mTvContent.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * A String argument selects this overload, which writes to the layout's title view rather than
     * the window title.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setConfirmContent(String text) {
        mBtnConfirm.setText(text);
    }

    /**
     * Optional; when unset, confirm only closes the dialog.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Confirming closes the dialog, then hands the button to the listener.
        dismiss();
        if (mOnClickListener != null) {
            // The listener receives the confirm button as its view argument.
            mOnClickListener.onClick(mBtnConfirm);
        }
    }
}
