// Stand-in for BGAPhotoPicker 1.2.x (not served in a fitting version): the editable photo grid.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows its photo paths as ImageViews, three a row. While editable each photo has a "×" delete
 * button, and a "+" cell follows the photos until the maximum is reached. Taps go to the delegate;
 * the list itself changes only through setData, addMoreData and removeItem.
 */
public class BGASortableNinePhotoLayout extends GridLayout {
    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private int mMaxItemCount = 9;
    private boolean mEditable = true;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos != null ? photos : new ArrayList<>();
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mData.addAll(photos);
        }
        refresh();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        refresh();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(mData.get(i)).into(image);
            image.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            if (mEditable) {
                TextView delete = new TextView(getContext());
                delete.setText("×");
                delete.setOnClickListener(v -> {
                    if (mDelegate != null) {
                        mDelegate.onClickDeleteNinePhotoItem(this, v, position, mData.get(position), mData);
                    }
                });
                cell.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            }
            addView(cell, BGANinePhotoLayout.cellParams(this));
        }
        if (mEditable && mData.size() < mMaxItemCount) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickAddNinePhotoItem(this, v, mData.size(), mData);
                }
            });
            addView(add, BGANinePhotoLayout.cellParams(this));
        }
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * Nothing in this stub calls this callback, so photos can't be dragged to new places; in
         * the library, dragging a photo while the grid is editable reorders the list and reports
         * the move here.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
