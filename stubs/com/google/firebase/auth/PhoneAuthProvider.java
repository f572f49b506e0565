// Stand-in for Firebase Authentication's PhoneAuthProvider: the app only declares a field of its
// OnVerificationStateChangedCallbacks type and never starts a phone verification.
package com.google.firebase.auth;

public class PhoneAuthProvider {

    private PhoneAuthProvider() {
    }

    /**
     * Empty here; Firebase's version declares abstract verification callbacks.
     */
    public abstract static class OnVerificationStateChangedCallbacks {
    }
}
