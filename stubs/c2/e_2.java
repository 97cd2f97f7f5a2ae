// Stand-in for the HTTP request library's retry policy (renamed c2.e_2): only the timeout in milliseconds.
package c2;

public final class e_2 {
    /** Connect and read timeout in milliseconds (ApiRequest sets 2500). */
    public int a = 2500;
}
