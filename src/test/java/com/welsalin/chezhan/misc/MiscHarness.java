package com.welsalin.chezhan.misc;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.welsalin.chezhan.AppHarness;

import java.lang.reflect.Field;

/** Lays screens out to read their lists, and reaches the stand-in server's data. */
abstract class MiscHarness extends AppHarness {

    /** Lays the screen out twice, running what each pass posts, and returns its first list. */
    static RecyclerView layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 4000);
            idle();
        }
        return list(decor);
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in server's data. */
    JsonObject db() throws Exception {
        Field db = server.backend().getClass().getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server.backend());
    }
}
