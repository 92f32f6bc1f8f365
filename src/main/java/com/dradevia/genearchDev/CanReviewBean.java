/*
 * Adds one boolean, read and written through isIsCanReview and setIsCanReview, to the fields
 * inherited from GlobalSkyResponse.
 */
package com.dradevia.genearchDev;

import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

public class CanReviewBean extends GlobalSkyResponse {
    private boolean isCanReview;

    public boolean isIsCanReview() {
        return isCanReview;
    }

    public void setIsCanReview(boolean isCanReview) {
        this.isCanReview = isCanReview;
    }
}
