/*
 * Shows the user's paid orders as an expandable list, with one group per order (serial number and
 * creation time) and one child row per item in that order. getDataFromServer fetches a page of
 * orders over the network and replaces or appends it to mOrders, which the inner adapter reads
 * directly; every group is then expanded. Event-bus messages trigger reloads, so the fragment
 * registers in onCreate and unregisters in onDestroy. The request reads mPaymentStat and the
 * adapter, both set in initViews, so initViews must run before the first load.
 */
package com.dradevia.genearchDev.fragments.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.cclass.CClassSignActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.service.PaymentStat;
import com.dradevia.genearchDev.skyResponse.order.Order;
import com.dradevia.genearchDev.skyResponse.order.OrderItem;
import com.dradevia.genearchDev.skyResponse.order.OrderListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyOrderPaidFragment extends BaseListNoHeaderFragment {
    MyExpandableListViewAdapter mMyExpandableListViewAdapter;
    /**
     * Written only in onNext, which runs on the main thread, and read by the adapter, so both
     * touch the list on the same thread.
     */
    List<Order> mOrders = new ArrayList<>();

    protected Timer mTimer;
    protected LinearLayout ll_go_baoming;
    protected RelativeLayout rl_no_data;
    protected Handler mHandler;
    private LinearLayout ll;
    /**
     * Payment filter sent with every order-list request; initViews fixes it to paid.
     */
    private PaymentStat mPaymentStat;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_no_header;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * On this tag the list reloads from page 1 with the loading dialog; the int argument is
     * ignored.
     */
    @Subscriber(tag = "SP_MESSAGE_READED")
    public void receiverCloseSignal(int error) {
        getDataFromServer(true, true);
    }

    @Override
    protected View onCreateView() {
        View v = super.onCreateView();

        mHandler = new Handler();
        rl_no_data = v.findViewById(R.id.rl_no_data);
        ll = v.findViewById(R.id.ll);
        // With refresh false the request uses the current mPageNumber and appends the result
        // instead of restarting at page 1.
        getDataFromServer(false, true);
        ll_go_baoming = v.findViewById(R.id.ll_go_baoming);
        // Opens the class sign-up screen from the empty-state area.
        ll_go_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CClassSignActivity.class);
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        mPaymentStat = PaymentStat.paid;
        init();
    }

    private void init() {
        mMyExpandableListViewAdapter = new MyExpandableListViewAdapter();
        // A null indicator removes the default expand arrow from each group header.
        mExpandablelistview.setGroupIndicator(null);
        mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;//屏蔽了默认的展开关闭功能
            }
        });

        mExpandablelistview.setDivider(null);
        mExpandablelistview.setAdapter(mMyExpandableListViewAdapter);
        // Returning false leaves child clicks to the list's default handling.
        mExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });
    }

    /**
     * A successful payment reloads page 1 without a dialog; a failed one clears the order held by
     * the application.
     */
    @Subscriber(tag = "RESULT_PAY")
    public void receiverPayResult(boolean result) {
        if (result) {
            getDataFromServer(true, false);
        } else {
            SkyApplication.getInstance().setOrder(null);
        }
    }


    @Override
    protected void getDataFromServer(final boolean refresh, final boolean loading) {
        if (loading) {
            showLoadingDialog("加载数据中");
        }

        RestUtils.getMmInstance().create(HttpMmService.class)
                .orderList(refresh ? 1 : mPageNumber, mPaymentStat.getPayment())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<OrderListResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoadingDialog();
                        e.printStackTrace();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(OrderListResponse response) {
                        super.onNext(response);
                        closeLoadingDialog();

                        // A null response or null content leaves the current list untouched and
                        // reports failure to the refresh layout.
                        if (response != null && response.getContent() != null) {
                            // A refresh restarts paging at page 1 and turns load-more back on
                            // once its page has arrived.
                            if (refresh) {
                                mPageNumber = 1;
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                            setCurrentPageState(response.getTotalPages());
                            setRefreshLayoutState(refresh, true);

                            // Clearing happens only after a good response, so old rows stay
                            // visible until the new page arrives. A refresh replaces the list;
                            // load-more appends, so two pages of 10 orders give 20 groups.
                            if (refresh) {
                                mOrders.clear();
                            }
                            mOrders.addAll(response.getContent());
                            mMyExpandableListViewAdapter.notifyDataSetChanged();

                            // Groups are expanded after notifyDataSetChanged so every order's
                            // items are visible. Because group clicks are consumed, the groups
                            // stay expanded.
                            try {
                                int size = mOrders.size();
                                for (int i = 0; i < size; i++) {
                                    mExpandablelistview.expandGroup(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The empty view follows the server's total count, not the size of the
                            // local list.
                            if (response.getTotal() == 0) {
                                rl_no_data.setVisibility(View.VISIBLE);
                            } else {
                                rl_no_data.setVisibility(View.GONE);
                            }
                        } else {
                            setRefreshLayoutState(refresh, false);
                        }
                        // Runs on both branches so the spinners stop whether or not content came
                        // back.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    //数据适配器
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * Indexes into the item list of the order at groupPosition, so the child counts and views
         * match each order's own items.
         */
        @Override
        public OrderItem getChild(int groupPosition, int childPosititon) {
            return mOrders.get(groupPosition).getOrderItems().get(childPosititon);
        }

        @Override
        public int getGroupCount() {
            return mOrders.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mOrders.get(groupPosition).getOrderItems().size();
        }

        @Override
        public Order getGroup(int groupPosition) {
            return mOrders.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // View-holder pattern: a new view stores its looked-up children in its tag, and a
            // reused convertView reads them back instead of searching again.
            GroupHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.expendlist_order_group, null);
                holder = new GroupHolder();
                holder.no = convertView.findViewById(R.id.tv_order_no);
                holder.time = convertView.findViewById(R.id.tv_order_time);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.no.setText(mOrders.get(groupPosition).getSn());
            // createDate is passed to Date(long), so it is treated as epoch milliseconds and
            // formatted with the shared formatter.
            holder.time.setText(BaseFragment.sSimpleDateFormat.format(new Date(mOrders.get(groupPosition).getCreateDate())));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            final OrderItem orderItem = getChild(groupPosition, childPosition);
            final Order order = getGroup(groupPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_order_sub_paid_item, null);
                holder = new ItemHolder();
                holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
                holder.tv_teacher_name = convertView.findViewById(R.id.tv_teacher_name);
                holder.tv_class_name = convertView.findViewById(R.id.tv_class_name);
                holder.tv_class_tag = convertView.findViewById(R.id.tv_class_tag);
                holder.tv_school_name = convertView.findViewById(R.id.tv_school_name);
                holder.tv_class_date = convertView.findViewById(R.id.tv_class_date);
                holder.tv_class_time = convertView.findViewById(R.id.tv_class_time);
                holder.tv_total_fee = convertView.findViewById(R.id.tv_total_fee);
                holder.rl_bottom = convertView.findViewById(R.id.rl_bottom);
                holder.tv_sum = convertView.findViewById(R.id.tv_sum);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // The teacher comes from the first course info. Any exception, such as an empty list
            // or a null along the chain, blanks the name and avatar so a reused row does not keep
            // the previous row's teacher.
            try {
                holder.tv_teacher_name.setText(orderItem.getCourse().getCourseInfos().get(0).getTeachers().getName());
                // The avatar URL is the server base URL followed by the teacher's photo path.
                GlideUtils.setViewUrl(ServerConfig.BASE_URL_ACTIONSKY_PCI + orderItem.getCourse().getCourseInfos().get(0).getTeachers().getPhoto(), holder.iv_avatar);

            } catch (Exception e) {
                e.printStackTrace();
                holder.tv_teacher_name.setText("");
                GlideUtils.setViewUrl(null, holder.iv_avatar);
            }

            holder.tv_class_name.setText(orderItem.getCourse().getRealName());

            holder.tv_class_tag.setText(orderItem.getCourse().getName());

            holder.tv_school_name.setText(orderItem.getCourse().getCampus().getName());

            holder.tv_class_date.setText(orderItem.getCourse().getClassDate());

            holder.tv_class_time.setText(orderItem.getCourse().getClassTime());

            // The item subtotal is shown after a yuan sign.
            holder.tv_total_fee.setText("￥" + orderItem.getSubtotal());

            // Only the last child of each order shows the bottom bar with the order's total
            // amount, so the total appears once, below that order's items. Other rows hide the bar
            // explicitly because a reused view may still have it visible.
            if (isLastChild) {
                holder.rl_bottom.setVisibility(View.VISIBLE);
                holder.tv_sum.setText("" + order.getAmount());
            } else {
                holder.rl_bottom.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Caches the serial-number and time views of a group header.
         */
        class GroupHolder {
            public TextView no;
            public TextView time;
        }


        /**
         * Caches the child-row views that getChildView looks up once per new view and then binds.
         */
        class ItemHolder {
            public ImageView iv_avatar;
            public TextView tv_teacher_name;
            public TextView tv_class_name;
            public TextView tv_class_tag;
            public TextView tv_school_name;
            public TextView tv_class_date;
            public TextView tv_class_time;
            public TextView tv_total_fee;
            public TextView tv_pay;
            public TextView tv_cancel;
            public TextView tv_hour;
            public RelativeLayout rl_bottom;
            public TextView tv_sum;
            public TextView tv_m_1;
            public TextView tv_s_1;
        }

    }
}
