/*
 * Stand-in for ARouter's api (com.alibaba.android.arouter): routes are found by loading the generated
 * class routes.ARouter$$Group$$<group> by name, the group being the path's first segment (the served
 * api finds them only by scanning dex files, which do not exist here); navigation starts the route's
 * activity with the postcard's extras.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String GROUP_CLASS_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";

    private static volatile ARouter sInstance;
    private static Context sContext;

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Set<String> loadedGroups = new HashSet<>();

    private ARouter() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static ARouter getInstance() {
        if (sContext == null) {
            // This stub throws IllegalStateException when init was not called; ARouter throws its
            // own InitException.
            throw new IllegalStateException("ARouter.init(Application) must be called first");
        }
        if (sInstance == null) {
            synchronized (ARouter.class) {
                if (sInstance == null) {
                    sInstance = new ARouter();
                }
            }
        }
        return sInstance;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("Route path must look like /group/name: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    /** Starts the postcard's activity from context (the application when null). */
    public Object navigation(Context context, Postcard postcard) {
        RouteMeta route = find(postcard.getGroup(), postcard.getPath());
        if (route == null) {
            Log.w(TAG, "No route found for " + postcard.getPath());
            return null;
        }
        postcard.setDestination(route.getDestination());
        postcard.setType(route.getType());
        // Fragment and provider routes give null here and nothing is created, whereas ARouter
        // returns a new instance for them.
        if (route.getType() != RouteType.ACTIVITY) {
            Log.w(TAG, "Only activity routes are started here: " + postcard.getPath());
            return null;
        }
        final Context from = context == null ? sContext : context;
        final Intent intent = new Intent(from, route.getDestination());
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            from.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    from.startActivity(intent);
                }
            });
        }
        return null;
    }

    private synchronized RouteMeta find(String group, String path) {
        if (!routes.containsKey(path) && loadedGroups.add(group)) {
            try {
                IRouteGroup routeGroup = (IRouteGroup) Class.forName(GROUP_CLASS_PREFIX + group).newInstance();
                routeGroup.loadInto(routes);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "No route group " + group);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot load route group " + group, e);
            }
        }
        return routes.get(path);
    }
}
