/*
 * On every edit of the search box, the box's text is copied into OzetActivity.searchQuery and the
 * product grid is drawn again, so the grid always follows the current text.
 */
package unnamed;

/** The live product filter of OzetActivity (kind 5). */
public final class SearchWatcher implements android.text.TextWatcher {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final byte kind;

    /**
     * Kind-only constructor: only first (the OzetActivity) is kept, and the other six fields stay
     * null.
     */
    public SearchWatcher(java.lang.Object first, byte kind) {
        this.first = first;
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
        this.sixth = null;
        this.seventh = null;
        this.kind = kind;
    }

    /**
     * fourth comes in as a float and is stored boxed as a Float in its Object field.
     */
    public SearchWatcher(java.lang.Object first, java.lang.Object second, java.lang.Object third, float fourth, java.lang.Object fifth, java.lang.Object sixth, java.lang.Object seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        // This creation site passes no kind.
        this.kind = -1;
    }

    /**
     * Nothing happens before or during a change; filtering reads the finished text in
     * afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * kind is not checked here, so every instance treats first as the OzetActivity, and an empty
     * box gives an empty query.
     */
    @Override
    public final void afterTextChanged(android.text.Editable text) {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        activity.searchQuery = String.valueOf(text);
        activity.renderProductGrid();
    }
}
