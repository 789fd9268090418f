// Stand-in for SmartTable (not served in a fitting version): a table view of row objects.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

/** Shows the table name, a row of column titles (on the configured background), then one row per object. */
public class SmartTable<T> extends TableLayout {
    private final TableConfig mConfig = new TableConfig();
    private TableData<T> mTableData;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableConfig getConfig() {
        return mConfig;
    }

    public void setTableData(TableData<T> tableData) {
        mTableData = tableData;
        notifyDataChanged();
    }

    /**
     * Each call rebuilds the table as TextView rows in a TableLayout; SmartTable itself is a view
     * that draws its cells on a canvas.
     */
    public void notifyDataChanged() {
        removeAllViews();
        if (mTableData == null) {
            return;
        }
        TextView name = cell(mTableData.getTableName(), 0);
        name.setGravity(Gravity.CENTER);
        addView(name);
        TableRow titles = new TableRow(getContext());
        titles.setBackground(new Drawable() {
            private final Paint mPaint = new Paint();

            @Override
            public void draw(Canvas canvas) {
                if (mConfig.mColumnTitleBackground != null) {
                    mConfig.mColumnTitleBackground.drawBackground(canvas, getBounds(), mPaint);
                }
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        for (Column column : mTableData.getColumns()) {
            titles.addView(cell(column.getColumnName(), column.getMinWidth()));
        }
        addView(titles);
        if (mTableData.getT() != null) {
            for (T item : mTableData.getT()) {
                TableRow row = new TableRow(getContext());
                for (Column column : mTableData.getColumns()) {
                    row.addView(cell(column.format(item), column.getMinWidth()));
                }
                addView(row);
            }
        }
    }

    private TextView cell(String text, int minWidth) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setMinWidth(minWidth);
        // Every cell gets a fixed 8dp padding on all sides; SmartTable takes cell padding from its
        // TableConfig.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        return cell;
    }
}
