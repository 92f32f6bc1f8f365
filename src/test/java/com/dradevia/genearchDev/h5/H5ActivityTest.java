/*
 * Exercises the in-app web page screen through Robolectric's WebView shadow. Pages open either
 * through the router with a web tile or directly with url and title extras, and web() takes the
 * WebView out of the content frame. The tests cover filling URL placeholders from the current
 * student and routing app-scheme, tel and plain links through the WebView client. They also call
 * the script bridge for menus, share content and pay, answer a file chooser, and long-press an
 * image.
 */
package com.dradevia.genearchDev.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.video.OnLineVideoActivity;
import com.dradevia.genearchDev.video.VideoInfoActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** Web pages in the app: placeholders, app links, the page's bridge (share, menus, pay), images and files. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Before
    public void setUp() {
        // Each test starts from the seeded backend with this parent signed in, so the student
        // values expected in the URLs are known.
        Backend.reset();
        AppRun.signIn("13800000001");
    }

    private static WebView web(Activity a) {
        // The WebView is taken as the first child of the content frame rather than looked up by
        // id.
        return (WebView) ((FrameLayout) a.findViewById(R.id.fl_content)).getChildAt(0);
    }

    private static Activity page(Activity from, String url) {
        // Router.doJump starts H5Activity for this tile, and the started intent is then opened as
        // a live activity.
        AppButtonBean tile = new AppButtonBean();
        tile.setAppKey(Router.KEY_H5);
        tile.setUrlType(1);
        tile.setUrl(url);
        Router.doJump(from, tile);
        return AppRun.open(AppRun.nextStarted(H5Activity.class));
    }

    /** The page opened as the app's own screens open one (url and title extras). */
    private static Activity page(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", url).putExtra("title", "活动");
        return AppRun.open(intent);
    }

    @Test
    public void webTileOpensItsPageWithTheStudentsValuesFilledIn() {
        // Placeholders <1> to <6> are filled in, including the encoded %3C5%3E form, giving
        // sc=XS0001, sid=1, tid=1001, cid=3001, name=张小明 and a 13-digit millisecond timestamp for
        // t.
        Activity a = page(AppRun.openMain(), "http://www.school.example/activity/index.html?sc=<1>&sid=<2>&tid=<3>&cid=<4>&name=%3C5%3E&t=<6>");
        String loaded = shadowOf(web(a)).getLastLoadedUrl();
        assertTrue(loaded, loaded.matches("http://www\\.school\\.example/activity/index\\.html\\?sc=XS0001&sid=1&tid=1001&cid=3001&name=张小明&t=\\d{13}"));
        // The user agent ends with a marker for the app, and the same bridge class answers under
        // both script names.
        assertTrue(web(a).getSettings().getUserAgentString().endsWith(" skyeduapp/true"));
        // the page's script reaches the app under both names
        assertTrue(shadowOf(web(a)).getJavascriptInterface("SKYJsInterface") instanceof SKYJsInterface);
        assertTrue(shadowOf(web(a)).getJavascriptInterface("AndroidParty") instanceof SKYJsInterface);
    }

    @Test
    public void appLinksOfThePageOpenScreensStudentsAndTheDialer() {
        Activity a = page(AppRun.openMain(), "http://www.school.example/activity/index.html");
        ShadowWebView shadow = shadowOf(web(a));
        // a course for the other student: that student is logged into the shop, becomes the current one, and the course opens
        shadow.getWebViewClient().shouldOverrideUrlLoading(web(a), "skyeduapp:{\"studentCode\":\"XS0002\",\"appkey\":1902,\"common\":\"103\"}");
        assertTrue(AppRun.waitFor(() -> "XS0002".equals(com.dradevia.genearchDev.SkyApplication.getInstance().getLoginStudent().getStudentCode())));
        assertTrue(Backend.start().store.obj("shopSessions").toString().contains("\"XS0002\""));
        // The screen starts only after the main looper advances, so the looper is idled for 600 ms
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(103, AppRun.nextStarted(VideoInfoActivity1.class).getIntExtra("courseId", 0));
        // an app screen that is an activity of its own
        shadow.getWebViewClient().shouldOverrideUrlLoading(web(a), "skyeduapp:{\"appkey\":1401}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(AppRun.nextStarted(OnLineVideoActivity.class));
        // a phone number goes to the dialer
        shadow.getWebViewClient().shouldOverrideUrlLoading(web(a), "tel:4008001234");
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
        // other links load in place, with the values of the student the link chose
        shadow.getWebViewClient().shouldOverrideUrlLoading(web(a), "http://www.school.example/next.html?sc=%3C1%3E");
        assertEquals("http://www.school.example/next.html?sc=XS0002", shadow.getLastLoadedUrl());
    }

    @Test
    public void pageSetsShareContentAndMenuThroughTheBridgeAndNoShareIsDone() {
        Activity a = page("http://www.school.example/activity/index.html");
        SKYJsInterface bridge = (SKYJsInterface) shadowOf(web(a)).getJavascriptInterface("SKYJsInterface");
        // The menu list names the QQ share entries to hide; the sheet checked below contains
        // neither of them.
        bridge.callNativeFunction("{\"methodName\":\"hideMenu\",\"params\":{\"extension\":true,"
                + "\"menuList\":[\"menuItem:share:qq\",\"menuItem:share:QZone\"]},\"callBackID\":\"\"}");
        // shareWebInfo stores the title and link that sharing to in-app contacts sends on, and
        // cb_1 is the id the page is answered with.
        bridge.callNativeFunction("{\"methodName\":\"shareWebInfo\",\"params\":{\"title\":\"秋季开学典礼\","
                + "\"link\":\"http://www.school.example/share/1\",\"imgUrl\":\"\",\"desc\":\"快来看\"},\"callBackID\":\"cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.rl_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("刷新", "好友", "微信好友", "微信朋友圈", "微信收藏", "取消"), AppRun.texts(sheet.getWindow().getDecorView()));
        // WeChat is not here: the page is told the share failed
        AppRun.tapText(sheet.getWindow().getDecorView(), "微信好友");
        // With no WeChat package installed, the bridge answers by loading a javascript: URL that
        // calls JKEventHandler.callBack with cb_1 and an error flag.
        assertTrue(AppRun.waitFor(() -> "javascript:JKEventHandler.callBack('cb_1','{\\'flag\\':\\'error\\'}')".equals(shadowOf(web(a)).getLastLoadedUrl())));
        // to the app's own contacts: the page's share content goes along
        AppRun.tapText(sheet.getWindow().getDecorView(), "好友");
        Intent share = AppRun.nextStarted(CommunicationActivity.class);
        assertEquals("秋季开学典礼", share.getStringExtra("text"));
        assertEquals("http://www.school.example/share/1", share.getStringExtra("url"));
        assertEquals(2, share.getIntExtra("recordType", 0));
    }

    @Test
    public void payFromThePageIsHandedToWeChatAndNeverReportedPaid() {
        Activity a = page("http://www.school.example/pay.html");
        SKYJsInterface bridge = (SKYJsInterface) shadowOf(web(a)).getJavascriptInterface("AndroidParty");
        // The log is cleared so that only the pay request from this call can match.
        ShadowLog.clear();
        bridge.callNativeFunction("{\"methodName\":\"jsToNativePay\",\"params\":{\"appid\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pp1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"},\"callBackID\":\"cb_pay\"}");
        assertTrue(AppRun.waitFor(() -> ShadowLog.getLogsForTag("WXAPI").stream().anyMatch(l -> l.msg.contains("PayReq"))));
        // Without WeChat, the page gets no callback: its last loaded URL is still the page itself.
        assertEquals("http://www.school.example/pay.html", shadowOf(web(a)).getLastLoadedUrl());
        // with WeChat: its answer (the payer backed out) is the page's pay callback
        AppRun.installed("com.tencent.mm");
        bridge.callNativeFunction("{\"methodName\":\"jsToNativePay\",\"params\":{\"appid\":\"wx1\"},\"callBackID\":\"cb_pay\"}");
        // Opening the pay entry activity delivers the backed-out answer, which becomes the cb_pay
        // callback with code -2.
        AppRun.open(AppRun.nextStarted(com.dradevia.genearchDev.wxapi.WXPayEntryActivity.class));
        assertEquals("javascript:JKEventHandler.callBack('cb_pay','{\"code\":\"-2\",\"msg\":\"支付失败\"}')", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void fileChooserWithoutAPhotoAnswersTheFieldWithNoFile() {
        Activity a = page("http://www.school.example/upload.html");
        Object[] answer = {"none"};
        // The holder starts as "none", so the wait below can tell an answer of null apart from no
        // answer yet.
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), files -> answer[0] = files, null);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppRun.tapText(menu.getContentView(), "从相册选择");
        // Choosing from the album with no photo answers the field with null and dismisses the
        // popup.
        assertTrue(AppRun.waitFor(() -> answer[0] == null));
        assertFalse(menu.isShowing());
    }

    @Test
    public void longPressOnAnImageDownloadsItAndOffersToSaveIt() {
        Activity a = page("http://www.school.example/activity/index.html");
        // The hit test makes the long press see an image URL, which is downloaded to a fixed file
        // under external storage.
        shadowOf(web(a)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://api.school.example/upload/course/101.png"));
        shadowOf(web(a)).getOnLongClickListener().onLongClick(web(a));
        File saved = new File(Environment.getExternalStorageDirectory(), "SkyApp/code.jpg");
        // The options dialog is checked only once the download has written bytes.
        assertTrue(AppRun.waitFor(() -> saved.length() > 0 && ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog) != null));
        // no QR code in the picture: saving is the only choice
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("保存到手机", items.getAdapter().getItem(0));
    }
}
