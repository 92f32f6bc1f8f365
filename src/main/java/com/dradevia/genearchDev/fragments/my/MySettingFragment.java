/*
 * Shows the notification settings screen and keeps three check boxes in step with the chat
 * helper's stored preferences. onCreateView inflates the layout, fetches the settings model and
 * chat options, and binds views with ButterKnife. Only then does it call initViews, which reads
 * the model to set each box and writes every later toggle straight back. A share icon appears only
 * when the application returns a share dialog for this screen. Taps on the about row and logout
 * button reach onViewClicked through the generated binding, and onDestroyView releases that
 * binding.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.DemoModel;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.utils.TagAliasOperatorHelper;
import com.dradevia.genearchDev.widget.NavigationBar;

import java.util.LinkedHashSet;

/**
 * 类描述:设置
 */
public class MySettingFragment extends BaseFragment {


    /**
     * Handle returned by ButterKnife.bind; it is set to null after unbinding because the generated
     * unbind throws if it is called a second time.
     */
    private Unbinder bind;
    @BindView(R.id.cb_sound)
    CheckBox mCbSound;
    @BindView(R.id.rl_sound_setting)
    RelativeLayout mRlSoundSetting;
    @BindView(R.id.cb_vibrate)
    CheckBox mCbVibrate;
    @BindView(R.id.rl_vibrate_setting)
    RelativeLayout rlVibrateSetting;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.cb_message)
    CheckBox mCbMessage;
    @BindView(R.id.rl_message_setting)
    RelativeLayout mRlMessageSetting;
    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;
    private DemoModel settingsModel;
    private EMOptions chatOptions;
    /**
     * Null when the application has no share info for this screen; the share icon's visibility and
     * its click handler both depend on it.
     */
    private ShareDialog mShareDialog;
    private ImageView mIvShare;

    @Override
    protected View onCreateView() {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_settings, null);
        // Model and options are fetched before initViews runs, since initViews reads settingsModel
        // to set the check boxes.
        settingsModel = DemoHelper.getInstance().getModel();
        chatOptions = EMClient.getInstance().getOptions();
        // Must come before initViews and the tvMessage check, because both use the @BindView
        // fields that this call fills in.
        bind = ButterKnife.bind(this, view);

        mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_SETTING);
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });

        initViews();

        // The message label is visible only when isVersion() returns false.
        if(!SkyApplication.getInstance().isVersion()){
            tvMessage.setVisibility(View.VISIBLE);
        }else{
            tvMessage.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initNavbar(mNavBar);
        // Each box is set from the stored value before its listener is attached, so loading the
        // saved state does not write it back; after that every toggle is saved at once with no
        // confirm step.
        mCbMessage.setChecked(settingsModel.getSettingMsgNotification());
        mCbMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsModel.setSettingMsgNotification(isChecked);
            }
        });


        mCbSound.setChecked(settingsModel.getSettingMsgSound());
        mCbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsModel.setSettingMsgSound(isChecked);
            }
        });

        mCbVibrate.setChecked(settingsModel.getSettingMsgVibrate());
        mCbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsModel.setSettingMsgVibrate(isChecked);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset mean a second call skips unbind, which would otherwise throw
        // IllegalStateException; after unbinding, every bound view field on this fragment is null.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    //----------------极光
    private void unInitJGAlias() {
        // Requests a clean of the push alias: an empty alias with ACTION_CLEAN and isAliasAction
        // true. The shared static sequence is incremented first, so this request gets a number
        // distinct from earlier ones passed to handleAction.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_CLEAN;
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = "";
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    private void unInitJGTags() {

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Tags are cleaned with an empty set and isAliasAction false, so the clean targets tags
        // rather than the alias; the sequence is bumped the same way as for the alias.
        tagAliasBean.tags = new LinkedHashSet<String>();

        tagAliasBean.action = TagAliasOperatorHelper.ACTION_CLEAN;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //------------极光

    @OnClick({R.id.rl_about, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Dispatches by view id; both ids are wired to this method by the generated binding
        // through a debouncing listener.
        switch (view.getId()) {
            case R.id.rl_about:
                startFragment(new MyAboutFragment());
                break;
            case R.id.btn_logout:
                // Logout is handed to the application with the host activity and a null second
                // argument.
                SkyApplication.getInstance().logout(getActivity(), null);
                break;
        }
    }
}
