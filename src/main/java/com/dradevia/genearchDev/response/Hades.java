/*
 * Lists the campuses and subjects offered for the placement test. DeptsBean is Parcelable so a
 * campus can travel in a Bundle; SubjectsBean is not Parcelable. subjects has a setter, so the
 * list can be replaced after loading.
 */
package com.dradevia.genearchDev.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the placement test can be taken in: the campuses (depts) and the subjects.
 */
public class Hades {

    private List<DeptsBean> depts;
    private List<SubjectsBean> subjects;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * A campus; handed to the campus picker in a Bundle.
     */
    public static class DeptsBean implements Parcelable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        /**
         * Reads code then name, the same order writeToParcel writes them; changing one order
         * without the other swaps the two fields.
         */
        protected DeptsBean(Parcel in) {
            code = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only two strings and no file descriptors.
            return 0;
        }

        /**
         * Android needs this public static CREATOR to rebuild a DeptsBean from a parcel.
         */
        public static final Creator<DeptsBean> CREATOR = new Creator<DeptsBean>() {
            @Override
            public DeptsBean createFromParcel(Parcel in) {
                return new DeptsBean(in);
            }

            @Override
            public DeptsBean[] newArray(int size) {
                // Used when a parcel holds an array of campuses.
                return new DeptsBean[size];
            }
        };
    }

    public static class SubjectsBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
