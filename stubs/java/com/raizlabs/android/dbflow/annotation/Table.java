// Stand-in for DBFlow 4.x (not served in a fitting version): the members this app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a model; its adapter is the class named model + "_Table" in the same package. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    Class<?> database();
}
