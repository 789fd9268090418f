// Stand-in for the Matisse fork com.lxj.matisse (not served in a fitting version): spacing around list items.
package com.lxj.matisse.internal.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Gives each item the edge spacing at its sides, the vertical spacing below it (and above the first row) and, in a grid, the horizontal spacing between columns. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mVertical, mHorizontal, mLeftEdge, mRightEdge;

    public SpacesItemDecoration(int verticalSpacing, int horizontalSpacing, int leftEdgeSpacing, int rightEdgeSpacing) {
        mVertical = verticalSpacing;
        mHorizontal = horizontalSpacing;
        mLeftEdge = leftEdgeSpacing;
        mRightEdge = rightEdgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spans = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spans;
        outRect.left = column == 0 ? mLeftEdge : mHorizontal / 2;
        outRect.right = column == spans - 1 ? mRightEdge : mHorizontal / 2;
        outRect.top = position >= 0 && position < spans ? mVertical : 0;
        outRect.bottom = mVertical;
    }
}
