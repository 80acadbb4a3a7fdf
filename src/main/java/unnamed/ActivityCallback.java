package unnamed;

/**
 * OzetActivity's callback for what comes back from elsewhere: the speech result of its activity
 * launcher, the loaded courier board, and a failed sale (shown as a message).
 */
public final class ActivityCallback extends unnamed.BoardListener implements ResultCallback, FailureListener {
    public final Object first;

    public ActivityCallback(Object first) {
        this.first = first;
    }

    @Override
    public final void onResult(Object result) {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        if (result == null || result instanceof android.content.Intent) {
            // The speech recogniser's answer goes into the search field, which filters the grid;
            // backing out or hearing nothing changes nothing.
            java.util.ArrayList heard = result == null ? null
                    : ((android.content.Intent) result).getStringArrayListExtra("android.speech.extra.RESULTS");
            if (heard != null && !heard.isEmpty() && activity.searchField != null) {
                activity.searchField.setText((String) heard.get(0));
            }
            return;
        }
        // The courier board's rows by courier (CourierBoard.loadCourierBoard).
        activity.couriers = (java.util.Map) result;
        activity.renderCourierDashboard();
    }

    @Override
    public final void onFailure(Exception error) {
        // The sale was refused: the cart stays as it was and the reason shows under it.
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        activity.paymentInProgress = false;
        String message = error.getMessage() != null ? error.getMessage().replaceFirst("^.*?KASA:\\s*", "") : "Ba\u011flant\u0131 hatas\u0131";
        activity.statusMessage = new KeyValuePair(message, Boolean.TRUE);
        activity.refreshCart();
    }
}
