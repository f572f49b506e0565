// Stand-in for Firebase Authentication's FirebaseAuthWeakPasswordException: the failure of a
// sign-up whose password is too short.
package com.google.firebase.auth;

/**
 * Extends Exception, not FirebaseAuthInvalidCredentialsException as in Firebase, so a catch of
 * that type misses it.
 */
public class FirebaseAuthWeakPasswordException extends Exception {

    private static final long serialVersionUID = 1L;

    FirebaseAuthWeakPasswordException(String message) {
        super(message);
    }
}
