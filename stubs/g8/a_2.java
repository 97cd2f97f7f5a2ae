// Stand-in for the Kotlin runtime's random source type (renamed g8.a_2).
package g8;

public class a_2 {
}
