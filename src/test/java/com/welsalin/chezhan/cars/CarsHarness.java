package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.OfferActivity;

import java.util.ArrayList;
import java.util.List;

/** Reads list rows by position, and opens the offer screen for a car as the hall lists it. */
abstract class CarsHarness extends AppHarness {

    /** The shown row at the position. */
    static View row(Activity activity, int position) {
        return list(layout(activity)).findViewHolderForAdapterPosition(position).itemView;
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
        return new Gson().fromJson(call("estimate_car_info", "user_id=1&access_token=tok-dealer01&car_id=" + id).get("car"), Car.class);
    }

    /** The offer screen for the car, as the hall row opens it. */
    static Activity offerScreen(Car car) {
        return launch(OfferActivity.class, new Intent(app(), OfferActivity.class).putExtra("car_id", car.id).putExtra("car", car));
    }
}
