package unnamed;

/**
 * Reads a pool delivery's payment type (firmalar/<owner>/havuz/<id>/odemeTuru) into the results,
 * which onShared (ActionTask4 11) then writes with the courier's assignment.
 */
public final class PaymentRequestTask implements ValueListener {
    public final java.util.LinkedHashMap results;
    public final Api api;
    public final String ownerPhone;
    public final ActionTask4 onShared;
    public final String msisdn;

    public PaymentRequestTask(java.util.LinkedHashMap results, Api api, String ownerPhone, ActionTask4 onShared, String msisdn) {
        this.results = results;
        this.api = api;
        this.ownerPhone = ownerPhone;
        this.onShared = onShared;
        this.msisdn = msisdn;
    }

    @Override
    public final void onData(DataSnapshot snapshot) {
        Object type = snapshot.getValue(Object.class);
        if (type != null) {
            results.put("odemeTuru", type);
        }
        onShared.invoke(results);
    }

    /** Without the payment type the package is still assigned; the courier asks at the door. */
    @Override
    public final void onError(DataError error) {
        onShared.invoke(results);
    }
}
