/*
 * Wraps Firebase Remote Config. It tracks the progress of a fetch as FetchState values handed to
 * stateSubject, and it reads typed values that fall back to caller defaults. The constructor sets
 * a one-hour minimum fetch interval, and fetchConfig moves the state to PROGRESS and then to
 * SUCCESS or FAILED when fetchAndActivate completes. awaitFetch and awaitSuccess build i.c.a
 * values from stateSubject, so they depend on fetchConfig moving the state past NOT_STARTED and
 * PROGRESS. Each getter reads the value as a string and parses it itself, so a missing or empty
 * value gives the default.
 */
package ru.prideren.englishwords.experiment;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import i.c.e0.d_2;

import java.util.concurrent.TimeUnit;

public class RemoteConfig {
    /**
     * Starts at NOT_STARTED; fetchConfig is the only code that passes it later states.
     */
    private d_2<FetchState> stateSubject = i.c.e0.a.o0(FetchState.NOT_STARTED).l0();
    private final FirebaseRemoteConfig config;

    /**
     * Package-private, so instances are created from this package. With a 3600-second minimum
     * interval, a fetch made within an hour of the last successful one can be answered from cached
     * values instead of the server.
     */
    RemoteConfig() {
        config = FirebaseRemoteConfig.getInstance();
        config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build());
    }

    public void fetchConfig(Activity activity) {
        if (config == null) {
            return;
        }
        // Set before the request so that awaitFetch, which filters out PROGRESS, keeps waiting
        // until a listener below reports an outcome.
        stateSubject.e(FetchState.PROGRESS);

        // The completion listener is bound to the activity, so the Task API drops it when that
        // activity stops, while the failure listener is not bound and still runs. On a failed task
        // both listeners run, so FAILED is passed twice.
        config.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                stateSubject.e(FetchState.SUCCESS);
            } else {
                stateSubject.e(FetchState.FAILED);
            }
        }).addOnFailureListener(e -> {
            Log.d("Fetch_test", "failure");
            stateSubject.e(FetchState.FAILED);
        });
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        // Any value other than "true" in any letter case parses as false, so "yes" gives false
        // rather than the default; only an empty value yields defaultValue.
        String value = config.getString(key);
        if (value.isEmpty()) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        // Non-numeric or out-of-range text such as "12a" or "3000000000" throws
        // NumberFormatException and yields defaultValue.
        try {
            String value = config.getString(key);
            if (value.isEmpty()) {
                return defaultValue;
            }
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        // The long range is wider, so "3000000000" parses here, but "1.5" still falls back to
        // defaultValue.
        try {
            String value = config.getString(key);
            if (value.isEmpty()) {
                return defaultValue;
            }
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        String value = config.getString(key);
        if (value.isEmpty()) {
            return defaultValue;
        }
        return value;
    }

    public i.c.a awaitFetch() {
        if (config == null) {
            return i.c.a.f();
        }
        // Takes states from stateSubject, keeps only those other than PROGRESS, and passes 5
        // seconds together with an i.c.a made from an empty action to r; the state value itself is
        // ignored by the empty consumer given to h.
        return stateSubject.C(state -> state != FetchState.PROGRESS)
                .D()
                .h(state -> {})
                .o()
                .r(5, TimeUnit.SECONDS, i.c.a.k(() -> {}))
                .m();
    }

    /**
     * Waits successful fetch, or emits error.
     */
    public i.c.a awaitSuccess() {
        if (config == null) {
            return i.c.a.f();
        }
        // FAILED becomes a FetchException thrown from the mapping function, so a failed fetch ends
        // this chain instead of being filtered out. NOT_STARTED and PROGRESS pass through the map
        // and are then dropped by the SUCCESS check.
        return stateSubject.S(state -> {
                    if (state == FetchState.FAILED) {
                        throw new FetchException();
                    }
                    return state;
                })
                .C(state -> state == FetchState.SUCCESS)
                .D()
                .o();
    }

    /**
     * Progress of the fetch started by fetchConfig; the value stays NOT_STARTED until the first
     * call.
     */
    enum FetchState {
        NOT_STARTED, PROGRESS, SUCCESS, FAILED
    }

    public static class FetchException extends Exception {
    }
}
