// Stand-in for Firebase Remote Config (not served by Maven Central); the main screen only declares a field of it.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
