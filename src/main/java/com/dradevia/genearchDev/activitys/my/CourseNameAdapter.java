/*
 * RecyclerView adapter over a list of VideoNumInfoBean items. The item count comes from that list,
 * each row is inflated from the activity_video layout, and the view holder stores only its root
 * view. A click listener typed as VideoNumAdapter's ItemClickListener can be set through
 * setOnItemClickListener.
 */
package com.dradevia.genearchDev.activitys.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.settings.VideoNumInfoBean;

import java.util.List;

public class CourseNameAdapter extends RecyclerView.Adapter<CourseNameAdapter.MyViewHolder> {

    private Context context;

    private LayoutInflater layoutInflater;

    private List<VideoNumInfoBean> videoNumInfoBeanList;

    /**
     * Public and set through setOnItemClickListener. It uses VideoNumAdapter's listener type
     * rather than the interface declared below.
     */
    public VideoNumAdapter.ItemClickListener mListener;

    public void setOnItemClickListener(VideoNumAdapter.ItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Keeps the caller's list reference, so changes to it show up in getItemCount once the adapter
     * is notified.
     */
    public CourseNameAdapter(Context context, List<VideoNumInfoBean> videoNumInfoBeanList) {
        this.context=context;
        // LayoutInflater.from is static, so this obtains the inflater from the given context.
        this.layoutInflater=layoutInflater.from(context);
        this.videoNumInfoBeanList=videoNumInfoBeanList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // RecyclerView.
        View view = layoutInflater.inflate(R.layout.activity_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return videoNumInfoBeanList.size();
    }


    /**
     * Callback that takes the clicked item's adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);

        }

    }

}
