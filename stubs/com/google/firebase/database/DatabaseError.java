// Stand-in for Firebase Realtime Database's DatabaseError: why a read was cancelled. The
// in-process tree has no access rules and no network, so it never cancels a read.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
