package com.dradevia.genearchDev.response.complain;

import java.util.List;

/**
 * The kinds of complaint the user can pick.
 */
public class ComplainTypeResponse {

    private List<ComplainType> complainTypeList;

    public List<ComplainType> getComplainTypeList() {
        return complainTypeList;
    }
}
