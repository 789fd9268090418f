// Stand-in for DBFlow 4.x (not served in a fitting version): the members this app calls.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** "name" becomes "`name`"; an already quoted name is returned as it is. */
    public static String quoteIfNeeded(String name) {
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
