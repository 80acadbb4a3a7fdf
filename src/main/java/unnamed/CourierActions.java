package unnamed;

/** The courier-card actions of KuryelerActivity, handed to each card's long-click listener. */
public final class CourierActions {
}
