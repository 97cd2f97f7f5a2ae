/*
 * Holds only a static counter; the class is abstract, so it is not instantiated itself.
 */
package zentabex.ui;

/**
 * Counts SoundPool load callbacks across the whole app; StartupLoadListener compares it with the
 * number of loads started.
 */
public abstract class SoundLoadCounter {
    public static int loaded;
}
