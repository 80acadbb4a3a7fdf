/*
 * Stores each finished edit in a SiparisKasasiActivity field picked by kind: kind 0 keeps the
 * search text and redraws the products at once, any other kind keeps the note without redrawing.
 */
package unnamed;

/** SiparisKasasiActivity: product search (kind 0) and kitchen note (kind 1). */
public final class TextWatcherListener implements android.text.TextWatcher {
    public final Object first;
    public final byte kind;

    public TextWatcherListener(java.lang.Object first, byte kind) {
        this.first = first;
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
        com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
        switch (this.kind) {
            case 0:
                // The search text is set before renderProducts runs, so the list it draws already
                // uses the new text.
                activity.searchText = String.valueOf(text);
                activity.renderProducts();
                return;
            default:
                activity.note = String.valueOf(text);
        }
    }
}
