// Stand-in for the AndroidX core ActivityCompat (renamed b0.b_2): runtime permission request.
package b0;

import android.app.Activity;

public final class b_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
