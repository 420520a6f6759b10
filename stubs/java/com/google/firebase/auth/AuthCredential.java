// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served here. It
// holds only the members this app calls.
package com.google.firebase.auth;

/**
 * What a sign-in provider hands FirebaseAuth.signInWithCredential.
 */
public abstract class AuthCredential {

    AuthCredential() {
    }

    public abstract String getProvider();
}
