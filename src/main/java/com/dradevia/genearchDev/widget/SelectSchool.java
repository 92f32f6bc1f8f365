/*
 * Reusable bottom dialog that shows one picker list, chosen by which argument the caller supplied:
 * regions under "area", schools under "school", campuses under "campus" or cities under "citys".
 * Each list gets its own adapter, title and listener type. Tapping a row hands the item to the
 * matching listener, if one was set, and then dismisses the dialog. The setters store listeners in
 * fields that are read only when a row is tapped, so a listener can be set at any time before the
 * tap.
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
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.Hades;
import com.dradevia.genearchDev.response.courseInfo.Region;
import com.dradevia.genearchDev.response.courseInfo.SchoolListBean;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectSchool extends DialogFragment {
    RecyclerView selectList;
    /**
     * There is one listener per list kind. Each is optional; while it is null, a tap just
     * dismisses the dialog.
     */
    private OnItemRegionClickListener onItemRegionClickListener;
    private OnItemSchoolListBeanClickListener onItemSchoolListBeanClickListener;
    private OnItemCampusClick itemCampusClickListener;
    private OnItemCityListClickListener onItemCityListClickListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same window setup as the class picker: no title, anchored to the bottom, full width. It
        // must happen before the layout is inflated.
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
        // The arguments must be non-null. A list key may be absent, which leaves that list null
        // and skips its block below.
        Bundle arguments = getArguments();

        List<Region> list = arguments.getParcelableArrayList("area");
        List<SchoolListBean> list1 = arguments.getParcelableArrayList("school");
        // 校区数据
        List<Hades.DeptsBean> listCampus = arguments.getParcelableArrayList("campus");
        //城市数据
        List<Citys> listCitys = arguments.getParcelableArrayList("citys");


        selectList = view.findViewById(R.id.select_clazz_list);
        TextView tvTitle = view.findViewById(R.id.select_clazz_title);
        selectList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The four blocks are independent ifs, not else-ifs. If several lists are passed, each
        // block sets the adapter and title in turn, so the last present list wins, and cities are
        // checked last. If no list is passed, no adapter is set and the title keeps its layout
        // text.
        if (list != null) {

            CommonAdapter<Region> objectCommonAdapter = new CommonAdapter<Region>(getActivity(), R.layout.list_item_region, list) {


                @Override
                protected void convert(ViewHolder holder, final Region region, int position) {
                    // The row text is the region name, and the whole row is the tap target.
                    holder.setText(R.id.tv_region, region.getRegion());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemRegionClickListener != null) {
                                onItemRegionClickListener.itemClick(region);
                            }
                            // The dialog is dismissed whether or not a listener is set, so a tap
                            // always closes the picker.
                            dismiss();
                        }
                    });
                }
            };
            tvTitle.setText("选择区域");

            selectList.setAdapter(objectCommonAdapter);
        }

        if (list1 != null) {

            CommonAdapter<SchoolListBean> objectCommonAdapter = new CommonAdapter<SchoolListBean>(getActivity(), R.layout.list_item_region, list1) {


                @Override
                protected void convert(ViewHolder holder, final SchoolListBean region, int position) {
                    // Schools are shown by school name; the tapped bean goes unchanged to the
                    // school listener.
                    holder.setText(R.id.tv_region, region.getSchoolName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemSchoolListBeanClickListener != null) {
                                onItemSchoolListBeanClickListener.itemSchoolListBeanClick(region);
                            }
                            dismiss();
                        }
                    });
                }
            };
            tvTitle.setText("选择学校");

            selectList.setAdapter(objectCommonAdapter);
        }
        if (listCampus != null) {
            CommonAdapter<Hades.DeptsBean> commonAdapter = new CommonAdapter<Hades.DeptsBean>(getActivity(), R.layout.list_item_region, listCampus) {

                @Override
                protected void convert(ViewHolder holder, final Hades.DeptsBean region, int position) {
                    // Campuses are shown by their name field; the tapped bean goes to the campus
                    // listener.
                    holder.setText(R.id.tv_region, region.getName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemCampusClickListener != null) {
                                itemCampusClickListener.itemCampusClick(region);
                            }
                            dismiss();
                        }
                    });
                }
            };
            tvTitle.setText("选择校区");

            selectList.setAdapter(commonAdapter);
        }
        if (listCitys != null) {
            CommonAdapter<Citys> citysCommonAdapter = new CommonAdapter<Citys>(getActivity(), R.layout.list_item_region, listCitys) {

                @Override
                protected void convert(ViewHolder holder, final Citys citys, final int position) {
                    holder.setText(R.id.tv_region, citys.getCityName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemCityListClickListener != null) {
                                // The first argument is the row position. For example, tapping the
                                // third city passes 2 along with that city.
                                onItemCityListClickListener.itemCitysClick(position, citys);
                            }
                            dismiss();
                        }
                    });
                }
            };
            tvTitle.setText("选择城市");

            selectList.setAdapter(citysCommonAdapter);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The height is a third of the screen height, so a 2400-pixel screen gives an 800-pixel
        // dialog.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 3);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    /**
     * The setters only store the listener. It takes effect on the next tap, because the adapters
     * read the field when a row is clicked.
     */
    public void setOnItemRegionClickListener(OnItemRegionClickListener itemClickListener) {
        this.onItemRegionClickListener = itemClickListener;
    }

    public void setOnIteSchoolListBeanClickListener(OnItemSchoolListBeanClickListener itemClickListener1) {
        this.onItemSchoolListBeanClickListener = itemClickListener1;
    }
    // 校区

    public void setOnItemCampusClickListener(OnItemCampusClick itemClickListener2) {
        this.itemCampusClickListener = itemClickListener2;

    }
    public void  setonItemCitysClickListener(OnItemCityListClickListener itemClickListenerCity){
        this.onItemCityListClickListener=itemClickListenerCity;
    }

    /**
     * Receives the tapped region row.
     */
    public interface OnItemRegionClickListener {
        void itemClick(Region region);
    }

    public interface OnItemSchoolListBeanClickListener {
        void itemSchoolListBeanClick(SchoolListBean schoolListBean);
    }

    /**
     * Receives the tapped campus entry.
     */
    public interface OnItemCampusClick {
        void itemCampusClick(Hades.DeptsBean region);
    }

    /**
     * Receives the tapped city and its list position. The first parameter is named id, but it
     * carries the position.
     */
    public interface OnItemCityListClickListener{
        void itemCitysClick(int id, Citys citys);
    }
}
