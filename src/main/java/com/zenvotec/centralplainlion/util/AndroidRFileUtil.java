package com.zenvotec.centralplainlion.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Image files for the camera and the crop screen. From Android 11 (R) on, another app may not
 * write into this app's files, so a crop target is a MediaStore entry: its Uri is left in
 * {@link #uri}, and {@link #getCropFile} copies the result back into a file.
 */
public class AndroidRFileUtil {
    /** The MediaStore entry made by the last createImageFile(.., true) on Android 11+, else null. */
    public static Uri uri;

    /**
     * A new empty JPEG file in the app's pictures folder, or null if it cannot be made. With
     * {@code isCrop} on Android 11+, a MediaStore entry is made for it as well (see {@link #uri}).
     */
    public static File createImageFile(Activity activity, boolean isCrop) {
        String name = (isCrop ? "crop_" : "img_") + System.currentTimeMillis() + ".jpg";
        uri = null;
        if (isCrop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try {
            file.getParentFile().mkdirs();
            return file.createNewFile() ? file : null;
        } catch (IOException | RuntimeException e) {
            LogUtil.d(e);
            return null;
        }
    }

    /** The cropped image behind {@code uri} copied into a cache file, or null if it cannot be read. */
    public static File getCropFile(Context context, Uri uri) {
        return FileUtil.copyToFile(context, uri, new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
