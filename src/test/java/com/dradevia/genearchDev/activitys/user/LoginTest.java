/*
 * Robolectric tests of the login screen against the in-process backend. Every test opens the
 * screen through openWithCity, which first checks that logging in without a city is refused and
 * then picks the first city. Success is judged three ways: the saved token must match a backend
 * session, the user JSON must be saved in SPUtils, and the chat client's current user must be p
 * followed by the phone number. The package-level helpers pickCity, smsCode, click and type are
 * also used by the register and submit-info tests.
 */
package com.dradevia.genearchDev.activitys.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.login.User;
import com.hyphenate.chat.ChatService;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login: SMS code, login, chat login (with the chat password renewed when it fails), student-name login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Phone number of the seeded user whose saved user record lists two students.
     */
    private static final String TEL = "13800000001";
    /**
     * Kept from the reset so the tests can read the store's sessions, users and SMS codes
     * directly.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.reset();
    }

    @Test
    public void smsLoginStoresTheSessionAndOpensMain() {
        Activity login = openWithCity();
        String code = smsCode(login, TEL);
        assertEquals("获取验证码成功", AppRun.lastToast());
        // The code button stays disabled while its countdown runs.
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());
        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        assertNotNull(AppRun.nextStarted(MainActivity.class));
        String token = SPUtils.getInstance().getString("token");
        // The token the app saved must be a key of the backend's session map whose session belongs
        // to this number.
        assertEquals(TEL, backend.store.sessions.get(token).get("tel").getAsString());
        User user = GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class);
        assertEquals(2, user.getStudentList().size());
        // The chat account is the phone number with a p prefix.
        assertEquals("p" + TEL, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Activity login = openWithCity();
        // Picks a code sure to differ from the issued one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.et_code, smsCode(login, TEL).equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(AppRun.lastToast())));
        assertNull(AppRun.nextStarted(MainActivity.class));
        // SPUtils gives an empty string for the missing token; together with the empty session map
        // this shows no session was made on either side.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertTrue(backend.store.sessions.isEmpty());
    }

    @Test
    public void aRefusedChatLoginGetsANewChatPasswordAndRetries() {
        // the chat server no longer takes the password the app server has on record
        ChatService.setAccount("p" + TEL, "stale");
        Activity login = openWithCity();
        type(login, R.id.et_account, TEL);
        // The code is issued by the store directly, without going through the code button.
        type(login, R.id.et_code, backend.store.issueSms(TEL));
        click(login, R.id.btn_login);
        assertNotNull(AppRun.nextStarted(MainActivity.class));
        String renewed = backend.store.find("users", "tel", TEL).get("hxpassword").getAsString();
        // The renewed password must differ from hx plus the number, and the user saved by the app
        // must carry the same new value.
        assertNotEquals("hx" + TEL, renewed);
        assertEquals(renewed, GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class).getHxpassword());
        assertEquals("p" + TEL, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void studentNameLoginSelectsThatStudent() {
        Activity login = openWithCity();
        click(login, R.id.tv_name_login);
        // Name login switches the account field's hint to the student-name prompt; in this mode
        // the code field takes the phone number.
        assertEquals(login.getString(R.string.enter_stu_name), ((EditText) login.findViewById(R.id.et_account)).getHint().toString());
        type(login, R.id.et_account, "张小刚");
        type(login, R.id.et_code, TEL);
        click(login, R.id.btn_login);
        // 张小刚 is refused for this number with the account-or-password toast before the known name
        // is tried.
        assertTrue(AppRun.waitFor(() -> "帐号或密码错误".equals(AppRun.lastToast())));
        type(login, R.id.et_account, "张小明");
        click(login, R.id.btn_login);
        assertNotNull(AppRun.nextStarted(MainActivity.class));
        // the named student, not the last one of the list
        assertEquals("XS0001", GsonUtils.fromJson(SPUtils.getInstance().getString("student_select"), Student.class).getStudentCode());
    }

    private static Activity openWithCity() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("请选择城市", AppRun.lastToast());
        pickCity(login);
        return login;
    }

    /** Picks the first city of the login screen's city picker. */
    static void pickCity(Activity a) {
        click(a, R.id.et_city);
        // A one-element array lets the lambda hand the found list out, because captured locals
        // must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRun.waitFor(() -> {
            // The picker is found by its fragment tag citys; its list is measured and laid out by
            // hand on each poll so its rows exist before they are counted and tapped.
            DialogFragment picker = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("citys");
            list[0] = picker.getView().findViewById(R.id.select_clazz_list);
            list[0].measure(0, 0);
            list[0].layout(0, 0, 1000, 2000);
            return list[0].getChildCount() > 0;
        }));
        AppRun.tap(list[0].getChildAt(0));
    }

    /** Asks the screen (login or register) for an SMS code to the number: the code the server sent. */
    static String smsCode(Activity a, String tel) {
        type(a, R.id.et_account, tel);
        click(a, R.id.btn_get_code);
        // the screen has the server's answer once its countdown starts
        assertTrue(AppRun.waitFor(() -> Backend.start().store.smsCodes.containsKey(tel) && !a.findViewById(R.id.btn_get_code).isEnabled()));
        return Backend.start().store.smsCodes.get(tel);
    }

    static void click(Activity a, int id) {
        AppRun.tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
