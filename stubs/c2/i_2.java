// Stand-in for the HTTP request library's network response (renamed c2.i_2): status, body, headers.
package c2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class i_2 {
    /** HTTP status code. */
    public final int a;
    /** Body bytes; never null (empty when there was no body). */
    public final byte[] b;
    /** Headers by name, case-insensitive; never null. */
    public final Map<String, String> c;
    /** All headers in the order received; never null. */
    public final List<Map.Entry<String, String>> d;

    /**
     * Has no not-modified flag or network time, both of which the library's network response also
     * carries.
     */
    public i_2(int status, byte[] body, Map<String, String> headers, List<Map.Entry<String, String>> allHeaders) {
        this.a = status;
        this.b = body != null ? body : new byte[0];
        TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        this.c = map;
        this.d = allHeaders != null ? allHeaders : Collections.<Map.Entry<String, String>>emptyList();
    }
}
