// Stand-in for SmartTable (not served in a fitting version): a column that shows one field of each row object.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column<T> {
    private final String mColumnName;
    private final String mFieldName;
    private int mMinWidth;

    public Column(String columnName, String fieldName) {
        mColumnName = columnName;
        mFieldName = fieldName;
    }

    public String getColumnName() {
        return mColumnName;
    }

    public void setMinWidth(int minWidth) {
        mMinWidth = minWidth;
    }

    public int getMinWidth() {
        return mMinWidth;
    }

    /** The named field's value of the row object, as text ("" when absent or null). */
    public String format(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(mFieldName);
                field.setAccessible(true);
                Object value = field.get(row);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "";
    }
}
