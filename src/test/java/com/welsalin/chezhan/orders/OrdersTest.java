/*
 * Exercises the order list, order detail, cancel and rating screens, checking what each shows for
 * the buyer and seller roles and how server answers change the list. Most tests enter through
 * orders(), which logs in, opens the Mine tab's order row and records the list activity in opened.
 * The After hook then unsubscribes that activity's fragments from the event bus, so a confirm or
 * cancel in one test refreshes only its own list. When a case needs other data, the seeded orders
 * are edited through db() before login. Helpers read back row order numbers and the detail
 * screen's bottom-bar visibility.
 */
package com.welsalin.chezhan.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.OrderCancelActivity;
import com.welsalin.chezhan.ui.activity.OrderDetailActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingActivity;
import com.welsalin.chezhan.ui.activity.OrderRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.OrdersActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppHarness {

    /**
     * Set by orders() and read by stopListening(); it stays null in tests that launch details
     * directly without opening the list.
     */
    private OrdersActivity opened;

    @Test
    public void theMineTabOpensMyBuyAndSellOrders() {
        Activity orders = orders("dealer01", "pass123");
        assertEquals(OrdersActivity.class, orders.getClass());
        // newest first; the empty page after them leaves both rows on screen
        assertEquals(Arrays.asList("CZ202506010003", "CZ202506010001"), orderNos(orders));
        // Texts are gathered from the whole window, so this check covers the row's number, status,
        // price and trade label wherever they are drawn.
        assertTrue(shownTexts(orders.getWindow().getDecorView()).containsAll(Arrays.asList("CZ202506010003", "待交车", "12.00万", "交易中")));

        // The sell tab reloads the list with the orders this dealer sells, which here is only
        // 0002.
        click(orders, R.id.rb_sell);
        assertEquals(Arrays.asList("CZ202506010002"), orderNos(orders));
        assertTrue(shownTexts(row(orders, "CZ202506010002")).containsAll(Arrays.asList("已完成", "19.80万", "2000元", "去评价")));
    }

    @Test
    public void aRowBoundAgainToAnUnpaidOrderShowsNoDateAndNoRating() {
        // These seed edits happen before login: the first order becomes status 2 without paid_at,
        // and the third becomes status 4. The rebind below depends on these values.
        JsonArray seeded = db().getAsJsonArray("orders");
        seeded.get(0).getAsJsonObject().addProperty("status", 2);
        seeded.get(0).getAsJsonObject().remove("paid_at");
        seeded.get(2).getAsJsonObject().addProperty("status", 4);
        Activity orders = orders("dealer01", "pass123");
        View row = row(orders, "CZ202506010003");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_buyrating).getVisibility());
        assertFalse(((TextView) row.findViewById(R.id.tv_date)).getText().toString().isEmpty());

        // Binding 0001's position into the holder already showing 0003 checks that the adapter
        // clears the date and hides the rating link. Otherwise the recycled view would keep the
        // previous order's values.
        RecyclerView list = list(layout(orders));
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), orderNos(orders).indexOf("CZ202506010001"));
        assertTrue(shownTexts(row).contains("待付款"));
        assertEquals("", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_buyrating).getVisibility());
    }

    @Test
    public void theSellListPagesByTenRefreshesFromPageOneAndShowsAFailedLoad() {
        JsonArray seeded = db().getAsJsonArray("orders");
        // Eleven copies of the second seeded order get ids 10 to 20 and numbers CZ202506010010 to
        // CZ202506010020. With the original that makes 12 sell orders, more than one page of ten,
        // so a second page must be requested; the newest, 0020, comes first.
        for (int k = 0; k < 11; k++) {
            JsonObject o = seeded.get(1).getAsJsonObject().deepCopy();
            o.addProperty("id", 10 + k);
            o.addProperty("order_no", "CZ2025060100" + (10 + k));
            seeded.add(o);
        }
        Activity orders = orders("dealer01", "pass123");
        click(orders, R.id.rb_sell);
        assertEquals(12, orderNos(orders).size());
        assertEquals("CZ202506010020", orderNos(orders).get(0));

        List<String> before = orderNos(orders);
        // A pull to refresh reloads from page one, so the list ends the same rather than doubled.
        pull(orders);
        assertEquals(before, orderNos(orders));

        // With the server stopped, the refresh fails: the toast shows the connection error naming
        // the local address, and the list shows its retry footer.
        server.stop();
        pull(orders);
        assertTrue(toast().contains("127.0.0.1"));
        assertTrue(shownTexts(orders.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }

    @Test
    public void orderDetailsShowTheOrderTheCarAndTheBuyersBar() {
        Activity orders = orders("dealer01", "pass123");
        row(orders, "CZ202506010001").performClick();
        Activity detail = follow();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        List<String> texts = shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("CZ202506010001", "交易中", "12.00万", "3天", "杭州鑫源车行", "上海宏达二手车")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_orderfiles).getVisibility());
        // Order 1 seen by its buyer shows call and confirm, hides pay and cancel, and shows the
        // order files section.
        assertEquals(Arrays.asList(true, true, false, false), bar(detail));
    }

    @Test
    public void theBottomBarFollowsRoleAndStatus() {
        // Details are launched straight by order id below, so only the login is needed first.
        login("dealer01", "pass123");
        // seller, status 4: call only
        Activity sold = detail(2);
        assertEquals(Arrays.asList(true, false, false, false), bar(sold));
        // buyer, status 9: the service line and the cancel link
        Activity waiting = detail(3);
        assertEquals(Arrays.asList(true, false, false, true), bar(waiting));
        // In status 9 the call button is relabelled for the service line, and the order files
        // section is hidden.
        assertEquals("联系云驿", text(waiting, R.id.btn_call));
        assertEquals(View.GONE, waiting.findViewById(R.id.layout_orderfiles).getVisibility());
    }

    @Test
    public void theBuyerConfirmsAnOrderAndTheListMovesItOn() {
        Activity orders = orders("dealer01", "pass123");
        row(orders, "CZ202506010001").performClick();
        Activity detail = follow();
        // A second detail of the same order, opened before confirming, keeps the old status. Its
        // later confirm reaches the server after the change and is refused.
        Activity stale = detail(1);

        click(detail, R.id.btn_confirm);
        // Dismissing the dialog with the negative button leaves the order and the screen as they
        // were.
        button(DialogAction.NEGATIVE);
        assertFalse(detail.isFinishing());
        click(detail, R.id.btn_confirm);
        button(DialogAction.POSITIVE);
        assertEquals("订单已确认", toast());
        assertTrue(detail.isFinishing());
        // The confirm's bus event refreshes the list row, which now reads completed with a rating
        // link.
        assertTrue(shownTexts(row(orders, "CZ202506010001")).containsAll(Arrays.asList("已完成", "去评价")));

        click(stale, R.id.btn_confirm);
        button(DialogAction.POSITIVE);
        assertEquals("订单确认失败，订单当前状态不能确认", toast());
        // A refused confirm shows the server's message and keeps the detail screen open.
        assertFalse(stale.isFinishing());
    }

    @Test
    public void theBuyerCancelsWithAReasonAndReadsItBack() {
        Activity orders = orders("dealer01", "pass123");
        row(orders, "CZ202506010003").performClick();
        Activity detail = follow();
        // Cancel first asks for confirmation; accepting it finishes the detail screen and opens
        // the cancel screen.
        click(detail, R.id.tv_cancel);
        button(DialogAction.POSITIVE);
        assertTrue(detail.isFinishing());
        Activity cancel = follow();
        assertEquals(OrderCancelActivity.class, cancel.getClass());

        // An empty reason is stopped with a toast before any request is sent.
        click(cancel, R.id.btn_submit);
        assertEquals("请输入取消订单具体原因", toast());
        type(cancel, R.id.et_reason, "车辆与描述不符");
        click(cancel, R.id.btn_submit);
        assertEquals("订单已取消", toast());
        assertTrue(cancel.isFinishing());
        assertTrue(shownTexts(row(orders, "CZ202506010003")).contains("已取消"));

        row(orders, "CZ202506010003").performClick();
        Activity cancelled = follow();
        // Once the order is cancelled, the same link reads as the cancel reason and opens a dialog
        // with the saved text.
        assertEquals("取消原因", text(cancelled, R.id.tv_cancel));
        click(cancelled, R.id.tv_cancel);
        assertEquals("车辆与描述不符", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        // a cancelled order cannot be cancelled again
        click(cancel, R.id.btn_submit);
        assertEquals("订单取消失败，订单当前状态不能取消", toast());
    }

    @Test
    public void theSellerRatesWithTwoScoresAndReadsTheRatingBack() {
        Activity orders = orders("dealer01", "pass123");
        click(orders, R.id.rb_sell);
        // The seller's rating link on the completed row opens the rating screen with two scores;
        // the third score row stays hidden for the seller.
        row(orders, "CZ202506010002").findViewById(R.id.tv_sellrating).performClick();
        Activity rating = follow();
        assertEquals(OrderRatingActivity.class, rating.getClass());
        assertEquals(View.GONE, rating.findViewById(R.id.layout_rating3).getVisibility());
        assertEquals(Arrays.asList("效率", "诚信"), Arrays.asList(text(rating, R.id.textView1), text(rating, R.id.textView2)));

        // Submit checks the scores in order and names the first one still unset.
        click(rating, R.id.btn_submit);
        assertEquals("请对效率进行评分", toast());
        ((RatingBar) rating.findViewById(R.id.rating1)).setRating(4);
        click(rating, R.id.btn_submit);
        assertEquals("请对诚信进行评分", toast());
        ((RatingBar) rating.findViewById(R.id.rating2)).setRating(3);
        type(rating, R.id.et_reason, "买家爽快");
        click(rating, R.id.btn_submit);
        assertEquals("评价成功", toast());
        assertTrue(rating.isFinishing());

        // After the rating, the row's link reads as view rating and opens the read-only screen
        // with the scores and text as entered.
        View row = row(orders, "CZ202506010002");
        assertEquals("查看评价", ((TextView) row.findViewById(R.id.tv_sellrating)).getText().toString());
        row.findViewById(R.id.tv_sellrating).performClick();
        Activity read = follow();
        assertEquals(OrderRatingDetailActivity.class, read.getClass());
        assertEquals(Arrays.asList("4分", "3分", "买家爽快"), Arrays.asList(text(read, R.id.tv_rating1), text(read, R.id.tv_rating2), text(read, R.id.tv_reason)));
        assertEquals(View.GONE, read.findViewById(R.id.layout_rating3).getVisibility());
    }

    @Test
    public void theBuyerMustScoreTheCarAndReadsTheBuyersScores() {
        // The second dealer is the buyer of order 0002, whose stored rating has three scores plus
        // text.
        Activity orders = orders("dealer02", "pass456");
        row(orders, "CZ202506010002").findViewById(R.id.tv_buyrating).performClick();
        Activity read = follow();
        assertEquals(OrderRatingDetailActivity.class, read.getClass());
        assertTrue(shownTexts(read.getWindow().getDecorView()).containsAll(Arrays.asList("效率", "诚信", "车况符合度")));
        assertEquals(Arrays.asList("5分", "4分", "5分", "车况与描述一致，交易顺利"), Arrays.asList(text(read, R.id.tv_rating1),
                text(read, R.id.tv_rating2), text(read, R.id.tv_rating3), text(read, R.id.tv_reason)));

        // Launching the rating screen directly with order_type 1 shows the third score and
        // requires it before submitting. The server then refuses because this order was already
        // rated, and the screen stays open.
        Intent intent = new Intent(app(), OrderRatingActivity.class).putExtra("order", OrdersTest.<Order>rows(orders).getItem(0)).putExtra("order_type", 1);
        Activity rating = launch(OrderRatingActivity.class, intent);
        assertEquals(View.VISIBLE, rating.findViewById(R.id.layout_rating3).getVisibility());
        assertEquals("车况符合度", text(rating, R.id.textView3));
        ((RatingBar) rating.findViewById(R.id.rating1)).setRating(5);
        ((RatingBar) rating.findViewById(R.id.rating2)).setRating(5);
        click(rating, R.id.btn_submit);
        assertEquals("请对车况符合度进行评分", toast());
        ((RatingBar) rating.findViewById(R.id.rating3)).setRating(5);
        click(rating, R.id.btn_submit);
        assertEquals("评价失败，您已评价过该订单", toast());
        assertFalse(rating.isFinishing());
    }

    @Test
    public void theContractLinkOpensTheAgreementOfTheOrder() {
        Activity orders = orders("dealer01", "pass123");
        // A row's contract link opens the web screen on the intermediary agreement, with the order
        // id and access token in the URL.
        row(orders, "CZ202506010001").findViewById(R.id.tv_contract).performClick();
        Activity web = follow();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("居间合同", ((android.support.v7.widget.Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url, url.contains("h5_order_intermediary_agreement?order_id=1&access_token="));
    }

    /** Logs in, opens the Mine tab and its orders row. */
    private Activity orders(String name, String password) {
        Activity main = login(name, password);
        ((MainActivity) main).selectPage(3);
        idle();
        click(main, R.id.layout_mine_orders);
        opened = (OrdersActivity) follow();
        return opened;
    }

    /** The event bus outlives the test: the list stops listening, so later tests' events reach only their own lists. */
    @After
    public void stopListening() {
        // Nothing is unsubscribed when the test never opened the list.
        if (opened != null) {
            for (Fragment fragment : opened.getSupportFragmentManager().getFragments()) {
                RxDisposableManager.unsubscribe(fragment);
            }
        }
    }

    private static Activity detail(int orderId) {
        // Opens the detail screen for an order id without going through the list.
        return launch(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("order_id", orderId));
    }

    /** Visible: call, confirm, pay, cancel. */
    private static List<Boolean> bar(Activity detail) {
        // isShown is true only when the view and every ancestor are visible, so a button inside a
        // hidden bar counts as hidden.
        List<Boolean> shown = new ArrayList<>();
        for (int id : new int[]{R.id.btn_call, R.id.btn_confirm, R.id.btn_pay, R.id.tv_cancel}) {
            shown.add(detail.findViewById(id).isShown());
        }
        return shown;
    }

    /**
     * Reads order numbers from the list adapter's data in list order, including rows scrolled off
     * screen.
     */
    private static List<String> orderNos(Activity orders) {
        List<String> nos = new ArrayList<>();
        for (Order o : OrdersTest.<Order>rows(orders).getAllData()) {
            nos.add(o.order_no);
        }
        return nos;
    }
}
