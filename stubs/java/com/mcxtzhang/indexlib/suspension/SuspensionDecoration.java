// Stand-in for SuspensionIndexBar's SuspensionDecoration (com.github.mcxtzhang:SuspensionIndexBar),
// which no registry serves: draws a title bar above the first entry of each index group, and keeps
// the title of the group at the top of the list pinned there.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int paddingLeft;
    private List<? extends BaseIndexPinyinBean> datas;
    private int titleHeight;
    private int colorTitleBg = 0xFFEFEFEF;
    private int colorTitleFont = 0xFF999999;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.colorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        paint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.colorTitleFont = colorTitleFont;
        return this;
    }

    /** Rows of the list ahead of the first entry. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    /** The title to draw above the entry at this adapter position, or null. */
    private String titleAt(int position) {
        int index = position - headerViewCount;
        if (index < 0 || index >= datas.size() || !datas.get(index).isShowSuspension()) return null;
        String tag = datas.get(index).getSuspensionTag();
        if (tag == null || (index > 0 && tag.equals(datas.get(index - 1).getSuspensionTag()))) return null;
        return tag;
    }

    private void drawTitle(Canvas canvas, RecyclerView parent, int bottom, String title) {
        paint.setColor(colorTitleBg);
        canvas.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
        paint.setColor(colorTitleFont);
        paint.getTextBounds(title, 0, title.length(), bounds);
        canvas.drawText(title, parent.getPaddingLeft() + paddingLeft, bottom - (titleHeight - bounds.height()) / 2f, paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, titleAt(parent.getChildAdapterPosition(view)) != null ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent.getChildAdapterPosition(child));
            if (title != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                drawTitle(canvas, parent, child.getTop() - params.topMargin, title);
            }
        }
    }

    /**
     * The pinned title in this stub stays fixed at the top of the list, while the library's
     * version also pushes it upward as the next group's title comes up under it.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        int index = parent.getChildAdapterPosition(parent.getChildAt(0)) - headerViewCount;
        if (index < 0 || index >= datas.size() || !datas.get(index).isShowSuspension()) return;
        String title = datas.get(index).getSuspensionTag();
        if (title != null) drawTitle(canvas, parent, parent.getPaddingTop() + titleHeight, title);
    }
}
