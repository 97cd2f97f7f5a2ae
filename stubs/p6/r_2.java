// Stand-in for the HTTP request library's request-completion listener (renamed p6.r_2).
package p6;

import zentabex.ui.ApiRequest;

public interface r_2 {
    /** The request ended without a usable response. */
    void r(ApiRequest request);

    /** The request received a response. */
    void s(ApiRequest request, a2.f_2 response);
}
