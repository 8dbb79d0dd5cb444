// Stand-in for Firebase Installations: a random installation id made once per run.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

/** The app installation's id. */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Task.forResult(id);
    }

    /** Shrunk refresh of the installation's registration: the id made for this run stays. */
    public static void d(FirebaseInstallations installations) {}
}
