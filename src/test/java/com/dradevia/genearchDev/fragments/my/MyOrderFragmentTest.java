/*
 * Drives the my-orders screen against the shop backend in one ordered run. An order for class 3004
 * takes one seat, and the list shows it unpaid. Its pay button hands the order number to the
 * class-order screen. Cancelling marks it cancelled and returns the seat, and the paid tab lists
 * an earlier order. Each step relies on the state the previous one left.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.config.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders (key 1201): the unpaid order is paid from the list or cancelled, which gives its place back; paid orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest {

    @Test
    public void unpaidOrderIsPaidFromTheListOrCancelledGivingItsPlaceBack() {
        ShopRun.shopSession("13800000001");
        // This is the baseline seat count: ordering must lower it by exactly one, and cancelling
        // must restore exactly this value.
        long seats = ShopRun.stock(3004);
        String sn = ShopRun.order(3004);
        assertEquals(seats - 1, ShopRun.stock(3004));
        Activity orders = AppRun.jump(Router.KEY_MY_ORDER, null);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(orders).containsAll(java.util.Arrays.asList(sn, "2027寒假三年级数学竞赛班", "去支付"))));

        AppRun.tap(orders.findViewById(R.id.tv_pay));
        Intent pay = AppRun.nextScreen();
        assertEquals(CClassOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(sn, pay.getStringExtra("sn"));

        // Tapping pay only started another screen, so the same list is still live and its cancel
        // button can still be tapped.
        AppRun.tap(orders.findViewById(R.id.tv_cancel));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(orders).contains("暂无订单")));
        assertEquals("cancelled", ShopRun.stored("orders", "sn", sn).get("orderStatus").getAsString());
        assertEquals(seats, ShopRun.stock(3004));

        AppRun.tap(orders.findViewById(R.id.tv_paid));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(orders).contains("20260901-100001")));
    }
}
