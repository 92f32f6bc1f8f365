package com.dradevia.genearchDev.fragments.cclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.ShopRun;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.PaySuccessActivity;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Paying an order (CClassOrderActivity with the order's sn): no payment provider here, so the order stays unpaid;
 *  WeChat answers that the payer backed out. */
@RunWith(RobolectricTestRunner.class)
public class CClassOrderFragmentTest {
    private String sn;
    private ActivityController<CClassOrderActivity> screen;
    private Activity order;

    @Before
    public void setUp() {
        ShopRun.shopSession("13800000001");
        sn = ShopRun.order(3004);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CClassOrderActivity.class).putExtra("sn", sn);
        screen = Robolectric.buildActivity(CClassOrderActivity.class, intent).setup();
        order = screen.get();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(order).contains("订单号：" + sn)));
    }

    @Test
    public void alipayAnswersNotPaidAndTheOrderStaysUnpaid() {
        assertTrue(AppRun.texts(order).containsAll(java.util.Arrays.asList("微信支付", "支付宝", "合计：￥1880.0")));
        AppRun.tap(AppRun.row(order.findViewById(R.id.rv_pay_method), 1));
        // the app calls Alipay's SDK only when the Alipay app is there; the SDK itself answers
        AppRun.installed("com.eg.android.AlipayGphone");
        AppRun.tap(order.findViewById(R.id.rl_jiesuan));

        assertTrue(AppRun.waitFor(() -> "支付失败".equals(AppRun.lastToast())));
        assertNull(AppRun.nextScreen());
        assertEquals("支付宝", ShopRun.stored("orders", "sn", sn).get("paymentMethodName").getAsString());
        assertEquals("unpaid", ShopRun.stored("orders", "sn", sn).get("paymentStatus").getAsString());
    }

    @Test
    public void wechatPaymentCountsOnlyOnceTheServerConfirmsIt() {
        AppRun.tap(order.findViewById(R.id.rl_jiesuan));
        assertEquals("请先安装微信", AppRun.lastToast());
        AppRun.installed("com.tencent.mm");
        AppRun.tap(order.findViewById(R.id.rl_jiesuan));
        assertTrue(AppRun.waitFor(() -> SkyApplication.getInstance().getOrder() != null));
        // WeChat's answer, not paid: the failure branch drops the kept order
        AppRun.open(AppRun.nextStarted(WXPayEntryActivity.class));
        assertNull(SkyApplication.getInstance().getOrder());

        // back from WeChat: the order screen asks the shop, which has no payment
        screen.pause().stop().restart().start().resume();
        assertTrue(AppRun.waitForAnswers());
        assertNull(AppRun.nextScreen());
        ShopRun.paid(sn);
        screen.pause().stop().restart().start().resume();
        assertNotNull(AppRun.nextStarted(PaySuccessActivity.class));
    }

    @Test
    public void wechatsPaidAnswerOpensThePaymentSuccess() {
        // only a test answers paid, as WeChat would open its answer screen
        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("wxapi.errCode", 0));
        assertNotNull(AppRun.nextStarted(PaySuccessActivity.class));
        assertTrue(order.isFinishing());
    }
}
