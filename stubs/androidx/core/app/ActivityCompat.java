// Stand-in for the AndroidX core ActivityCompat: runtime permission request.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    /**
     * Calls Activity.requestPermissions directly; AndroidX ActivityCompat also handles devices
     * below API 23 and rejects empty permission names.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
