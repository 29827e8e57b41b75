// Stand-in for CornerLabelView (com.othershe:CornerLabelView), which no registry serves: a label
// across the top-left corner of a row, a filled triangle with its text along the diagonal.
package com.othershe.cornerlabelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CornerLabelView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub, attrs reach only View, while the library reads its own label attributes from
     * them, such as colours, text and which corner.
     */
    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setText1(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(side, 0);
        path.lineTo(0, side);
        path.close();
        canvas.drawPath(path, fillPaint);
        // 文字沿对角线方向，居中于三角形的中带
        canvas.save();
        canvas.rotate(-45, side / 3f, side / 3f);
        canvas.drawText(text, side / 3f, side / 3f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
