// Stand-in for DBFlow 4.x (not served in a fitting version): the members this app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: appends its SQL with ? placeholders and adds the values to bind to args. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
