// Stand-in for com.google.firebase.database.DatabaseReference (Firebase SDK, not on Maven Central): a path in the
// in-memory FirebaseDatabase; only the members the app calls.
package com.google.firebase.database;

import java.util.Iterator;

public class DatabaseReference {
    private static long pushCount = 0;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public synchronized DatabaseReference push() {
        // One counter for all references, not Firebase's time-ordered ids, so key "10" sorts
        // before "2".
        pushCount++;
        return child(String.valueOf(pushCount));
    }

    public void setValue(Object value) {
        synchronized (database.values) {
            Iterator<String> keys = database.values.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals(path) || key.startsWith(path + "/")) {
                    keys.remove();
                }
            }
            if (value != null) {
                database.values.put(path, value);
            }
        }
    }
}
