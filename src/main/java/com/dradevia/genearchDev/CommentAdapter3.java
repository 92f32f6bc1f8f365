/*
 * RecyclerView adapter that shows review details in item_comment1 rows, adding the creation date
 * to text, satisfaction score and reviewer name. The inner holder finds its four views once per
 * inflated row, and onBindViewHolder fills them from the entry at that position. The list is kept
 * by reference, so getItemCount and binding follow its current contents.
 */
package com.dradevia.genearchDev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.dradevia.genearchDev.response.ReviewInfoDetailBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @description: 评论列表适配器
 */

public class CommentAdapter3 extends RecyclerView.Adapter<CommentAdapter3.MyAdapter> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ReviewInfoDetailBean.ReviewInfoDetailInfoBean> mlist;

    public CommentAdapter3(Context context, List<ReviewInfoDetailBean.ReviewInfoDetailInfoBean> mlist) {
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
//myAdapter为viewholder，后面的是position
        myAdapter.tvinfo.setText(mlist.get(position).getContent());
        // The satisfaction value is boxed as a Double and truncated toward zero, so 3.9 shows
        // three stars; disabling the bar below keeps it display-only.
        myAdapter.xlhRatingBar.setCountSelected(new Double(mlist.get(position).getSatisfactionStatus()).intValue());
        myAdapter.xlhRatingBar.setEnabled(false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The creation time is read as epoch milliseconds and shown as year-month-day in the
        // device's time zone, with no special case for 0, which shows 1970-01-01 in UTC.
        myAdapter.tvdate.setText(format.format(new Date(mlist.get(position).getCreateTime())));
        // Status 0 shows the student name and 1 a fixed anonymous label; other values leave the
        // name view unchanged, so a recycled row keeps its old name.
        switch (mlist.get(position).getAnonymousStatus()) {
            case 0:
                myAdapter.tvname.setText(mlist.get(position).getStudentName());
                break;
            case 1:
                myAdapter.tvname.setText("匿名用户");
                break;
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
     * gives 2, before parseInt turns the text into an int.
     */
    public static int DoubleFormatInt(Double a) {
        DecimalFormat df = new DecimalFormat("######0");
        String s = df.format(a);
        return Integer.parseInt(s);

    }
}
