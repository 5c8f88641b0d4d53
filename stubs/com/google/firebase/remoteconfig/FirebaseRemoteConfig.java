// Stands in for Firebase Remote Config (firebase-config is not served): the values come from the local properties file named by the system property remote.config.file; without it every key has its default (false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties values = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Reads the file again; the task's result says whether a file was read. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remote.config.file");
        values.clear();
        if (path == null) return Tasks.forResult(false);
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
            return Tasks.forResult(true);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.getProperty(key, "false").trim());
    }
}
