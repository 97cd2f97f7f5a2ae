// Stand-in for the Play services library's precondition checks; only the members this project calls.
package util;

public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
