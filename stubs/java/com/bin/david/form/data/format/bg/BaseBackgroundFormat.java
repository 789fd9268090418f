// Stand-in for SmartTable (not served in a fitting version): a plain colour background.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseBackgroundFormat implements IBackgroundFormat {
    private final int mColor;

    public BaseBackgroundFormat(int color) {
        mColor = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColor);
        canvas.drawRect(rect, paint);
    }
}
