// Stand-in for BGAPhotoPicker 1.2.x (not served in a fitting version): the read-only photo grid.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Shows its photo paths as ImageViews, three a row; a tap is reported to the delegate. */
public class BGANinePhotoLayout extends GridLayout {
    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private int mCurrentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every photo gets the same cell in a fixed three-column grid here, whatever the count;
        // the library lays out a single photo as one larger image instead.
        setColumnCount(3);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(List<String> photos) {
        mData = photos != null ? new ArrayList<>(photos) : new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(mData.get(i)).into(image);
            image.setOnClickListener(v -> {
                mCurrentClickItemPosition = position;
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
                }
            });
            addView(image, cellParams(this));
        }
    }

    static LayoutParams cellParams(View parent) {
        LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
        params.width = 0;
        params.height = (int) (100 * parent.getResources().getDisplayMetrics().density);
        return params;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public String getCurrentClickItem() {
        return mData.get(mCurrentClickItemPosition);
    }

    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
