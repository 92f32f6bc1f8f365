/*
 * A dialog that compares two classes side by side before a change. The left panel shows the course
 * from the given ChangeClassListBean along with its change count, and the right panel shows the
 * target CClassBean. updateView fills both panels by finding child views by shared ids inside each
 * RelativeLayout. Cancel only dismisses, while confirm passes the confirm view to the optional
 * click listener and then dismisses.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeClassListBean;
import com.dradevia.genearchDev.utils.ScreenUtils;

public class ChangeClassRemindDialog extends AppCompatDialog {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    private Context mContext;
    private View.OnClickListener mOnClickListener;


    private CClassBean mCClassBean;
    private ChangeClassListBean mChangeClassListBean;

    public ChangeClassRemindDialog(@NonNull Context context, ChangeClassListBean changeClassListBean, CClassBean cClassBean) {
        super(context);
        mContext = context;
        mCClassBean = cClassBean;
        mChangeClassListBean = changeClassListBean;
        // The views are filled once, here, so both beans must be non-null when the dialog is
        // constructed.
        init();
        initView();
    }

    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are applied at creation. The width wraps the content and the height
        // comes from 417f passed through ScreenUtils.dip2px. A null window keeps the defaults.
        initDialogWidth();
    }

    private void initDialogWidth() {
        Window win = getWindow();
        if (win == null) {
            return;
        }

        // 0.6f dims the screen behind the dialog. The transparent background lets the layout's own
        // shape show.
        win.setDimAmount(0.6f);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = ScreenUtils.dip2px(mContext, 417f);
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
    }


    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_change_class1, null);
        setContentView(view);
        // Binding follows setContentView and must come before the text and panel updates, which
        // read the bound fields. It also wires btn_confirm to onViewClicked.
        ButterKnife.bind(this, view);
        mTvLeft.setText(String.format(mContext.getString(R.string.leave_change_num), mChangeClassListBean.getChangeCount()));
        updateView(mRlLeft, mChangeClassListBean.getCourse());
        updateView(mRlRight, mCClassBean);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void updateView(RelativeLayout relativeLayout, CClassBean cClassBean) {
        // Teacher data sits deep inside the bean (the first course info's teachers). A missing
        // entry or a null is caught and only logged, so that panel's teacher name and photo stay
        // unchanged while the class fields below still load.
        try {
            TextView tvTeacherName = relativeLayout.findViewById(R.id.tv_teacher_name);
            tvTeacherName.setText(cClassBean.getCourseInfos().get(0).getTeachers().getName());
            ImageView ivTeacher = relativeLayout.findViewById(R.id.iv_teacher);
            // The photo path is appended to ServerConfig.BASE_URL_ACTIONSKY_PCI. Glide crops it to
            // a circle and shows default_pic while loading and on error.
            Glide.with(getContext()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI + cClassBean.getCourseInfos().get(0).getTeachers().getPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.drawable.default_pic)
                            .placeholder(R.drawable.default_pic))
                    .into(ivTeacher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the teacher fields, these run outside the try, so a null campus throws to the
        // caller.
        TextView tvClassName = relativeLayout.findViewById(R.id.tv_class_name);
        tvClassName.setText(BaseFragment.getNonYearStr(cClassBean.getRealName()));
        TextView tvClassTag = relativeLayout.findViewById(R.id.tv_class_tag);
        tvClassTag.setText(cClassBean.getName());
        TextView tvSchoolName = relativeLayout.findViewById(R.id.tv_school_name);
        tvSchoolName.setText(cClassBean.getCampus().getName());
        TextView tvClassData = relativeLayout.findViewById(R.id.tv_class_date);
        tvClassData.setText(cClassBean.getClassDate());
        TextView tvClassTime = relativeLayout.findViewById(R.id.tv_class_time);
        tvClassTime.setText(cClassBean.getClassTime());
    }

    /**
     * This constructor and the next only record the context. They neither set the beans nor
     * inflate content.
     */
    public ChangeClassRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ChangeClassRemindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Passes mBtnConfirm as the clicked view, then dismisses whether or not a listener is set.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (mOnClickListener != null) mOnClickListener.onClick(mBtnConfirm);
        dismiss();
    }
}
