// Stand-in for the HTTP request library's parsed response (renamed a2.f_2): result, cache entry, error.
package a2;

public final class f_2 {
    /** True for an intermediate response (another one follows). */
    public boolean a;
    /** The parsed result (the body as a String). */
    public Object b;
    /** Cache entry to store, or null. */
    public c2.b_2 c;
    /** Error, or null on success. */
    public c2.m_2 d;
}
