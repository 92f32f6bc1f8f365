/*
 * Holds a district name, a checked flag and a list of its campuses, which callers fill through
 * getSchoolBeans because no setter replaces the list. equals and hashCode both use only
 * regionName, so the checked flag and the campuses play no part in set or map lookups.
 */
package com.dradevia.genearchDev.response.courseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A district with its campuses, built on the device from the campus list. Two regions with the same
 * name are equal.
 */
public class SchoolRegion implements Serializable {

    private String regionName;
    private boolean checked;
    /**
     * Starts as an empty list, so getSchoolBeans never returns null and every caller adds to this
     * same list.
     */
    private List<SchoolBean> schoolBeans = new ArrayList<>();

    public SchoolRegion() {
    }

    public SchoolRegion(String regionName, boolean checked) {
        this.regionName = regionName;
        this.checked = checked;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<SchoolBean> getSchoolBeans() {
        return schoolBeans;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SchoolRegion)) {
            return false;
        }
        String other = ((SchoolRegion) o).regionName;
        // A null name is equal only to another null name, and this check never throws on it.
        return regionName == null ? other == null : regionName.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the name alone to match equals; a null name hashes to 0.
        return regionName == null ? 0 : regionName.hashCode();
    }

    /**
     * The label shown in pick lists.
     */
    @Override
    public String toString() {
        // Returns null when no name was set, as the no-argument constructor leaves it.
        return regionName;
    }
}
