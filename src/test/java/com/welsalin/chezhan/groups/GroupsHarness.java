package com.welsalin.chezhan.groups;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.ui.activity.RegionSelectCPActivity;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answers the region picker and the photo picker as the user would, and counts what lists and grids show. */
abstract class GroupsHarness extends AppHarness {

    static int count(RecyclerView list) {
        return ((RecyclerArrayAdapter) list.getAdapter()).getCount();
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
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).peekNextStartedActivity().getAction());
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = picture("camera" + (++photoCount) + ".png");
        }
        deliver(activity, photos);
    }

    private static int photoCount;

    /** Picks one empty picture, which the server refuses to take. */
    static void pickEmptyPhoto(Activity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        layout(activity);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        File empty = new File(app().getFilesDir(), "empty" + (++photoCount) + ".png");
        try {
            assertTrue(empty.createNewFile());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        deliver(activity, empty);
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
}
