// Stand-in for the HTTP request library's header parser (renamed c5.b_2): charset from Content-Type, RFC 1123 dates.
package c5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class b_2 {
    private b_2() {
    }

    /** The charset named by the Content-Type header, or "ISO-8859-1" when there is none. */
    public static String n(Map<String, String> headers) {
        if (headers != null) {
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                String[] params = contentType.split(";", 0);
                for (int i = 1; i < params.length; i++) {
                    String[] pair = params[i].trim().split("=", 0);
                    // Matches "charset" case-insensitively, strips quotes and skips empty values,
                    // whereas the library's parser compares the name exactly and returns the value
                    // as written.
                    if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                        String charset = pair[1].trim();
                        if (charset.length() >= 2 && charset.startsWith("\"") && charset.endsWith("\"")) {
                            charset = charset.substring(1, charset.length() - 1);
                        }
                        if (!charset.isEmpty()) {
                            return charset;
                        }
                    }
                }
            }
        }
        return "ISO-8859-1";
    }

    /** An RFC 1123 date ("Sun, 06 Nov 1994 08:49:37 GMT") as epoch milliseconds, or 0 if it cannot be parsed. */
    public static long o(String date) {
        if (date == null) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date parsed = format.parse(date.trim());
            return parsed != null ? parsed.getTime() : 0L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
