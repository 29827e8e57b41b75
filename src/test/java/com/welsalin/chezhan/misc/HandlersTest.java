/*
 * Checks the app's process-level helpers. It covers the crash handler installed at startup, the
 * initializer service the app starts with its logger and main-looper monitor, and the update
 * service's response to a finished download. Each test puts back the global state it changes: the
 * default handler, System.out, the logger adapters and the block monitor.
 */
package com.welsalin.chezhan.misc;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.github.moduth.blockcanary.BlockCanary;
import com.orhanobut.logger.Logger;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.ui.component.CrashHandler;
import com.welsalin.chezhan.ui.component.InitializeService;
import com.welsalin.chezhan.ui.component.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HandlersTest extends AppHarness {

    @Test
    public void theCrashHandlerLogsACrashPassesItOnAndEndsTheApp() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // The app installs its crash handler as the default at startup.
        assertTrue(installed instanceof CrashHandler);
        // install it again over a handler that records what reaches it
        List<Throwable> passedOn = new ArrayList<>();
        // A recorder is made the default first, so the handler installed next finds it as the
        // previous one, and the assertions see the crash passed on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        CrashHandler handler = new CrashHandler(app());
        CrashHandler.install(handler);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        RuntimeException crash = new IllegalStateException("boom");
        try {
            // System.out is captured so the printed stack trace can be checked.
            System.setOut(new PrintStream(log, true));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } finally {
            System.setOut(out);
            // Restores the output and the app's handler so later tests are not affected by the
            // recorder.
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
        assertTrue(log.toString().contains("java.lang.IllegalStateException: boom"));
        assertEquals(1, passedOn.size());
        assertEquals(crash, passedOn.get(0));
        assertEquals("抱歉,程序发生异常即将退出", toast());
        // The shadow process records the kill instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theAppStartsTheInitializerWhichStartsTheLoggerAndTheCanaries() {
        // The app started the initializer during startup, and its intent is reused here.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
        Logger.clearLogAdapters();
        // Logger adapters are cleared and the main looper is shown to have no printer, so whatever
        // appears next comes from the service.
        assertNull(ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging"));
        try {
            // handleIntent runs the service's work synchronously on the test thread.
            Robolectric.buildIntentService(InitializeService.class, started).create().handleIntent();
            Logger.d("started");
            assertFalse(ShadowLog.getLogsForTag("PRETTY_LOGGER").isEmpty());
            // A printer set on the main looper shows the block monitor has started.
            assertNotNull(ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging"));
        } finally {
            // Stops the monitor and clears the adapters so other tests begin without them.
            BlockCanary.get().stop();
            Logger.clearLogAdapters();
        }
    }

    @Test
    public void aFinishedDownloadOpensTheInstallerOnce() {
        // The service is created and started before the broadcast, so its receiver is there to
        // hear it.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("/download/geeknews.apk"));
        // After opening the installer the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());

        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        // A second completion starts nothing, so the installer opens only once.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
