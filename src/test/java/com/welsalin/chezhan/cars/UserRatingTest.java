/*
 * Opens the user rating screen from the mine tab and from a seller's rating link, and checks the
 * per-score averages, the review rows and the no-reviews notice. One test first posts reviews
 * straight to the server with call(), so the averages the screen computes include them.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class UserRatingTest extends CarsHarness {

    @Test
    public void myRatingShowsTheScoresAndTheReviews() {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.rb_mine);
        click(main, R.id.layout_mine_ratings);
        Activity rating = follow();
        assertEquals(UserRatingDetailActivity.class, rating.getClass());
        // The total is the mean of the three scores, rounded to one decimal: (5 + 4 + 5) / 3 =
        // 4.67, shown as 4.7.
        assertEquals(Arrays.asList("5分", "4分", "5分", "4.7分"),
                texts(rating.getWindow().getDecorView(), R.id.tv_rating1, R.id.tv_rating2, R.id.tv_rating3, R.id.tv_total_rating));
        assertEquals(Arrays.asList("上海宏达二手车", "5分 / 4分 / 5分", "车况与描述一致，交易顺利"),
                texts(row(rating, 0), R.id.tv_name, R.id.tv_scores, R.id.tv_comment));
        // the next page came back empty: the reviews stay, without the no-reviews notice
        assertEquals(View.GONE, rating.findViewById(R.id.tv_container).getVisibility());
        // coming back reloads from the first page
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(rating);
        // A pause followed by a resume must reload from page one and not append a second copy, so
        // the count stays at the single review.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(rating);
        assertEquals(1, rows(rating).getCount());
    }

    @Test
    public void aMissingThirdScoreIsLeftOutOfTheAverages() {
        String dealer01 = "user_id=1&access_token=tok-dealer01&order_id=";
        // The review of order 2 sends score3=0, which the test treats as a missing third score
        // that must not lower the third average or the total.
        call("review_estimate_car_order", dealer01 + "2&score1=3&score2=4&score3=0");
        // Order 1 is completed before it is reviewed, so the second review is posted against a
        // finished order.
        call("estimate_car_order_complete", dealer01 + "1");
        call("review_estimate_car_order", dealer01 + "1&score1=2&score2=5&score3=3");
        Activity main = login("dealer02", "pass456");
        click(main, R.id.rb_mine);
        click(main, R.id.layout_mine_ratings);
        Activity rating = follow();
        assertEquals(Arrays.asList("效率", "诚信", "车况符合度"), texts(rating.getWindow().getDecorView(), R.id.textView1, R.id.textView2, R.id.textView3));
        assertEquals(Arrays.asList("3分", "5分", "3分", "3.4分"),
                texts(rating.getWindow().getDecorView(), R.id.tv_rating1, R.id.tv_rating2, R.id.tv_rating3, R.id.tv_total_rating));
    }

    @Test
    public void aSellerWithoutReviewsGetsTheEmptyNotice() {
        // The car is fetched before login so that its offer screen can be opened straight away,
        // and its rating link leads to the seller's ratings.
        Car car = car(1);
        login("dealer01", "pass123");
        click(offerScreen(car), R.id.tv_rating);
        Activity rating = follow();
        // The rating screen is opened for the car's seller, user 2, passed as the "user_id" extra.
        assertEquals(2, rating.getIntent().getIntExtra("user_id", 0));
        assertEquals(View.VISIBLE, rating.findViewById(R.id.tv_container).getVisibility());
        assertEquals(View.GONE, rating.findViewById(R.id.nsv_container).getVisibility());
        // With no reviews, the total still reads 5.0 while the notice replaces the scrolling
        // content.
        assertEquals("5.0分", text(rating, R.id.tv_total_rating));
    }
}
