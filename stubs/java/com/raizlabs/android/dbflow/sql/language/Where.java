// Stand-in for DBFlow 4.x (not served in a fitting version): the members this app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** "head FROM table WHERE a AND b"; every value goes in as a bind argument. */
public class Where<T> {
    private final ModelAdapter<T> adapter;
    private final String sql;
    private final List<Object> args = new ArrayList<>();

    Where(String head, Class<T> table, SQLOperator[] conditions) {
        adapter = FlowManager.getModelAdapter(table);
        StringBuilder query = new StringBuilder(head).append(" FROM ").append(adapter.getTableName());
        if (conditions.length > 0) {
            query.append(" WHERE ");
            OperatorGroup.appendAnd(query, args, Arrays.asList(conditions));
        }
        sql = query.toString();
    }

    private DatabaseWrapper database() {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    /** Query arguments go in as text; SQLite converts them to the column's type when comparing. */
    private FlowCursor query(DatabaseWrapper db) {
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return db.rawQuery(sql, selectionArgs);
    }

    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(database())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    /** For a count query: true when it counts at least one row. */
    public boolean hasData(DatabaseWrapper db) {
        try (FlowCursor cursor = query(db)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public void execute() {
        database().execSQL(sql, args.toArray());
    }
}
