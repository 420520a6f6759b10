// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served here. It
// holds only the members this app calls.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Signs in locally, with no server: a Google credential's ID token (a JWT) is read and its
 * name, email and picture claims become the current user. The token's signature is not checked
 * here. A credential without a readable token fails the sign-in. signOut forgets the user.
 */
public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthProvider.GoogleCredential)) {
            return Tasks.forException(new IllegalArgumentException("Unsupported credential"));
        }
        JSONObject claims;
        try {
            claims = readClaims(((GoogleAuthProvider.GoogleCredential) credential).getIdToken());
        } catch (IllegalArgumentException | JSONException e) {
            return Tasks.forException(new IllegalArgumentException("The ID token cannot be read", e));
        }
        String picture = claims.optString("picture", null);
        FirebaseUser user = new FirebaseUser(claims.optString("name", null), claims.optString("email", null),
                picture == null ? null : Uri.parse(picture));
        synchronized (this) {
            mCurrentUser = user;
        }
        return Tasks.forResult(() -> user);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized void signOut() {
        mCurrentUser = null;
    }

    /**
     * The claims of a JWT: the middle of its three dot-separated parts, base64url-encoded JSON.
     */
    private static JSONObject readClaims(String idToken) throws JSONException {
        if (idToken == null) {
            throw new IllegalArgumentException("No ID token");
        }
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Not a JWT");
        }
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }
}
