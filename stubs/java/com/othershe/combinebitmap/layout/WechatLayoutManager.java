// Stand-in for CombineBitmap (not served in a fitting version): the group-avatar grid arrangement.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/** One picture fills the square, up to four go 2 x 2, up to nine 3 x 3; rows are centred and a short row comes first. */
public class WechatLayoutManager implements ILayoutManager {
    @Override
    public Bitmap combineBitmap(int size, int gap, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        int n = Math.min(bitmaps.length, 9);
        if (n == 0) {
            return result;
        }
        int columns = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + columns - 1) / columns;
        int sub = (size - (columns + 1) * gap) / columns;
        int top = (size - rows * sub - (rows - 1) * gap) / 2;
        int firstRow = n - (rows - 1) * columns;
        for (int i = 0; i < n; i++) {
            int row = i < firstRow ? 0 : (i - firstRow) / columns + 1;
            int inRow = row == 0 ? firstRow : columns;
            int column = row == 0 ? i : (i - firstRow) % columns;
            int left = (size - inRow * sub - (inRow - 1) * gap) / 2 + column * (sub + gap);
            int y = top + row * (sub + gap);
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], null, new Rect(left, y, left + sub, y + sub), null);
            }
        }
        return result;
    }
}
