package unnamed;

/** A courier on KuryelerActivity's board; the card shows its id. */
public final class CourierInfo {
    public final String id;

    public CourierInfo(String id) {
        this.id = id;
    }
}
