/*
 * Checks how a car deep link is routed. The link passes through the activity the manifest matches,
 * and the middle screen finishes at once. Logged out, it goes to login and then to the car; logged
 * in, it goes straight to the car. A car id of 0, or no link properties, starts nothing.
 */
package com.welsalin.chezhan.misc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.microquation.linkedme.android.util.LinkProperties;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MiddleActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeepLinkTest extends AppHarness {

    /** Opens a link as the host does, with the properties the deep-link service hands in. */
    private static Activity open(LinkProperties properties) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chezhan://car"));
        link.setPackage(app().getPackageName());
        link.setClassName(app(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // With null properties the extra is left out entirely.
        if (properties != null) {
            link.putExtra("lmLinkProperties", properties);
        }
        Activity middle = launch(MiddleActivity.class, link);
        // The middle screen only forwards, so it must already be finishing.
        assertTrue(middle.isFinishing());
        return middle;
    }

    private static LinkProperties car(String id) {
        // key2 carries the car id as text.
        return new LinkProperties().setChannel("wechat").setLMLink("https://lkme.example/h/car").addControlParameter("key2", id);
    }

    @Test
    public void aCarLinkAsksForLoginThenOpensTheCar() {
        open(car("1"));
        Activity login = follow();
        assertEquals(LoginActivity.class, login.getClass());
        // Login is told where the link was going; after typing valid credentials the details
        // screen opens.
        assertEquals("CarDetailsActivity", login.getIntent().getStringExtra("from"));
        type(login, R.id.edt_name, "dealer01");
        type(login, R.id.edt_password, "pass123");
        click(login, R.id.btn_login);
        Activity details = follow();
        assertEquals(CarDetailsActivity.class, details.getClass());
        assertEquals(1, details.getIntent().getIntExtra("car_id", 0));
        assertEquals(1, details.getIntent().getIntExtra("user_offer_status", 0));
    }

    @Test
    public void aLoggedInUserGoesStraightToTheCarAndNoCarOpensNothing() {
        login("dealer01", "pass123");
        open(car("2"));
        // Already logged in, the link skips login and starts details for car 2.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(CarDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("car_id", 0));
        assertEquals(1, next.getIntExtra("user_offer_status", 0));

        // Car id 0 and absent properties both start nothing after the middle screen.
        open(car("0"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        open(null);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
