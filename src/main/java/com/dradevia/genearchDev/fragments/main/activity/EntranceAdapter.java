/*
 * Adapts a list of AppButtonBean entries to a RecyclerView of fixed-width entrance buttons and
 * reports taps back as the tapped bean. setList replaces the backing list but calls
 * notifyDataSetChanged only when the content visibly changes. onCreateViewHolder sizes each item
 * to a quarter of the usable screen width. One shared click listener maps a clicked view back to
 * its position through the RecyclerView captured from the parent.
 */
package com.dradevia.genearchDev.fragments.main.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.utils.AppButtonBeanUtil;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ScreenUtils;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceViewHolder> {
    @NonNull
    private List<AppButtonBean> list;
    private int itemLayout = 0;
    /**
     * Cached after the first view holder is created; 0 means it has not been computed yet.
     */
    private int itemWidth = 0;
    private ItemClickCallback itemClickCallback;

    EntranceAdapter(@LayoutRes int itemLayout) {
        this.itemLayout = itemLayout;
        list = new ArrayList<>();
    }

    public void setList(@Nullable List<AppButtonBean> newlist) {
        boolean notify = false;
        // A null or empty new list counts as clearing, and a notification happens only if there
        // were items to remove.
        if (null != newlist && !newlist.isEmpty()) {
            if (newlist.size() == list.size()) {
                // With equal sizes, items are compared one by one with appearanceEquals until the
                // first difference. For example, old and new lists of 3 where only index 1 differs
                // set notify at i = 1 and stop.
                for (int i = 0, size = newlist.size(); i < size; i++) {
                    notify = !AppButtonBeanUtil.appearanceEquals(list.get(i), newlist.get(i));
                    if (notify) {
                        break;
                    }
                }
                // The list is replaced even when nothing differs in appearance, so later clicks
                // see the new beans without a redraw.
                list.clear();
                list.addAll(newlist);
            } else {
                notify = true;
                list.clear();
                list.addAll(newlist);
            }
        } else {
            if (!list.isEmpty()) {
                notify = true;
                list.clear();
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }

    }


    @NonNull
    @Override
    public EntranceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (parent instanceof RecyclerView) {
            // Kept so the shared click listener can resolve adapter positions; clicks before any
            // holder is created are ignored.
            recyclerView = (RecyclerView) parent;
        }
        View result = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        if (itemWidth == 0) {
            // Fits four items per row after subtracting 40dp: a 1080px screen at density 3 gives
            // (1080 - 120) / 4 = 240px.
            itemWidth = (int) ((ScreenUtils.getScreenWidth(result.getContext()) - ScreenUtils.getDensity(result.getContext()) * 40) / 4);
            LogUtils.d("set item width " + itemWidth);
        }
        // The cast relies on the root's layout params coming from a RecyclerView parent during
        // inflation.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) result.getLayoutParams();
        layoutParams.width = itemWidth;
        result.setLayoutParams(layoutParams);
        return new EntranceViewHolder(result, myCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull EntranceViewHolder holder, int position) {
        if (position < list.size()) {
            holder.bind(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private RecyclerView recyclerView;
    private View.OnClickListener myCallback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != recyclerView) {

                int position = recyclerView.getChildAdapterPosition(v);
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that is not bound,
                // and this range check drops it.
                if (position >= 0 && position < list.size()) {
                    AppButtonBean appButtonBean = list.get(position);
                    if (null != itemClickCallback && null != appButtonBean) {
                        itemClickCallback.itemClick(appButtonBean);
                    }
                }
            }
        }
    };

    public void setItemClickListener(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public interface ItemClickCallback {
        /**
         * 点击某个item
         * @param bean 对应的数据
         */
        void itemClick(AppButtonBean bean);
    }
}
