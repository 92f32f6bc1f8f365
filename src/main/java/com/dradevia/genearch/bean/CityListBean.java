/*
 * Holds an ArrayList of Citys as its data, returned by the overridden getData and null until
 * setData stores one.
 */
package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;
import com.dradevia.genearchDev.response.Citys;

import java.util.ArrayList;

public class CityListBean extends BaseBean {

    private ArrayList<Citys> data;

    @Override
    public ArrayList<Citys> getData() {
        return data;
    }

    public void setData(ArrayList<Citys> data) {
        this.data = data;
    }
}
