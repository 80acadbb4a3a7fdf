package unnamed;

/** After stok_barkodlu_kaydet: closes StokActivity's barcode product dialog and reloads (kind 29). */
public final class StockSaveCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public StockSaveCallback(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // The save's reply is handled where the stock screen's other replies are: DispatchCallback's
        // default case (message, dismiss, reload), with the same screen, item and dialog.
        return new DispatchCallback(this.first, this.second, this.third, this.kind).invoke(result);
    }
}
