/*
 * Closes a table account in one payment method. invoke builds the request and sends it through
 * CartState's queue, then registers this same object as both the success and the failure listener
 * on the main executor. On success the message tells whether the payment went out or waits
 * offline, and then the fifth captured value, a Task, runs as the caller's follow-up. A failure
 * only shows a message, so that follow-up does not run.
 */
package unnamed;

/** "Nakit/Kart ile kapat" on a table account in MasalarActivity. */
public final class PaymentAction implements Task, ResultCallback, FailureListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The order number comes in as a long and is boxed into an Object field; it goes into the body
     * as a number.
     */
    public PaymentAction(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, long sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke() {
        // The whole table is paid in one method, through the offline-capable queue as the orders
        // panel pays; the queue's label names the table and its total.
        com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("f", activity.getFirmCode()).put("siparis", this.sixth)
                    .put("masa_kapat", true).put("ekler", new org.json.JSONObject().put("sekil", this.fourth));
            String label = "Ödeme · Masa " + ((java.util.Map) this.second).get("ad") + " · "
                    + com.ixnolia.yonetici.AppUtils.formatMoney(((java.util.Map) this.third).get("toplam"));
            ApiTask task = CartState.send("siparis_odeme_al_ayrintili", body, label);
            // Both outcomes run on the main executor because each handler shows a message on the
            // activity.
            task.addOnSuccessListener(MainExecutor.INSTANCE, this);
            task.addOnFailureListener(MainExecutor.INSTANCE, this);
        } catch (org.json.JSONException e) {
            // JSONObject.put throws a checked exception, which is rethrown unchecked so invoke
            // keeps the Task signature.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onResult(Object result) {
        com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
        // Only a SaveResult with queued set counts as offline; any other result is reported as a
        // closed account.
        boolean queued = result instanceof SaveResult && ((SaveResult) result).queued;
        activity.showMessage(queued ? "İnternet yok: ödeme sıraya alındı, bağlantı gelince gönderilecek."
                : "Hesap kapandı (" + this.fourth + ").");
        ((Task) this.fifth).invoke();
    }

    @Override
    public final void onFailure(Exception error) {
        ((com.ixnolia.yonetici.MasalarActivity) this.first).showMessage(ErrorText.describe(error).replaceFirst("^.*?(MASA|SIPARIS):\\s*", ""));
    }
}
