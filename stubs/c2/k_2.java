// Stand-in for the HTTP request library's main-thread marker dump (renamed c2.k_2): posted by ApiRequest.finish.
package c2;

import zentabex.ui.ApiRequest;

public final class k_2 implements Runnable {
    private final ApiRequest request;
    private final String tag;
    private final long threadId;

    public k_2(ApiRequest request, String tag, long threadId) {
        this.request = request;
        this.tag = tag;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        request.markerLog.a(tag, threadId);
        request.markerLog.b(request.toString());
    }
}
