package com.welsalin.chezhan.main;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.stubserver.StubServer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Finds the main screen's shown tab and reads or taps the rows of its list. */
abstract class TabsHarness extends AppHarness {

    /** The tab the main screen shows. */
    static Fragment shown(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView list(View view) {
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

    /** Lays the screen out, so that the list binds its rows and footer, then runs what that posts. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        idle();
    }

    /** The ids of the cars the tab's list holds, in order. */
    @SuppressWarnings("unchecked")
    static List<Integer> carIds(Fragment tab) {
        RecyclerArrayAdapter<Car> adapter = (RecyclerArrayAdapter<Car>) list(tab.getView()).getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.h(i).id);
        }
        return ids;
    }

    static void clickRow(Activity activity, Fragment tab, int position) {
        layout(activity);
        list(tab.getView()).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Puts n cars of dealer02 up for evaluation on the server, as the publishing screens do; with the
     * token the app holds when it is logged in as dealer02.
     */
    void publishCars(int n) {
        for (int k = 0; k < n; k++) {
            String id = call("save_car_simple_info", "model_id=4&province_id=32&city_id=3201&purchase_date=2019-01-01&mileage=20000",
                    null).getAsJsonObject("car").get("id").getAsString();
            StubServer.Part picture = new StubServer.Part();
            picture.name = "picture1";
            picture.fileName = "car.jpg";
            picture.contentType = "image/jpeg";
            picture.bytes = new byte[]{1, 2, 3};
            call("save_car_info", "car_id=" + id + "&vin=LFV2A21K0J3000123&condition_level=2&initiate_estimate=1", picture);
        }
    }

    private com.google.gson.JsonObject call(String path, String query, StubServer.Part part) {
        StubServer.Request request = new StubServer.Request("POST", path, "127.0.0.1:" + server.port(),
                "user_id=2&access_token=" + PreferenceManager.getDefaultSharedPreferences(app()).getString("access_token", "tok-dealer02")
                        + "&" + query);
        if (part != null) {
            request.parts.put(part.name, part);
        }
        return server.backend().handle(request).body;
    }
}
