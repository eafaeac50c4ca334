// Stand-in for com.google.firebase.FirebaseApp (Firebase SDK, not on Maven Central): only the members the app calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        // Never null, unlike Firebase without its options.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
