package app.util;

/**
 * Helper class for getting a measure of the system clock.
 */
public final class Clock {

    /**
     * Gets the precise system time that can be used to measure time differences.
     */
    public static long nanoTime() {
        // Only differences between two readings mean anything; the origin is arbitrary.
        return System.nanoTime();
    }
}
