/*
 * Drives the start-up version check and the update download through Robolectric. Each test sets
 * fields of the server's app_version record, launches MainActivity from a logged-in welcome
 * screen, and checks what follows: the dialog, toast, started service or install intent. The
 * download is run by building UpdateService from the intent the confirm button started. The
 * install intent is only looked for once FileUtil.updateFile holds bytes. The installer helper
 * drains the app's started activities, skipping the permission requests queued at start.
 */
package com.sybenex.lgjc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.service.UpdateService;
import com.sybenex.lgjc.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at the app's start and the update download (J47). */
public class AppUpdateTest extends AppTest {

    @Test
    public void newerVersionAtStartIsOfferedAndConfirmingDownloadsAndInstallsIt() throws Exception {
        // A server version above the installed one makes the start-up check show the upgrade
        // dialog. Left as seeded, the check only reports the app as current.
        server.obj("app_version").addProperty("version_android", "1.1");
        MainActivity main = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("软件升级", text(dialog, R.id.title));
        assertEquals("发现新版本,建议立即更新使用。", text(dialog, R.id.tv_content));

        // Confirming closes the dialog and starts UpdateService with the URL in the "down_url"
        // extra. Robolectric only records that start; the service does not run yet.
        dialog.findViewById(R.id.bt2_queding).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // Only the version was changed, so the download path is still the server's default one. It
        // names the same apk whose bytes are compared below.
        assertEquals("http://main.service.example/app/lgjc-1.0.apk", download.getStringExtra("down_url"));

        // The service is created by hand and given the recorded intent as start id 1. The file is
        // filled asynchronously, so the next line polls until it exists and is non-empty.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        waitFor(() -> FileUtil.updateFile != null && FileUtil.updateFile.length() > 0);
        // The install intent must reach the apk through the app's FileProvider authority with read
        // permission granted, because the package installer reads the file from another process.
        Intent install = installer();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.sybenex.lgjc.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Comparing every byte with the served file shows the whole download was written, not just
        // a first chunk.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/app/lgjc-1.0.apk").toPath()),
                Files.readAllBytes(FileUtil.updateFile.toPath()));
    }

    @Test
    public void forcedUpdateCanOnlyBeAccepted() throws Exception {
        server.obj("app_version").addProperty("version_android", "2.0");
        // With force_update "true" the dialog uses its single-button layout and cannot be
        // cancelled, so back or outside taps cannot dismiss it.
        server.obj("app_version").addProperty("force_update", "true");
        MainActivity main = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_doublebtn).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llSinglebtn).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btSure).performClick();
        assertFalse(dialog.isShowing());
        // Accepting a forced update clears MyApplication's upDate flag as well as starting the
        // download.
        assertFalse(MyApplication.getInstance().upDate);
        assertEquals(UpdateService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void declinedUpdateIsNotOfferedAgainOnReturningToTheMainScreen() throws Exception {
        server.obj("app_version").addProperty("version_android", "1.1");
        ActivityController<MainActivity> main = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt1_quxiao).performClick();
        assertFalse(dialog.isShowing());
        // Resetting the recorded dialog means a null result after resume proves no new dialog was
        // shown, rather than finding the declined one.
        ShadowDialog.reset();
        // Pausing and resuming runs the screen's resume path again. A declined offer must neither
        // reappear nor start a download.
        main.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main.get()).getNextStartedService());
    }

    @Test
    public void sameVersionAtStartIsReportedAsLatestOnlyOnce() throws Exception {
        // With the seeded version no dialog appears, and only a toast reports the app as current.
        ActivityController<MainActivity> main = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("您当前版本已是最新", lastToast());
        // Toasts are cleared first, so a null lastToast after resume proves the toast was not
        // repeated.
        ShadowToast.reset();
        main.pause().resume();
        assertNull(lastToast());
    }

    @Test
    public void failedDownloadSaysSoAndInstallsNothing() throws Exception {
        server.obj("app_version").addProperty("version_android", "1.1");
        // A download path other than the served apk is expected to fail. The test waits for the
        // failure toast, then checks that no install intent was started.
        server.obj("app_version").addProperty("download_url", "app/lgjc-1.1.apk");
        MainActivity main = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt2_queding).performClick();
        Robolectric.buildService(UpdateService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> "下载失败".equals(lastToast()));
        assertNull(installer());
    }

    /** The installer started since the last call (the app's start also asks for permissions). */
    private static Intent installer() throws Exception {
        // Started activities are read from the application's shadow and consumed in order. Intents
        // that are not install requests are dropped, so a later call only sees later intents; null
        // means none was an install request.
        ShadowApplication app = shadowOf(MyApplication.getInstance());
        // waitFor gets a condition that is already met, so whatever else it does runs once before
        // the queue is read.
        waitFor(() -> true);
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            if (Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** A returning supplier starts the app: the welcome screen logs in and opens the main screen. */
    private static ActivityController<MainActivity> launch() throws Exception {
        // These login flags and credentials make the welcome screen treat the user as a returning,
        // logged-in supplier. commit writes them synchronously, before the activity is created.
        context().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("isOpen", true)
                .putBoolean("isLogin", true).putString("user_cd", "supplier01").putString("password", "sup12345").commit();
        WelcomeActivity welcome = create(WelcomeActivity.class);
        // Waiting for the welcome screen to finish ensures its started-activity queue already
        // holds the intent for MainActivity.
        waitFor(welcome::isFinishing);
        Intent intent;
        // Earlier intents, including those without a component, are skipped until MainActivity's
        // is found. An empty queue fails with the message.
        do {
            intent = shadowOf(welcome).getNextStartedActivity();
            assertNotNull("no MainActivity started", intent);
        } while (intent.getComponent() == null || !MainActivity.class.getName().equals(intent.getComponent().getClassName()));
        // MainActivity is set up from the exact intent the welcome screen built, so any extras it
        // passed reach the activity.
        return setUp(MainActivity.class, intent);
    }
}
