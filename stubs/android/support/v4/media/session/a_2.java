// Stand-in for a renamed support-library helper (a_2): Status by code, and the app's preferences store; only the members this project calls.
package android.support.v4.media.session;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;

public final class a_2 {
    /** The app's preferences, set by the app. */
    public static SharedPreferences a;

    private a_2() {
    }

    public static Status v(int statusCode) {
        return new Status(statusCode, null, null, null);
    }

    public static void b(String key, long value) {
        if (a != null) {
            a.edit().putLong(key, value).apply();
        }
    }
}
