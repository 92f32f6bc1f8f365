/*
 * Bottom sheet that lets the user pick one of four preset answers for a grade ranking and saves
 * that answer to the server. The caller supplies an UpdataStudentReq under "update" and a "type"
 * string that selects the ranking to edit: total, English, math or Chinese. initView sets the
 * title for that type and wires up the four option views. A tap sends the option's displayed text
 * to updata, which writes it into the matching field and sends the request. On success the sheet
 * posts "updateStudent" on the default EventBus and closes.
 */
package com.dradevia.genearchDev.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.request.UpdataStudentReq;
import com.dradevia.genearchDev.response.Base;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SelectStudentSituation extends BottomSheetDialogFragment {
    TextView one;
    TextView two;
    TextView three;
    TextView four;
    TextView title;
    UpdataStudentReq updataStudentReq;
    String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The views can't be looked up until the layout exists, so the lookups wait for
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_select_situation, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        one = view.findViewById(R.id.select_situation_one);
        two = view.findViewById(R.id.select_situation_two);
        three = view.findViewById(R.id.select_situation_three);
        four = view.findViewById(R.id.select_situation_four);
        title = view.findViewById(R.id.select_situation_title);

        // initView reads the arguments and sets listeners on these views, so all five lookups must
        // come first.
        initView();
    }

    private void initView() {
        Bundle arguments = getArguments();


        updataStudentReq = (UpdataStudentReq) arguments.getSerializable("update");
        // type must be non-null, because equals is called on it. An unmatched value keeps the
        // layout's title text.
        type = arguments.getString("type");
        if (type.equals("gradeRank")) {
            title.setText("年级总分情况");
        }
        if (type.equals("gradeEnglishRank")) {
            title.setText("年级英语情况");
        }
        if (type.equals("gradeMathRank")) {
            title.setText("年级数学情况");
        }
        if (type.equals("gradeChineseRank")) {
            title.setText("年级语文情况");
        }


        // Each option passes its own TextView, so updata can read the exact label the user saw.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updata(one);

            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updata(two);
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updata(three);
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updata(four);
            }
        });

    }

    private void updata(TextView textView) {
        // These are separate ifs on one type value, so at most one matches. An unknown type sets
        // no field, but the request is still sent with the other fields as they are.
        if (type.equals("gradeRank")) {
            // The stored value is the option's visible label text, not its index.
            updataStudentReq.setGradeRank(textView.getText().toString());
        }
        if (type.equals("gradeEnglishRank")) {
            updataStudentReq.setGradeEnglishRank(textView.getText().toString());
        }
        if (type.equals("gradeMathRank")) {

            updataStudentReq.setGradeMathRank(textView.getText().toString());
        }
        if (type.equals("gradeChineseRank")) {

            updataStudentReq.setGradeChineseRank(textView.getText().toString());
        }

        SkyBaseNoDialogSubscriber subscriber = new SkyBaseNoDialogSubscriber<BaseResponse<Base>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Base> getDataBaseResponse) {
                super.onNext(getDataBaseResponse);
                // The server message is shown whatever the code. Only SUCCESS posts the event and
                // dismisses, so after a failed save the sheet stays open.
                ToastUtils.show(getDataBaseResponse.getMessage());
                if (getDataBaseResponse.getCode() == BaseResponse.SUCCESS) {
                    EventBus.getDefault().post("updateStudent");
                    dismiss();
                }
            }
        };

        Novate novate = NovateManager.createNovateWithToken(getContext());
        SkyApi skyApi = novate.create(SkyApi.class);


        // With no path, the request sends fields only. With a path, the file goes as a binary
        // multipart part named "file" next to the same fields.
        if (updataStudentReq.getPath() == null) {
            novate.call(skyApi.upDateStudent(updataStudentReq.createRequestBodyMap()), subscriber);
        } else {
            File file = new File(updataStudentReq.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            novate.call(skyApi.upDateStudent(updataStudentReq.createRequestBodyMap(), filePart), subscriber);
        }

    }

}
