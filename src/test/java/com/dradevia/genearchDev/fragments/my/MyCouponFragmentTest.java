/*
 * Opens the coupons screen by its router key for a parent on a reset backend, checks the own and
 * waiting coupon cards, receives the waiting one, opens a coupon's rules and starts using one.
 * claimed() counts the stored coupon codes of student XS0001, so the receive step can be checked
 * in the store.
 */
package com.dradevia.genearchDev.fragments.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.fragments.cclass.CClassFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Coupons (key 1205): own and waiting coupons, receive one, its rules, use one. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponFragmentTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    /**
     * Scans every stored coupon code and counts those held by XS0001.
     */
    private static int claimed() {
        int n = 0;
        for (JsonElement e : Backend.start().store.list("couponCodes")) {
            if (e.getAsJsonObject().get("studentCode").getAsString().equals("XS0001")) n++;
        }
        return n;
    }

    @Test
    public void waitingCouponIsReceivedThenUsable() {
        Activity page = AppRun.jump(AppRun.openMain("13800000001"), Router.KEY_MY_COUPON, null);
        // the two lists arrive by separate requests
        assertTrue(AppRun.waitFor(() -> AppRun.texts(page).containsAll(java.util.Arrays.asList("老生续报折扣", "新生立减券"))));
        // own: 100 元 off, to use; waiting: 9.5 折, to receive
        String shown = String.join(",", AppRun.texts(page));
        // Texts are joined in view order, so neighbouring values show that the unit, name, amount
        // and condition belong to one card.
        assertTrue(shown, shown.contains("元,新生立减券,100,报名满1000元可用") && shown.contains("去使用"));
        // The waiting card comes last, so the joined text ends with its receive button.
        assertTrue(shown, shown.contains("折,老生续报折扣,9.5,续报同科目班级可用") && shown.endsWith("领取"));

        AppRun.tapText(page.getWindow().getDecorView(), "领取");
        // The receive button disappears once the coupon is received.
        assertTrue(AppRun.waitFor(() -> AppRun.findText(page.getWindow().getDecorView(), "领取") == null));
        // Two codes: the coupon already owned plus the one just received.
        assertEquals(2, claimed());

        // the coupon's rules
        page.findViewById(R.id.coupon_content).performClick();
        // The rules dialog appears before its content, so the rules text is waited for separately.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        View rules = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(rules).contains("使用规则")));
        assertTrue(AppRun.texts(rules).toString(), String.join(",", AppRun.texts(rules)).contains("每位学员限领一张"));

        // to use: the class selection
        AppRun.tapText(page.getWindow().getDecorView(), "去使用");
        // Using a coupon opens the class selection fragment inside CommonFragmentActivity.
        Intent use = AppRun.nextStarted(CommonFragmentActivity.class);
        assertEquals(CClassFragment.class, ((AppButtonBean) use.getSerializableExtra("AppButtonBean")).getClazz());
    }
}
