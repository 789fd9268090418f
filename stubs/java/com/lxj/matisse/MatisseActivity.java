// Stand-in for the Matisse fork com.lxj.matisse (not served in a fitting version): the picker and camera screen.
package com.lxj.matisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Gallery and camera are a device: their files are paths handed in by the caller or a test.
 * In capture mode "拍摄" returns {@link #EXTRA_CAMERA_IMAGE} (and, unless only a photo is wanted,
 * {@link #EXTRA_CAMERA_VIDEO}). Otherwise each path of {@link #EXTRA_GALLERY} is a check box and
 * "确定" returns the checked ones, at most maxSelectable. Either way the result is RESULT_OK.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_GALLERY = "EXTRA_GALLERY";
    public static final String EXTRA_CAMERA_IMAGE = "EXTRA_CAMERA_IMAGE";
    public static final String EXTRA_CAMERA_VIDEO = "EXTRA_CAMERA_VIDEO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = getIntent();
        final CaptureMode mode = (CaptureMode) in.getSerializableExtra(Matisse.EXTRA_CAPTURE_MODE);
        final int max = in.getIntExtra(Matisse.EXTRA_MAX_SELECTABLE, 1);
        final ArrayList<String> chosen = new ArrayList<>();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> gallery = in.getStringArrayListExtra(EXTRA_GALLERY);
        if (mode == null && gallery != null) {
            for (final String path : gallery) {
                CheckBox box = new CheckBox(this);
                box.setText(path);
                box.setOnCheckedChangeListener((b, checked) -> {
                    if (!checked) {
                        chosen.remove(path);
                    } else if (chosen.size() < max) {
                        chosen.add(path);
                    } else {
                        b.setChecked(false);
                        Toast.makeText(this, "最多只能选择" + max + "个文件", Toast.LENGTH_SHORT).show();
                    }
                });
                list.addView(box);
            }
        }
        Button done = new Button(this);
        done.setText(mode == null ? "确定" : "拍摄");
        done.setOnClickListener(v -> {
            Intent result = new Intent();
            if (mode == null) {
                result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, chosen);
            } else {
                result.putExtra(Matisse.EXTRA_RESULT_CAPTURE_IMAGE_PATH, in.getStringExtra(EXTRA_CAMERA_IMAGE));
                if (mode != CaptureMode.Image) {
                    result.putExtra(Matisse.EXTRA_RESULT_CAPTURE_VIDEO_PATH, in.getStringExtra(EXTRA_CAMERA_VIDEO));
                }
            }
            setResult(RESULT_OK, result);
            finish();
        });
        list.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
