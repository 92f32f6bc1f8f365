/*
 * RecyclerView adapter that shows teacher reviews, one item_comment row per entry of the list
 * passed in. The inner holder looks up its views once per inflated row, and onBindViewHolder fills
 * them from the review at that position. The list is kept by reference, so later changes to it
 * show up in getItemCount and binding.
 */
package com.dradevia.genearchDev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.dradevia.TeacherInfoBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @description: 教师评论列表适配器
 */

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyAdapter> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TeacherInfoBean.ReviewsBean> mlist;

    public CommentAdapter(Context context, List<TeacherInfoBean.ReviewsBean> mlist) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mlist = mlist;

    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView, which attaches the view itself.
        View inflate = layoutInflater.inflate(R.layout.item_comment, viewGroup, false);
        MyAdapter myAdapter = new MyAdapter(inflate);
        return myAdapter;
    }

    @Override
    public void onBindViewHolder(MyAdapter myAdapter, int position) {
//myAdapter为viewholder，后面的是position
        myAdapter.tvinfo.setText(mlist.get(position).getContent());
        myAdapter.xlhRatingBar.setCountSelected(mlist.get(position).getScore());
        // Disabled on every bind so the bar only displays the score and cannot be changed by
        // touch.
        myAdapter.xlhRatingBar.setEnabled(false);
        // Anonymous reviews show a fixed label, so getMember is read only for named reviews.
        if (mlist.get(position).isIsAnonymity()) {
            myAdapter.tvname.setText("匿名用户");
        } else {
            myAdapter.tvname.setText(mlist.get(position).getMember().getName());
        }

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MyAdapter extends RecyclerView.ViewHolder {

        private TextView tvinfo;
        private TextView tvname;
        private XLHRatingBar xlhRatingBar;

        public MyAdapter(View view) {
            super(view);

            tvinfo = view.findViewById(R.id.tv_info);
            tvname = view.findViewById(R.id.tv_name);
            xlhRatingBar = view.findViewById(R.id.ratingBar);
        }
    }

    /**
     * DecimalFormat rounds to a whole number in its default half-even mode without grouping, so
     * 2.5 gives 2 and 2.6 gives 3; the text is then parsed back, and results beyond int range make
     * parseInt throw.
     */
    public static int DoubleFormatInt(Double a) {
        DecimalFormat df = new DecimalFormat("######0");
        String s = df.format(a);
        return Integer.parseInt(s);

    }
}
