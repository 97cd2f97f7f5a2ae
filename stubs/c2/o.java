// Stand-in for the HTTP request library's debug marker log (renamed c2.o): disabled (c is constant false).
package c2;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Marker logging never turns on here, whereas the request library enables it when verbose logging
 * is on for its log tag.
 */
public final class o {
    /** Whether requests keep a marker log. Constant: ApiRequest only creates and reads the log when this is true. */
    public static final boolean c = false;

    private final List<String> markers = new ArrayList<>();

    /** Adds a marker with the id of the thread that reached it. */
    public synchronized void a(String tag, long threadId) {
        markers.add("(" + threadId + ") " + tag);
    }

    /** Writes the collected markers to the log under the given header. */
    public synchronized void b(String header) {
        Log.d("RequestMarkers", header + " " + markers);
    }
}
