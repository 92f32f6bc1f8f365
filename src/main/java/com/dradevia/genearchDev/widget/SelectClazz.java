/*
 * Bottom-anchored dialog that lists the class numbers 1 to 25 and saves the chosen number to the
 * server. The caller passes an UpdataStudentReq under the "update" argument, and onViewCreated
 * reads it and builds the list. A row tap puts that number into the request through updataclazz,
 * which sends the whole request. On a successful response the fragment posts the string
 * "updateStudent" on the default EventBus and then dismisses itself.
 */
package com.dradevia.genearchDev.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.request.UpdataStudentReq;
import com.dradevia.genearchDev.response.Base;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SelectClazz extends DialogFragment {
    RecyclerView selectList;
    UpdataStudentReq updataStudentReq;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar and pins the window to the bottom at full width. The window feature
        // has to be requested before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        return inflater.inflate(R.layout.fragment_select_clazz, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();

        // The arguments must be set and must hold the request under "update", because updataclazz
        // uses it without a null check.
        updataStudentReq = (UpdataStudentReq) arguments.getSerializable("update");

        List<String> strings = new ArrayList<>();
        // The class numbers are the plain strings "1" through "25", which gives 25 rows in all.
        for (int i = 1; i <= 25; i++) {
            strings.add(i + "");
        }
        selectList = view.findViewById(R.id.select_clazz_list);
        TextView tvTitle = view.findViewById(R.id.select_clazz_title);
        tvTitle.setText("选择班别");
        selectList.setLayoutManager(new LinearLayoutManager(getActivity()));

        CommonAdapter<String> objectCommonAdapter = new CommonAdapter<String>(getActivity(), R.layout.list_item_region, strings) {


            @Override
            protected void convert(ViewHolder holder, final String region, int position) {
                holder.setText(R.id.tv_region, region);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // region is this row's own string; it is final so that the click listener
                        // can capture it.
                        updataclazz(region);
                    }
                });
            }
        };
        selectList.setAdapter(objectCommonAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog height is a third of the screen height, so a 1920-pixel screen gives a
        // 640-pixel dialog. Setting the background to null removes the window's default
        // background.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 3);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    private void updataclazz(String data) {
        // Changes the shared request in place, so the class number stays set on it even if the
        // request later fails.
        updataStudentReq.setClassNo(data);

        SkyBaseNoDialogSubscriber subscriber = new SkyBaseNoDialogSubscriber<BaseResponse<Base>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Base> getDataBaseResponse) {
                // The server message is shown for every response. Only SUCCESS posts the event and
                // dismisses, so after a failure the picker stays open.
                super.onNext(getDataBaseResponse);
                ToastUtils.show(getDataBaseResponse.getMessage());
                if (getDataBaseResponse.getCode() == BaseResponse.SUCCESS) {
                    EventBus.getDefault().post("updateStudent");
                    dismiss();
                }
            }
        };

        Novate novate = NovateManager.createNovateWithToken(getActivity());
        SkyApi skyApi = novate.create(SkyApi.class);


        // With no file path, the request goes as form fields only. Otherwise the file at that path
        // is attached as a multipart part named "file", with a generic binary type, alongside the
        // same fields.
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
