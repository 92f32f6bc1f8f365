/*
 * Shows a review form for one entry described by a colon-separated "params" argument and posts the
 * user's rating, text and anonymous choice to the server. onCreateView inflates and binds the
 * layout, registers with EventBus, sets up the share icon, fills photo, name and school from the
 * argument string, and starts a live character counter. Clicks from the bound views reach
 * onViewClicked, which goes back, toggles anonymity or calls getsubmit. getsubmit checks the text,
 * builds a fresh Novate client and calls addReview. On a SUCCESS code it posts a "close1" event
 * and pops this fragment.
 */
package com.dradevia.genearchDev.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ReviewInfoDetailBean;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import org.simple.eventbus.EventBus;

public class CustomerListFragment extends BaseFragment {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_any)
    LinearLayout llAny;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ShareDialog mShareDialog;
    private ImageView mIvShare;
    /**
     * Sent as the anonymous argument of addReview: 1 while the check icon is pressed, 0 otherwise,
     * always flipped together with flag.
     */
    private int anonymousStatus = 0;
    private boolean flag = false;
    /**
     * Taken from the host activity's intent extra "ser" in onCreateView; not read again in this
     * class.
     */
    ReviewInfoDetailBean.BaseServerInfoBean serverStarInfoBean;

    // "id:photo:name[:school]"
    String string;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_customer_list, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_CUSTOMER_LIST);
        // The icon is hidden when getShareInfo returns null, and the click handler checks for null
        // again before showing the dialog.
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });

        serverStarInfoBean = (ReviewInfoDetailBean.BaseServerInfoBean) getActivity().getIntent().getSerializableExtra("ser");
        // Part 0 becomes the integer id in getsubmit, part 1 is appended to the photo base URL,
        // part 2 is the name and an optional part 3 the school. An argument with fewer than three
        // parts makes the index below throw.
        string = getArguments().getString("params");

        Glide.with(getActivity()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI + string.split(":")[1])
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic))
                .into(ivPhoto);
        tvName.setText(string.split(":")[2]);
        // String.split drops trailing empty parts, so "12:a.png:name:" yields 3 parts and a blank
        // school. A fifth part also falls to the blank branch.
        if (string.split(":").length == 4) {
            tvSchool.setText(string.split(":")[3]);
        } else {
            tvSchool.setText("");
        }
        ratingBar.setEnabled(true);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300, e.g. 5 characters gives "5/300". The text
                // is only updated on a change, so before the first edit the layout's own text
                // shows.
                tvNum.setText(s.length() + "/" + 300);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event reaches the fragment once it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ll_any, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
            case R.id.ll_any:
                if (!flag) {
                    flag = true;
                    ivCheck.setImageResource(R.drawable.ic_check_press);
                    anonymousStatus = 1;
                } else {
                    flag = false;
                    ivCheck.setImageResource(R.drawable.ic_check);
                    anonymousStatus = 0;
                }
                break;
            case R.id.btn_submit:
                getsubmit();
                break;
        }
    }

    private void getsubmit() {
        // Only fully empty text is rejected; text of spaces only is sent.
        if (etContent.getText().toString().equals("")) {
            ToastUtils.show("评论内容不能为空");
            return;
        }
        // The shared cookie manager is cleared before it is handed to the new client with
        // addCookie(true).
        SkyApplication.getInstance().getNovateCookieManager().clear();
        Novate novate = new Novate.Builder(getActivity())
                .connectTimeout(30)
                .addCookie(true)
                .cookieManager(SkyApplication.getInstance().getNovateCookieManager())
                .baseUrl(ServerConfig.BASE_URL)
                .addLog(true)
                .build();
        // The id is parsed from part 0 of the argument, so a non-numeric value throws
        // NumberFormatException. The rating count is widened to double, and the final argument is
        // always 1.
        novate.call(novate.create(SkyApi.class).addReview(Integer.parseInt(string.split(":")[0]), SkyApplication.getInstance().getLoginStudent().getStudentId(), etContent.getText().toString(), SkyApplication.getInstance().getLoginStudent().getStudentName(), (double) ratingBar.getCountSelected(), anonymousStatus, 1), new SkyBaseSubscriber<BaseResponse<String>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show("评论失败");
            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                ToastUtils.show(baseResponse.getMessage());
                // The server message is shown whatever the code; only SUCCESS closes the form.
                if (baseResponse.getCode() == BaseResponse.SUCCESS) {
                    // Posts false under the tag "close1" for subscribers, then leaves this screen.
                    EventBus.getDefault().post(false, "close1");
                    popBackStack();
                }
            }
        });
    }
}
