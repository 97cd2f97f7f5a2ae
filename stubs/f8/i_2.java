// Stand-in for the Kotlin runtime's intrinsics helper (renamed f8.i_2): null-safe equality.
package f8;

public final class i_2 {
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
