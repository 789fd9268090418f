// Stand-in for BGAPhotoPicker 1.2.x (not served in a fitting version): the photo viewer screen.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/** Shows the photos one page each, starting at the given position, under a "n/total" title. */
public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            return previewPhotos(photos);
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        /**
         * Nothing in this stub reads the save directory, so the viewer offers no way to save a
         * photo; the library's viewer shows a download button when this directory is set.
         */
        public IntentBuilder saveImgDir(File dir) {
            mIntent.putExtra("EXTRA_SAVE_IMG_DIR", dir);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        final ArrayList<String> photos = extra != null ? extra : new ArrayList<>();
        final TextView title = new TextView(this);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView, so a photo can't be zoomed here, unlike the
                // library's viewer, which lets the user zoom a photo.
                ImageView image = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(photos.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + photos.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        pager.setCurrentItem(position);
        title.setText(photos.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + photos.size());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
    }
}
