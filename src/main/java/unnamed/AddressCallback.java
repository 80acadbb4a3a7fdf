package unnamed;

/** Receives an address lookup's outcome in PaketYonetimActivity; two nulls and a tag report a failure. */
public interface AddressCallback {
    void deliver(Object first, Object second, String tag);
}
