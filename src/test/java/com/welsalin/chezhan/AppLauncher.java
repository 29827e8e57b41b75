package com.welsalin.chezhan;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The start: does the host's part for the app's launcher activity, with the stand-in server
 * in-process. It opens the launcher activity from the manifest, lets the main looper run, follows
 * each screen the app opens by itself, and prints what the last one shows.
 * Run it with: mvn -B -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppHarness {

    /** Opens the launcher activity and follows the app to the screen it settles on. */
    static Activity start() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen;
        try {
            screen = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        for (Activity next = screen; next != null; next = follow()) {
            screen = next;
            idleFor(5000);
        }
        return screen;
    }

    @Test
    public void run() {
        Activity screen = start();
        System.out.println("The app shows " + screen.getClass().getSimpleName() + ": "
                + shownTexts(screen.getWindow().getDecorView()));
    }
}
