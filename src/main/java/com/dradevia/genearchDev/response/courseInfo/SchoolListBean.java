package com.dradevia.genearchDev.response.courseInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A school of a district (where the student goes to school); handed to the school picker in a
 * Bundle.
 */
public class SchoolListBean implements Parcelable {

    private int schoolId;
    private String schoolName;

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * The label shown in pick lists.
     */
    @Override
    public String toString() {
        return schoolName;
    }

    protected SchoolListBean(Parcel in) {
        schoolId = in.readInt();
        schoolName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(schoolId);
        dest.writeString(schoolName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SchoolListBean> CREATOR = new Creator<SchoolListBean>() {
        @Override
        public SchoolListBean createFromParcel(Parcel in) {
            return new SchoolListBean(in);
        }

        @Override
        public SchoolListBean[] newArray(int size) {
            return new SchoolListBean[size];
        }
    };
}
