package com.welsalin.chezhan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cuieney.sdk.rxpay.PayResult;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welsalin.chezhan.stubserver.StubServer;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.component.CrashHandler;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started in-process on a free port for
 * each test; the setting czb.base_url points the app at it. The app's background calls run on the
 * calling thread, so a call has answered when the action that made it returns; idle() then runs
 * what the main looper holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StubServer server;

    /** The screens a test opened; the host ends them after the test. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("czb.base_url", "http://127.0.0.1:" + server.port());
        // The host grants the manifest's install-time permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Ends every screen the test opened, as the host does after the test or for a task cleared. */
    private static void endScreens() {
        for (ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // a screen the app finished and the test ended already
            }
        }
        launched.clear();
    }

    @After
    public void stopServer() {
        endScreens();
        // ButterKnife's debounce is let go by a post that the next test's looper no longer holds
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The app's process ends with the test: its crash handler hands back the one it wrapped.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                    ReflectionHelpers.<Thread.UncaughtExceptionHandler>getStaticField(CrashHandler.class, "defaultHandler"));
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        PayResult.setPaid(false);
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** Opens the screen the app started last, as the host would; null when it started none. */
    protected static Activity follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            endScreens();
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen and opens the screen the app goes to next. */
    protected static Activity login(String name, String password) {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.edt_name, name);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        return follow();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast; the app's toasts show it in their own view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** The texts a screen shows, in view order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Lays the screen out as the host draws it, so that its lists bind their rows (a bound footer asks for the
     * next page), and runs what that posts; again while that asks for layout, so that what it loaded is laid
     * out too.
     */
    protected static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int pass = 0; pass < 10 && (pass < 2 || decor.isLayoutRequested()); pass++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 4000);
            idle();
        }
        return decor;
    }

    /** The first view of the type the view shows, with the text when one is given. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first list the view shows. */
    protected static RecyclerView list(View view) {
        return find(view, RecyclerView.class, null);
    }

    /** The rows of the first list the screen shows, once laid out. */
    @SuppressWarnings("unchecked")
    protected static <T> RecyclerArrayAdapter<T> rows(Activity activity) {
        return (RecyclerArrayAdapter<T>) list(layout(activity)).getAdapter();
    }

    /** The shown list row that shows the text (in the innermost list holding it). */
    protected static View row(Activity activity, String text) {
        View row = row(layout(activity), text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + shownTexts(activity.getWindow().getDecorView()));
        }
        return row;
    }

    private static View row(View view, String text) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = row(group.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        for (int i = 0; view instanceof RecyclerView && i < group.getChildCount(); i++) {
            if (shownTexts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    protected static void tap(Activity activity, String text) {
        row(activity, text).performClick();
        idle();
    }

    /** Opens the picker with the click, taps its rows in turn and hands its answer back. */
    protected static void pick(Activity caller, int id, String... rows) {
        click(caller, id);
        Activity picker = follow();
        for (String row : rows) {
            tap(picker, row);
        }
        answer(caller, picker);
    }

    /** Hands the picker's answer back to the screen that opened it. */
    protected static void answer(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Turns the year wheel of the date picker shown last back by the years and confirms. */
    protected static void pickDate(int yearsBack) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = find(root, NumberPicker.class, null);
        int old = year.getValue();
        year.setValue(old - yearsBack);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old - yearsBack);
        find(root, TextView.class, "确定").performClick();
        idle();
    }

    /** Picks the row of the list dialog shown last and confirms. */
    protected static void choose(int index) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(index);
        button(DialogAction.POSITIVE);
    }

    /** Taps a button of the dialog shown last. */
    protected static void button(DialogAction which) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
        idle();
    }

    /** Pulls the screen's list down: the refresh layout calls the listener the screen gave it. */
    protected static void pull(Activity activity) {
        SwipeRefreshLayout layout = find(activity.getWindow().getDecorView(), SwipeRefreshLayout.class, null);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        idle();
    }

    /** A small picture file; the licence reader finds a VIN in its name. */
    protected static File picture(String name) {
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Answers the picker or camera the screen started last with the files, as the system's does. */
    protected static void deliver(Activity activity, File... files) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri(null, data.getData());
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    /** The captcha the screen draws, as the user reads it off the image. */
    protected static String captcha(Activity activity) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.checkView), "checkCode");
    }

    /** The SMS code the server sent to the phone. */
    protected static String sms(Activity activity) {
        return ReflectionHelpers.getField(activity, "smsVerifyCode");
    }

    /** What another client does meanwhile: a request straight to the stand-in server, its query naming the user. */
    protected JsonObject call(String path, String query, StubServer.Part... parts) {
        StubServer.Request request = new StubServer.Request("POST", path, "127.0.0.1:" + server.port(), query);
        for (StubServer.Part part : parts) {
            request.parts.put(part.name, part);
        }
        return server.backend().handle(request).body;
    }

    /** The stand-in server's data. */
    protected JsonObject db() {
        return ReflectionHelpers.getField(server.backend(), "db");
    }
}
