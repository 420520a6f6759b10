// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served here. It
// holds only the members this app calls.
package com.google.firebase.auth;

/**
 * The result of a successful sign-in.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
