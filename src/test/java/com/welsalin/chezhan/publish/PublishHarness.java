package com.welsalin.chezhan.publish;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The way to step 1 of publishing a car, and the pickers the publishing screens open. */
abstract class PublishHarness extends AppHarness {

    protected MainActivity main;

    /** Logs in, taps the evaluation tab's fab within the evaluation hours and picks iv_eva or iv_buyout. */
    protected Activity openStep1(int tradeChoice) {
        server.backend().setBaseInfo("estimate_opentime", "00:00");
        server.backend().setBaseInfo("estimate_closetime", "23:59");
        main = (MainActivity) login("dealer01", "pass123");
        main.selectPage(2);
        idle();
        evaluation().getView().findViewById(R.id.fab).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(tradeChoice).performClick();
        return follow();
    }

    protected EvaluationFragment evaluation() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EvaluationFragment) return (EvaluationFragment) fragment;
        }
        throw new AssertionError("no evaluation tab");
    }

    /** Step 1 filled in with a model, a city, today's date and the mileage, then 下一步. */
    protected static void fillStep1(Activity step1, String mileage) {
        pick(step1, R.id.tv_model, "大众", "朗逸", "朗逸 2017款 1.6L 自动舒适版");
        pick(step1, R.id.tv_city, "浙江", "杭州市");
        click(step1, R.id.tv_purchase_date);
        pickDate(0);
        type(step1, R.id.et_mileage, mileage);
        click(step1, R.id.btn_next);
    }

    /** Opens the picker with the click, taps its rows in turn and hands its answer back. */
    protected static Activity pick(Activity caller, int id, String... rows) {
        click(caller, id);
        Activity picker = follow();
        for (String row : rows) tap(picker, row);
        answer(caller, picker);
        return picker;
    }

    protected static void answer(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Taps the list row that shows the text (the innermost list holding it). */
    protected static void tap(Activity activity, String text) {
        View row = row(laidOut(activity), text);
        if (row == null) throw new AssertionError("no row " + text + " in " + shownTexts(laidOut(activity)));
        row.performClick();
        idle();
    }

    /** Taps the button (or other text) that shows the text. */
    protected static void press(Activity activity, String text) {
        find(laidOut(activity), TextView.class, text).performClick();
        idle();
    }

    private static View laidOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    private static View row(View view, String text) {
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownTexts(((ViewGroup) view).getChildAt(i)).contains(text)) return ((ViewGroup) view).getChildAt(i);
            }
        }
        return null;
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
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** A small picture file; the licence reader finds a VIN in its name. */
    protected static File picture(String name) throws IOException {
        File file = new File(app().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker or camera the screen started last with the files, as the system's does. */
    protected static void deliver(Activity activity, File... files) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) data.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }
}
