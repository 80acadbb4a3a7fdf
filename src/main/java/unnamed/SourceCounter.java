package unnamed;

/**
 * Counts the sources a screen still waits for (GunlukLogActivity: the olayLog query and the log
 * call); the one that brings it to zero merges the results.
 */
public final class SourceCounter {
    public int count;
}
