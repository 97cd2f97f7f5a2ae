// Stand-in for the Kotlin runtime's null-check intrinsics (renamed internal.AnimationLog).
package internal;

public final class AnimationLog {
    public static void logValue(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void log(String expression, Object value) {
        logValue(expression, value);
    }

    public static void reportUninitialized(String field) {
        android.util.Log.e("AnimationLog", "lateinit property " + field + " has not been initialized");
    }
}
