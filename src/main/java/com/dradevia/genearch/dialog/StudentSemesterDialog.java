/*
 * A bottom sheet that lists the period name of each entry in a plain one-line list and passes
 * every tap to the caller's listener.
 */
package com.dradevia.genearch.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradevia.genearch.R;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;

import java.util.List;

public class StudentSemesterDialog extends BottomSheetDialog {

    public StudentSemesterDialog(@NonNull Context context, List<StudentVideoInfoBean> list,AdapterView.OnItemClickListener onItemClickListener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.list_bottom,null);
        setContentView(view);
        ListView listView = view.findViewById(R.id.listview);
        // The labels keep the order of the list, so the position the listener receives indexes
        // straight back into the same list. An empty list shows an empty sheet.
        String[] data = new String [list.size()];
        for (int i =0;i<list.size();i++){
            data[i] = list.get(i).getPeriodName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(onItemClickListener);

    }

}
