/*
 * Checks the system message screen against the stub server. Messages are listed newest first and
 * paged by ten, and only the pages the list has loaded are marked read for dealer01. A failed load
 * shows a retry that fetches again once the server is back.
 */
package com.welsalin.chezhan.misc;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.SysMessage;
import com.welsalin.chezhan.stubserver.StubServer;
import com.welsalin.chezhan.ui.activity.SysMessageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends AppHarness {

    @Test
    public void theMessagesShowNewestFirstAndEachLoadedPageIsMarkedRead() {
        login("dealer01", "pass123");
        Activity messages = launch(SysMessageActivity.class);
        assertEquals(Arrays.asList(3, 2, 1), ids(messages));
        assertTrue(shownTexts(messages.getWindow().getDecorView()).containsAll(Arrays.asList("系统消息",
                "系统将于本周日凌晨2点至4点维护。", "欢迎使用，请先完善资料并缴纳保证金。")));
        // Every listed message is marked read on the server.
        assertEquals(Arrays.asList(1, 2, 3), read());
    }

    @Test
    public void messagesPageByTenAndOnlyLoadedPagesAreMarked() {
        JsonArray seeded = db().getAsJsonArray("messages");
        for (int k = 0; k < 9; k++) {
            JsonObject m = seeded.get(0).getAsJsonObject().deepCopy();
            m.addProperty("id", 10 + k);
            // Nine copies of the first seed message, ids 10 to 18, give twelve messages, more than
            // one page.
            seeded.add(m);
        }
        login("dealer01", "pass123");
        // Page one holds 18 down to 10 and then 3.
        Activity messages = launch(SysMessageActivity.class);
        // only the first page, until the list shows its end
        assertEquals(10, read().size());
        // the footer asks for page 2 (2 messages), then page 3 comes back empty
        assertEquals(Arrays.asList(18, 17, 16, 15, 14, 13, 12, 11, 10, 3, 2, 1), ids(messages));
        // Once page two's two messages load, all twelve are read.
        assertEquals(12, read().size());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryAsksAgain() {
        int port = server.port();
        // Stopped before launch, so the first load fails.
        server.stop();
        Activity messages = launch(SysMessageActivity.class);
        assertTrue(toast().contains("127.0.0.1"));
        assertTrue(messages.findViewById(R.id.retry).isShown());

        server = StubServer.start(port);
        // Login happens only after the restart, against the new server.
        login("dealer01", "pass123");
        click(messages, R.id.retry);
        assertEquals(Arrays.asList(3, 2, 1), ids(messages));
        assertFalse(messages.findViewById(R.id.retry).isShown());
    }

    /** The ids of the listed messages, after the list has shown its rows (and loaded further pages). */
    private static List<Integer> ids(Activity activity) {
        List<Integer> ids = new ArrayList<>();
        // The explicit type argument tells the generic rows helper which item type to return.
        for (SysMessage m : MessagesTest.<SysMessage>rows(activity).getAllData()) {
            ids.add(m.id);
        }
        return ids;
    }

    /** The ids of the messages the server holds as read by dealer01, in order. */
    private List<Integer> read() {
        List<Integer> ids = new ArrayList<>();
        // users entry 0 is dealer01, and each read entry is an object holding an id.
        for (JsonElement e : db().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("read_message_ids")) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        // Sorting with a null comparator uses natural order, so the order of marking does not
        // matter.
        ids.sort(null);
        return ids;
    }
}
