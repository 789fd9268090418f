package com.zenvotec.centralplainlion.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

/**
 * Bitmap helpers for the invitation playbill: stamping the QR code on it and saving it.
 */
public class PhotoUtil {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of {@code src} with {@code watermark} centred near its bottom, {@code paddingBottomDp} above the edge. */
    public static Bitmap createWaterMaskBottomCenter(Context context, Bitmap src, Bitmap watermark, int paddingBottomDp) {
        int paddingBottom = (int) (paddingBottomDp * context.getResources().getDisplayMetrics().density + 0.5f);
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, (src.getWidth() - watermark.getWidth()) / 2f,
                src.getHeight() - watermark.getHeight() - paddingBottom, null);
        return result;
    }

    /** Puts the bitmap in the phone's gallery and says whether that worked. */
    public static void saveToLocal(Activity activity, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "playbill_" + System.currentTimeMillis(), null);
        ToastUtil.showToast(url != null ? "保存成功" : "保存失败");
    }
}
