/*
 * Shows each AppButtonBean of the given list as a cell holding its name and an icon loaded by
 * Glide, and reports a tap to one optional listener by adapter position. The list is kept by
 * reference, not copied. Later changes to it show only after the caller notifies the adapter.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.List;

/**
 * 按钮网格：每格一个图标和名称，点击时把位置交给监听器。
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ButtonViewHolder> {
    private final Context mContext;
    private final List<AppButtonBean> mButtons;
    /**
     * May be set or replaced at any time, because each tap reads the current value; while it is
     * null, taps do nothing.
     */
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public MyAdapter(Context context, List<AppButtonBean> buttons) {
        mContext = context;
        mButtons = buttons;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ButtonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_consult_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ButtonViewHolder holder, int position) {
        AppButtonBean button = mButtons.get(position);
        holder.tvMenu.setText(button.getName());
        if (button.getIconname() != null) {
            Glide.with(mContext).load(button.getIconname()).into(holder.ivMenu);
        } else {
            // A recycled holder may still carry a pending or finished load from an earlier row, so
            // that load is cancelled and the image emptied rather than left showing the old icon.
            Glide.with(mContext).clear(holder.ivMenu);
            holder.ivMenu.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, not captured at bind, so it follows moved
                    // rows. While the holder is detached from an item it is
                    // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mButtons.size();
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMenu;
        final ImageView ivMenu;

        ButtonViewHolder(View itemView) {
            super(itemView);
            tvMenu = itemView.findViewById(R.id.tv_menu);
            ivMenu = itemView.findViewById(R.id.iv_menu);
        }
    }
}
