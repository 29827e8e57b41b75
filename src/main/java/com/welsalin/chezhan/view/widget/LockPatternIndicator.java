/*
 * Draws a 3x3 grid of circles: cells in the list given to setIndicator are filled in the selected
 * colour, the rest are outlined in grey. setIndicator stores a copy of the list and asks for a
 * redraw, which onDraw then reads.
 */
package com.welsalin.chezhan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welsalin.chezhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small 3x3 preview above the gesture pad: the cells of the first draw are filled.
 */
public class LockPatternIndicator extends View {
    private List<LockPatternView.Cell> cells = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor, selectedColor;

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.grey_a5a5a5);
        selectedColor = ContextCompat.getColor(context, R.color.primary);
        paint.setStrokeWidth(2);
    }

    public void setIndicator(List<LockPatternView.Cell> cells) {
        // Copied so that later changes to the caller's list do not show until setIndicator is
        // called again.
        this.cells = new ArrayList<>(cells);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are squares of a third of the shorter side and circles a quarter of a cell; a 300
        // px wide view gives cells of 100, centres at 50, 150 and 250, radius 25.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float radius = size / 4;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // contains finds the cell because Cell.of returns the one shared instance for each
                // position.
                boolean selected = cells.contains(LockPatternView.Cell.of(i, j));
                paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(selected ? selectedColor : normalColor);
                canvas.drawCircle(size * (j + 0.5f), size * (i + 0.5f), radius, paint);
            }
        }
    }
}
