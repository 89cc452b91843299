/*
 * Spaces the cells of a RecyclerView grid with a fixed number of columns. Each item gets a bottom
 * gap of space, and its left and right insets come from a per-column table built once, so that
 * facing insets of neighbouring columns add up to one full space.
 */
package gartatro.com.base.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 设置item之间的间隔 分割线
 *
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mHorizontalSpaces[];  //每个item之间的间隔
    private final int mSpace; // 每个item底部的间隔

    /**
     * @param spanCount 列数
     * @param space     间隔平均分配
     */
    public GridSpaceItemDecoration(int spanCount, int space) {
        this.mSpanCount = spanCount;
        this.mSpace = space;
        mHorizontalSpaces = new int[mSpanCount];
        for (int i = 0; i < mSpanCount; i++) {
            // Entry i is space*(i+1)/spanCount with integer division; for spanCount 3 and space 30
            // the table is 10, 20, 30.
            mHorizontalSpaces[i] = space * (i + 1) / mSpanCount;
        }
    }

    @Override
    public void getItemOffsets(Rect view, View child, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildPosition(child);

        // 判断item位置
        final int spanIndex = childPosition % mSpanCount;
        // With that table, column 0 gets left 30 and right 10, and column 1 gets left 20 and right
        // 20, so the gap between columns 0 and 1 is 10 + 20 = 30.
        view.left = mHorizontalSpaces[mSpanCount - spanIndex - 1];
        view.right = mHorizontalSpaces[spanIndex];

        // 底部间隔
        view.bottom = mSpace;
    }
}
