// Stand-in for the Kotlin runtime's default random source holder (renamed g8.e_2).
package g8;

public final class e_2 {
    public static final a_2 p = new a_2();
}
