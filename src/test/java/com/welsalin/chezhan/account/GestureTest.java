/*
 * Tests the gesture screens by sending touch events straight to their LockPatternView, then
 * checking the message line, whether the screen finishes, and the gesture_lock value in the
 * screen's preferences field. Creating a pattern needs at least four cells, drawn twice the same
 * way; the lock screen then finishes for that pattern and stays open for another.
 */
package com.welsalin.chezhan.account;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.CreateGestureActivity;
import com.welsalin.chezhan.ui.activity.LockScreenGestureActivity;
import com.welsalin.chezhan.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GestureTest extends AppHarness {

    /** Draws through the cells (0..8, row by row) with one finger. */
    private static void draw(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.lockPatternView);
        // Cell centres as LockPatternView computes them for a view without padding: cell 7 is
        // column 7 % 3 = 1 and row 7 / 3 = 2, so x is 1.5 cells and y is 2.5 cells.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Only the first event is ACTION_DOWN, which starts a new pattern; the rest are moves,
            // each adding its cell.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = size * (cells[i] % 3 + 0.5f), y = size * (cells[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == cells.length - 1) {
                // ACTION_UP at the last point ends the drawing and hands the pattern to the
                // listener.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs what the screen posted in answer to the pattern.
        idle();
    }

    private static EncryptedPreferences preferences(Activity activity) {
        return ReflectionHelpers.getField(activity, "preferences");
    }

    @Test
    public void aPatternDrawnTwiceUnlocksTheLockScreen() {
        Activity create = launch(CreateGestureActivity.class);
        draw(create, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(create, R.id.tv_message));
        draw(create, 0, 3, 6, 7);
        assertEquals("请再次绘制解锁图案", text(create, R.id.tv_message));
        draw(create, 0, 1, 2, 5);
        assertEquals("与上次绘制不一致，请重新绘制", text(create, R.id.tv_message));
        draw(create, 0, 3, 6, 7);
        assertTrue(create.isFinishing());
        // The stored gesture_lock reads 1 once a pattern has been saved.
        assertEquals(1, preferences(create).getInt("gesture_lock", 0));

        Activity lock = launch(LockScreenGestureActivity.class);
        draw(lock, 0, 1, 2, 5);
        assertEquals("手势密码错误，请重新绘制", text(lock, R.id.tv_message));
        assertFalse(lock.isFinishing());
        // Back does not finish the lock screen; the right pattern below does.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        draw(lock, 0, 3, 6, 7);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgettingThePatternGoesToLoginWhichClearsTheForgottenState() {
        Activity lock = launch(LockScreenGestureActivity.class);
        click(lock, R.id.tv_forget_lock);
        // Forgetting sets gesture_lock to 2 and sends the user to login with the forget_lock
        // extra.
        assertEquals(2, preferences(lock).getInt("gesture_lock", 0));
        assertTrue(lock.isFinishing());
        Activity login = follow();
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(login.getIntent().getBooleanExtra("forget_lock", false));
        type(login, R.id.edt_name, "dealer01");
        type(login, R.id.edt_password, "pass123");
        click(login, R.id.btn_login);
        // With a default of -1, reading 0 shows that login stored 0 rather than removing the key.
        assertEquals(0, preferences(lock).getInt("gesture_lock", -1));
    }

    @Test
    public void onlyTheEditModeMayLeaveTheCreateScreen() {
        Activity create = launch(CreateGestureActivity.class);
        create.onBackPressed();
        assertFalse(create.isFinishing());
        Activity edit = launch(CreateGestureActivity.class,
                new Intent(app(), CreateGestureActivity.class).putExtra("guesture_edit", true));
        // In edit mode the forget link is hidden and back finishes the screen, unlike the plain
        // create screen above.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.tv_forget_lock).getVisibility());
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }
}
