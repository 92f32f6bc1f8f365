/*
 * Shows a course's lessons as an expandable list: each group row is a lesson, and each child row
 * is one of that lesson's videos, taken from two parallel lists indexed by group position.
 * getGroupView builds the numbered lesson title and stores that row's indicator image in a
 * SparseArray, which setIndicatorState then switches between expand-less and expand-more icons.
 * getChildView fills in the video's watch status and greys out videos whose URL is empty. The
 * first child gets a lesson-details dialog, and the last child gets the price, purchase, homework
 * and teacher-review controls. A purchase posts a PayInfoBean on the default EventBus under the
 * RESULT_PAY1 tag, and group expansion is forwarded to an optional listener.
 */
package com.dradevia.genearchDev.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.record.RecordingActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class IndicatorExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Log tag used by the expand and collapse callbacks.
     */
    private static final String TAG = "IndicatorExpandableList";

    /**
     * ExpandableListView 事件监听接口
     */
    private OnGroupExpandedListener mOnGroupExpandedListener;

    /**
     * EventBus tag attached to the purchase event posted from the last child row, so subscribers
     * can tell this payment request apart.
     */
    public static final String RESULT_PAY1 = "RESULT_PAY1";


    /**
     * 数据源
     */
    private List<CourseInfoBean.LessonsBean> groupData;
    /**
     * One inner list per lesson, aligned by index with groupData; getChildrenCount and getChild
     * index into it directly, so both lists must have the same number of groups.
     */
    private List<List<CourseInfoBean.LessonsBean.VideosBean>> childData;
    private Context context;

    /**
     * 用于保存group indicator 引用，便于更新显示状态
     */
    private SparseArray<ImageView> mIndicators;
    /**
     * Course id sent with every purchase event, alongside the lesson id.
     */
    private int courseId;

    public IndicatorExpandableListAdapter(Context context,
                                          List<CourseInfoBean.LessonsBean> groupData,
                                          List<List<CourseInfoBean.LessonsBean.VideosBean>> childData, int courseId) {
        this.groupData = groupData;
        this.childData = childData;
        this.context = context;
        this.courseId = courseId;
        mIndicators = new SparseArray<>();
    }

    /**
     * Optional; onGroupExpanded checks for null before calling it, so leaving it unset only skips
     * the notification.
     */
    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    /**
     * Requires getGroupView to have already stored an indicator for this position; mIndicators.get
     * returns null for a position that was never rendered.
     */
    public void setIndicatorState(int groupPosition, boolean isExpand) {
        if (isExpand) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_expand_less);
        } else {

            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_expand_more);

        }
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group ids are the group index, and child ids are the child
        // index within their group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so the holder is never read back
        // from a recycled view.
        GroupViewHolder viewHolder = null;
        // 1. 布局转换
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator, parent, false);
        // 2. holder 设置
        viewHolder = new GroupViewHolder();
        viewHolder.tvTitle = (TextView) contentView.findViewById(R.id.label_group_indicator);
        viewHolder.ivIndicator = (ImageView) contentView.findViewById(R.id.iv_indicator);
        viewHolder.ivIndicator1 = (ImageView) contentView.findViewById(R.id.iv_indicator1);
        viewHolder.line = contentView.findViewById(R.id.line);
        // Lessons are numbered from 1 on screen, so group 0 shows as "01".
        int i = groupPosition + 1;

        // A lesson with no video name shows a placeholder title instead. The result goes into the
        // shared videoName field, which is overwritten on every call.
        if (groupData.get(groupPosition).getLessonVideoName() == null) {
            videoName = "该视频暂未上传";

        } else {
            videoName = groupData.get(groupPosition).getLessonVideoName();
        }


        // Pads to two digits: group 4 gives i=5 and "05", while group 11 gives "12" unchanged; 100
        // and above print in full.
        String s2 = (i < 10) ? "0" + i : "" + i;
        viewHolder.tvTitle.setText(s2 + "   " + videoName + "");


        // 3. 使用SparseArray保存indicator引用
        mIndicators.put(groupPosition, viewHolder.ivIndicator);

        // Sets the icon right after storing the reference, so the new row's indicator matches the
        // current expanded state.
        setIndicatorState(groupPosition, isExpanded);

        // If any video in the lesson has an empty URL, the whole lesson title turns grey; the
        // colour is never reset to another value here.
        for (int j = 0; j < groupData.get(groupPosition).getVideos().size(); j++) {
            if (groupData.get(groupPosition).getVideos().get(j).getVideoUrl().equals("")) {
                viewHolder.tvTitle.setTextColor(Color.parseColor("#a9a9a9"));

            }
        }

        // The divider line shows only under collapsed groups.
        if (isExpanded) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    /**
     * Scratch value used only while building the current group title.
     */
    String videoName;

    /**
     * Converts milliseconds to a zero-padded H:MM:SS string using integer division, so leftover
     * milliseconds are dropped. For example, 3725000 ms gives 3725 s, h=1, remainder 125, m=2,
     * s=5, and "01:02:05". Hours of 10 or more are not padded.
     */
    public String ms2HMS(int ms) {
        int total_s = ms / 1000;
        int h = total_s / 3600;
        int s_left = total_s % 3600;
        int m = s_left / 60;
        int s = s_left % 60;

        StringBuilder sb = new StringBuilder();
        String mStr = String.valueOf(m);
        sb.append(
                ((h < 10) ? "0" + h : h) + ":"
        ).append(
                (m < 10) ? "0" + mStr : mStr
        ).append(
                ":"
        ).append(
                ((s < 10) ? "0" + s : s)
        );
        return sb.toString();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        // 1. 布局转换
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child, parent, false);
        // 2. 设置
        viewHolder = new ChildViewHolder();
        viewHolder.tvTitle = (TextView) contentView.findViewById(R.id.tv_video_name);
        viewHolder.tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        viewHolder.tvwork = (TextView) contentView.findViewById(R.id.tv_work);
        viewHolder.tvteacher = (TextView) contentView.findViewById(R.id.tv_teacher);
        viewHolder.tvstart = (TextView) contentView.findViewById(R.id.tv_start);
        viewHolder.imageView = (ImageView) contentView.findViewById(R.id.iv);
        viewHolder.tvunitPrice = (TextView) contentView.findViewById(R.id.tv_money);
        viewHolder.tv1 = (TextView) contentView.findViewById(R.id.tv1);
        viewHolder.tv2 = (RelativeLayout) contentView.findViewById(R.id.tv2);
        viewHolder.line = contentView.findViewById(R.id.line);
        // Index of this group's last child, used below to decide which row gets the purchase
        // section; for an empty group it is -1, which no child can match.
        int size = childData.get(groupPosition).size() - 1;


        // 3. 设置数据
        viewHolder.tvTitle.setText(childData.get(groupPosition).get(childPosition).getVideoTitle());
        // Only the first video row of a lesson shows the details button. Its dialog shows the
        // lesson title with a suffix and the lesson content.
        if (childPosition == 0) {
            viewHolder.tv1.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dia;
                    View view;
                    dia = new Dialog(context, R.style.edit_AlertDialog_style);
                    // This first layout is replaced by dialog2 before show, so only dialog2 is
                    // ever displayed.
                    dia.setContentView(R.layout.dialog1);
                    view = View.inflate(context, R.layout.dialog2, null);
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tv_info);
                    TextView tv = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv1 = (TextView) view.findViewById(R.id.tv_submit);
                    tv.setText(groupData.get(groupPosition).getLessonTitle() + "详情");
                    tvConfirm.setText(groupData.get(groupPosition).getLessonContent());
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_cancel);
                    // The submit button is hidden, so the close icon is the visible way to
                    // dismiss.
                    tv1.setVisibility(View.GONE);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dia.dismiss();
                        }
                    });
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dia.dismiss();
                        }
                    });
                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dia.dismiss();
                        }
                    });
                    dia.setContentView(view);
                    dia.show();
                }
            });
        }

        // 观看状态：0 未开始 1 未完成 2 已完成
        int s = childData.get(groupPosition).get(childPosition).getViewStatus();
        // Values other than 0, 1 and 2 leave the status text as the layout set it.
        switch (s) {
            case 0:
                viewHolder.tvstart.setText("暂未开始");
                break;
            case 1:
                double maxViewTime = childData.get(groupPosition).get(childPosition).getMaxViewTime();
                int va = new Double(maxViewTime).intValue();

                Log.d("qwer", maxViewTime + "               时间");
                // maxViewTime is divided by 60 and truncated, so a value of 150 shows 2 minutes;
                // the unit is assumed to be seconds from that division.
                viewHolder.tvstart.setText("未完成" + "  " + "已经学习" + (int) (maxViewTime / 60) + "分钟");
                break;
            case 2:
                viewHolder.tvstart.setText("已完成");
                break;
        }
        // Reads the URL from the lesson's own video list at childPosition, not from childData, so
        // that list must have at least as many entries as this group has children.
        if (groupData.get(groupPosition).getVideos().get(childPosition).getVideoUrl().equals("")) {

            viewHolder.tvTitle.setTextColor(Color.parseColor("#a9a9a9"));
            viewHolder.tvstart.setTextColor(Color.parseColor("#a9a9a9"));
            viewHolder.imageView.setImageResource(R.drawable.ic_play_normal);
        } else {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvstart.setTextColor(Color.parseColor("#000000"));
            viewHolder.imageView.setImageResource(R.drawable.ic_play_press);
        }

        // The homework button opens RecordingActivity only when the lesson's task status is 1, and
        // passes the lesson id as a string extra; other statuses make the click do nothing.
        contentView.findViewById(R.id.tv_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupData.get(groupPosition).getTaskStatus() == 1) {
                    Intent intent = new Intent(context, RecordingActivity.class);
                    intent.putExtra("lessonId", groupData.get(groupPosition).getLessonId()+"");
                    context.startActivity(intent);
                }

            }
        });

        // The holder is stored on the row, but getChildView always builds a new row and never
        // reads it back.
        contentView.setTag(viewHolder);

        // 8. 最后一个章节需要给出购买按钮
        if (childPosition == size) {

            // The purchase area is shown only on the last video row of each lesson.
            contentView.findViewById(R.id.tv2).setVisibility(View.VISIBLE);

            viewHolder.tvunitPrice.setText("￥" + groupData.get(groupPosition).getUnitPrice() + "");

            // The teacher-review button appears only when the lesson has a review remark; its
            // dialog shows that remark.
            if (groupData.get(groupPosition).getReviewRemark() == null) {

                viewHolder.tvteacher.setVisibility(View.GONE);
            } else {
                viewHolder.tvteacher.setVisibility(View.VISIBLE);
                viewHolder.tvteacher.setText("老师点评");
            }
            viewHolder.tvteacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dia;
                    View view;
                    dia = new Dialog(context, R.style.edit_AlertDialog_style);
                    dia.setContentView(R.layout.dialog1);
                    view = View.inflate(context, R.layout.dialog2, null);
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tv_info);
                    TextView tv = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv1 = (TextView) view.findViewById(R.id.tv_submit);
                    tv.setText("老师点评");
                    tvConfirm.setText(groupData.get(groupPosition).getReviewRemark());
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_cancel);
                    tv1.setVisibility(View.GONE);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dia.dismiss();
                        }
                    });
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dia.dismiss();
                        }
                    });
                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dia.dismiss();
                        }
                    });
                    dia.setContentView(view);
                    dia.show();
                }
            });
            // For a purchased lesson the buy button is hidden. If the student's task status is 0,
            // the lesson's task status decides whether the homework button shows (only for 1). A
            // student task status of 1 hides both homework and price. Other values leave the
            // layout defaults.
            if (groupData.get(groupPosition).getBuyStatus() == 1) {
                // 已经购买
                contentView.findViewById(R.id.tv_buy).setVisibility(View.GONE);

                int taskStatus1 = groupData.get(groupPosition).getStudentTaskStatus();

                switch (taskStatus1) {
                    case 0: {

                        int taskStatus = groupData.get(groupPosition).getTaskStatus();
                        switch (taskStatus) {
                            case 0:
                                viewHolder.tvwork.setVisibility(View.GONE);
                                viewHolder.tvunitPrice.setVisibility(View.GONE);
                                break;
                            case 1:
                                viewHolder.tvwork.setText("作业打卡");
                                viewHolder.tvwork.setVisibility(View.VISIBLE);
                                viewHolder.tvunitPrice.setVisibility(View.GONE);
                                break;
                            default:
                                viewHolder.tvwork.setVisibility(View.GONE);
                                viewHolder.tvunitPrice.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    }

                    case 1:
                        viewHolder.tvwork.setVisibility(View.GONE);
                        viewHolder.tvunitPrice.setVisibility(View.GONE);
                        break;
                }

            }


            // The buy listener is attached even when the button has been hidden above. The
            // purchase event carries the course id, lesson id, the constant 2 and the unit price
            // converted with Double.valueOf.
            contentView.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 购买
                    EventBus.getDefault().post(new PayInfoBean(courseId, groupData.get(groupPosition).getLessonId(), 2, Double.valueOf(groupData.get(groupPosition).getUnitPrice())), RESULT_PAY1);

                }


            });

            // The last child of each group always shows its divider line.
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        return contentView;

    }


    @Override
    public void onGroupExpanded(int groupPosition) {
        Log.d(TAG, "onGroupExpanded() called with: groupPosition = [" + groupPosition + "]");
        // Forwards the expanded position to the registered listener; with none set, it only logs.
        if (null != mOnGroupExpandedListener) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Log.d(TAG, "onGroupCollapsed() called with: groupPosition = [" + groupPosition + "]");
    }

    /**
     * Every child row can be selected, so the list's child-click handling applies to all of them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Rows are always freshly inflated, so these holders only group the views found within a
     * single call.
     */
    private static class GroupViewHolder {

        ImageView ivIndicator;
        TextView tvTitle;
        ImageView ivIndicator1;
        View line;
    }

    private static class ChildViewHolder {
        ImageView imageView;
        TextView tvTitle;
        TextView tvTime;
        TextView tvwork;
        TextView tvteacher;
        TextView tvstart;
        TextView tvunitPrice;
        TextView tv1;
        RelativeLayout tv2;
        View line;
    }

}
