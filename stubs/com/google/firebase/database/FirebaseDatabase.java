// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase SDK, not on Maven Central): an in-memory
// database of path -> value; only the members the app calls.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final Map<String, Object> values = new TreeMap<String, Object>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        // Takes any path, without the SDK's check for invalid characters.
        return new DatabaseReference(this, path);
    }
}
