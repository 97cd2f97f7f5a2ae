// The app's own lazy initializer (shrinker-placed in androidx.activity as d_2): code 2 builds and starts the restore request queue.
package androidx.activity;

import eu.adi007.zentabex.MainActivity;

import java.util.function.Supplier;

/**
 * Each instance is bound to one code at construction, and get dispatches on that code alone.
 */
public final class d_2 implements Supplier<Object> {
    public final int code;
    public final MainActivity activity;

    public d_2(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public Object get() {
        // Only code 2 is handled; any other code throws IllegalStateException instead of returning
        // null, so callers never receive null.
        switch (code) {
            case 2: {
                c2.l_2 queue = new c2.l_2();
                // The queue is started before it is returned, so the supplier hands out a running
                // queue, and each get call builds a new one.
                queue.start();
                return queue;
            }
            default:
                throw new IllegalStateException("Unknown initializer code " + code);
        }
    }
}
