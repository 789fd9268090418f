// Stand-in for DBFlow 4.x (not served in a fitting version): the members this app calls.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
    boolean autoincrement() default false;
}
