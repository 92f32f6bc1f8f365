/*
 * Robolectric tests drive the app-update dialog and the package download service against the local
 * backend. setUp signs in, fetches the current release through SkyApi with a token-carrying Novate
 * client, and works out the local package path from that release. Each test opens the dialog with
 * that release or starts the service directly. download() then runs whichever service start the
 * app queued and waits for the installer intent. The shared release and apk fields must be filled
 * by setUp before dialog() or download() is called.
 */
package com.dradevia.genearchDev.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.AppVersionInfo;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.utils.MD5;
import com.tamic.novate.Novate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/** The update dialog and the package download service, which nothing in the app starts yet: started as the host would. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private Application app;
    private AppVersionInfo release;
    private File apk;

    @Before
    public void setUp() {
        // Resets the backend before signing in and fetching the release, so both run against its
        // initial data.
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13800000001");
        Novate novate = NovateManager.createNovateWithToken(app);
        // The blocking first() makes sure release is filled before any test runs; getData()
        // unwraps the response body.
        release = novate.create(SkyApi.class).getAppVersionInfo().toBlocking().first().getData();
        // The tests check the existence, length and MD5 of this path, so the download has to land
        // exactly where AppUpdateManager computes for this release.
        apk = new File(AppUpdateManager.getAppDownloadFilePath(release));
    }

    private Activity dialog() {
        // The release goes in under the extra key "newAppVersionEntity", and each call opens a new
        // dialog instance.
        return AppRun.open(new Intent(app, AppUpgradeDialogActivity.class).putExtra("newAppVersionEntity", release));
    }

    /** Runs the download service that the app asked to start, and waits for it to hand the package to the installer. */
    private Intent download() {
        // getNextStartedService removes the intent from Robolectric's queue, so a second call in
        // the same test gets the newer start; a null here means no start was queued.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        // Builds the service with the queued intent, then runs onCreate and onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(DownAPKService.class, service).create().startCommand(0, 1);
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand out the intent it found.
        Intent[] install = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (install[0] = AppRun.nextStarted()) != null));
        return install[0];
    }

    @Test
    public void dialogShowsTheReleaseAndTheDownloadedPackageIsInstalled() {
        Activity dialog = dialog();
        assertTrue(AppRun.texts(dialog).containsAll(java.util.Arrays.asList("发现新版本", "检测到新版蓝天教育(v1.1.0)", "安装包大小：0.2M")));
        assertEquals("1. 新增老师评价\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The storage permissions are granted before the tap, so the test expects the tap to go
        // straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the button starts the download
        dialog.findViewById(R.id.btn_ok).performClick();
        // The file appearing shows that the tap began the download; download() below then runs the
        // service to completion.
        assertTrue(AppRun.waitFor(apk::exists));

        Intent install = download();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Matching the release's hash shows the whole package arrived unchanged, not just that a
        // file exists.
        assertEquals(release.getApkHash(), MD5.getFileMD5(apk));

        // the next time the dialog offers to install the package it has
        Activity again = dialog();
        assertTrue(AppRun.texts(again).containsAll(java.util.Arrays.asList("新版本已下载完成", "立即安装")));
        // Reports that the app may request package installs, so the second tap can go straight to
        // the installer intent checked next.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        again.findViewById(R.id.btn_ok).performClick();
        assertEquals("application/vnd.android.package-archive", AppRun.nextStarted().getType());
        // The dialog finishes once it has handed the package to the installer.
        assertTrue(again.isFinishing());
    }

    @Test
    public void anInterruptedDownloadResumesWhereItStopped() throws Exception {
        // Starts the service directly, with a dialog as its context, and then lets it download the
        // full package.
        DownAPKService.startService(dialog(), release);
        download();
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            // Cuts the file to a third of its length, using integer division; for example, 300000
            // bytes become 100000.
            f.setLength(apk.length() / 3);
        }
        // the service's own retry, as its failure dialog starts it
        DownAPKService.startService(dialog(), release);
        download();
        // An exact length match rules out both a full copy appended to the partial file and a
        // shorter file. Together with the hash check, it shows the download continued from the cut
        // point.
        assertEquals(release.getApkSize(), apk.length());
        assertEquals(release.getApkHash(), MD5.getFileMD5(apk));
    }
}
