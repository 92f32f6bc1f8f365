/*
 * Shows unpaid orders as an always-expanded list, with one group per order and that order's items
 * as its children. getDataFromServer asks orderList for page 1 on refresh, or else the current
 * mPageNumber, with the unpaid payment state, then replaces or extends mOrders and expands every
 * group. While the fragment is resumed, a one-second timer redraws the list so the countdown on
 * each order's last item keeps moving. Cancelling calls orderCancel and then reloads page 1, and
 * paying opens CClassOrderActivity with the order's sn. The event-bus tags "SP_MESSAGE_READED" and
 * "RESULT_PAY" also trigger a page-1 reload.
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
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.activitys.cclass.CClassSignActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.service.PaymentStat;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.order.Order;
import com.dradevia.genearchDev.skyResponse.order.OrderItem;
import com.dradevia.genearchDev.skyResponse.order.OrderListResponse;
import com.dradevia.genearchDev.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyOrderUnpaidFragment extends BaseListNoHeaderFragment {
	
	/**
	 * Payment state sent with every list request; initViews sets it to unpaid, and the request
	 * reads getPayment() from it.
	 */
	private PaymentStat mPaymentStat;

	/**
	 * Backing data for the adapter: each Order is a group and its getOrderItems() are the
	 * children. A successful refresh clears it, and other loads append to it.
	 */
	List<Order> mOrders = new ArrayList<Order>();
	MyExpandableListViewAdapter mMyExpandableListViewAdapter;
	/**
	 * Ticker that redraws the list once a second; it exists only between onResume and onPause, and
	 * cancelTimer sets it back to null.
	 */
	protected Timer mTimer;
	/**
	 * Moves timer ticks onto the main thread; it is created in onCreateView, which the fragment
	 * lifecycle runs before onResume starts the timer.
	 */
	protected Handler mHandler;
	protected LinearLayout ll_go_baoming;
	protected RelativeLayout rl_no_data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected View onCreateView() {
		View view = super.onCreateView();
		// Shortcut to the sign-up screen, and the empty-state view that onNext shows when the
		// server reports zero orders.
		ll_go_baoming = view.findViewById(R.id.ll_go_baoming);
		rl_no_data = view.findViewById(R.id.rl_no_data);
		// 刷新订单左上角可报名的时间以及左下角应付的总和
		mHandler = new Handler();

		// 跳转到报名集合页面的点击事件
		ll_go_baoming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), CClassSignActivity.class);
				startActivity(intent);
			}
		});
		// 注册EventBus
		EventBus.getDefault().register(this);
		
		// First load: firstIn shows the loading dialog, and refresh is false, so the page
		// requested is mPageNumber.
		getDataFromServer(false,true);
		return view;
	}
	
	/**
	 * Reloads page 1 with the loading dialog when this tag is posted; the position argument is not
	 * read.
	 */
	@Subscriber(tag = "SP_MESSAGE_READED")
	public void receiverCloseSignal(int position){
		getDataFromServer(true,true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Any earlier timer is cancelled first, so repeated resumes never leave two timers
		// ticking.
		cancelTimer();
		mTimer = new Timer();
		// Starts after 1000 ms and repeats every 1000 ms on the Timer thread. The tick is posted
		// through mHandler because the adapter may only be notified on the main thread, and each
		// redraw re-reads the remaining time for every footer.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						mMyExpandableListViewAdapter.notifyDataSetChanged();
					}
				});
			}
		}, 1000, 1000);
	}

	/**
	 * Safe to call repeatedly: the null check turns a second call into a no-op.
	 */
	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown redraws while the fragment is not in the foreground.
		cancelTimer();
	}

	@Override
	protected void initViews(View rootView) {
		super.initViews(rootView);
		// Must be set before any request, because getDataFromServer reads
		// mPaymentStat.getPayment().
		mPaymentStat = PaymentStat.unpaid;
		init();
	}
	
    private void init() {
        mMyExpandableListViewAdapter = new MyExpandableListViewAdapter();
        mExpandablelistview.setGroupIndicator(null);
        // 保证分组条目不能被点击
        mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click means a group can never be collapsed by tapping, so
                // the expandGroup calls in onNext keep every order open.
                return true;
            }
        });
        //没有分割线
        mExpandablelistview.setDivider(null);
        mExpandablelistview.setAdapter(mMyExpandableListViewAdapter);
        
		mExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Returning false leaves child clicks to default handling; the cancel and pay
				// buttons carry their own listeners.
				return false;
			}
		});
    }
    
    /**
     * Indexes mOrders directly by position, so the group and child counts reflect the list as it
     * stands at each redraw.
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

		@Override
		public OrderItem getChild(int groupPosition, int childPosition) {
			return mOrders.get(groupPosition).getOrderItems().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are just positions, which matches hasStableIds returning false.
			return childPosition;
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
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupHolder holder = null;
			// Holder pattern: views are looked up once per inflated row and reused later through
			// the view's tag.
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
			// createDate is passed to Date as epoch milliseconds and formatted with
			// sSimpleDateFormat.
			holder.time.setText(sSimpleDateFormat.format(new Date(mOrders.get(groupPosition).getCreateDate())));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
		    final OrderItem child = getChild(groupPosition, childPosition);
		    final Order order = getGroup(groupPosition);
            ItemHolder itemHolder = null;
            if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_order_sub_item, null);
				itemHolder = new ItemHolder();
                itemHolder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
                itemHolder.tv_teacher_name = convertView.findViewById(R.id.tv_teacher_name);
                itemHolder.tv_class_name = convertView.findViewById(R.id.tv_class_name);
                itemHolder.tv_class_tag = convertView.findViewById(R.id.tv_class_tag);
                itemHolder.tv_school_name = convertView.findViewById(R.id.tv_school_name);
                itemHolder.tv_class_date = convertView.findViewById(R.id.tv_class_date);
                itemHolder.tv_class_time = convertView.findViewById(R.id.tv_class_time);
                itemHolder.tv_total_fee = convertView.findViewById(R.id.tv_total_fee);
                itemHolder.rl_bottom = convertView.findViewById(R.id.rl_bottom);
                itemHolder.tv_hour = convertView.findViewById(R.id.tv_hour);
                itemHolder.tv_m_1 = convertView.findViewById(R.id.tv_m_1);
                itemHolder.tv_s_1 = convertView.findViewById(R.id.tv_s_1);
                itemHolder.tv_cancel = convertView.findViewById(R.id.tv_cancel);
                itemHolder.tv_pay = convertView.findViewById(R.id.tv_pay);
                itemHolder.tv_sum = convertView.findViewById(R.id.tv_sum);
				convertView.setTag(itemHolder);
			} else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // The teacher comes from the first course info. Any failure here, such as an empty
            // list or a missing teacher, blanks the name and clears the avatar, so a recycled row
            // never keeps an earlier teacher.
            try {
                itemHolder.tv_teacher_name.setText(child.getCourse().getCourseInfos().get(0).getTeachers().getName());
                // The photo path is appended to BASE_URL_ACTIONSKY_PCI to form the image URL.
                GlideUtils.setViewUrl(ServerConfig.BASE_URL_ACTIONSKY_PCI+ child.getCourse().getCourseInfos().get(0).getTeachers().getPhoto(),itemHolder.iv_avatar);
            } catch (Exception e) {
                e.printStackTrace();
                itemHolder.tv_teacher_name.setText("");
                GlideUtils.setViewUrl(null, itemHolder.iv_avatar);
            }
            itemHolder.tv_class_name.setText(child.getCourse().getRealName());
            itemHolder.tv_class_tag.setText(child.getCourse().getName());
            itemHolder.tv_school_name.setText(child.getCourse().getCampus().getName());
            itemHolder.tv_class_date.setText(child.getCourse().getClassDate());
            itemHolder.tv_class_time.setText(child.getCourse().getClassTime());
            itemHolder.tv_total_fee.setText("￥" + child.getSubtotal());
            // Only an order's last item shows the footer with the countdown, cancel, pay and
            // total, so each order gets exactly one footer. Other rows hide it explicitly because
            // a recycled view may still have it visible.
            if (isLastChild) {
                itemHolder.rl_bottom.setVisibility(View.VISIBLE);
                // Hours, minutes and seconds left. Minutes and seconds below 10 get a leading zero
                // and hours never do, so {1, 5, 42} shows 1, 05 and 42.
                int[] lefttTimes = order.getLeftTimesv2();
                itemHolder.tv_hour.setText(String.valueOf(lefttTimes[0]));
                itemHolder.tv_m_1.setText(lefttTimes[1] > 9 ? String.valueOf(lefttTimes[1]) : "0" + lefttTimes[1]);
                itemHolder.tv_s_1.setText(lefttTimes[2] > 9 ? String.valueOf(lefttTimes[2]) : "0" + lefttTimes[2]);
                // Listeners are reassigned on every bind, so a recycled row always acts on the
                // order it currently shows.
                itemHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(order);
                    }
                });
                itemHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payOrder(order);
                    }
                });
                try {
                    // The amount is shown as its string form; a failure only logs and leaves the
                    // previous text.
                    itemHolder.tv_sum.setText(order.getAmount() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                itemHolder.rl_bottom.setVisibility(View.GONE);
            }
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class GroupHolder {
	        public TextView no;
	        public TextView time;
        }
		
		class ItemHolder {
		    public ImageView iv_avatar;
		    public TextView tv_class_name;
		    public TextView tv_class_tag;
		    public TextView tv_school_name;
		    public TextView tv_class_date;
		    public TextView tv_class_time;
		    public TextView tv_teacher_name;
		    public TextView tv_total_fee;
		    public RelativeLayout rl_bottom;
		    public TextView tv_hour;
		    public TextView tv_m_1;
            public TextView tv_s_1;
            public TextView tv_cancel;
            public TextView tv_pay;
            public TextView tv_sum;
        }
	}

	/**
	 * On success, reloads page 1 with the dialog; on failure, clears the order held by the
	 * application.
	 */
	@Subscriber(tag = "RESULT_PAY")
	public void receiverPayResult(boolean success){
		if (success) {
			getDataFromServer(true,true);
		} else {
			SkyApplication.getInstance().setOrder(null);
		}
	}

	/**
	 * refresh requests page 1; once it arrives, paging restarts there and load-more is re-enabled.
	 * firstIn decides whether the loading dialog is shown and closed in onNext/onError.
	 */
	@Override
	protected void getDataFromServer(final boolean refresh, final boolean firstIn) {
		if (firstIn) {
			showLoadingDialog("加载数据中");
		}
		// Page 1 on refresh, or else mPageNumber. The request runs on the io scheduler and its
		// results arrive on the main thread.
		RestUtils.getMmInstance().create(HttpMmService.class).orderList(refresh ? 1 : mPageNumber, mPaymentStat.getPayment())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new CustomObserver<OrderListResponse>() {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (firstIn) {
							closeLoadingDialog();
						}
					}

					@Override
					public void onNext(OrderListResponse orderListResponse) {
						if (firstIn) {
							closeLoadingDialog();
						}
						// A null response or null content leaves mOrders untouched and reports the
						// failure through setRefreshLayoutState(refresh, false).
						if (orderListResponse != null && orderListResponse.getContent() != null) {
							if (refresh) {
								mPageNumber = 1;
								mSmartRefreshLayout.setEnableLoadMore(true);
							}
							setCurrentPageState(orderListResponse.getTotalPages());
							setRefreshLayoutState(refresh, true);
							// The list is cleared only after a usable response arrives, so a
							// failed refresh keeps the old orders on screen.
							if (refresh) {
								mOrders.clear();
							}
							mOrders.addAll(orderListResponse.getContent());
							mMyExpandableListViewAdapter.notifyDataSetChanged();
							try {
								int groupCount = mOrders.size();
								// Expands every group each time, including groups that were
								// already open, so newly appended orders show their items. Any
								// exception is only logged.
								for (int i = 0; i < groupCount; i++) {
									mExpandablelistview.expandGroup(i);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The empty view follows the server's total count, not the size of the
							// local list.
							if (orderListResponse.getTotal() == 0){
								rl_no_data.setVisibility(View.VISIBLE);
							}else {
								rl_no_data.setVisibility(View.GONE);
							}
						} else {
							setRefreshLayoutState(refresh, false);
						}
					}
					@Override
					public void onComplete() {
						super.onComplete();
						// Closes the loading dialog on completion whether or not firstIn opened
						// it.
						closeLoadingDialog();
					}
				});
	}

	/**
	 * Hands the order's sn to CClassOrderActivity under the "sn" extra.
	 */
	private void payOrder(Order order) {
		Intent intent = new Intent(getContext(), CClassOrderActivity.class);
		intent.putExtra("sn", order.getSn());
		startActivity(intent);
	}

	/**
	 * Shows a dialog and sends orderCancel with the order's sn. Non-null content counts as success
	 * and reloads page 1; a null response, null content or an error shows the failure toast.
	 */
	private void cancelOrder(Order order) {
		showLoadingDialog("取消订单中");
		RestUtils.getMmInstance().create(HttpMmService.class).orderCancel(order.getSn())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new CustomObserver<BaseSkyResponse>() {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						ToastUtils.show("取消订单失败");
						closeLoadingDialog();
					}

					@Override
					public void onNext(BaseSkyResponse baseSkyResponse) {
						super.onNext(baseSkyResponse);
						closeLoadingDialog();
						if (baseSkyResponse != null && baseSkyResponse.getContent() != null) {
							// firstIn is false, so no second loading dialog follows the one just
							// closed.
							getDataFromServer(true, false);
						} else {
							ToastUtils.show("取消订单失败");
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
						closeLoadingDialog();
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_list_no_header;
	}

	@Override
	public void onDestroy() {
		// Unregisters from the event bus before teardown, so neither subscriber fires on a
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
}
