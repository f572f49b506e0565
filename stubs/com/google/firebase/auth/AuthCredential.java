// Stand-in for Firebase Authentication's AuthCredential: what signInWithCredential accepts; here
// it holds a Facebook access token.
package com.google.firebase.auth;

public class AuthCredential {

    private final String token;

    AuthCredential(String token) {
        this.token = token;
    }

    String getToken() {
        return token;
    }
}
