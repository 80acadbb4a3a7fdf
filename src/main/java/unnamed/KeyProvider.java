package unnamed;

/** A datatransport destination (transport context) that the store lists and the scheduler schedules. */
public final class KeyProvider {
}
