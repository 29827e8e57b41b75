/*
 * Runs app setup (Logger adapter, LeakCanary, BlockCanary) on the IntentService worker thread
 * instead of the caller's thread. start() sends an intent tagged with INIT_ACTION, and
 * onHandleIntent runs initialize() only for that action.
 */
package com.welsalin.chezhan.ui.component;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.welsalin.chezhan.CheZhanApp;
import com.welsalin.chezhan.view.widget.AppBlockCanaryContext;

public class InitializeService extends IntentService {

    private static final String INIT_ACTION = "initApplication";

    public InitializeService() {
        // The simple class name becomes the name of the worker thread.
        super(InitializeService.class.getSimpleName());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(INIT_ACTION);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // An intent that is null or has any other action does nothing.
            if (INIT_ACTION.equals(action)) {
                initialize();
            }
        }
    }

    private void initialize() {

        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());

        // LeakCanary is given the application object from CheZhanApp, so that instance must exist
        // before this runs.
        com.squareup.leakcanary.LeakCanary.install(CheZhanApp.getInstance());

        // BlockCanary is set up with the application context and the app's AppBlockCanaryContext,
        // then started at once.
        com.github.moduth.blockcanary.BlockCanary.install(getApplicationContext(), new AppBlockCanaryContext()).start();
    }


}
