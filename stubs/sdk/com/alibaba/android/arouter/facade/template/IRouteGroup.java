/*
 * Stand-in for ARouter's api (com.alibaba.android.arouter): a group of routes, written by ARouter's
 * compiler as routes.ARouter$$Group$$<group>, which puts its routes into the table.
 */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
