// Stand-in for Firebase Realtime Database's DatabaseReference: a location (path) in the
// in-process tree kept by FirebaseDatabase. setValue writes there, the listeners read there.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    // pathString may name several levels, as in "Users/abc".
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.splitPath(pathString));
        return new DatabaseReference(database, childPath);
    }

    // A String, a number, a Boolean, a Map or an object (by its public fields); null removes.
    public void setValue(Object value) {
        database.write(path, value);
    }

    // Called now with the current data and again after each change at, above or below here.
    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
    }

    // Stops calling a listener that addValueEventListener registered here.
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    // Called once with the current data.
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, null, false, null, listener);
    }

    // The children here ordered by their child at childPath; children without it come first.
    public Query orderByChild(String childPath) {
        return new Query(database, path, FirebaseDatabase.splitPath(childPath), false, null);
    }
}
