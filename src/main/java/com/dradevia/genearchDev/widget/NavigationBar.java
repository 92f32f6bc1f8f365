/*
 * Custom title bar that inflates navigationbar_layout into itself and shows a title, a left back
 * area, a right text or icon area, an optional avatar and a bottom separator line. XML attributes
 * are read into fields in the constructor. The child views are found and set from those fields
 * only in onFinishInflate, so most setters need the bar to have been inflated from XML. A tap on
 * the left area goes to the OnNavBackListener. A tap on either avatar opens a student picker when
 * the login user has more than one student, switches the current student through SkyApplication,
 * then notifies the OnAvatarClickListener.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;

public class NavigationBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Avatar placement values, also read from the avatarType XML attribute; the branches below
     * treat any value other than TYPE_NONE and TYPE_LEFT like TYPE_RIGHT.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;
    private String mCaption;
    /**
     * Holds a resolved color int from getColor, not a resource id; it defaults to R.color.white
     * and is applied to the container in onInit.
     */
    private int backgroundRes;//背景颜色
    private int spLineColor;//底部线颜色
    private boolean rightIconVisiable;//右边箭头图标是否现实
    private boolean leftIconVisiable;//左边箭头是否可见
    private boolean rightTextVisiable;//右边文字是否可见
    private boolean spVisiable;//底部线是否可见
    private Drawable leftDrawable;//左边图片
    private Drawable rightDrawable;//右边图标
    private String rightText;//右边文本
    private String leftText;//左边文本
    private boolean leftTextVisiable;//左边文字是否可见
    private TextView mAction;
    private ImageView mIndicator;//图标
    private Context mContext;
    private ImageView mLeftBack, mLeftAvatarView, mRightAvatarView;//左边图标，左头像，右头像
    private TextView mText;
    private RelativeLayout mContanier;
    private RelativeLayout rlLeft, rlRight;
    private TextView mLeftTV, spLine;//左边文字，底部线
    private static final String TAG = "NavigationBar";
    /**
     * Passed to SkyApplication.setCurrentStudent when a student is picked from the avatar dialog;
     * it is null until setChangeStudentCallback is called.
     */
    private ActionSkyLoginTask.ChangeStudentCallback mChangeStudentCallback;
    private int avatarType = TYPE_NONE;//默认没有头像
    private OnAvatarClickListener mOnAvatarClickListener;

    /**
     * Only the attribute-set constructor exists; the true given to spVisiable here is overwritten
     * by parseAttrs, whose default for that attribute is also true.
     */
    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        spVisiable = true;
        mContext = context;
        parseAttrs(attrs);
    }

    protected void parseAttrs(AttributeSet attrs) {
        // Reads each setting with its fallback: both arrow icons visible, both side texts hidden,
        // no avatar, separator visible, white background and blue line. Drawables and strings stay
        // null when their attribute is absent. The TypedArray is recycled at the end, so no read
        // may come after that call.
        TypedArray mTyped = mContext.obtainStyledAttributes(attrs,
                R.styleable.NavigationBar);
        mCaption = mTyped.getString(R.styleable.NavigationBar_text);
        rightIconVisiable = mTyped.getBoolean(R.styleable.NavigationBar_rightImgVisiable, true);
        leftIconVisiable = mTyped.getBoolean(R.styleable.NavigationBar_leftImgVisiable, true);
        rightTextVisiable = mTyped.getBoolean(R.styleable.NavigationBar_rightTextVisiable, false);
        leftTextVisiable = mTyped.getBoolean(R.styleable.NavigationBar_leftTextVisiable, false);
        avatarType = mTyped.getInt(R.styleable.NavigationBar_avatarType, TYPE_NONE);//没有头像
        spVisiable = mTyped.getBoolean(
                R.styleable.NavigationBar_spvisible, true);
        leftDrawable = mTyped.getDrawable(
                R.styleable.NavigationBar_drawableleft);
        rightDrawable = mTyped.getDrawable(
                R.styleable.NavigationBar_drawableright);
        backgroundRes = mTyped.getColor(
                R.styleable.NavigationBar_bg, getResources().getColor(R.color.white));
        spLineColor = mTyped.getColor(
                R.styleable.NavigationBar_splineColor, getResources().getColor(R.color.color_blue));

        rightText = mTyped.getString(
                R.styleable.NavigationBar_rightText);
        leftText = mTyped.getString(
                R.styleable.NavigationBar_leftText);
        mTyped.recycle();
    }

    private void onInit(Context context) {
        // Must run after parseAttrs has filled the fields, since each view is set straight from
        // them; the layout is inflated with this bar as parent, so the views found below are its
        // children.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.navigationbar_layout, this);
        mText = (TextView) findViewById(R.id.navigationbar_text);
        spLine = (TextView) findViewById(R.id.tv_sp_line);
        mContanier = (RelativeLayout) findViewById(R.id.nav_container);
        mContanier.setBackgroundColor(backgroundRes);

        mText.setText(mCaption);
        mLeftBack = (ImageView) findViewById(R.id.navigationbar_drawable_left);
        mLeftBack.setVisibility(leftIconVisiable ? VISIBLE : GONE);
        mAction = (TextView) findViewById(R.id.navigationbar_right_text);
        mIndicator = (ImageView) findViewById(R.id.navigationbar_right_icon);
        rlLeft = (RelativeLayout) findViewById(R.id.navigationbar_left_rl);
        rlLeft.setOnClickListener(this);
        rlRight = (RelativeLayout) findViewById(R.id.navigationbar_right_rl);

        mIndicator.setVisibility(rightIconVisiable ? VISIBLE : GONE);
        mAction.setText(rightText);
        mAction.setVisibility(rightTextVisiable ? VISIBLE : GONE);
        mLeftTV = (TextView) findViewById(R.id.navigationbar_left_text);
        mLeftTV.setVisibility(leftTextVisiable ? VISIBLE : GONE);
        mLeftAvatarView = (ImageView) findViewById(R.id.navigationbar_left_avatar);
        mRightAvatarView = (ImageView) findViewById(R.id.navigationbar_right_avatar);
        spLine = (TextView) findViewById(R.id.tv_sp_line);
        spLine.setVisibility(spVisiable ? VISIBLE : GONE);
        spLine.setBackgroundColor(spLineColor);//背景线色
        // Needs both avatar views found above, and reads the login user's student list through
        // SkyApplication.
        setAvatarView();
        // Empty or absent leftText keeps the layout's own text; null drawables likewise keep the
        // layout's images.
        if (!TextUtils.isEmpty(leftText)) {
            mLeftTV.setText(leftText);
        }
        if (leftDrawable != null) {
            mLeftBack.setImageDrawable(leftDrawable);
        }
        if (rightDrawable != null) {
            mIndicator.setImageDrawable(rightDrawable);
        }
        // Only the left area and the two avatars get this bar as listener; the right area gets a
        // listener only through setOnDrawableRightClickListener or setRightInfo.
        mLeftAvatarView.setOnClickListener(this);
        mRightAvatarView.setOnClickListener(this);

    }

    /**
     * Called from onInit and setAvatarType, so the avatar views must already be found and
     * SkyApplication must hold a login user.
     */
    private void setAvatarView() {
        //如果是none类型的，没有一个有头像
        if (avatarType == TYPE_NONE) {
            mLeftAvatarView.setVisibility(GONE);
            mRightAvatarView.setVisibility(GONE);
        } else if (avatarType == TYPE_LEFT) {
            // For TYPE_LEFT the left avatar is only ever made visible here, never hidden: with a
            // list of size 2 it shows, with size 1 or a null list it keeps the visibility it
            // already had.
            if (SkyApplication.getInstance().getLoginUser().getStudentList() != null && SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
                mLeftAvatarView.setVisibility(VISIBLE);
            }
            mRightAvatarView.setVisibility(GONE);
        } else {
            mLeftAvatarView.setVisibility(GONE);
            mRightAvatarView.setVisibility(VISIBLE);
        }
    }

    public void setChangeStudentCallback(ActionSkyLoginTask.ChangeStudentCallback changeStudentCallback) {
        mChangeStudentCallback = changeStudentCallback;
    }

    public ActionSkyLoginTask.ChangeStudentCallback getChangeStudentCallback() {
        return mChangeStudentCallback;
    }

    public TextView getTitleTextView() {
        return mText;
    }

    @Override
    public void onClick(View view) {
        // The two checks are separate ifs, but a view id can match at most one of them.
        if (view.getId() == R.id.navigationbar_left_rl) {//左边
            if (mListener != null) {
                mListener.onNavBackClick();
            }
        }
        if (view.getId() == R.id.navigationbar_left_avatar || view.getId() == R.id.navigationbar_right_avatar) {//头像
            // Same more-than-one-student test as setAvatarView: with a single student a tap on an
            // avatar does nothing.
            if (SkyApplication.getInstance().getLoginUser().getStudentList() != null && SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
                //自定义dialog,显示成列表形式
                ListViewDialog listViewDialog = new ListViewDialog(mContext);
                //设置点击事件
                listViewDialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                    @Override
                    public void itemClicked(Student student) {
                        // setCurrentStudent is called with the stored callback before the avatar
                        // listener is told which student was picked.
                        SkyApplication.getInstance().setCurrentStudent(student, mChangeStudentCallback, true);
                        if (mOnAvatarClickListener != null) {
                            mOnAvatarClickListener.onAvatarClicked(student);
                        }
                    }
                });
                listViewDialog.show();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only from this point on; a NavigationBar that is not inflated from XML
        // never reaches onInit, and its view fields stay null.
        onInit(mContext);
    }

    public void setOnDrawableRightEnable(boolean isEnable) {
        // This null check lets the call come before onInit has found the right area.
        if (rlRight != null) {
            rlRight.setEnabled(isEnable);
        }
    }

    public void setBackgroundTranslate() {
        // Uses mContanier directly, so this works only after inflation.
        mContanier.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 设置右侧的点击
     *
     * @param onClickListener
     */
    public void setOnDrawableRightClickListener(View.OnClickListener onClickListener) {
        if (rlRight != null) {
            rlRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 返回按钮点击监听
     */
    public interface OnNavBackListener {
        public void onNavBackClick();
    }

    /**
     * Set by setOnNavBackListener; a tap on the left area does nothing while it is null.
     */
    private OnNavBackListener mListener;

    public void setOnNavBackListener(OnNavBackListener listener) {
        mListener = listener;
    }

    /**
     * 设置左侧图标
     */
    public void setLeftDrawable(int resId) {
        // Setting an icon also forces the whole left area visible, overriding an earlier
        // setLeftVisibility(GONE).
        mLeftBack.setImageResource(resId);
        mLeftBack.setVisibility(VISIBLE);
        rlLeft.setVisibility(VISIBLE);
    }

    /**
     * 设置左侧是否显示
     */
    public void setLeftVisibility(int visibility) {
        // The area is set before the null check on mLeftBack, so rlLeft must already be found when
        // this is called.
        rlLeft.setVisibility(visibility);//设置左侧整体
        if (mLeftBack == null)
            return;
        mLeftBack.setVisibility(visibility);//设置左侧图标和整体一起可见
    }

    /**
     * 设置下方线可见否
     */
    public void setSpLineVisible(int visibility) {
        spLine.setVisibility(visibility);
    }

    /**
     * 设置右侧信息以及监听
     */
    public void setRightInfo(int resId, View.OnClickListener listener) {
        // Resolves the string resource and hands it to the String overload.
        setRightInfo(mContext.getString(resId), listener);
    }

    public void setRightInfo(String str, View.OnClickListener listener) {
        // Null or empty text leaves the right area untouched, and the listener is then not set
        // either.
        if (mAction != null && !TextUtils.isEmpty(str)) {
            mAction.setVisibility(VISIBLE);
            mAction.setText(str);
            rlRight.setVisibility(VISIBLE);
            rlRight.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧文本，不带图标
     */
    public void setRightText(String str) {
        setRightText(str, null);
    }

    /**
     * 设置右侧文本信息
     */
    public void setRightText(String str, Drawable drawableRes) {
        // Text and icon exclude each other: empty text hides the text and shows the icon with
        // drawableRes, and a null drawableRes clears the icon image; non-empty text hides the
        // icon.
        if (TextUtils.isEmpty(str)) {//传入的文字为空
            //文本隐藏，图标显示
            mAction.setVisibility(GONE);
            mIndicator.setImageDrawable(drawableRes);
            mIndicator.setVisibility(VISIBLE);
        } else {//传入文字不空
            //文本显示，图标隐藏
            mIndicator.setVisibility(GONE);
            mAction.setVisibility(VISIBLE);
            mAction.setText(str);

            //设置文本左侧的图标
            if (drawableRes != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without bounds the drawable would not show.
                drawableRes.setBounds(0,//左
                        0,//上
                        drawableRes.getMinimumWidth(),//右
                        drawableRes.getMinimumHeight());//下
                // With a null drawable, the text keeps whatever compound drawables it already had.
                mAction.setCompoundDrawables(drawableRes, null, null, null);
            }
        }
    }

    /**
     * 右侧是否可见
     */
    public void setRightVisibility(int visibility) {
        // GONE is turned into INVISIBLE so the right area keeps its space in the bar; VISIBLE and
        // INVISIBLE pass through unchanged.
        if (visibility == View.GONE) {//View已隐藏，此时完全不显示，并且压缩布局
            rlRight.setVisibility(View.INVISIBLE);//设为不可完全不可显示，但还占着布局
        } else {
            rlRight.setVisibility(visibility);
        }
    }


    /**
     * 右边图标是否可见
     */
    public void setRightIconVisibility(int visibility) {
        // Looks the icon up again by id instead of using mIndicator; both refer to the same view
        // once the bar is inflated.
        findViewById(R.id.navigationbar_right_icon).setVisibility(visibility);
    }


    /**
     * 右边文字是否可见
     */
    public void setRightTextVisibility(int visibility) {
        findViewById(R.id.navigationbar_right_text).setVisibility(visibility);
    }

    /**
     * 设置标题
     */
    public void setText(int resid) {
        setText(mContext.getString(resid));
    }

    public void setText(String text) {
        // A null text, or a call before inflation, is ignored, and mCaption keeps its old value.
        if (mText == null || text == null)
            return;
        mCaption = text;
        mText.setText(mCaption);
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int avatarType) {
        // Applies the avatar visibility again at once; the image itself is loaded only by
        // loadAvatar.
        this.avatarType = avatarType;
        setAvatarView();

    }

    /**
     * Loads a circle-cropped image into the avatar view chosen by avatarType, with default_pic as
     * placeholder and as the error image. TYPE_NONE loads nothing, and any exception thrown while
     * starting the load is caught and printed.
     */
    public void loadAvatar(String url) {
        Log.e(TAG, "Avatar url==" + url);
        try {
            if (avatarType == TYPE_NONE) {
                //什么都不做
            } else if (avatarType == TYPE_LEFT) {
                Glide.with(mContext).load(url).apply(RequestOptions
                        .bitmapTransform(new CircleCrop()).error(R.drawable.default_pic)
                        .placeholder(R.drawable.default_pic)).into(mLeftAvatarView);
            } else {
                Glide.with(mContext).load(url).apply(RequestOptions
                        .bitmapTransform(new CircleCrop()).error(R.drawable.default_pic)
                        .placeholder(R.drawable.default_pic)).into(mRightAvatarView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnAvatarClickListener {
        void onAvatarClicked(Student student);//返回点击的学生
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return mOnAvatarClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        mOnAvatarClickListener = onAvatarClickListener;
    }
}
