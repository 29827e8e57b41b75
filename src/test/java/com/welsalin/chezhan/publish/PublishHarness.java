package com.welsalin.chezhan.publish;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;

import org.robolectric.shadows.ShadowDialog;

/** The way to step 1 of publishing a car. */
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

    /** Taps the button (or other text) that shows the text. */
    protected static void press(Activity activity, String text) {
        find(layout(activity), TextView.class, text).performClick();
        idle();
    }
}
