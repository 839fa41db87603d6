package ru.prideren.englishwords.experiment;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

/**
 * Simple wrapper for {@link FirebaseRemoteConfig} class with logic for handling async fetch operation.
 * Allows to fetch config and retrieve some specific values.
 */
public class RemoteConfigStorage {

    /**
     * Helper state class to handle fetch operation status.
     */
    enum FetchState {
        NOT_STARTED,
        PROGRESS,
        SUCCESS,
        FAILED
    }

    private final l4.d_2<FetchState> state = l4.a_2.X(FetchState.NOT_STARTED).U();

    private final FirebaseRemoteConfig remoteConfig;

    RemoteConfigStorage() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
        );
    }


    /**
     * Starts fetching and activating remote config values async, returns immediately.
     *
     * @param activity Activity instance from which the call is happening.
     */
    public void fetchConfig(Activity activity) {
        if (remoteConfig == null) return;
        state.e(FetchState.PROGRESS);
        Task<Boolean> fetchTask = remoteConfig.fetchAndActivate();
        fetchTask
                .addOnCompleteListener(activity, this::handleFetchResult)
                .addOnFailureListener(this::handleFetchFailure);
    }

    public boolean getBooleanOrDefault(String key, boolean def) {
        if (remoteConfig == null) return def;
        String value = remoteConfig.getString(key);
        return value.isEmpty() ? def : Boolean.parseBoolean(value);
    }

    public int getIntOrDefault(String key, int def) {
        if (remoteConfig == null) return def;
        String value = remoteConfig.getString(key);
        try {
            return value.isEmpty() ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLongOrDefault(String key, long def) {
        if (remoteConfig == null) return def;
        String value = remoteConfig.getString(key);
        try {
            return value.isEmpty() ? def : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String getStringOrDefault(String key, String def) {
        if (remoteConfig == null) return def;
        String value = remoteConfig.getString(key);
        return value.isEmpty() ? def : value;
    }

    /**
     * Waits for the first {@link RemoteConfigStorage#state} value other than
     * {@link FetchState#PROGRESS}, falling back after 5 seconds if nothing arrives.
     */
    public p3.a_2 observeFetchState() {
        if (remoteConfig == null) return p3.a_2.g();
        return state
                .x(state -> isNotInProgress(state))
                .y()
                .h(state -> validateState(state))
                .p()
                .s(5L, TimeUnit.SECONDS, p3.a_2.l(() -> idle()))
                .n();
    }

    private void handleFetchResult(Task<Boolean> task) {
        if (task.isSuccessful()) {
            state.e(FetchState.SUCCESS);
        } else {
            state.e(FetchState.FAILED);
        }
    }

    private void handleFetchFailure(Exception e) {
        Log.d("Fetch_test", "failure");
        state.e(FetchState.FAILED);
    }

    private static boolean isNotInProgress(FetchState o) {
        return o != FetchState.PROGRESS;
    }

    // Nothing to do with the finished state itself.
    private static void validateState(FetchState o) {
    }

    // Nothing to do when the wait times out.
    private static void idle() {
    }

    public static class FetchException extends Exception {
    }
}
