// Stand-in for com.google.firebase.database.DatabaseException of the Firebase Realtime Database client.
package com.google.firebase.database;

/** Thrown when a node can't be read or can't be converted to the class asked for. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
