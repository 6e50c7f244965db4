// Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase Cloud Messaging's client.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * The push registration of the app instance of the default FirebaseApp: its registration token and
 * its topic subscriptions, which the push service's topic API keeps (POST subscribes, DELETE
 * unsubscribes https://iid.googleapis.com/iid/v1/&lt;token&gt;/rel/topics/&lt;topic&gt;).
 */
public class FirebaseMessaging {
    private static final String TOPICS = "https://iid.googleapis.com/iid/v1/";
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** Throws IllegalStateException while the default FirebaseApp isn't initialized. */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The registration token: made at the first call, then kept with the app's data. */
    public Task<String> getToken() {
        SharedPreferences registration = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = registration.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            registration.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return send("POST", topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return send("DELETE", topic);
    }

    /**
     * Calls the topic API on a background thread; the task's listeners run on the main thread. Topic
     * names, like tokens, are of URL-safe characters.
     */
    private Task<Void> send(String method, String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String url = TOPICS + getToken().getResult() + "/rel/topics/" + topic;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 == 2) {
                    source.setResult(null);
                } else {
                    source.setException(new IOException("HTTP " + code + " for " + method + " " + url));
                }
            } catch (IOException e) {
                source.setException(e);
            }
        }, "firebase-messaging-topic").start();
        return source.getTask();
    }
}
