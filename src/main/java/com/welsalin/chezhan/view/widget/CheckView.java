/*
 * Paints a code string as an image: a fixed grey background, four random lines, then each
 * character centred in its own equal slice of the width and tilted at random. Colours, lines and
 * angles are drawn fresh in every onDraw, so any redraw changes the look. setCheckCode alone does
 * not redraw; refresh() does.
 */
package com.welsalin.chezhan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码: draws the code the server sent, each character tilted and coloured at random over a
 * few noise lines. refresh() draws it anew.
 */
public class CheckView extends View {
    /**
     * With "" only the background and noise lines are drawn.
     */
    private String checkCode = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random random = new Random();

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void refresh() {
        invalidate();
    }

    private int randomColor() {
        // Each channel stays below 160, so colours stay darker than the 238 grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(238, 238, 238));
        // 干扰线
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            // nextInt(width + 1) covers 0 to width inclusive and avoids nextInt(0), which throws,
            // before the view has a size.
            canvas.drawLine(random.nextInt(width + 1), random.nextInt(height + 1), random.nextInt(width + 1), random.nextInt(height + 1), paint);
        }
        if (checkCode.length() == 0) {
            return;
        }
        // A view 200 px wide with a 4-character code gives 50 px slices centred at 25, 75, 125 and
        // 175.
        float charWidth = (float) width / checkCode.length();
        // Text is 60% of the view height, with its baseline 70% of the way down.
        paint.setTextSize(height * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < checkCode.length(); i++) {
            float x = charWidth * (i + 0.5f);
            float y = height * 0.7f;
            paint.setColor(randomColor());
            canvas.save();
            // nextInt(31) - 15 gives -15 to 15 degrees around the character's own point; save and
            // restore keep one rotation from adding to the next.
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(checkCode.charAt(i)), x, y, paint);
            canvas.restore();
        }
    }
}
