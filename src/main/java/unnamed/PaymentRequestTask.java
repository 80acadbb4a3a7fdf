package unnamed;

/**
 * Reads a pool delivery's payment type (firmalar/<owner>/havuz/<id>/odemeTuru) and then asks for the payment share.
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
        throw new UnsupportedOperationException("gap");
    }

    @Override
    public final void onError(DataError error) {
        throw new UnsupportedOperationException("gap");
    }
}
