/*
 * Builds the consultation screen: it inflates the layout, binds its views, and fills three button
 * areas from two sources, a fixed list of five partner pages and the locally cached consultation
 * and home button lists. A city stored as JSON in shared preferences chooses the layout: city id 2
 * removes the fixed tile block and shows the home buttons in a four-column grid instead.
 * onCreateView must fill the image and text slot lists before calling initTopRv. initTopRv loads
 * the cached home list, which the slots, the grid and the tile clicks in onViewClicked all read by
 * index. The online-consultation tile asks the server for a chat group id and opens a group chat
 * with it.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.ConsultBean;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConsultFragment extends BaseFragment {
    @BindView(R.id.ecyclerView)
    RecyclerView ecyclerView;
    @BindView(R.id.iv_item)
    ImageView ivItem;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;
    @BindView(R.id.iv_item5)
    ImageView ivItem5;
    @BindView(R.id.iv_item6)
    ImageView ivItem6;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rv_button)
    RecyclerView mRvButton;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    /**
     * Both are set in onCreateView, and only when the fragment is attached to an activity.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Kept so onDestroyView can release the bound view references.
     */
    private Unbinder bind;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.tv_item5)
    TextView tvItem5;
    @BindView(R.id.tv_item6)
    TextView tvItem6;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.rll1)
    RelativeLayout rll1;
    @BindView(R.id.rll2)
    RelativeLayout rll2;
    @BindView(R.id.parent)
    RelativeLayout parent;
    /**
     * Adapter for the vertical top list; it displays mAppButtonBeans.
     */
    private CommonAdapter<AppButtonBean> mAppButtonBeanCommonAdapter;
    private CommonAdapter<AppButtonBean> mButtonBeanCommonAdapter;//底部按钮适配器
    /**
     * Five fixed partner entries (name, drawable, page URL) shown in the horizontal bottom row;
     * refilled on every onCreateView.
     */
    private List<AppButtonBean> mAppButtonBeanList = new ArrayList<>();
    /**
     * Cached home buttons, read by position by the fixed slots, the grid and onViewClicked;
     * initTopRv replaces null with an empty list.
     */
    private List<AppButtonBean> mAppButtonBeans1;
    /**
     * Cached consultation buttons; the top adapter shows this same list instance, and clicks index
     * into it.
     */
    private List<AppButtonBean> mAppButtonBeans = new ArrayList<>();

    @Override
    protected View onCreateView() {
        // Stays null when no activity is attached or parsing yields no object; null selects the
        // default layout below.
        Citys citys = null;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_consult, null);
        bind = ButterKnife.bind(this, view);
        MinUtils.setViewPaddingTop(view.findViewById(R.id.rl_content));

        // onCreateView runs again each time the view is recreated, so clearing first keeps the
        // five entries from being added twice.
        mAppButtonBeanList.clear();
        mAppButtonBeanList.add(new AppButtonBean("出国考试部", R.drawable.partner_0, "http://www.partner.example/intl/index.html"));
        mAppButtonBeanList.add(new AppButtonBean("乐学少儿英语", R.drawable.partner_1, " http://www.partner.example/english/index.html"));
        mAppButtonBeanList.add(new AppButtonBean("启明幼儿中心", R.drawable.partner_2, "http://bug.school.example/nursery/index.html?from=singlemessage&isappinstalled=1"));
        mAppButtonBeanList.add(new AppButtonBean("启明一对一", R.drawable.partner_3, "http://jzl.school.example/ow/index.jhtml"));
        mAppButtonBeanList.add(new AppButtonBean("启明英语阅读", R.drawable.partner_4, "http://www.partner.example/library/ "));

        // Slot order matters: index 0 is ivItem1 and index 1 is ivItem, so the first cached home
        // button is drawn into ivItem1. tv_items must keep the same order.
        iv_items.clear();
        iv_items.add(ivItem1);
        iv_items.add(ivItem);
        iv_items.add(ivItem2);
        iv_items.add(ivItem3);
        iv_items.add(ivItem4);
        iv_items.add(ivItem5);
        iv_items.add(ivItem6);
        if (getActivity() != null) {
            sharedPreferences = getActivity().getApplicationContext().
                    getSharedPreferences("appSetting", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            String city = sharedPreferences.getString("city", "");
            citys = new Gson().fromJson(city, Citys.class);
            if (citys != null) {
                // INVISIBLE rather than GONE keeps the two slots' space, so the other tiles do not
                // shift; initTopRv still fills them.
                if (citys.getCityId() == 2) {
                    ivItem5.setVisibility(View.INVISIBLE);
                    ivItem6.setVisibility(View.INVISIBLE);
                }
            }
            // Filled in the same order as iv_items, so slot n shows the icon and name of the same
            // home button.
            tv_items.clear();
            tv_items.add(tvItem1);
            tv_items.add(tvItem);
            tv_items.add(tvItem2);
            tv_items.add(tvItem3);
            tv_items.add(tvItem4);
            tv_items.add(tvItem5);
            tv_items.add(tvItem6);
            if (citys != null) {
                if (citys.getCityId() == 2) {
                    tvItem5.setVisibility(View.INVISIBLE);
                    tvItem6.setVisibility(View.INVISIBLE);
                }
            }


        }

        // Must run before the city branch below, which hands mAppButtonBeans1 to MyAdapter; before
        // this call that field is still null on first creation.
        initTopRv();
        // The empty listener makes the bottom area clickable, so taps on it are consumed there
        // instead of reaching views behind it.
        rl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // City 2 layout: the fixed tile block is removed and the same home list is shown in a
        // four-column grid.
        if (citys != null && citys.getCityId() == 2) {
            rlTop.setVisibility(View.GONE);
            ecyclerView.setVisibility(View.VISIBLE);
            MyAdapter myAdapter = new MyAdapter(getActivity(), mAppButtonBeans1);
            ecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            ecyclerView.setAdapter(myAdapter);
            myAdapter.setOnItemClickListener(new MyAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The guard covers only an empty list; the index comes from the grid, which
                    // displays this same list.
                    if (!mAppButtonBeans1.isEmpty()) {
                        Router.doJump(getActivity(), mAppButtonBeans1.get(i));
                    }
                }
            });
        } else {
            rlTop.setVisibility(View.VISIBLE);
            ecyclerView.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Sets up the vertical consultation list and the horizontal partner row, then loads the cached
     * home buttons and copies their icons and names into the fixed slots. Cache failures,
     * including a null cache or a null list, are caught, so the screen still renders with those
     * lists empty.
     */
    private void initTopRv() {
        try {
            // Cleared first so a recreated view does not stack a second copy of the cached
            // entries.
            mAppButtonBeans.clear();
            mAppButtonBeans.addAll(AppButtonCacheManager.getInstance().getLocalCacheData().getConsultation());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAppButtonBeanCommonAdapter = new CommonAdapter<AppButtonBean>(getContext(), R.layout.list_item_consult_menu, mAppButtonBeans) {
            @Override
            protected void convert(ViewHolder holder, AppButtonBean appButtonBean, int position) {
                holder.setText(R.id.tv_menu, appButtonBean.getName());
                ImageView ivMenu = (ImageView) holder.getView(R.id.iv_menu);
                // When no icon name is set, the row's image is cleared.
                if (appButtonBean.getIconname() != null) {
                    Glide.with(getContext()).load(appButtonBean.getIconname()).into(ivMenu);
                } else {
                    Glide.with(getContext()).clear(ivMenu);
                }
            }
        };

        mAppButtonBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The position indexes mAppButtonBeans, the list this adapter displays.
                AppButtonBean appButtonBean = mAppButtonBeans.get(position);
                Router.doJump(getContext(), appButtonBean);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRvTop.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTop.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRvTop.setAdapter(mAppButtonBeanCommonAdapter);

        //底部一排横向按钮
        mButtonBeanCommonAdapter = new CommonAdapter<AppButtonBean>(getContext(), R.layout.list_consult_bottom_item, mAppButtonBeanList) {
            @Override
            protected void convert(ViewHolder holder, AppButtonBean appButtonBean, int position) {
                // Only the drawable is shown in the row; the name is used as the page title on
                // click.
                Glide.with(getContext()).load(appButtonBean.getResID()).into((ImageView) holder.getView(R.id.iv_item));
            }
        };
        mButtonBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the partner page with its name as title. The file key is built from the
                // position, so position 2 gives "partner_2"; reordering mAppButtonBeanList changes
                // which key each entry uses.
                Router.startH5ActivityByUrl(getContext(), mAppButtonBeanList.get(position).getUrl(), mAppButtonBeanList.get(position).getName(),
                        true, MainActivity.getFilePath("partner_"+position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvButton.setLayoutManager(layoutManager);
        mRvButton.setAdapter(mButtonBeanCommonAdapter);


        try {
            // A failure here leaves the field as it was: null on first creation, or the previous
            // list on a recreated view.
            mAppButtonBeans1 = AppButtonCacheManager.getInstance().getLocalCacheData().getHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty list keeps the checks in the click handlers from failing on null.
        if (mAppButtonBeans1 == null) {
            mAppButtonBeans1 = new ArrayList<>();
        }

        // count advances for every cached entry, but only the first size entries are drawn. With 9
        // entries and 7 slots, entries 7 and 8 are skipped. With 4 entries, slots 4 to 6 keep
        // their layout defaults.
        int count = 0;
        if (iv_items != null) {
            if (!iv_items.isEmpty()) {
                int size = iv_items.size();
                for (AppButtonBean appButtonBean : mAppButtonBeans1) {
                    if (count < size) {
                        Glide.with(getActivity()).load(appButtonBean.getIconname()).into(iv_items.get(count));
                        tv_items.get(count).setText(appButtonBean.getName());
                    }
                    ++count;
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }

    /**
     * Fixed image and text slots for the first seven home buttons; they are filled in onCreateView
     * and indexed in the same order in initTopRv.
     */
    private List<ImageView> iv_items = new LinkedList<>();
    private List<TextView> tv_items = new LinkedList<>();

    /**
     * Maps each fixed tile to a home-list index: rll1 to 0, rl1 to 1, rll2 to 2, rl3 to 3, and
     * rl4, rl5 and rl6 to 4, 5 and 6. Each size check skips the jump when the cached list is too
     * short; for example, rl3 with 3 entries does nothing. This relies on initTopRv having made
     * mAppButtonBeans1 non-null.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.rll1, R.id.rll2, R.id.rl1, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1://在线咨询
                getConsultGroup();
                break;
            case R.id.iv_2://新生入学
                Router.startH5ActivityByUrl(getContext(), ServerConfig.CONSULT_2, "新生入学指南", true, "");
                break;
            case R.id.iv_3://常见问题
                Router.startH5ActivityByUrl(getContext(), ServerConfig.CONSULT_3, "常见问题", true, "");
                break;
            case R.id.rl1:
                if (mAppButtonBeans1.size() > 1) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(1));
                }
                break;
            case R.id.rl3:
                if (mAppButtonBeans1.size() > 3) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(3));
                }
                break;
            case R.id.rl4:
                if (mAppButtonBeans1.size() > 4) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(4));
                }
                break;
            case R.id.rl5:
                if (mAppButtonBeans1.size() > 5) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(5));
                }
                break;
            case R.id.rl6:
                if (mAppButtonBeans1.size() > 6) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(6));
                }
                break;
            case R.id.rll1:
                if (!mAppButtonBeans1.isEmpty()) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(0));
                }
                break;
            case R.id.rll2:
                if (mAppButtonBeans1.size() > 2) {
                    Router.doJump(getActivity(), mAppButtonBeans1.get(2));
                }
                break;
        }
    }

    /**
     * Requests consultation info for the logged-in user's phone number through a token-carrying
     * client. A success code opens ChatActivity as a group chat (chatType 2) on the returned group
     * id under a fixed nickname. Any other code shows the failure toast. Every callback closes the
     * loading dialog.
     */
    public void getConsultGroup() {
        Novate novate = NovateManager.createNovateWithToken(getContext());
        SkyApi service = novate.create(SkyApi.class);
        String phoneNumber = SkyApplication.getInstance().getLoginUser().getTel();
        novate.call(service.appChatConsult(phoneNumber), new SkyBaseNoDialogSubscriber<BaseResponse<ConsultBean>>(getContext()) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show("获取在线咨询信息失败");
                ConsultFragment.this.closeLoadingDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                ConsultFragment.this.closeLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse<ConsultBean> ConsulPay) {
                ConsultFragment.this.closeLoadingDialog();
                // Exceptions while building the intent, such as missing response data, are caught
                // and only printed; no toast is shown in that case.
                try {
                    if (ConsulPay.getCode() == BaseResponse.SUCCESS) {
                        Intent intent = new Intent(ConsultFragment.this.getContext(), ChatActivity.class);
                        String conversationId = ConsulPay.getData().getHxGroupId();
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", conversationId);
                        intent.putExtra("userNickName", "在线客服");
                        startActivity(intent);
                    } else {
                        ToastUtils.show("获取在线咨询信息失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
