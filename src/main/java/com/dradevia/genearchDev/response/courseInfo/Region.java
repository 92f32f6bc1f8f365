package com.dradevia.genearchDev.response.courseInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A district of the city; handed to the district picker in a Bundle.
 */
public class Region implements Parcelable {

    private int regionId;
    private String region;

    public int getRegionId() {
        return regionId;
    }

    public String getRegion() {
        return region;
    }

    /**
     * The district's name, as getRegion.
     */
    public String getText() {
        return region;
    }

    /**
     * The label shown in pick lists.
     */
    @Override
    public String toString() {
        return region;
    }

    protected Region(Parcel in) {
        regionId = in.readInt();
        region = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeString(region);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
