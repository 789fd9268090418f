// Stand-in for zxing-lite 1.x (not served in a fitting version): the scan screen.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.king.zxing.util.CodeUtils;

/**
 * The camera is a device: the picture it sees is the image file handed in under
 * {@link #EXTRA_CAMERA_FRAME}. When a code is found in it, the screen returns its text under
 * "SCAN_RESULT" with RESULT_OK and closes. Subclasses give their layout through getLayoutId().
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_CAMERA_FRAME = "EXTRA_CAMERA_FRAME";
    public static final String KEY_RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            TextView hint = new TextView(this);
            hint.setText("将二维码放入框内，即可自动扫描");
            setContentView(hint);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String frame = getIntent().getStringExtra(EXTRA_CAMERA_FRAME);
        String text = frame == null ? null : CodeUtils.parseCode(frame);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
            finish();
        }
    }

    /** The layout of the scan screen; 0 gives the plain built-in one. */
    public int getLayoutId() {
        return 0;
    }
}
