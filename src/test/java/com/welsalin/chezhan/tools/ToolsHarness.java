package com.welsalin.chezhan.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The way from the Home tab to a tool, and the lists, pickers and photos the tools use. */
abstract class ToolsHarness extends AppHarness {

    /** Logs in as dealer01, taps the tools icon on the Home tab, then the tool's icon. */
    protected static Activity openTool(int icon) {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.iv_tools);
        Activity tools = follow();
        click(tools, icon);
        return follow();
    }

    /** Lays the screen out, so that its list binds its rows and its footer asks for the next page. */
    protected static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        idle();
        return decor;
    }

    protected static RecyclerArrayAdapter<?> rows(Activity activity) {
        return (RecyclerArrayAdapter<?>) list(layout(activity)).getAdapter();
    }

    /** The shown list row that shows the text. */
    protected static View row(Activity activity, String text) {
        RecyclerView list = list(layout(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + shownTexts(list));
    }

    protected static void tap(Activity activity, String text) {
        row(activity, text).performClick();
        idle();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the picker with the click, taps its rows in turn and hands its answer back. */
    protected static void pick(Activity caller, int id, String... rows) {
        click(caller, id);
        Activity picker = follow();
        for (String row : rows) tap(picker, row);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Taps the camera icon and answers the picker with a small photo file of that name. */
    protected static void photo(Activity activity, String name) throws IOException {
        click(activity, R.id.img_creama);
        File file = new File(app().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
