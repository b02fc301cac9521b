/*
 * Stand-in for com.google.firebase.database.DatabaseReference (the package is not served): a path
 * in the in-memory tree of FirebaseDatabase.
 */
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

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** The listener first gets onChildAdded for each child there is, then each change. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** The listener gets no more events, not even those already on their way. */
    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }

    /** Writes value (a map, list, text, number or bean) here; null removes the node. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
