// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served here. It
// holds only the members this app calls.
package com.google.firebase.auth;

/**
 * Makes a credential from the tokens of a Google sign-in.
 */
public class GoogleAuthProvider {
    static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleCredential(idToken, accessToken);
    }

    /**
     * A Google credential: the ID token (a JWT whose claims describe the account) and an optional
     * access token.
     */
    static final class GoogleCredential extends AuthCredential {
        private final String mIdToken;
        private final String mAccessToken;

        GoogleCredential(String idToken, String accessToken) {
            mIdToken = idToken;
            mAccessToken = accessToken;
        }

        String getIdToken() {
            return mIdToken;
        }

        String getAccessToken() {
            return mAccessToken;
        }

        @Override
        public String getProvider() {
            return PROVIDER_ID;
        }
    }
}
