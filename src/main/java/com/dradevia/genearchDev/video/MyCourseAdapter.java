/*
 * Lists the user's courses in a RecyclerView: onCreateViewHolder inflates item_my_video,
 * MyViewHolder caches its cover image and two text views, and onBindViewHolder fills them from the
 * MyCourseBean at that position. Cover images load through Glide from ServerConfig.BASE_PIC_URL
 * joined with the bean's cover path. Row taps go to the ItemClickListener, which has to be set
 * through setOnItemClickListener before any row is tapped. The list is kept by reference, so the
 * caller changes it and then notifies the adapter.
 */
package com.dradevia.genearchDev.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.ServerConfig;

import java.util.List;

/**
 * 我的课程列表adapter
 */
public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyViewHolder> {
    private Context context;             //上下文
    private LayoutInflater layoutInflater;    //布局文件的转化
    /**
     * The same list object the caller passed in, not a copy; the row count and every bind read it
     * directly.
     */
    private List<MyCourseBean> mlist;//传过来的课程数据
    public MyCourseAdapter.ItemClickListener mListener;   //事件

    public void setOnItemClickListener(MyCourseAdapter.ItemClickListener listener) {
        this.mListener = listener;
    }

    public MyCourseAdapter(Context context, List<MyCourseBean> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mlist = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params fit the list.
        View view = layoutInflater.inflate(R.layout.item_my_video, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Runs again for each recycled holder, so it resets every view; lessonCount 3 displays as 3次课,
     * and a pending or failed cover shows bg_qrc.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
        //课程图片
        Glide.with(context).load(ServerConfig.BASE_PIC_URL + mlist.get(position).getCoverImg()).apply(new RequestOptions().placeholder(R.drawable.bg_qrc).error(R.drawable.bg_qrc)).into(holder.iv_coverImg);
        //课程名称
        holder.tvcourseName.setText(mlist.get(position).getCourseName());
        //课时
        holder.tvlessonCount.setText(mlist.get(position).getLessonCount() +"次课");
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return mlist.size();
    }

    /**
     * 数据viewHolder类
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_coverImg;   //封面
        private TextView tvcourseName;//课程名称
        private TextView tvlessonCount;//课时


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_coverImg = (ImageView) itemView.findViewById(R.id.iv_coverImg);
            tvcourseName = (TextView) itemView.findViewById(R.id.tv_coursename);
            tvlessonCount = (TextView) itemView.findViewById(R.id.tv_lessonCount);
        }
    }

    //监听接口
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemClickBuy(int position);
    }
}
