/*
 * Draws group header bars over a RecyclerView list of TeacherBean items, grouped by each bean's
 * index tag. getItemOffsets reserves dividerHeight of space above item 0 and above any item whose
 * non-empty tag differs from the previous item's tag. onDraw paints a grey bar with the tag into
 * that space, and onDrawOver paints a bar pinned to the top that shows the first visible item's
 * tag. All three methods index mBeans by position, so setDatas must receive the same list the
 * adapter shows; until it is called, nothing is offset or drawn.
 */
package com.dradevia.genearchDev.fragments.cclass.teacher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.response.courseInfo.TeacherBean;
import com.dradevia.genearchDev.utils.ScreenUtils;

import java.util.List;

public class BrandItemDecoration extends RecyclerView.ItemDecoration {
    @ColorInt
    public static final int TITLE_BACKGROUND = 0XFFF2F2F2;
    @ColorInt
    public static final int TITLE_TEXT_COLOR = 0XFF333333;
    /**
     * Holds a dp value until the constructor passes it through ScreenUtils.dip2px; from then on it
     * is the pixel height used for both the offsets and the bars.
     */
    private int dividerHeight = 34;
    /**
     * Stays in dp and is converted with dip2px at every draw.
     */
    private int leftPadding = 24;

    /**
     * Reused scratch rectangle, so drawing does not allocate a Rect per child on every frame.
     */
    private final Rect mBounds = new Rect();
    private Paint mPaint;
    private Context mContext;
    private String tagsStr;

    private List<TeacherBean> mBeans;

    /**
     * Only stores the references and does not request a redraw, so the new data shows on the next
     * layout or draw pass.
     */
    public void setDatas(List<TeacherBean> beans, String tagsStr) {
        mBeans = beans;
        this.tagsStr = tagsStr;
    }


    public BrandItemDecoration(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // With CENTER alignment, the x passed to drawText is the horizontal centre of the tag
        // text, not its left edge.
        mPaint.setTextAlign(Paint.Align.CENTER);
        dividerHeight = ScreenUtils.dip2px(context, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        // Canvas state is saved before the loop and restored after it.
        c.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Uses the layout position so headers line up with where children are laid out, even
            // while adapter changes animate.
            final int position =
                    ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            // Skips children outside the bean list, e.g. a list of size 5 and a child at position
            // 5.
            if (mBeans == null || mBeans.size() == 0 || mBeans.size() <= position || position < 0) {
                continue;
            }
            // Uses the same rule as getItemOffsets, so each bar lands in reserved space. With tags
            // A, A, B, bars are drawn above positions 0 and 2.
            if (position == 0) {
                drawTitleBar(c, parent, child, mBeans.get(position), tagsStr.indexOf(mBeans.get(position).getIndexTag()));
            } else if (position > 0 && !TextUtils.isEmpty(mBeans.get(position).getIndexTag()) && !mBeans.get(position).getIndexTag().equals(mBeans.get(position - 1).getIndexTag())) {
                drawTitleBar(c, parent, child, mBeans.get(position), tagsStr.indexOf(mBeans.get(position).getIndexTag()));
            }
        }
        c.restore();
    }

    private void drawTitleBar(Canvas c, RecyclerView parent, View child, TeacherBean beans, int position) {
        int parentRight = parent.getWidth();
        //获取item矩形边界
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        int startY = mBounds.top;
        // endY adds the child's translationY, so the bar's bottom edge follows an item while it is
        // being animated.
        int endY = mBounds.top + Math.round(ViewCompat.getTranslationY(child)) + dividerHeight;
        mPaint.setColor(TITLE_BACKGROUND);
        c.drawRect(0, startY, parentRight, endY, mPaint);
        mPaint.setTextSize(ScreenUtils.sp2px(mContext, 12));
        mPaint.setColor(TITLE_TEXT_COLOR);
        // The baseline sits a third of the bar height above its bottom. For a 68 px bar, that is
        // 68/3 = 22 px by integer division.
        c.drawText(beans.getIndexTag(), ScreenUtils.dip2px(mContext, leftPadding), endY - dividerHeight / 3,
                mPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager. An empty list returns -1, which the guard below
        // rejects.
        int firstVisiblePosition =
                ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (mBeans == null || mBeans.size() == 0 || mBeans.size() <= firstVisiblePosition
                || firstVisiblePosition < 0) {
            return;
        }
        // This runs after the items are drawn, so this bar covers whatever has scrolled under the
        // top padding.
        int endY = parent.getPaddingTop() + dividerHeight;
        //画顶部停靠的group
        mPaint.setColor(TITLE_BACKGROUND);
        c.drawRect(parent.getLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + dividerHeight,
                mPaint);
        mPaint.setTextSize(ScreenUtils.sp2px(mContext, 12));
        mPaint.setColor(TITLE_TEXT_COLOR);

        if ("#".equals(mBeans.get(firstVisiblePosition).getIndexTag())) {
            c.drawText("#", ScreenUtils.dip2px(mContext, leftPadding), endY - dividerHeight / 3,
                    mPaint);
        } else {
            c.drawText(mBeans.get(firstVisiblePosition).getIndexTag(), ScreenUtils.dip2px(mContext, leftPadding), endY - dividerHeight / 3,
                    mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position can be -1 for a view being removed; that case and any out-of-range
        // position fall back to the default zero offsets.
        int position = parent.getChildAdapterPosition(view);
        if (mBeans == null || mBeans.size() == 0 || mBeans.size() <= position || position < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        if (position == 0) {
            outRect.set(0, dividerHeight, 0, 0);
        } else if (position > 0) {
            // An empty tag returns with outRect unchanged, so the item gets no header space.
            // onDraw skips it too.
            if (TextUtils.isEmpty(mBeans.get(position).getIndexTag())) {
                return;
            }
            if (!mBeans.get(position).getIndexTag().equals(mBeans.get(position - 1).getIndexTag())) {
                outRect.set(0, dividerHeight, 0, 0);
            }
        }
    }
}
