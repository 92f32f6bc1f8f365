/*
 * Fills item_share rows from a list of ShareInfoBean entries, showing each entry's icon and name.
 * A tap calls the ItemClickListener with the row position and the entry itself.
 * setOnItemClickListener must be called before any tap, because the handler calls mListener
 * directly.
 */
package com.dradevia.genearchDev.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.h5.ShareInfoBean;

import java.util.List;

public class MyAdapter1 extends RecyclerView.Adapter<MyAdapter1.MyViewHolder> {
    private Context context;
    public ItemClickListener mListener;
    private List<ShareInfoBean> mlist;
    private LayoutInflater layoutInflater;

    public void setOnItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    public MyAdapter1(Context context , List<ShareInfoBean> mlist){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mlist = mlist;
    }
    @Override
    public MyAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_share, parent, false);
        MyAdapter1.MyViewHolder myViewHolder = new MyAdapter1.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyAdapter1.MyViewHolder holder, final int position) {


        // getPhoto is used as a drawable resource id, not a URL.
        holder.ivphoto.setImageResource(mlist.get(position).getPhoto());
        holder.tvName.setText(mlist.get(position).getName());
        // The listener is set again on every bind, so recycled rows report their current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry itself, so the listener does not need its own copy of the list.
                mListener.onItemClick(position,mlist.get(position));
            }
        });



    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is held by reference.
        return mlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivphoto;
        private TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ivphoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvName = (TextView) view.findViewById(R.id.tv_name);

        }

    }
    //点击事件
    public interface ItemClickListener {
        void onItemClick(int position, ShareInfoBean shareInfoBean);
    }
}
