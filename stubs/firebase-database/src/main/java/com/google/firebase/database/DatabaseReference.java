// Stand-in for com.google.firebase.database.DatabaseReference of the Firebase Realtime Database client.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A node of the database, read once over the REST interface: GET <node url>.json. */
public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    /** Reads the node on a background thread; the task's listeners run on the main thread. */
    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                source.setResult(new DataSnapshot(toJava(new JSONTokener(fetch()).nextValue())));
            } catch (IOException | JSONException e) {
                source.setException(new DatabaseException("Can't read " + url + ": " + e.getMessage(), e));
            }
        }, "firebase-database-get").start();
        return source.getTask();
    }

    private String fetch() throws IOException {
        // Each get() makes a fresh unauthenticated REST request, so only nodes readable without
        // signing in succeed, and nothing answers from a local cache when offline, unlike the
        // client.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + ".json").openConnection();
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            String text = body.toString(StandardCharsets.UTF_8.name());
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " " + text);
            return text;
        } finally {
            connection.disconnect();
        }
    }

    /** JSON as the client hands it on: Map, List, String, Long, Double, Boolean or null. */
    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toJava(array.get(i)));
            return list;
        }
        if (json instanceof Integer) return ((Integer) json).longValue();
        if (json == JSONObject.NULL) return null;
        return json;
    }
}
