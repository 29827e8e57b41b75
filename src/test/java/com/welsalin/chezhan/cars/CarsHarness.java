package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.stubserver.StubServer;
import com.welsalin.chezhan.ui.activity.OfferActivity;

import java.util.ArrayList;
import java.util.List;

/** Lays screens out, reads and taps list rows, and calls the stand-in server as a seeded user. */
abstract class CarsHarness extends AppHarness {

    /** Lays the screen out, so that its lists bind their rows, runs what that posts and lays it out again. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 4000);
            idle();
        }
    }

    /** The first list shown in the view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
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

    @SuppressWarnings("unchecked")
    static <T> RecyclerArrayAdapter<T> rows(Activity activity) {
        layout(activity);
        return (RecyclerArrayAdapter<T>) list(activity.getWindow().getDecorView()).getAdapter();
    }

    /** The shown row at the position. */
    static View row(Activity activity, int position) {
        layout(activity);
        return list(activity.getWindow().getDecorView()).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the views with these ids under the view. */
    static List<String> texts(View view, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) view.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The car as the hall lists it to dealer01 (call before dealer01 logs in). */
    Car car(int id) {
        return new Gson().fromJson(call(1, "tok-dealer01", "estimate_car_info", "car_id=" + id).get("car"), Car.class);
    }

    /** The offer screen for the car, as the hall row opens it. */
    static Activity offerScreen(Car car) {
        return launch(OfferActivity.class, new Intent(app(), OfferActivity.class).putExtra("car_id", car.id).putExtra("car", car));
    }

    /** Calls the server as a seeded user with the seed's token (valid until that user logs in). */
    JsonObject call(int userId, String token, String path, String query) {
        return server.backend().handle(new StubServer.Request("POST", path, "127.0.0.1:" + server.port(),
                "user_id=" + userId + "&access_token=" + token + "&" + query)).body;
    }
}
