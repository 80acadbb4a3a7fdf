package unnamed;

import com.ixnolia.yonetici.OzetActivity;

/** The search field's IME action in OzetActivity (kind 1). */
public final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final Object first;
    public final byte kind;

    public EditorActionListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        // Search (3) or a scanner's Enter: the field's text is looked up as a barcode, number or name.
        if (event != null) {
            if (event.getAction() != android.view.KeyEvent.ACTION_DOWN) {
                return true;
            }
        } else if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String code = view.getText().toString().trim();
        if (code.isEmpty()) {
            return false;
        }
        ((OzetActivity) this.first).searchProduct(code);
        return true;
    }
}
