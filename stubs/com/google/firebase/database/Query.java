// Stand-in for Firebase Realtime Database's Query: the children of a location ordered by one of
// their own children, optionally only those whose child there equals a value. Read once.
package com.google.firebase.database;

import java.util.List;

/**
 * Offers only equalTo(String) and a single read; Firebase's Query also has addValueEventListener,
 * limits and range filters such as startAt.
 */
public class Query {

    private final FirebaseDatabase database;
    private final List<String> path;
    private final List<String> orderBy;
    private final boolean filtered;
    private final Object equalValue;

    Query(FirebaseDatabase database, List<String> path, List<String> orderBy, boolean filtered,
          Object equalValue) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.filtered = filtered;
        this.equalValue = equalValue;
    }

    // Keeps only the children whose ordering child is this string.
    public Query equalTo(String value) {
        return new Query(database, path, orderBy, true, value);
    }

    // Called once with the children that match, in order; exists() is false when none match.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, orderBy, filtered, equalValue, listener);
    }
}
