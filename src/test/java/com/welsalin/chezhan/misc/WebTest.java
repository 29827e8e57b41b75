/*
 * Drives the in-app web screen from three entry points: the Mine tab's help row, a direct launch
 * carrying a car, and the about screen's toolbar icon. Each test reaches the screen through the
 * shared harness. It then checks the Robolectric WebView shadow for the loaded URL, the chrome and
 * web clients for progress and link handling, and the started intents for where taps lead. The
 * private navigation helper finds the toolbar's back button, so both the web test and the about
 * test can press it.
 */
package com.welsalin.chezhan.misc;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.AboutActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppHarness {

    @Test
    public void theHelpRowOpensItsPageWhichDialsTelLinksAndStepsBack() {
        // Page index 3 of the main screen holds the help row; idle lets the tab switch settle
        // before the row is clicked.
        Activity main = login("dealer01", "pass123");
        ((MainActivity) main).selectPage(3);
        idle();
        click(main, R.id.layout_mine_helps);
        Activity web = follow();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("帮助中心", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        WebView page = web.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://app.example/api/h5_help_home", shadow.getLastLoadedUrl());

        // the host loads each page and keeps its history
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        // Runs the shadow's page-started and page-finished client callbacks, so the activity's
        // WebViewClient reacts as it would after a real load of the first URL.
        shadow.performSuccessfulPageLoadClientCallbacks();

        // the progress bar follows the load
        ProgressBar progress = (ProgressBar) ((ViewGroup) page).getChildAt(0);
        // The progress bar is the WebView's first child; a progress of 40 sent through the chrome
        // client shows up on the bar, and the bar stays visible mid-load.
        shadow.getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());

        // a tel: link dials, a page link loads in place
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "tel:4008001234"));
        // Returning true for a tel: URL means the client handled it itself by starting a dial
        // intent, so the WebView never tries to load it.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // A page link also returns true: the client loads it into the same WebView, so after idle
        // the shadow reports it as the last loaded URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://app.example/api/h5_help_item?id=2"));
        idle();
        // Pushing the second URL gives the shadow a two-entry history, which the two back presses
        // below walk through.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        assertEquals("http://app.example/api/h5_help_item?id=2", page.getUrl());
        assertEquals(View.GONE, progress.getVisibility());

        // back steps through the page history, then leaves
        navigation(web).performClick();
        assertEquals("http://app.example/api/h5_help_home", page.getUrl());
        assertFalse(web.isFinishing());
        // With no history left, the same button finishes the activity.
        navigation(web).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageAboutACarCarriesTheCarAndTheUser() {
        login("dealer01", "pass123");
        Car car = new Car();
        car.id = 2;
        // The launch intent carries url, title and a Car parcelable; of the car, only its id
        // appears in the loaded URL.
        Activity web = launch(WebActivity.class, new Intent(app(), WebActivity.class)
                .putExtra("url", "http://erp.dealer.example/czbapi/h5_vehiclecondition_agreement")
                .putExtra("title", "车况保证协议").putExtra("car", car));
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        // The loaded URL gets car_id from the car, then the logged-in user's token, id, mobile, a
        // UUID and fixed app and version fields. The pattern accepts any 32-hex token and any
        // 36-character UUID, since those differ from run to run.
        assertTrue(url, url.matches("http://erp.dealer.example/czbapi/h5_vehiclecondition_agreement\\?car_id=2"
                + "&access_token=[0-9a-f]{32}&user_id=1&mobile=13800000001&uuid=[0-9a-f-]{36}&app_flag=1&vcode=30&vname=1.0.9"));
    }

    @Test
    public void aboutShowsItsTitleAndItsIconOpensTheServicePage() {
        Activity about = launch(AboutActivity.class);
        assertEquals("关于车栈", text(about, R.id.tv_title));
        // On the about screen the toolbar icon opens the customer-service web page with its own
        // title, and the about screen stays open instead of going back.
        navigation(about).performClick();
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://erp.dealer.example/api/h5_customer_service", web.getStringExtra("url"));
        assertEquals("联系电话", web.getStringExtra("title"));
        assertFalse(about.isFinishing());
    }

    /** The toolbar's navigation button. */
    private static View navigation(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Toolbar builds its navigation ImageButton internally without an id, so the button is
        // found by matching its drawable against getNavigationIcon(). Toolbar returns that same
        // drawable from the button, so an identity comparison is enough.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton
                    && ((ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                return toolbar.getChildAt(i);
            }
        }
        // Fails the test when the toolbar has no navigation icon set.
        throw new AssertionError("no navigation button");
    }
}
