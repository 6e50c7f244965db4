// Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging's client.
package com.google.firebase.messaging;

import java.util.Map;

/** A push message as FCM hands it to the app: its data payload and its notification payload, if any. */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** The notification is null for a data-only message. */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** What the notification shows. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
