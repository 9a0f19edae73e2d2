// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: the push token comes from Google's servers,
// which can't be had here. It gives this install a token of its own instead, made at the first request and kept in
// the app's preferences for the install (as the real service keeps its instance id), so a request succeeds as on a
// device with Google's services. No message reaches the app through it: the console's `push` hands messages in.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            SharedPreferences kept = app.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
            String token = kept.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                kept.edit().putString("token", token).apply();
            }
            String given = token;
            return Tasks.forResult(() -> given);
        } catch (ReflectiveOperationException e) {
            return Tasks.forException(e);
        }
    }
}
