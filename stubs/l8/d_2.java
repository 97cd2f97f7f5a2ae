// Stand-in for the Kotlin runtime's string helpers (renamed l8.d_2): trim whitespace at both ends.
package l8;

public final class d_2 {
    public static CharSequence W(CharSequence text) {
        // String.trim drops every character up to U+0020, whereas Kotlin's trim drops what Kotlin
        // counts as whitespace, so U+00A0 stays here but is removed there, and U+0001 is removed
        // here but kept there.
        return text.toString().trim();
    }
}
