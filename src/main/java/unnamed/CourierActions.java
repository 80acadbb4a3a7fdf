package unnamed;

/** The courier-card actions of KuryelerActivity, handed to each card's long-click listener. */
public final class CourierActions {
    /** Key (what KuryelerActivity.handleAction does) and the button text. */
    public final String[][] items = {{"sira", "Sıraya al"}, {"siradanCikar", "Sıradan çıkar"}};
}
