/*
 * Turns touches into an ordered list of distinct grid cells and draws them. onTouchEvent collects
 * the cells under the finger into pattern, onDraw joins and marks them, and the listener hears
 * when a drawing starts and gets a copy of the cells when it ends. The owner answers with
 * setPattern, which only recolours, or with resetPattern or clearPatternDelayed, which empty the
 * grid through the one clearRunnable.
 */
package com.welsalin.chezhan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock. A touch starts a new pattern, every cell the finger passes is added once, and
 * lifting the finger hands the cells, in drawing order, to the listener.
 */
public class LockPatternView extends View {

    /**
     * One of the nine cells. The nine instances are shared, so lists of cells compare by equals.
     */
    public static class Cell {
        /**
         * Built once in the static block; Cell.of hands out these instances, and a row or column
         * outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] cells = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cells[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return cells[row][column];
        }

        /**
         * 0..8, row by row.
         */
        public int getIndex() {
            // For example, row 2, column 1 gives 7.
            return row * 3 + column;
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    private OnPatternListener listener;
    private List<Cell> pattern = new ArrayList<>();
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    /**
     * Last touch position, kept so that onDraw can run the trailing line from the last cell to the
     * finger.
     */
    private float touchX = -1, touchY = -1;
    private boolean drawing;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor, selectedColor, errorColor;

    /**
     * A single instance, so that removeCallbacks can find and cancel the clear posted by
     * clearPatternDelayed.
     */
    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            resetPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.grey_a5a5a5);
        selectedColor = ContextCompat.getColor(context, R.color.primary);
        errorColor = ContextCompat.getColor(context, R.color.red_f4333c);
        paint.setStrokeWidth(UiUtils.dpToPx(context, 2));
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Colours the drawn cells as the mode says; the cells themselves are kept.
     */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void resetPattern() {
        // Cancels a posted clear so that it cannot fire later on a pattern drawn after this reset.
        removeCallbacks(clearRunnable);
        pattern.clear();
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    public void clearPatternDelayed(long delay) {
        // Removing first keeps at most one clear pending; a second call restarts the delay instead
        // of queueing another reset.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delay);
    }

    private float cellSize() {
        // Shorter padded side over three keeps the grid square; a 600 by 700 view without padding
        // gives 200, with centres at 100, 300 and 500.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    private Cell hitCell(float x, float y) {
        // Touch radius is a third of a cell; cells are tested row by row and the first within
        // reach wins, null when the finger is between cells.
        float radius = cellSize() / 3;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (UiUtils.isWithinDistance(centerX(j), centerY(i), radius, x, y, 0)) {
                    return Cell.of(i, j);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Stored before the switch so that both addHitCell and the redraw use this event's
        // position.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending clear so that it cannot wipe the pattern being
                // drawn; displayMode stays as set, and only resetPattern returns it to DEFAULT.
                removeCallbacks(clearRunnable);
                drawing = true;
                if (listener != null) listener.onPatternStart();
                pattern.clear();
                addHitCell();
                break;
            case MotionEvent.ACTION_MOVE:
                addHitCell();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // A copy, so that a later clear or new drawing does not change the list the
                    // listener holds; a touch that hit no cell reports nothing.
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
        }
        invalidate();
        // Consuming ACTION_DOWN is what makes the later move and up events arrive here.
        return true;
    }

    private void addHitCell() {
        Cell cell = hitCell(touchX, touchY);
        // A cell passed over again is not added, so each cell appears once, in the order it was
        // first reached.
        if (cell != null && !pattern.contains(cell)) {
            pattern.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 3;
        int color = displayMode == DisplayMode.ERROR ? errorColor : selectedColor;
        // 连线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        // The trailing line is drawn only while the finger is down; after ACTION_UP only the
        // joined cells remain.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        // 圆圈
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                boolean selected = pattern.contains(Cell.of(i, j));
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(selected ? color : normalColor);
                canvas.drawCircle(centerX(j), centerY(i), radius, paint);
                // Drawn cells get a filled dot of a third of the ring's radius, about 22 px for
                // the 200 px cell above.
                if (selected) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(j), centerY(i), radius / 3, paint);
                }
            }
        }
    }
}
