/*
 * Wraps one HTTP request whose body is read as a String. It holds the URL, a host-derived traffic
 * tag, a retry policy and a sequence number used for ordering, and it reports failures through an
 * ActivityHolder whose MainActivity shows a dialog. parseNetworkResponse decodes the body and
 * builds a cache entry from the Date, Cache-Control, Expires, Last-Modified and ETag headers.
 * stateLock guards dispatcher, canceled and the error listener read; removeFromQueue and
 * postResponse copy dispatcher under the lock and call it outside, so both do nothing until
 * setRequestQueue has stored one.
 */
package zentabex.ui;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import eu.adi007.zentabex.MainActivity;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

public final class ApiRequest implements Comparable {
    public p6.r_2 dispatcher;
    public final c2.o markerLog;
    public final String url;
    public final ActivityHolder errorListener;
    public final ActivityHolder successListener;
    public final c2.e_2 retryPolicy;
    public final Object auxLock;
    /**
     * Hash of the URL host, or 0 for an empty URL or one without a host; toString prints it in
     * hex.
     */
    public final int trafficTag;
    public final Object stateLock = new Object();
    public final boolean shouldCache = true;
    /**
     * Boxed and unset at construction; compareTo unboxes it on both sides, so it must be assigned
     * before requests are compared.
     */
    public Integer sequence;
    public c2.l_2 requestQueue;
    public boolean canceled = false;
    public c2.b_2 cacheEntry = null;

    public ApiRequest(String url, ActivityHolder successListener, ActivityHolder errorListener) {
        // The marker log exists only while c2.o.c is true, and addMarker and finish check the same
        // flag before touching it.
        markerLog = c2.o.c ? new c2.o() : null;
        this.url = url;
        this.errorListener = errorListener;
        c2.e_2 policy = new c2.e_2();
        final int DEFAULT_TIMEOUT_MS = 2500;
        policy.a = DEFAULT_TIMEOUT_MS;
        this.retryPolicy = policy;
        // Traffic tag is the hash of the URL's host, or 0 when there is none
        int hostHash = 0;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    hostHash = host.hashCode();
                }
            }
        }

        this.trafficTag = hostHash;
        this.auxLock = new Object();
        this.successListener = successListener;
    }

    public final void addMarker(String tag) {
        if (c2.o.c) {
            long id = Thread.currentThread().getId();
            this.markerLog.a(tag, id);
        }
    }

    /**
     * The HTTP status comes from error.p; with no response it stays -1 and the connectivity dialog
     * is shown. 409, 500 and 503 share one server-error dialog, and any other status, such as 401,
     * falls to the generic dialog. A null listener shows nothing.
     */
    public final void deliverError(c2.m_2 error) {
        ActivityHolder listener;
        synchronized (stateLock) {
            listener = errorListener;
        }

        if (listener != null) {
            MainActivity activity = listener.activity;
            int code = -1;
            c2.i_2 response = error.p;
            if (response != null) {
                code = response.a;
            }

            if (code == -1) {
                activity.showMessageDialog("Network Error", "Network error. Make sure your device is connected to the internet.", "OK");
                return;
            } else {
                switch (code) {
                    case 400:
                        activity.showMessageDialog("Invalid Order ID", "The order ID you entered is not valid.", "OK");
                        return;
                    case 404:
                        activity.showMessageDialog("Order Not Found", "Could not find a matching order. Please double-check your Order ID.", "OK");
                        return;
                    case 409:
                    case 500:
                    case 503:
                        activity.showMessageDialog("Server Error", "There was a problem with your request. Please try again later.", "OK");
                        return;
                    case 424:
                        activity.showMessageDialog("No Codes Available", "There are no more promo codes available. Please contact the developer at support@zentabex.example.", "OK");
                        return;
                    default:
                        activity.showMessageDialog("Error", "Unexpected error occurred. Please try again.", "OK");
                }
            }
        }
    }

    /**
     * Removes this request from the queue's b collection under that collection's lock, then calls
     * queue.a(). Marker output happens on the main looper: from another thread a c2.k_2 task
     * carrying the tag and the caller's thread id is posted there, while on the main thread the
     * tag is logged and the log closed with this request's toString().
     */
    public final void finish(String tag) {
        c2.l_2 queue = requestQueue;
        if (queue != null) {
            synchronized (queue.b) {
                queue.b.remove(this);
            }

            synchronized (queue.j) {
                Iterator iter = queue.j.iterator();
                if (iter.hasNext()) {
                    Object obj = iter.next();
                    if (obj == null) throw new NullPointerException();
                    throw new ClassCastException();
                }
            }

            queue.a();
        }

        if (c2.o.c) {
            long threadId = Thread.currentThread().getId();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new c2.k_2(this, tag, threadId));
            } else {
                markerLog.a(tag, threadId);
                markerLog.b(this.toString());
            }
        }
    }

    /**
     * Orders by subtracting sequences: 3 against 5 gives -2, so the lower sequence sorts first.
     * getClass() makes a null argument fail with NullPointerException.
     */
    @Override
    public final int compareTo(Object other) {
        ApiRequest lhs = (ApiRequest) other;
        lhs.getClass();
        return this.sequence - lhs.sequence;
    }

    public final boolean isCanceled() {
        synchronized (stateLock) {
            return this.canceled;
        }
    }

    public final void cancel() {
        // Only acquires and releases the state lock
        synchronized (stateLock) {
        }
    }

    public final void removeFromQueue() {
        p6.r_2 current;
        synchronized (stateLock) {
            current = dispatcher;
        }

        if (current != null) {
            current.r(this);
        }

    }

    public final void postResponse(a2.f_2 response) {
        p6.r_2 current;
        synchronized (stateLock) {
            current = dispatcher;
        }

        if (current != null) {
            current.s(this, response);
        }

    }

    /**
     * The charset comes from c5.b_2.n(headers); if Java does not support it, the bytes are decoded
     * with the platform default charset instead. When headers is null the labelled block is
     * skipped and the result carries no cache entry.
     */
    public final a2.f_2 parseNetworkResponse(c2.i_2 response) {
        Map<String, String> headers = response.c;
        byte[] data = response.b;
        String body;
        try {
            String charset = c5.b_2.n(headers);
            body = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            body = new String(data);
        }

        long now = System.currentTimeMillis();
        c2.b_2 cache = null;
        headerParsing:
        if (headers != null) {
            long serverDate = 0L;
            long lastModifiedTimestamp = 0L;
            long expiresTimestamp = 0L;
            long softTtl = 0L;
            long ttl = 0L;

            String header;
            if ((header = headers.get("Date")) != null) {
                serverDate = c5.b_2.o(header);
            }
            boolean hasCacheControl = false;
            boolean mustRevalidate = false;
            if ((header = headers.get("Cache-Control")) != null) {
                hasCacheControl = true;
                String[] directives = header.split(",", 0);

                for (String directive : directives) {
                    String token = directive.trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // Not cacheable: the body is still returned, without a cache entry
                        break headerParsing;
                    }

                    Exception e1;
                    // substring(8) drops the "max-age=" prefix; a value that does not parse leaves
                    // ttl at 0, so the entry is soft-expired at once.
                    if (token.startsWith("max-age=")) {
                        try {
                            ttl = Long.parseLong(token.substring(8));
                        } catch (Exception e2) {
                            e1 = e2;
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            softTtl = Long.parseLong(token.substring(23));
                        } catch (Exception e3) {
                            e1 = e3;
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                }
            }

            if ((header = headers.get("Expires")) != null) {
                expiresTimestamp = c5.b_2.o(header);
            }

            if ((header = headers.get("Last-Modified")) != null) {
                lastModifiedTimestamp = c5.b_2.o(header);
            }

            String etag = headers.get("ETag");
            long softExpire;
            long hardExpire;

            // Example: max-age=60 and stale-while-revalidate=30 give softExpire now+60000 and
            // hardExpire now+90000; adding must-revalidate makes both now+60000.
            if (hasCacheControl) {
                softExpire = now + ttl * 1000L;
                hardExpire = mustRevalidate ? softExpire : softExpire + softTtl * 1000L;
            } else if (serverDate > 0L && expiresTimestamp >= serverDate) {
                softExpire = now + (expiresTimestamp - serverDate);
                hardExpire = softExpire;
            } else {
                softExpire = 0L;
                hardExpire = softExpire;
            }

            cache = new c2.b_2();
            cache.a = data;
            cache.b = etag;
            cache.f = softExpire;
            cache.e = hardExpire;
            cache.c = serverDate;
            cache.d = lastModifiedTimestamp;
            cache.g = headers;
            cache.h = response.d;
        }

        // Field a is always false here, b is the decoded body, c is the cache entry (null without
        // headers or with no-cache/no-store) and d is null.
        a2.f_2 result = new a2.f_2();
        result.a = false;
        result.b = body;
        result.c = cache;
        result.d = null;
        return result;
    }

    public final void notifyQueue() {
        c2.l_2 queue = this.requestQueue;
        if (queue != null) {
            queue.a();
        }

    }

    /**
     * Despite its name, this stores the dispatcher that removeFromQueue and postResponse read,
     * under stateLock.
     */
    public final void setRequestQueue(p6.r_2 dispatcher) {
        synchronized (stateLock) {
            this.dispatcher = dispatcher;
        }

    }

    /**
     * Example: trafficTag 255, sequence 7 gives "[ ] <url> 0xff NORMAL 7"; the cancel() call only
     * takes and releases stateLock.
     */
    @Override
    public final String toString() {
        String tag = "0x" + Integer.toHexString(this.trafficTag);
        this.cancel();
        return "[ ] " + this.url + " " + tag + " NORMAL " + this.sequence;
    }
}
