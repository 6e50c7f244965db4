// Stand-in for com.google.firebase.database.FirebaseDatabase of the Firebase Realtime Database client.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

/** The database at the URL of the default FirebaseApp's options (the app's firebase_database_url). */
public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        String url = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
        if (url == null || url.isEmpty()) {
            throw new DatabaseException("The FirebaseApp's options hold no database URL");
        }
        return new FirebaseDatabase(url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path);
    }
}
