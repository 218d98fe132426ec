// Stands in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid 17.x, not served in a support-library
// build): a host service. getInstance() is static and no Context reaches it, so the application is taken from
// the platform's ActivityThread; the id is a random UUID made once and kept in the app's preferences: stable
// per install.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) prefs.edit().putString("id", UUID.randomUUID().toString()).commit();
        return prefs.getString("id", null);
    }
}
