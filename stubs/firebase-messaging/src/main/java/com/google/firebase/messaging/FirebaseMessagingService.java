// Stand-in for com.google.firebase.messaging.FirebaseMessagingService of Firebase Cloud Messaging's client.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's push service, declared for the MESSAGING_EVENT action: FCM hands it each message that arrives. */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
