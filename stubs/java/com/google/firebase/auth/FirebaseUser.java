// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served here. It
// holds only the members this app calls.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * The signed-in account, as described by the credential it signed in with. A value the credential
 * did not carry is null.
 */
public class FirebaseUser {
    private final String mDisplayName;
    private final String mEmail;
    private final Uri mPhotoUrl;

    FirebaseUser(String displayName, String email, Uri photoUrl) {
        mDisplayName = displayName;
        mEmail = email;
        mPhotoUrl = photoUrl;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getEmail() {
        return mEmail;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }
}
