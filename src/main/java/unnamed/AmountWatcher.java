package unnamed;

/** Passes an amount field's text to its callback and refreshes SiparislerActivity's summary. */
public final class AmountWatcher implements android.text.TextWatcher {
    public final Object first;
    public final Object second;
    public final Object third;

    public AmountWatcher(java.lang.Object first, java.lang.Object second, java.lang.Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(android.text.Editable text) {
        // The holder gets the text first, so the summary is computed from the new amount.
        ((y10) this.first).invoke(String.valueOf(text));
        ((com.ixnolia.yonetici.SiparislerActivity) this.second).updateSummary((android.widget.LinearLayout) this.third);
    }
}
