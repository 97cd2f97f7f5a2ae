// Stand-in for the Kotlin runtime's synchronized lazy value (renamed t7.i_2): runs its initializer once.
package t7;

import java.util.function.Supplier;

public final class i_2 {
    private Supplier<?> initializer;
    private Object value;
    private boolean initialized;

    public i_2(Supplier<?> initializer) {
        if (initializer == null) {
            throw new NullPointerException("initializer");
        }
        this.initializer = initializer;
    }

    /** The value, computed by the initializer on the first call and cached afterwards. */
    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.get();
            initialized = true;
            initializer = null;
        }
        return value;
    }
}
