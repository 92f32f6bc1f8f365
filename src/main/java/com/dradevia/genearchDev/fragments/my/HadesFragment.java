/*
 * Runs a selection form for the logged-in student: it loads subjects and campuses, shows up to
 * nine subject toggles, lets the user pick campuses through a SelectSchool dialog and choose
 * online or offline, then submits the choices with addEnroll. onCreateView binds the views and
 * calls init, which wires the navigation bar, fixes the order of subjectList and calls initView to
 * reset the form and fetch data. The fetched subjects are kept in data in the same order as
 * subjectList, which is how putEnroll turns selected text views back into subject codes. Switching
 * student re-runs initView, clearing all selections.
 */
package com.dradevia.genearchDev.fragments.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.Hades;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.dradevia.genearchDev.widget.SelectSchool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

public class HadesFragment extends BaseFragment {

    @BindView(R.id.nav_bar)
    NavigationBar navBar;

    @BindView(R.id.hades_icon_one)
    ImageView hadesIconOne;
    @BindView(R.id.hades_campus_one)
    TextView hadesCampusOne;
    @BindView(R.id.hades_icon_two)
    ImageView hadesIconTwo;
    @BindView(R.id.hades_campus_two)
    TextView hadesCampusTwo;

    private ShareDialog mShareDialog;
    private ImageView mIvShare;

    /**
     * Campus options handed to SelectSchool. The list is cleared and refilled on each successful
     * load, and it stays empty until the first load arrives.
     */
    private ArrayList<Hades.DeptsBean> campus = new ArrayList<>();
    /**
     * Only its subject list is set, by the load in initView; putEnroll reads it back by position.
     */
    private Hades data = new Hades();
    /**
     * Campus codes chosen in openSelectSchool. They keep their initial value until the user picks
     * a campus, and putEnroll sends only campusone.
     */
    private String campusone = "B014";
    private String campustwo = "B014";
    private String periodscode = "";

    private Unbinder bind;
    @BindView(R.id.hades_one)
    TextView hadesOne;
    @BindView(R.id.hades_two)
    TextView hadesTwo;
    @BindView(R.id.hades_three)
    TextView hadesThree;
    @BindView(R.id.hades_four)
    TextView hadesFour;
    @BindView(R.id.hades_fives)
    TextView hadesFives;
    @BindView(R.id.hades_six)
    TextView hadesSix;
    @BindView(R.id.hades_seven)
    TextView hadesSeven;
    @BindView(R.id.hades_eight)
    TextView hadesEight;
    @BindView(R.id.hades_nine)
    TextView hadesNine;
    @BindView(R.id.hades_online)
    TextView hadesOnline;
    @BindView(R.id.hades_offline)
    TextView hadesOffline;

    /**
     * The nine subject toggles in display order; the i-th entry shows the i-th subject of the last
     * load.
     */
    private List<TextView> subjectList = new ArrayList<>();

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hades, null);
        // Binding must happen before init, because init uses the bound views.
        bind = ButterKnife.bind(this, view);
        mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_HADES);
        init();
        return view;
    }

    private void init() {
        // The share icon is hidden when no share dialog is configured for this screen.
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                popBackStack();
            }
        });
        // Any failure reading the login user or its student list falls back to no avatar switcher.
        // With one student or none, switching is not offered either.
        try {
            navBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() <= 1 ? NavigationBar.TYPE_NONE : NavigationBar.TYPE_LEFT);
        } catch (Exception e) {
            navBar.setAvatarType(NavigationBar.TYPE_NONE);
        }
        navBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
        navBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student currentStudent) {
                // Resets and reloads the form after a student switch. It then syncs the current
                // student, updates the avatar and posts an event tagged ADD_STUDENT_SUCCESS with
                // value 1.
                initView();
                SkyApplication.getInstance().setCurrentStuNoRequest(currentStudent);//同步当前学生
                navBar.loadAvatar(currentStudent.getPhoto());

                EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");//学生切换完成，通知刷新
            }

            @Override
            public void onChangeFailure() {

            }
        });

        // The order added here must match the order of subjects returned by the server, because
        // onNext and putEnroll pair them by position.
        subjectList.add(hadesOne);
        subjectList.add(hadesTwo);
        subjectList.add(hadesThree);
        subjectList.add(hadesFour);
        subjectList.add(hadesFives);
        subjectList.add(hadesSix);
        subjectList.add(hadesSeven);
        subjectList.add(hadesEight);
        subjectList.add(hadesNine);

        initView();

    }

    private void initView() {
        // All toggles start hidden and unselected. onNext reveals one per subject, so 4 subjects
        // show hadesOne to hadesFour and leave the rest invisible.
        for (TextView textView : subjectList) {
            textView.setVisibility(View.INVISIBLE);
            textView.setSelected(false);
        }

        hadesOnline.setSelected(false);
        hadesOffline.setSelected(false);

        hadesCampusOne.setTextColor(getActivity().getResources().getColor(R.color.text_color_77));
        // Placeholder text starting with 请选择, which putEnroll uses to detect that no first campus
        // was picked.
        hadesCampusOne.setText("请选择第一意向校区");
        hadesCampusTwo.setTextColor(getActivity().getResources().getColor(R.color.text_color_77));
        hadesCampusTwo.setText("请选择第二意向校区");

        // Requests run on the io scheduler and results arrive on the main thread, so onNext can
        // update views directly.
        RestUtils.getMiInstance().create(HttpMmService.class)
                .getHades(SkyApplication.getInstance().getLoginStudent().getStudentCode())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<Hades>() {
                    @Override
                    public void onNext(Hades hades) {
                        super.onNext(hades);
                        // A null dept list leaves campus empty rather than keeping the previous
                        // options.
                        campus.clear();
                        if (hades.getDepts() != null) {
                            campus.addAll(hades.getDepts());
                        }

                        if (hades.getSubjects() != null) {
                            Iterator<Hades.SubjectsBean> iterator = hades.getSubjects().iterator();
                            Iterator<TextView> iterator1 = subjectList.iterator();
                            // Stops at whichever list runs out first. Subjects beyond nine are not
                            // shown, and unused toggles stay hidden.
                            while (iterator.hasNext() && iterator1.hasNext()) {
                                TextView next = iterator1.next();
                                next.setText(iterator.next().getName());
                                next.setVisibility(View.VISIBLE);
                            }

                            // Only updated when subjects come back, so a response without subjects
                            // leaves the earlier list in data.
                            data.setSubjects(hades.getSubjects());

                        }

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }

    }

    @OnClick({R.id.hades_campus_one, R.id.hades_campus_two, R.id.hades_put,
            R.id.hades_fives, R.id.hades_four, R.id.hades_three, R.id.hades_two,
            R.id.hades_one, R.id.hades_six, R.id.hades_seven, R.id.hades_eight, R.id.hades_nine,
            R.id.hades_online, R.id.hades_offline})
    public void onViewClicked(View view) {
        // The nine subject toggles flip independently. Online and offline exclude each other, but
        // clicking the selected one again leaves both off.
        switch (view.getId()) {
            case R.id.hades_campus_one:
                openSelectSchool((TextView) view, 1);
                break;
            case R.id.hades_campus_two:
                openSelectSchool((TextView) view, 2);
                break;
            case R.id.hades_put:
                putEnroll();
                break;
            case R.id.hades_one:
            case R.id.hades_two:
            case R.id.hades_three:

            case R.id.hades_four:

            case R.id.hades_fives:
            case R.id.hades_six:
            case R.id.hades_seven:
            case R.id.hades_eight:
            case R.id.hades_nine:
                view.setSelected(!view.isSelected());
                break;
            case R.id.hades_online:
                view.setSelected(!view.isSelected());
                hadesOffline.setSelected(false);
                break;
            case R.id.hades_offline:
                view.setSelected(!view.isSelected());
                hadesOnline.setSelected(false);
                break;
        }
    }

    private void putEnroll() {
        StringBuffer buffer = new StringBuffer();

        // Walks subjects and toggles in step, collecting the codes of selected toggles. With codes
        // A, B, C and hadesOne and hadesThree selected, the buffer becomes "A,C,".
        Iterator<Hades.SubjectsBean> subjectsIterator = data.getSubjects().iterator();
        Iterator<TextView> textViewIterator = subjectList.iterator();

        while (subjectsIterator.hasNext() && textViewIterator.hasNext()) {
            TextView textView = textViewIterator.next();
            Hades.SubjectsBean next = subjectsIterator.next();
            if (textView.isSelected()) {
                buffer.append(next.getCode());
                buffer.append(",");
            }
        }

        // Submission needs a first campus, at least one subject and a mode; the second campus is
        // not checked.
        if (hadesCampusOne.getText().toString().contains("请选择")
                || buffer.length() == 0
                || (!hadesOnline.isSelected() && !hadesOffline.isSelected())) {
            ToastUtils.show("请选择为填完资料");
            return;
        }

        // Past the check the buffer is non-empty, so this strips the trailing comma, turning
        // "A,C," into "A,C".
        buffer.deleteCharAt(buffer.length() - 1);

        // Mode is sent as 1 for offline and 2 otherwise, which after the check above means online.
        RestUtils.getMmInstance().create(HttpMmService.class)
                .addEnroll(buffer.toString(),
                        campusone,
                        "",
                        "",
                        SkyApplication.getInstance().getLoginStudent().getStudentCode(),
                        hadesOffline.isSelected() ? 1 : 2)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or server errors are shown as a toast with the error's message.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            // The first and last characters of the body are dropped before
                            // parsing, so a body of length n yields characters 1 to n-2 as the
                            // JSON for BaseSkyResponse. On success the content is shown and the
                            // form closes.
                            String string = new String(responseBody.bytes());
                            String substring = string.substring(1, string.length() - 1);
                            ToastUtils.show(new Gson().fromJson(substring, BaseSkyResponse.class).getContent());
                            popBackStack();
                        } catch (IOException e) {
                            // A failure reading the body shows its message and leaves the form
                            // open.
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage());
                        }
                    }

                });
    }

    private void openSelectSchool(final TextView textView, final int which) {
        SelectSchool selectSchool = new SelectSchool();

        Bundle bundle = new Bundle();
        // The dialog receives the current campus list, which is empty if no load has completed.
        bundle.putParcelableArrayList("campus", campus);
        selectSchool.setArguments(bundle);

        selectSchool.show(getFragmentManager(), "campus");
        // The listener is attached after show, which works because it only fires when the user
        // picks a campus.
        selectSchool.setOnItemCampusClickListener(new SelectSchool.OnItemCampusClick() {
            @Override
            public void itemCampusClick(Hades.DeptsBean campus) {
                textView.setText(campus.getName());
                textView.setTextColor(getActivity().getResources().getColor(R.color.text_color_33));
                // which selects the code field to update: 1 for the first campus, 2 for the
                // second. The label has already switched from the placeholder color to the normal
                // text color.
                switch (which) {
                    case 1:
                        campusone = campus.getCode();
                        break;
                    case 2:
                        campustwo = campus.getCode();
                        break;
                }
            }
        });
    }

}
