// Stand-in for BGAPhotoPicker 1.2.x (not served in a fitting version): the chosen-photos preview screen.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Lists the previewed photos with the selected ones checked; the result is the checked list. */
public class BGAPhotoPickerPreviewActivity extends BGAPhotoPickerActivity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra("EXTRA_CURRENT_POSITION", position);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            mIntent.putExtra("EXTRA_IS_FROM_TAKE_PHOTO", fromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return BGAPhotoPickerActivity.getSelectedPhotos(data);
    }

    @Override
    ArrayList<String> offeredPhotos() {
        return getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
    }
}
