// Stand-in for the Matisse fork com.lxj.matisse (not served in a fitting version): the members this app calls.
package com.lxj.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Builds the request and starts {@link MatisseActivity}, whose result the static getters read. */
public final class Matisse {
    static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    static final String EXTRA_CAPTURE_MODE = "extra_capture_mode";
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    static final String EXTRA_RESULT_CAPTURE_IMAGE_PATH = "extra_result_capture_image_path";
    static final String EXTRA_RESULT_CAPTURE_VIDEO_PATH = "extra_result_capture_video_path";

    private final Activity mActivity;
    private final Intent mIntent;

    private Matisse(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, MatisseActivity.class);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The picker screen here ignores the chosen types and lists every path it is handed; the
     * library shows only media of these types.
     */
    public Matisse choose(Set<MimeType> mimeTypes) {
        mIntent.putExtra("extra_mime_types", new ArrayList<>(mimeTypes));
        return this;
    }

    /**
     * Ignored by the picker here, unlike the library, which styles its screens with this theme.
     */
    public Matisse theme(int themeId) {
        mIntent.putExtra("extra_theme", themeId);
        return this;
    }

    public Matisse originalEnable(boolean enable) {
        mIntent.putExtra("extra_original_enable", enable);
        return this;
    }

    public Matisse maxSelectable(int max) {
        mIntent.putExtra(EXTRA_MAX_SELECTABLE, max);
        return this;
    }

    /** Opens the camera for a photo or a video. */
    public Matisse jumpCapture() {
        return jumpCapture(CaptureMode.All);
    }

    public Matisse jumpCapture(CaptureMode mode) {
        mIntent.putExtra(EXTRA_CAPTURE_MODE, mode);
        return this;
    }

    public Matisse jumpCaptureOnlyPhoto() {
        return jumpCapture(CaptureMode.Image);
    }

    public void forResult(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    public static List<String> obtainSelectPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public static String obtainCaptureImageResult(Intent data) {
        return data.getStringExtra(EXTRA_RESULT_CAPTURE_IMAGE_PATH);
    }

    public static String obtainCaptureVideoResult(Intent data) {
        return data.getStringExtra(EXTRA_RESULT_CAPTURE_VIDEO_PATH);
    }
}
