// Stand-in for the HTTP request library's cache entry (renamed c2.b_2): plain fields filled by ApiRequest.parseNetworkResponse.
package c2;

import java.util.List;
import java.util.Map;

/**
 * Lacks the library's isExpired and refreshNeeded checks against the current time.
 */
public final class b_2 {
    /** Response body. */
    public byte[] a;
    /** ETag header, or null. */
    public String b;
    /** Server Date header as epoch ms, 0 if absent. */
    public long c;
    /** Last-Modified header as epoch ms, 0 if absent. */
    public long d;
    /** Hard expiry (ttl) as epoch ms. */
    public long e;
    /** Soft expiry as epoch ms. */
    public long f;
    /** Response headers. */
    public Map<String, String> g;
    /** All response headers in order, same type as i_2.d. */
    public List<Map.Entry<String, String>> h;
}
