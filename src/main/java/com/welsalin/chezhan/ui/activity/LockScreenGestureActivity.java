/*
 * Unlock screen for the gesture lock. It loads the stored pattern hash from encrypted preferences,
 * hashes each pattern the user draws, and closes itself on a match. A mismatch shows the error
 * message, paints the pattern red and clears it after ERROR_DELAY_MS. Back is swallowed, so the
 * only other way out is the forget link, which writes 2 to gesture_lock and opens login with
 * forget_lock set to true.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.component.ComponentHelper;
import com.welsalin.chezhan.util.UiUtils;
import com.welsalin.chezhan.view.widget.LockPatternView;
import com.pddstudio.preferences.encrypted.EncryptedPreferences;
import com.ta.utdid2.android.utils.Base64;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LockScreenGestureActivity extends BaseActivity {

    private static final String TAG = "CreateGestureActivity";
    /**
     * A wrong pattern stays visible in error mode for 600 ms before it is cleared.
     */
    private static final long ERROR_DELAY_MS = 600L;

    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @Inject
    EncryptedPreferences preferences;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_forget_lock)
    TextView tvForgetLock;
    private ComponentHelper gestureDialog;
    private List<LockPatternView.Cell> pattern = null;
    private Unbinder unbinder;
    /**
     * Stays null when no pattern is stored, so Arrays.equals fails for any non-null drawn hash.
     */
    private byte[] savedPattern;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_gesture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        loadSavedPattern();
    }

    // Back navigation is disabled while the lock screen is shown
    @Override
    public void onBackPressed(){

    }

    private void loadSavedPattern() {
        // An empty default means a missing key leaves savedPattern null.
        String saved = preferences.getString("gesture_lock_bite", "");
        if (!TextUtils.isEmpty(saved)) {
            savedPattern = Base64.decode(saved, 0);
        }
        // The listener is attached only after the stored hash is loaded, so the first drawn
        // pattern is compared with the right value.
        lockPatternView.setOnPatternListener(patternListener);
    }

    @OnClick(R.id.tv_forget_lock)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_lock:
                preferences.edit().putInt("gesture_lock", 2).apply();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("forget_lock", true);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * The pattern listener that responds according to user selection.
     */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Starting a new drag clears the previous pattern and any red error display.
            lockPatternView.resetPattern();
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            byte[] hash = UiUtils.hashPattern(pattern);
            // Arrays.equals compares the byte contents, not the array references.
            if (Arrays.equals(savedPattern, hash)) {
                finish();
            } else {
                showStage(GestureStage.CONFIRMERROR, pattern);
            }
        }
    };

    /**
     * States for the recording/confirmation algorithm.
     */
    private enum GestureStage {
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),
        CONFIRMERROR(R.string.create_gesture_error, R.color.red_f4333c),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);

        /**
         * Each stage pairs a message string with a text color; showStage applies both before it
         * sets the pattern mode.
         */
        GestureStage(int messageRes, int colorRes) {
            this.messageRes = messageRes;
            this.colorRes = colorRes;
        }

        private int messageRes;
        private int colorRes;
    }

    /**
     * Sets the message and its color first, then the pattern display for that stage. The mismatch
     * path in this screen passes CONFIRMERROR.
     */
    private void showStage(GestureStage stage, List<LockPatternView.Cell> pattern) {
        tvMessage.setTextColor(ContextCompat.getColor(context, stage.colorRes));
        tvMessage.setText(stage.messageRes);
        switch (stage) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The red pattern is cleared automatically after the delay, ready for the next
                // attempt.
                lockPatternView.clearPatternDelayed(ERROR_DELAY_MS);
                break;
            case CONFIRMCORRECT:
                saveGesture(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                finish();
                break;
        }
    }

    /**
     * Stores the hash as a Base64 string under the same key that loadSavedPattern decodes.
     */
    private void saveGesture(List<LockPatternView.Cell> pattern) {
        byte[] hash = UiUtils.hashPattern(pattern);
        preferences.edit().putString("gesture_lock_bite", Base64.encodeToString(hash, 0)).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
