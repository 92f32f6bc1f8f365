/*
 * RecyclerView adapter that shows one row per CateBean, inflating list_item_teachers_filter for
 * each new holder; the holder keeps the row's tv_coursename TextView.
 */
package com.dradevia.genearchDev.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.courseInfo.CateBean;

import java.util.List;

public class CateAdapter extends RecyclerView.Adapter<CateAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Typed as MyCourseAdapter.ItemClickListener, not the ItemClickListener nested here;
     * setOnItemClickListener takes the same type.
     */
    public MyCourseAdapter.ItemClickListener mListener;
    List<CateBean> cateBeanList;

    //点击事件接口
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemClickBuy(int position);
    }

    public CateAdapter(Context context,List<CateBean> cateBeanList) {
        this.context = context;
        // Built once from the given context and reused for every row.
        this.layoutInflater = LayoutInflater.from(context);
        // The list is kept by reference, and getItemCount reads its size on each call.
        this.cateBeanList=cateBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = layoutInflater.inflate(R.layout.list_item_teachers_filter, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of cateBeanList.
        return cateBeanList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvcourseName;

        public MyViewHolder(View view) {
            super(view);

            tvcourseName = (TextView) view.findViewById(R.id.tv_coursename);

        }
    }

    //点击事件绑定
    public void setOnItemClickListener(MyCourseAdapter.ItemClickListener listener) {
        this.mListener = listener;
    }

}
