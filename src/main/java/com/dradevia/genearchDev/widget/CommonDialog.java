/*
 * A full-screen DialogFragment that shows a title and content text taken from its arguments.
 * Tapping its close icon closes it.
 */
package com.dradevia.genearchDev.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dradevia.genearchDev.R;

public class CommonDialog extends DialogFragment implements View.OnClickListener {

    private TextView title;
    private TextView content;
    private ImageView close;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is inflated and attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_common, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = view.findViewById(R.id.dialog_title);
        content = view.findViewById(R.id.dialog_content);
        close = view.findViewById(R.id.dialog_close);
        close.setOnClickListener(this);

        // Arguments are required, because a fragment created without them leaves bd null here. The
        // keys "dataTitle" and "dataContent" supply the two texts, and a missing key gives null,
        // which shows as empty text.
        Bundle bd = getArguments();
        String dataTitle = bd.getString("dataTitle");
        String dataContent = bd.getString("dataContent");
        title.setText(dataTitle);
        content.setText(dataContent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start sizes the window to fill the screen. A null background removes the default
        // dialog frame, so the layout draws edge to edge.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }
}
