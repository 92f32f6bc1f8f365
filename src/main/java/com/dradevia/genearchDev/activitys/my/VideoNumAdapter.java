/*
 * Shows one numbered lesson label per VideoNumInfoBean in a RecyclerView. Each label is styled by
 * the bean's flag. A tap reports the row position to an optional ItemClickListener.
 */
package com.dradevia.genearchDev.activitys.my;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.settings.VideoNumInfoBean;

import java.util.List;

/**
 * 视频讲显示
 */
public class VideoNumAdapter extends RecyclerView.Adapter<VideoNumAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is kept as passed in, so the adapter shows the caller's later changes after a
     * notify call.
     */
    private List<VideoNumInfoBean> videoNumInfoBeanList;
    /**
     * This listener may be null, and taps are then ignored.
     */
    public ItemClickListener mListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;

    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public VideoNumAdapter(Context context, List<VideoNumInfoBean> blockList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.videoNumInfoBeanList = blockList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.activity_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The label is the number wrapped in "第" and "讲". A classNo of 3 shows "第3讲".
        int num = videoNumInfoBeanList.get(position).getClassNo();
        holder.textView.setText("第" + num + "讲");
        // When flag is true, the label has white text on bt_shape1. Otherwise it has #333333 text
        // on bt_shape2. Both branches set both properties, so a recycled holder never keeps the
        // other style.
        if (videoNumInfoBeanList.get(position).getFlag()) {
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.bt_shape1));
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.bt_shape2));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported value is the position captured when the row was bound.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns one row per bean, and an empty list shows no rows.
        return videoNumInfoBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);

            textView=itemView.findViewById(R.id.tv);
        }
    }

}
