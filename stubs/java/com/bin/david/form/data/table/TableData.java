// Stand-in for SmartTable (not served in a fitting version): a table's name, rows and columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.Arrays;
import java.util.List;

public class TableData<T> {
    private final String mTableName;
    private final List<Column> mColumns;
    private List<T> mT;

    public TableData(String tableName, List<T> t, Column... columns) {
        mTableName = tableName;
        mT = t;
        mColumns = Arrays.asList(columns);
    }

    public String getTableName() {
        return mTableName;
    }

    public List<Column> getColumns() {
        return mColumns;
    }

    public List<T> getT() {
        return mT;
    }

    public void setT(List<T> t) {
        mT = t;
    }
}
