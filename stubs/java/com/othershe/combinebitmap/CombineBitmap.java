// Stand-in for CombineBitmap (not served in a fitting version): combines several pictures into one image.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.othershe.combinebitmap.layout.ILayoutManager;

public class CombineBitmap {
    public static Builder init(Context context) {
        return new Builder(context);
    }

    /** Loads every url (size and gap in dp); once all have loaded or failed, the combined picture goes into the ImageView. */
    public static class Builder {
        private final Context mContext;
        private ILayoutManager mLayoutManager;
        private int mSize;
        private int mGap;
        private String[] mUrls = new String[0];
        private ImageView mImageView;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setLayoutManager(ILayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            return this;
        }

        public Builder setSize(int sizeDp) {
            mSize = sizeDp;
            return this;
        }

        public Builder setGap(int gapDp) {
            mGap = gapDp;
            return this;
        }

        public Builder setUrls(String... urls) {
            mUrls = urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            mImageView = imageView;
            return this;
        }

        public void build() {
            float density = mContext.getResources().getDisplayMetrics().density;
            final int size = (int) (mSize * density);
            final int gap = (int) (mGap * density);
            final Bitmap[] bitmaps = new Bitmap[mUrls.length];
            final int[] done = {0};
            if (mUrls.length == 0) {
                mImageView.setImageBitmap(mLayoutManager.combineBitmap(size, gap, bitmaps));
            }
            for (int i = 0; i < mUrls.length; i++) {
                final int index = i;
                Glide.with(mContext).asBitmap().load(mUrls[i]).into(new CustomTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmaps[index] = resource;
                        finished();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load only counts as done, so its place stays null and is left
                        // empty by the layout manager, whereas the library can fill such a place
                        // with the image given to its placeholder setter.
                        finished();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    private void finished() {
                        if (++done[0] == bitmaps.length) {
                            mImageView.setImageBitmap(mLayoutManager.combineBitmap(size, gap, bitmaps));
                        }
                    }
                });
            }
        }
    }
}
