/*
 * Stand-in for Firebase Authentication's FirebaseAuth, which no package registry serves. It is not
 * the real sign-in service: it holds no user, and signOut() has nothing to end. Only the two
 * members the app calls are here.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void signOut() {
    }
}
