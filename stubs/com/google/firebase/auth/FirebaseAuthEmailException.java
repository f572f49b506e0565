// Stand-in for Firebase Authentication's FirebaseAuthEmailException: the failure of a task for a
// malformed, taken or unknown email.
package com.google.firebase.auth;

/**
 * Extends Exception directly, not FirebaseAuthException as in Firebase.
 */
public class FirebaseAuthEmailException extends Exception {

    private static final long serialVersionUID = 1L;

    FirebaseAuthEmailException(String message) {
        super(message);
    }
}
