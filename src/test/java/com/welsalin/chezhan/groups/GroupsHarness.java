package com.welsalin.chezhan.groups;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.ui.activity.RegionSelectCPActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lays a screen out as the host would draw it, so that its lists and grids hold their rows; answers
 * the region picker and the photo picker as the user would.
 */
abstract class GroupsHarness extends AppHarness {

    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The rows a list shows, after a layout pass. */
    static RecyclerView list(Activity activity) {
        layout(activity);
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    static int count(RecyclerView list) {
        return ((RecyclerArrayAdapter) list.getAdapter()).getCount();
    }

    /** Taps a button of the dialog on top. */
    static void button(DialogAction which) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row, then answers the region picker with 湖北 武汉市. */
    static void pickRegion(Activity activity, int rowId, int requestCode) {
        click(activity, rowId);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegionSelectCPActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(requestCode, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("region_all", new Region(2, 42, "湖北", 4201, "武汉市")));
        idle();
    }

    /** Taps the grid's add tile and picks that many new pictures in the gallery. */
    static void pickPhotos(Activity activity, int gridId, int count) {
        GridView grid = activity.findViewById(gridId);
        layout(activity);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        Intent data = new Intent().setData(photo());
        for (int i = 1; i < count; i++) {
            if (data.getClipData() == null) {
                data.setClipData(ClipData.newRawUri(null, data.getData()));
            }
            data.getClipData().addItem(new ClipData.Item(photo()));
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** The pictures a grid shows. */
    static int photos(Activity activity, int gridId) {
        layout(activity);
        int shown = 0;
        GridView grid = activity.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown += grid.getChildAt(i).findViewById(R.id.bt_del).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private static int photoCount;

    private static Uri photo() {
        File file = new File(app().getCacheDir(), "camera" + (++photoCount) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }
}
