// Stands in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging 17.x, not served in
// a support-library build): a host service. No push arrives here; the start or a test calls onNewToken and
// onMessageReceived on the service as the platform would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
