// Stands in for com.google.firebase.messaging.RemoteMessage (firebase-messaging 17.x, not served in a
// support-library build): a push message's data, made by whoever delivers it (the start or a test).
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
