// Stand-in for the billing library's result (renamed a2.h_2): response code (0 = OK) and debug message.
package a2;

public final class h_2 {
    /** Response code; 0 means OK. */
    public final int a;
    /** Debug message. */
    public final String c;

    public h_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }
}
