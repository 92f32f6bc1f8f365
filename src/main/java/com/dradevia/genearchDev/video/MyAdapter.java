/*
 * Fills item_online_video rows from a list of course entries. Each row shows a cover image, the
 * course name, either a price with a lesson count or the lesson count alone, and a buy button that
 * depends on the buy status. Row taps and buy taps go to the ItemClickListener with the bind-time
 * position, and buy taps also pass the price. setOnItemClickListener must be called before any
 * tap, because the handlers call mListener directly.
 */
package com.dradevia.genearchDev.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.ServerConfig;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private Context context;
    public ItemClickListener mListener;
    /**
     * The list is held by reference. getItemCount and every bind read it directly.
     */
    private List<CourseBean.DataListBean> mlist;
    private LayoutInflater layoutInflater;

    public void setOnItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    public MyAdapter(Context context , List<CourseBean.DataListBean> mlist){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mlist = mlist;
    }
    @Override
    public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_online_video, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both listeners are set again on every bind, so a recycled holder reports the position it
        // was last bound to.
        holder.btnbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClickBuy(position,mlist.get(position).getTotalPrice());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
            // The cover URL is ServerConfig.BASE_PIC_URL followed by the item's coverImg. bg_qrc
            // shows while loading and on error.
            Glide.with(context)
                    .load(ServerConfig.BASE_PIC_URL+mlist.get(position).getCoverImg())
                    .apply(new RequestOptions().placeholder(R.drawable.bg_qrc).error(R.drawable.bg_qrc)).into(holder.iv_coverImg);

        holder.tvcourseName.setText(mlist.get(position).getCourseName());

        // Only a price above zero shows the money block, for example "￥" plus the price and "12次课"
        // for 12 lessons. Zero or less shows only the count title.
        if (0d<mlist.get(position).getTotalPrice()){
            holder.tvtotalPrice.setText("￥"+mlist.get(position).getTotalPrice());
            holder.tvlessonCount.setText(mlist.get(position).getLessonCount()+"次课");
            holder.mTvCount.setVisibility(View.GONE);
            holder.mLlMoney.setVisibility(View.VISIBLE);
        }else {
            holder.mTvCount.setText(mlist.get(position).getLessonCount()+"次课");
            holder.mTvCount.setVisibility(View.VISIBLE);
            holder.mLlMoney.setVisibility(View.GONE);
        }

        // A buy status of 1 hides the buy button, and any other value shows it. Both branches set
        // visibility so a recycled row never keeps the previous row's state.
        if(1 == mlist.get(position).getBuyStatus()){
            holder.btnbuy.setVisibility(View.GONE);
        }else {
            holder.btnbuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Each holder finds its views once when it is created, and binds reuse those references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
       private Button btnbuy;
       private ImageView iv_coverImg;
      private TextView tvcourseName;
      private TextView tvtotalPrice,mTvCount;
      private TextView tvlessonCount;
        private LinearLayout mLlMoney;
      public MyViewHolder(View view) {
            super(view);
            btnbuy = (Button) view.findViewById(R.id.btn_buy);
            iv_coverImg = (ImageView) view.findViewById(R.id.iv_coverImg);
            tvcourseName = (TextView) view.findViewById(R.id.tv_coursename);
            tvtotalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
            tvlessonCount = (TextView) view.findViewById(R.id.tv_lessonCount);
            mLlMoney=(LinearLayout)view.findViewById(R.id.ll_iten_money);
          mTvCount=(TextView)view.findViewById(R.id.tv_count_title);
        }

    }
    //点击事件
    public interface ItemClickListener {
        void onItemClick(int position);
        /**
         * The buy tap reports the item's total price along with its position.
         */
        void onItemClickBuy(int position,Double price);
    }
}
