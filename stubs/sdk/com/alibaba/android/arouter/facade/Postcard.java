/*
 * Stand-in for ARouter's api (com.alibaba.android.arouter): a route request, its path and group and
 * the extras that the started activity gets.
 */
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard extends RouteMeta {
    private final Bundle extras = new Bundle();

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Starts the route's activity; null, and nothing started, when no route has this path. */
    public Object navigation() {
        return ARouter.getInstance().navigation(null, this);
    }
}
