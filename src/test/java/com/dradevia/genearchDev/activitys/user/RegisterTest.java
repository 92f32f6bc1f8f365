/*
 * Robolectric tests of registration, reached from the login screen after a city is picked, reusing
 * LoginTest's click, type, pickCity and smsCode helpers. One test follows the agreement link and
 * registers a new number. It then checks that MainActivity, once opened, moves on to the student
 * info form. The other test checks three refusals and that no user is created: an already
 * registered number asking for a code, an unticked agreement, and a wrong code.
 */
package com.dradevia.genearchDev.activitys.user;

import static com.dradevia.genearchDev.activitys.user.LoginTest.click;
import static com.dradevia.genearchDev.activitys.user.LoginTest.type;
import static com.dradevia.genearchDev.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A number absent from the seeded users, so it can be registered.
     */
    private static final String TEL = "13900000009";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.reset();
    }

    @Test
    public void registerLogsInAndAsksForTheStudent() {
        Activity register = openFromLogin();
        // the agreement link opens the agreement page the server names
        assertTrue(AppRun.waitFor(() -> AppRun.texts(register).contains("我已阅读并同意《蓝天教育软件许可及服务协议》")));
        click(register, R.id.tv_activity_agreement);
        Intent agreement = nextStarted(CommonWebViewActivity.class);
        // The web page gets the softwareAgreement value from the store's descriptionInfo as its
        // PARAMS_0 extra.
        assertEquals(backend.store.obj("descriptionInfo").get("softwareAgreement").getAsString(), agreement.getStringExtra("PARAMS_0"));

        type(register, R.id.et_code, LoginTest.smsCode(register, TEL));
        ((CheckBox) register.findViewById(R.id.iv_activity_agreement)).setChecked(true);
        click(register, R.id.btn_login);
        Intent main = nextStarted(MainActivity.class);
        // MainActivity receives the extra regisetr with the value 成功.
        assertEquals("成功", main.getStringExtra("regisetr"));
        assertNotNull(backend.store.find("users", "tel", TEL));
        // Opening that intent is what starts SubmitInfoActivity, checked next.
        AppRun.open(main);
        assertNotNull(nextStarted(SubmitInfoActivity.class));
    }

    @Test
    public void registerNeedsTheAgreementACorrectCodeAndANewNumber() {
        Activity register = openFromLogin();
        type(register, R.id.et_account, "13800000001");
        click(register, R.id.btn_get_code);
        assertTrue(AppRun.waitFor(() -> "该手机号已注册，请直接登录".equals(AppRun.lastToast())));
        // The code button is enabled again after the refusal, as no countdown started.
        assertTrue(register.findViewById(R.id.btn_get_code).isEnabled());

        type(register, R.id.et_code, LoginTest.smsCode(register, TEL).equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_login);
        // This toast is asserted without a wait, so the agreement is checked on screen before the
        // code is sent anywhere.
        assertEquals("请阅读并同意《蓝天教育软件许可及服务协议》", AppRun.lastToast());
        ((CheckBox) register.findViewById(R.id.iv_activity_agreement)).setChecked(true);
        click(register, R.id.btn_login);
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(AppRun.lastToast())));
        assertNull(backend.store.find("users", "tel", TEL));
        assertNull(nextStarted(MainActivity.class));
    }

    private static Activity openFromLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.pickCity(login);
        click(login, R.id.tv_register);
        return AppRun.open(nextStarted(RegisterActivity.class));
    }
}
