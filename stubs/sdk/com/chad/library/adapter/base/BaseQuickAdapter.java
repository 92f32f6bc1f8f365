/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView adapter that inflates
 * mLayoutResId for each item and binds it through convert(holder, item). While the data is empty
 * the empty view is the only row. Header views stand in one row before the data. With a RequestLoadMoreListener a footer row follows the data:
 * when it is bound the adapter asks for the next page, until loadMoreComplete (ready for the next
 * one) or loadMoreEnd (no more; the footer says so, or goes away).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Follows the library's order of empty, header, data and load-more rows. The footer is a plain
 * text view with no failed-load state, and the empty row always hides the header, with no setting
 * to show both as the library allows.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;
    private static final int HEADER_VIEW = 0x00000111;
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private View mEmptyView;
    private FrameLayout mEmptyLayout;
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Redraws the whole list, whereas the library's remove notifies only the removed row, counting
     * header rows in its position, and the rows after it.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Adds a view to the header row above the data; returns its index in that row. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The RecyclerView argument is ignored here, whereas the library's adapter binds itself to
     * that list when it has none yet.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    /** The page asked for has arrived: the next bind of the footer asks for the one after it. */
    public void loadMoreComplete() {
        mLoadMoreStatus = STATUS_DEFAULT;
        if (isLoadMoreRowShown()) {
            notifyItemChanged(mData.size() + getHeaderLayoutCount());
        }
    }

    /** There are no more pages: the footer says so, or is removed when gone is true. */
    public void loadMoreEnd(boolean gone) {
        boolean shown = isLoadMoreRowShown();
        mLoadMoreStatus = STATUS_END;
        mLoadMoreEndGone = gone;
        if (shown && gone) {
            notifyItemRemoved(mData.size() + getHeaderLayoutCount());
        } else if (shown) {
            notifyItemChanged(mData.size() + getHeaderLayoutCount());
        }
    }

    private boolean isEmptyRowShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private boolean isLoadMoreRowShown() {
        return mRequestLoadMoreListener != null && !mData.isEmpty()
                && !(mLoadMoreStatus == STATUS_END && mLoadMoreEndGone);
    }

    @Override
    public int getItemCount() {
        if (isEmptyRowShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + (isLoadMoreRowShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyRowShown()) {
            return EMPTY_VIEW;
        }
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        if (position - header == mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position - header);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            return createBaseViewHolder(mEmptyLayout);
        }
        if (viewType == HEADER_VIEW) {
            return createBaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(footer);
        }
        final K holder = createBaseViewHolder(
                LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
            case HEADER_VIEW:
                break;
            case LOADING_VIEW:
                TextView footer = (TextView) holder.itemView;
                if (mLoadMoreStatus == STATUS_END) {
                    footer.setText("没有更多数据");
                    break;
                }
                footer.setText("正在加载...");
                if (mLoadMoreStatus == STATUS_DEFAULT) {
                    mLoadMoreStatus = STATUS_LOADING;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRequestLoadMoreListener != null) {
                                mRequestLoadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
