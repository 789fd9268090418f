// Stand-in for CombineBitmap (not served in a fitting version): how pictures are arranged into one.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {
    /** One size x size picture made of the given ones (a null one leaves its place empty). */
    Bitmap combineBitmap(int size, int gap, Bitmap[] bitmaps);
}
