// Stand-in for BGAPhotoPicker 1.2.x (not served in a fitting version): the gallery picker screen.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * The gallery is a device: the photos it offers are the paths handed in under
 * {@link #EXTRA_GALLERY_PHOTOS}. Each is a check box; "完成" returns the checked ones with RESULT_OK,
 * leaving any other way returns them with RESULT_CANCELED.
 */
public class BGAPhotoPickerActivity extends Activity {
    public static final String EXTRA_GALLERY_PHOTOS = "EXTRA_GALLERY_PHOTOS";
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    private final ArrayList<String> mChosen = new ArrayList<>();

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File dir) {
            // Only stored and never read; no camera entry is offered, unlike BGAPhotoPicker, where
            // a non-null directory adds a take-photo item.
            mIntent.putExtra("EXTRA_CAMERA_FILE_DIR", dir);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pause) {
            // Stored but never read, since no images are loaded; in BGAPhotoPicker it pauses image
            // loading while the list scrolls.
            mIntent.putExtra("EXTRA_PAUSE_ON_SCROLL", pause);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    /** The photos listed for choosing. */
    ArrayList<String> offeredPhotos() {
        // The photos come from this extra, which BGAPhotoPicker does not read; the library lists
        // the images found on the device instead.
        return getIntent().getStringArrayListExtra(EXTRA_GALLERY_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            mChosen.addAll(selected);
        }
        final int max = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> offered = offeredPhotos();
        if (offered != null) {
            for (final String path : offered) {
                CheckBox box = new CheckBox(this);
                box.setText(path);
                box.setChecked(mChosen.contains(path));
                box.setOnCheckedChangeListener((b, checked) -> {
                    if (!checked) {
                        mChosen.remove(path);
                    } else if (mChosen.size() < max) {
                        mChosen.add(path);
                    } else {
                        b.setChecked(false);
                        Toast.makeText(this, "您最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                    }
                    setResult(RESULT_CANCELED, result());
                });
                list.addView(box);
            }
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, result());
            finish();
        });
        list.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        setResult(RESULT_CANCELED, result());
    }

    private Intent result() {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(mChosen));
    }
}
