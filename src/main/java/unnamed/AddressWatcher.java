package unnamed;

/** Keeps the address typed on an incoming order in SiparislerActivity (kind 0). */
public final class AddressWatcher implements android.text.TextWatcher {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AddressWatcher(java.lang.Object first, long second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(android.text.Editable text) {
        // Kept per order without a re-render, so typing keeps the field and its focus.
        ((com.ixnolia.yonetici.SiparislerActivity) this.first).addresses.put(this.second, text.toString());
    }
}
