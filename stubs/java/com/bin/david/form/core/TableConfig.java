// Stand-in for SmartTable (not served in a fitting version): table display settings.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.IBackgroundFormat;

/** Row and column sequence headers are not drawn by this table, so their switches are only kept. */
public class TableConfig {
    IBackgroundFormat mColumnTitleBackground;
    private boolean mShowXSequence = true;
    private boolean mShowYSequence = true;

    public TableConfig setColumnTitleBackground(IBackgroundFormat format) {
        mColumnTitleBackground = format;
        return this;
    }

    public TableConfig setShowXSequence(boolean show) {
        mShowXSequence = show;
        return this;
    }

    public TableConfig setShowYSequence(boolean show) {
        mShowYSequence = show;
        return this;
    }
}
