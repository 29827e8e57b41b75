/*
 * Lets the user draw an unlock pattern twice; when both drawings match, it stores a hash of the
 * pattern in encrypted preferences, marks the gesture lock as enabled and closes. A first drawing
 * of at least four cells is remembered in savedPattern and shown on the indicator, and every later
 * drawing is compared against it. The pattern listener passes each result to updateStatus, which
 * sets the message text and colour from a GestureStage and then drives the pattern view. When
 * started with the guesture_edit extra set, the forgot-lock link is hidden and back navigation
 * works; otherwise back is ignored.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.welsalin.chezhan.view.widget.LockPatternIndicator;
import com.welsalin.chezhan.view.widget.LockPatternView;
import com.ta.utdid2.android.utils.Base64;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateGestureActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @Inject
    com.pddstudio.preferences.encrypted.EncryptedPreferences preferences;

    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_forget_lock) TextView tvForgetLock;

    private Unbinder unbinder;
    /**
     * How long, in milliseconds, a mismatched pattern stays shown in error mode before it is
     * cleared.
     */
    private static final long errorDelayMs = 600;
    /**
     * Null until a first drawing of four or more cells. Nothing in this class resets it, so every
     * drawing after that is treated as a confirmation.
     */
    private List<LockPatternView.Cell> savedPattern = null;
    private ComponentHelper componentHelper;
    /**
     * Stays false unless the launching intent carries true for the edit extra.
     */
    private boolean editMode;

    private static final String TAG = "CreateGestureActivity";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;

        Log.d(TAG, "onReceive>>"+TAG);

        if(getIntent()!=null)
            editMode = getIntent().getBooleanExtra("guesture_edit", false);
        if(editMode)
            tvForgetLock.setVisibility(View.INVISIBLE);//编辑时应隐藏掉

        setupToolbar();

    }

    private void setupToolbar() {
        toolbar.setTitle("设置手势密码");
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.icon_01));
        // The navigation icon does not go back; it opens a web page for customer service contact.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opens the customer service page
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://erp.service.example/api/h5_customer_service");
                intent.putExtra("title", "联系电话");
                startActivity(intent);
            }
        });

        componentHelper = ComponentHelper.getInstance(context);
        // Drawings are only handled from here on, and this relies on the views bound in onCreate.
        lockPatternView.setOnPatternListener(patternListener);
    }

    @OnClick({R.id.tv_forget_lock}) void click(View v){
        if(v.getId()==R.id.tv_forget_lock){
            // Writes 2 to gesture_lock, as opposed to the 1 written on success, then hands over to
            // login with the forget_lock flag. finish removes this screen from the back stack.
            preferences.edit().putInt("gesture_lock", 2).commit();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("forget_lock", true);
            startActivity(intent); finish();
        }
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Each new drawing starts from a cleared view in default mode, which also removes any
            // error display left by a mismatch.
            lockPatternView.resetPattern();
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> cells) {
            // For example, a first drawing of 3 cells gives LESSERROR and leaves savedPattern
            // null, so the user starts over; a drawing of 5 cells is copied and stored and gives
            // CORRECT.
            if (savedPattern == null && cells.size() >= 4) {
                savedPattern = new ArrayList<>(cells);
                updateStatus(GestureStage.CORRECT, cells);
            } else if (savedPattern == null && cells.size() < 4) {
                updateStatus(GestureStage.LESSERROR, cells);
            } else if (savedPattern != null) {
                // List.equals compares element by element in order using the cells' equals, so the
                // same cells drawn in a different order count as a mismatch.
                if (savedPattern.equals(cells)) {
                    updateStatus(GestureStage.CONFIRMCORRECT, cells);
                } else {
                    updateStatus(GestureStage.CONFIRMERROR, cells);
                }
            }
        }
    };

    /**
     * Each stage pairs a message string with a text colour: grey for progress and success, red for
     * the two error stages.
     */
    private enum GestureStage {
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_f4333c),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);


        private int titleRes;
        private int colorRes;

        GestureStage(int titleRes, int colorRes) {
            this.titleRes = titleRes;
            this.colorRes = colorRes;
        }
    }

    /**
     * The message is always updated first, then the stage-specific action runs. The listener never
     * passes DEFAULT, so that case is not reached from the shown code.
     */
    private void updateStatus(GestureStage stage, List<LockPatternView.Cell> cells) {
        tvMessage.setTextColor(ContextCompat.getColor(context, stage.colorRes));
        tvMessage.setText(stage.titleRes);
        switch (stage) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                updateIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                //两次结果不一致
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error display stays for errorDelayMs before the view clears itself, and
                // savedPattern is kept so the user can try the confirmation again.
                lockPatternView.clearPatternDelayed(errorDelayMs);
                break;
            case CONFIRMCORRECT:
                // The hash is saved before the enabled flag is written, and finish closes the
                // screen, so a successful confirmation cannot be repeated here.
                saveGesture(cells);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                saveLockEnabled();

                finish();
                break;
        }
    }

    private void updateIndicator() {
        // The indicator is only drawn once a first pattern has been accepted.
        if (savedPattern == null) {
            return;
        }
        lockPatternIndicator.setIndicator(savedPattern);
    }

    private void saveLockEnabled() {
        // 1 marks the lock as enabled, while the forgot-lock path writes 2 under the same key.
        preferences.edit().putInt("gesture_lock", 1).commit();
    }

    private void saveGesture(List<LockPatternView.Cell> cells) {
        // Only the hash bytes are persisted, as a Base64 string under gesture_lock_bite; the cell
        // list itself is not written.
        byte[] bytes = UiUtils.hashPattern(cells);
        preferences.edit().putString("gesture_lock_bite", Base64.encodeToString(bytes, 0)).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super so the views are released only when the base class has finished its
        // teardown.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Outside edit mode, back does nothing, so the user must finish the gesture or take the
        // forgot-lock path.
        if(editMode)//编辑模式才允许返回
            super.onBackPressed();
    }

}
