/*
 * Hands each finished edit of a field, as a String, to the y10 stored as first; the before and
 * on-change hooks do nothing.
 */
package unnamed;

/** Passes a field's text to a one-argument callback (kind 0). */
public final class TextWatcherAdapter implements android.text.TextWatcher {
    public final Object first;
    public final byte kind;

    public TextWatcherAdapter(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * String.valueOf turns a null Editable into the text "null" rather than throwing.
     */
    @Override
    public final void afterTextChanged(android.text.Editable text) {
        ((y10) this.first).invoke(String.valueOf(text));
    }
}
