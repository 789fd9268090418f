// Stand-in for DBFlow 4.x (not served in a fitting version): the members this app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds each model's adapter by name (X -> X_Table, built with its DatabaseDefinition) and creates
 * the model's table the first time the adapter is used.
 */
public final class FlowManager {
    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    public static void init(Context context) {
        init(new FlowConfig.Builder(context).build());
    }

    /** A later init (a new Application) closes the databases opened for the previous one. */
    public static synchronized void init(FlowConfig config) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        databases.clear();
        adapters.clear();
        context = config.getContext();
    }

    private static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = databases.get(databaseClass);
        if (database == null) {
            database = new DatabaseDefinition(databaseClass, context);
            databases.put(databaseClass, database);
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            if (context == null) {
                throw new IllegalStateException("FlowManager.init was not called");
            }
            DatabaseDefinition database = getDatabase(modelClass.getAnnotation(Table.class).database());
            try {
                adapter = (ModelAdapter<T>) Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader())
                        .getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No adapter for " + modelClass.getName(), e);
            }
            database.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
