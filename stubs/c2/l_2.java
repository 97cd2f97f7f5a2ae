// Stand-in for the HTTP request library's request queue (renamed c2.l_2): daemon workers run each request as a plain HTTP GET and deliver on the main thread.
package c2;

import android.os.Handler;
import android.os.Looper;

import zentabex.ui.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callers add a request to {@link #b} (under its lock), give it the next value of {@link #a} as its
 * sequence, call {@link #a()}, and put it on {@link #c} (cacheable) or {@link #d}. There is no cache:
 * a request taken from {@code c} is a cache miss and moves to {@code d}. The network worker performs
 * the GET and posts the outcome to the main looper:
 * 2xx: {@code parseNetworkResponse} (on the worker), then {@code finish("done")};
 * other status: {@code deliverError(m_2 with p = response)}, then {@code finish("done")};
 * no answer (unknown host, refused, timeout, other I/O error): {@code deliverError(m_2 with p = null)},
 * then {@code finish("done")}.
 * Workers are daemon threads and end after {@link #IDLE_STOP_MS} without work, or on {@link #stop()}.
 */
public final class l_2 {
    /** Sequence generator for added requests. */
    public final AtomicInteger a = new AtomicInteger();
    /** Requests added and not yet finished; also the lock for itself. */
    public final Set<ApiRequest> b = new HashSet<>();
    /** Cache queue (no cache here: every request is a miss and moves on to {@link #d}). */
    public final PriorityBlockingQueue<ApiRequest> c = new PriorityBlockingQueue<>();
    /** Network queue. */
    public final PriorityBlockingQueue<ApiRequest> d = new PriorityBlockingQueue<>();
    /** Finished-listeners: always empty (ApiRequest.finish throws on any entry). */
    public final List<Object> j = Collections.unmodifiableList(new ArrayList<>());

    /** A worker with nothing to do for this long, while no request is pending, ends. */
    static final long IDLE_STOP_MS = 30000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread cacheWorker;
    /**
     * Only one network worker runs here, while the library's queue starts a pool of network
     * dispatchers, four by default.
     */
    private Thread networkWorker;
    private volatile boolean stopped;

    /** Request-event notification; there are no event listeners, so it does nothing. Safe from any thread. */
    public void a() {
    }

    /** Starts the cache and network workers (daemon threads). */
    public synchronized void start() {
        // A second call keeps the running workers, whereas the library's start() first stops and
        // then replaces its dispatchers.
        if (cacheWorker != null) {
            return;
        }
        stopped = false;
        cacheWorker = new Thread(this::runCacheWorker, "RequestQueue-cache");
        cacheWorker.setDaemon(true);
        networkWorker = new Thread(this::runNetworkWorker, "RequestQueue-network");
        networkWorker.setDaemon(true);
        cacheWorker.start();
        networkWorker.start();
    }

    /** Stops the workers; requests still queued are not run. */
    public synchronized void stop() {
        stopped = true;
        if (cacheWorker != null) {
            cacheWorker.interrupt();
            networkWorker.interrupt();
            cacheWorker = null;
            networkWorker = null;
        }
    }

    private boolean idle() {
        synchronized (b) {
            return b.isEmpty() && c.isEmpty() && d.isEmpty();
        }
    }

    /** Takes the next request from {@code queue}, or null when the worker should end. */
    private ApiRequest next(PriorityBlockingQueue<ApiRequest> queue) {
        while (!stopped) {
            try {
                ApiRequest request = queue.poll(IDLE_STOP_MS, TimeUnit.MILLISECONDS);
                if (request != null) {
                    return request;
                }
                // Workers end once every queue is empty after an idle poll, whereas the library's
                // dispatchers block on their queue until the queue is stopped.
                if (idle()) {
                    return null;
                }
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    private void runCacheWorker() {
        ApiRequest request;
        while ((request = next(c)) != null) {
            request.addMarker("cache-queue-take");
            if (request.isCanceled()) {
                finishOnMain(request, "cache-discard-canceled");
                continue;
            }
            request.addMarker("cache-miss");
            d.put(request);
        }
    }

    private void runNetworkWorker() {
        ApiRequest request;
        while ((request = next(d)) != null) {
            request.addMarker("network-queue-take");
            if (request.isCanceled()) {
                finishOnMain(request, "network-discard-cancelled");
                continue;
            }
            perform(request);
        }
    }

    private void perform(ApiRequest request) {
        i_2 response;
        try {
            // Makes one attempt only: the retry policy's timeout is used, but nothing retries,
            // whereas the library's network layer retries timeouts as the policy allows.
            response = fetch(request);
        } catch (IOException | RuntimeException e) {
            errorOnMain(request, new m_2(e));
            return;
        }
        request.addMarker("network-http-complete");
        // A 304 counts as an error here, whereas the library treats it as not-modified and serves
        // the cached entry.
        if (response.a < 200 || response.a > 299) {
            errorOnMain(request, new m_2(response));
            return;
        }
        a2.f_2 result;
        try {
            result = request.parseNetworkResponse(response);
        } catch (RuntimeException e) {
            errorOnMain(request, new m_2(response));
            return;
        }
        request.addMarker("network-parse-complete");
        if (result.d != null) {
            errorOnMain(request, result.d);
            return;
        }
        final a2.f_2 delivered = result;
        final ApiRequest r = request;
        mainHandler.post(() -> {
            try {
                deliverSuccess(r, delivered);
            } finally {
                r.finish("done");
            }
        });
    }

    /**
     * Hands a successful result to the request's success listener. ApiRequest has no success
     * delivery yet (its successListener is never read), so for now there is nothing to call here.
     */
    private static void deliverSuccess(ApiRequest request, a2.f_2 result) {
    }

    private void errorOnMain(final ApiRequest request, final m_2 error) {
        mainHandler.post(() -> {
            try {
                request.deliverError(error);
            } finally {
                request.finish("done");
            }
        });
    }

    private void finishOnMain(final ApiRequest request, final String tag) {
        mainHandler.post(() -> request.finish(tag));
    }

    /** Performs a GET of {@code request.url} with the retry policy's timeout. */
    private static i_2 fetch(ApiRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            int timeoutMs = request.retryPolicy.a;
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // Always sends a GET with no request headers or body, whereas the library uses the
            // request's own method, headers and body.
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            if (status == -1) {
                throw new IOException("No valid HTTP response from " + request.url);
            }
            InputStream in;
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                // Error statuses (>= 400) have their body on the error stream
                in = connection.getErrorStream();
            }
            byte[] body = in != null ? readAll(in) : new byte[0];

            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            List<Map.Entry<String, String>> allHeaders = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                String name = field.getKey();
                if (name == null || field.getValue() == null) {
                    continue; // the status line
                }
                for (String value : field.getValue()) {
                    allHeaders.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
                    headers.put(name, value);
                }
            }
            return new i_2(status, body, headers, allHeaders);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
