package com.welsalin.chezhan.main;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.stubserver.StubServer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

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

    /** The screen the app started last, unopened. */
    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The ids of the cars the tab's list holds, in order. */
    @SuppressWarnings("unchecked")
    static List<Integer> carIds(Fragment tab) {
        RecyclerArrayAdapter<Car> adapter = (RecyclerArrayAdapter<Car>) list(tab.getView()).getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).id);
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
        String me = "user_id=2&access_token=" + PreferenceManager.getDefaultSharedPreferences(app()).getString("access_token", "tok-dealer02");
        for (int k = 0; k < n; k++) {
            String id = call("save_car_simple_info", me + "&model_id=4&province_id=32&city_id=3201&purchase_date=2019-01-01&mileage=20000")
                    .getAsJsonObject("car").get("id").getAsString();
            StubServer.Part picture = new StubServer.Part();
            picture.name = "picture1";
            picture.fileName = "car.jpg";
            picture.contentType = "image/jpeg";
            picture.bytes = new byte[]{1, 2, 3};
            call("save_car_info", me + "&car_id=" + id + "&vin=LFV2A21K0J3000123&condition_level=2&initiate_estimate=1", picture);
        }
    }
}
