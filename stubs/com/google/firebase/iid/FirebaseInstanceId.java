// Stands in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid 17.x, not served in a support-library
// build): a host service. getInstance() is static and no Context reaches it, so the id is a random UUID made
// once per process and kept in a static field: stable while the app runs, new on each start.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }
}
