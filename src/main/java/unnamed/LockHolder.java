/*
 * Holds one shared static object that callers can use as a lock.
 */
package unnamed;

public abstract class LockHolder {
    public static final Object lock = new Object();
}
