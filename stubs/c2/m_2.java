// Stand-in for the HTTP request library's request error (renamed c2.m_2): p is the HTTP response, or null when none came back.
package c2;

public final class m_2 extends Exception {
    private static final long serialVersionUID = 1L;

    /** The error response (non-2xx status), or null for no answer (unknown host, refused, timeout). */
    public final i_2 p;

    public m_2(i_2 response) {
        this.p = response;
    }

    public m_2(Throwable cause) {
        super(cause);
        this.p = null;
    }
}
