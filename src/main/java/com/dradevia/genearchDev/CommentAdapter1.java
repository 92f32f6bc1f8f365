/*
 * RecyclerView adapter that shows comments, one item_comment1 row per entry, with name, text,
 * score and date. Each inflated row gets a holder that finds its four views once, and
 * onBindViewHolder fills them from the comment at that position. Every field that can be missing
 * gets an explicit value on each bind where the code provides one, because a recycled holder still
 * shows the previous row's data.
 */
package com.dradevia.genearchDev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.dradevia.CommentInfoBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @description: 评论列表适配器
 */

public class CommentAdapter1 extends RecyclerView.Adapter<CommentAdapter1.MyAdapter> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<CommentInfoBean.ContentBean> mlist;

    public CommentAdapter1(Context context, List<CommentInfoBean.ContentBean> mlist) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mlist = mlist;

    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = layoutInflater.inflate(R.layout.item_comment1, viewGroup, false);
        MyAdapter myAdapter = new MyAdapter(inflate);
        return myAdapter;
    }

    @Override
    public void onBindViewHolder(MyAdapter myAdapter, int position) {

        // Binding returns without touching the views when the list is null or empty.
        if (mlist == null || mlist.size() == 0) {
            return;
        }
        // getMember must not be null here, since its name is read before any check.
        if (mlist.get(position).getMember().getName() != null) {
            myAdapter.tvname.setText(mlist.get(position).getMember().getName());
        }
        if (mlist.get(position).getContent() != null) {
            myAdapter.tvinfo.setText(mlist.get(position).getContent());
        }
        // Both branches set the count, so a score of 0 clears stars left from a recycled row.
        if (mlist.get(position).getScore() != 0) {
            myAdapter.xlhRatingBar.setCountSelected(mlist.get(position).getScore());

        } else {
            myAdapter.xlhRatingBar.setCountSelected(0);
        }
        // A modify date of 0 means none and clears the date view; any other value is taken as
        // epoch milliseconds and shown as year-month-day in the device's time zone, for example
        // 86400000 gives 1970-01-02 in UTC.
        if (0 != mlist.get(position).getModifyDate()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            myAdapter.tvdate.setText(format.format(new Date(mlist.get(position).getModifyDate())));
        } else {
            myAdapter.tvdate.setText("");
        }
        // This decides the name finally shown, overwriting the one set above: anonymous comments
        // get a fixed label, others the member name again.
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
        private TextView tvdate;
        private XLHRatingBar xlhRatingBar;

        public MyAdapter(View view) {
            super(view);

            tvinfo = view.findViewById(R.id.tv_info);
            tvname = view.findViewById(R.id.tv_name);
            xlhRatingBar = view.findViewById(R.id.ratingBar);
            tvdate = view.findViewById(R.id.tv_date);
        }
    }

    /**
     * DecimalFormat rounds half-even to a whole number without grouping, so 3.5 gives 4 and 2.5
     * gives 2, and parseInt turns the text back into an int.
     */
    public static int DoubleFormatInt(Double a) {
        DecimalFormat df = new DecimalFormat("######0");
        String s = df.format(a);
        return Integer.parseInt(s);

    }
}
